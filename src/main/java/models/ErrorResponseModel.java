package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error reply that keeps only the message.
 */
public class ErrorResponseModel {
    @SerializedName("Message")
    @Expose
    public String message;
}
