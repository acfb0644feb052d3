/*
 * Reply to a comment action: a message, a success flag and the resulting comment as a typed
 * CommentsModel.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import models.comments.CommentsModel;

public class CommentResponseModel {
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Success")
    @Expose
    public Boolean success;

    /**
     * Typed result, unlike the Object result in ActionResponseModel.
     */
    @SerializedName("Result")
    @Expose
    public CommentsModel result;

    public CommentResponseModel(){

    }

}
