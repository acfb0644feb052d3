/*
 * Reads a Success flag and the resulting PollModel under Response, the same shape as
 * PollResponseMode.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitPollModel {

    @SerializedName("Success")
    @Expose
    public boolean success;
    @SerializedName("Response")
    @Expose
    public PollModel response;
}
