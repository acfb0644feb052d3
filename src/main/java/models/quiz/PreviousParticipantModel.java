/*
 * Gson fills the name and avatar from the JSON keys Name and Avatar, and this model keeps nothing
 * else.
 */
package models.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player of an earlier quiz, shown among the participants while players join.
 */
public class PreviousParticipantModel {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Avatar")
    @Expose
    public String avatar;
}
