/*
 * Describes a quiz attached to a video as read from JSON: counts, status, dates as strings, a
 * QuizSettingModel, the current QuestionModel and a list of PrizeModel entries.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.quiz.QuestionModel;

public class QuizModel {

    /**
     * Primitive ints in this class default to 0 when the key is missing, so an absent Id and an Id
     * of 0 look the same.
     */
    @Expose
    @SerializedName("VideoId")
    public int videoId;
    @Expose
    @SerializedName("PlayerCount")
    public int playerCount;
    @Expose
    @SerializedName("Status")
    public int status;
    @Expose
    @SerializedName("Setting")
    public QuizSettingModel setting;
    @Expose
    @SerializedName("PublishDate")
    public String publishDate;
    @Expose
    @SerializedName("StatusDate")
    public String statusDate;
    @Expose
    @SerializedName("QuestionCount")
    public int questionCount;
    @Expose
    @SerializedName("Title")
    public String title;
    @Expose
    @SerializedName("Id")
    public int id;
    /**
     * Starts true; because the class has an implicit no-arg constructor, Gson keeps this default
     * when EnableMobile is absent.
     */
    @Expose
    @SerializedName("EnableMobile")
    public boolean enableMobile = true;
    @Expose
    @SerializedName("Question")
    public QuestionModel questionModel;
    @Expose
    @SerializedName("Prizes")
    public ArrayList<PrizeModel> prizes;
}
