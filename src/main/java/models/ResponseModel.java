/*
 * Result object with lowercase message and success keys; no field carries @Expose.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class ResponseModel {

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public boolean success;
}
