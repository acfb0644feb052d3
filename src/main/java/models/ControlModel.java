/*
 * Command with a method name and a numeric value read from "Id".
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlModel {
    @SerializedName("Method")
    @Expose
    public String method;
    /**
     * The "Id" key lands in value.
     */
    @SerializedName("Id")
    @Expose
    public Integer value;

}
