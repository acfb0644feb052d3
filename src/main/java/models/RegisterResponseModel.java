/*
 * Reads a Success flag and Message from JSON; Success is a Boolean wrapper, so it is null when
 * absent.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {

    @SerializedName("Success")
    @Expose
    public Boolean success;
    @SerializedName("Message")
    @Expose
    public String message;
}
