/*
 * Gson maps one player's JSON, from name and points to badges and messages, onto public fields.
 * The client can also build a row from a name and an avatar and then set the separator flag
 * itself.
 */
package models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A quiz player: a joining player, a leaderboard row or the user's own result.
 */
public class QuizParticipantModel {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Avatar")
    @Expose
    public String avatar;
    /**
     * An Integer, so a row without points holds null rather than zero.
     */
    @SerializedName("Points")
    @Expose
    public Integer points;
    /**
     * true moved up, false moved down, null kept the place.
     */
    @SerializedName("Direction")
    @Expose
    public Boolean direction;
    /**
     * Marks the user's own row in the leaderboard.
     */
    @SerializedName("Highlight")
    @Expose
    public boolean highlight;
    /**
     * Award level id (as a string) to the award's status.
     */
    @SerializedName("Badges")
    @Expose
    public HashMap<String, Integer> badges;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("TopMessage")
    @Expose
    public String topMessage;
    @SerializedName("Winner")
    @Expose
    public boolean winner;
    /**
     * Set on the client: whether the row draws a line below it.
     */
    public boolean hasLineSeparator;

    /**
     * Points, badges and messages stay null here, and every flag, hasLineSeparator included, stays
     * false.
     */
    public QuizParticipantModel(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }
}
