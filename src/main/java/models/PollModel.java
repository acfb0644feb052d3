/*
 * Holds a poll as Gson reads it from JSON: the question and title, start and end dates, vote
 * totals, images and a list of answer options, each described by the nested Options class.
 * PollResponseMode and SubmitPollModel both wrap it as their Response value.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollModel {

    @SerializedName("Options")
    @Expose
    public ArrayList<Options> options;
    /**
     * The two flags in this class are primitive booleans, so absent keys read as false; the
     * Integer fields stay null when absent.
     */
    @SerializedName("TriggerVoting")
    @Expose
    public boolean triggerVoting;
    @SerializedName("VideoId")
    @Expose
    public Integer videoId;
    /**
     * Dates are kept as the strings received; nothing in this class parses them.
     */
    @SerializedName("EndDate")
    @Expose
    public String endDate;
    @SerializedName("Status")
    @Expose
    public Integer status;
    @SerializedName("TotalVotes")
    @Expose
    public Integer totalVotes;
    @SerializedName("SelectedOptionId")
    @Expose
    public Integer selectedOptionId;
    @SerializedName("Avatar")
    @Expose
    public String avatar;
    @SerializedName("BackgroundImage")
    @Expose
    public String backgroundImage;
    @SerializedName("Question")
    @Expose
    public String question;
    @SerializedName("StartDate")
    @Expose
    public String startDate;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("HeaderMessage")
    @Expose
    public String headerMessage;
    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("DisplayResults")
    @Expose
    public boolean displayResults;


    /**
     * Static, so Gson can create entries without an enclosing PollModel instance.
     */
    public static class Options {

        @SerializedName("PollId")
        @Expose
        public Integer pollId;
        @SerializedName("Votes")
        @Expose
        public Integer votes;
        @SerializedName("DisplayOrder")
        @Expose
        public Integer displayOrder;
        @SerializedName("Text")
        @Expose
        public String text;
        @SerializedName("Id")
        @Expose
        public Integer id;
    }
}
