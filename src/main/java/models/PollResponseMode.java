/*
 * Wraps a Success flag and a PollModel under the Response key, the same shape as SubmitPollModel.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollResponseMode {

    @SerializedName("Success")
    @Expose
    public boolean isSuccessful;
    @SerializedName("Response")
    @Expose
    public PollModel pollModel;
}
