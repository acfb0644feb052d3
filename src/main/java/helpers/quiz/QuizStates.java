/*
 * Holds the quiz state names as string constants, plus static mutable fields shared across the
 * quiz code. QuizHelper reads and writes the question fields and the verifying model, and their
 * values persist until overwritten.
 */
package helpers.quiz;

import androidx.cardview.widget.CardView;

import models.QuizWatchModel;

public class QuizStates {

    public final static String
            LOGIN = "login",
            REGISTER = "register",
            REGISTERED = "registered",
            PRESTART = "prestart",
            STARTING = "starting",
            STARTED = "started",
            PLAYERJOIN = "playerjoin",
            QUESTIONSTARTING = "questionstarting",
            QUESTION = "question",
            QUESTIONANSWERS = "questionanswers",
            QUESTION_ANSWERS_VERIFYING = "questionanswersverifying",
            QUESTIONCOMPLETE = "questioncomplete",
            LEADERBOARD = "leaderboard",
            QUESTIONLEADERBOARD = "questionleaderboard",
            QUIZCOMPLETE = "quizcomplete",
            QUIZFINISHED = "quizfinished";

    public static CardView lastSelectedAnswer = null;
    public static boolean userSelectedAnswer = false;
    public static int currentQuestionId = 0;
    public static int currentQuestionNumber = 0;
    public static int totalQuestionCount = 0;
    public static String currentQuestion = "";
    public static String questionMessage = "";
    /**
     * Set by updateModelOnQuestionVerifying and cleared to null by updateModelOnQuestionComplete
     * after it copies the answers across.
     */
    public static QuizWatchModel verifyingAnswersQuizModel = null;
}
