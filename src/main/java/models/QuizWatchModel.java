/*
 * A Gson-mapped hub message; one WatchResponseModel carries the fields of every state, and each
 * state fills only the ones it needs, leaving the rest null or 0. The constructor lets the client
 * build a message itself, such as one carried from state to state.
 */
package models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.quiz.PreviousParticipantModel;
import models.quiz.QuizParticipantModel;

/**
 * A "watch" message of the quiz game hub: the quiz id, the state the game is in (see QuizStates)
 * and what that state shows.
 */
public class QuizWatchModel {

    @SerializedName("Id")
    @Expose
    public Integer id;
    /**
     * Kept as the raw string rather than an enum, so an unknown state still parses.
     */
    @SerializedName("State")
    @Expose
    public String state;
    /**
     * Null when the message has no Response; Gson builds it through its implicit no-argument
     * constructor, so quizParticipants starts as an empty list even when parsed.
     */
    @SerializedName("Response")
    @Expose
    public WatchResponseModel response;

    public QuizWatchModel(Integer id, String state, WatchResponseModel response) {
        this.id = id;
        this.state = state;
        this.response = response;
    }

    /**
     * The state's content. The fields without SerializedName are kept on the client between
     * states.
     */
    public static class WatchResponseModel {

        @SerializedName("Message")
        @Expose
        public String message;
        @SerializedName("TopLeftMessage")
        @Expose
        public String topLeftMessage;
        /**
         * Seconds until the next state.
         */
        @SerializedName("Countdown")
        @Expose
        public int countdown;
        /**
         * Seconds the question stays open.
         */
        @SerializedName("Duration")
        @Expose
        public int duration;
        /**
         * Boxed, so null means the count was not sent, unlike the int fields, which read 0.
         */
        @SerializedName("PlayerCount")
        @Expose
        public Integer playerCount;
        /**
         * Name and avatar of the player who just joined.
         */
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Avatar")
        @Expose
        public String avatar;
        /**
         * Null unless this state lists the joined players.
         */
        @SerializedName("PlayersJoined")
        @Expose
        public ArrayList<PreviousParticipantModel> playersJoined;
        /**
         * Primitive, so a missing question id reads 0 and cannot be told from id 0.
         */
        @SerializedName("QuestionId")
        @Expose
        public int questionId;
        @SerializedName("Question")
        @Expose
        public String question;
        @SerializedName("QuestionNumber")
        @Expose
        public int questionNumber;
        @SerializedName("QuestionCount")
        @Expose
        public int questionCount;
        @SerializedName("QuestionMessage")
        @Expose
        public String questionMessage;
        /**
         * The answers as the hub sends them, each parsed into an AnswerModel where it is used.
         */
        @SerializedName("Answers")
        @Expose
        public ArrayList<JsonObject> answers;
        /**
         * Id of the answer the user gave, 0 when none.
         */
        @SerializedName("AnswerSelected")
        @Expose
        public int answerSelected;
        /**
         * Reads 0 when the state carries no points; pointsText is the text to show.
         */
        @SerializedName("Points")
        @Expose
        public int points;
        @SerializedName("PointsText")
        @Expose
        public String pointsText;
        /**
         * Null in states without a leaderboard.
         */
        @SerializedName("Leaderboard")
        @Expose
        public ArrayList<QuizParticipantModel> leaderboard;
        /**
         * The user's own place and result.
         */
        @SerializedName("User")
        @Expose
        public QuizParticipantModel user;
        /**
         * The parsed answers of the question being verified, carried over to its completion.
         */
        public ArrayList<AnswerModel> allAnswers;
        /**
         * Players to show joining, filled on the client.
         */
        public ArrayList<QuizParticipantModel> quizParticipants = new ArrayList<>();
    }
}
