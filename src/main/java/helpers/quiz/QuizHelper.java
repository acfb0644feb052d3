/*
 * Supports a live quiz screen by moving question, answer and player-count data between
 * QuizWatchModel responses and static state in QuizStates and Consts. It also runs countdowns that
 * drive text and progress views, and shows a login dialog that restarts the quiz SignalR
 * connection. Question data goes in through saveQuestionDetails or updateVariablesOnCheck and
 * comes back out through setQuestionDetails. Answers are held by updateModelOnQuestionVerifying
 * until updateModelOnQuestionComplete copies them onto the next model and clears them.
 */
package helpers.quiz;

import activity.MainActivity;
import activity.dialogs.LoginDialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.QuizSignalR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import libs.CustomCountDownTimer;
import libs.TextView;

import mall.tv.R;

import models.AnswerModel;
import models.QuizModel;
import models.QuizWatchModel;
import models.account.UserProfileModel;
import models.quiz.PreviousParticipantModel;
import models.quiz.QuizParticipantModel;

public class QuizHelper {
    /**
     * A field rather than a local because the timer callback decrements it; two overlapping
     * startCountDownCounter runs both decrement this same value.
     */
    private int gTotalTime = 0;
    /**
     * Stops a second login dialog from opening while one is shown; only the dialog's dismiss
     * callback resets it.
     */
    private boolean
            isLoginDialogShown = false;

    public QuizHelper() {

    }

    //add quiz previous players for design
    public void initDefaultParticipants(QuizWatchModel quizModel, ArrayList<PreviousParticipantModel> previousParticipants) {
        if (quizModel == null || quizModel.response == null || previousParticipants == null) {
            return;
        }

        for (PreviousParticipantModel participantModel : previousParticipants) {
            // Entries whose name or avatar is null or empty are skipped rather than added as blank
            // players.
            if (participantModel.name == null
                    || participantModel.avatar == null) {
                continue;
            }
            if (participantModel.name.isEmpty() || participantModel.avatar.isEmpty()) {
                continue;
            }
            // Duplicates are not checked, so calling this twice without resetParticipants adds
            // every player twice.
            quizModel.response.quizParticipants.add(new QuizParticipantModel(participantModel.name, participantModel.avatar));
        }
    }

    public void resetParticipants(QuizWatchModel quizModel) {
        if (quizModel == null || quizModel.response == null || quizModel.response.quizParticipants == null) {
            return;
        }

        quizModel.response.quizParticipants.clear();
    }

    public void updateFirstTimePlayerCount(QuizModel quizModel) {
        if (quizModel == null) {
            return;
        }

        Consts.QUIZ_PLAYERS_COUNT = quizModel.playerCount;
    }

    /**
     * Takes any number of models, skips null ones and ones without a response, and gives each the
     * count last stored in Consts.
     */
    public void updatePlayerCount(QuizWatchModel... quizModels) {
        for (QuizWatchModel quizModel : quizModels) {
            if (quizModel == null || quizModel.response == null) {
                continue;
            }
            quizModel.response.playerCount = Consts.QUIZ_PLAYERS_COUNT;
        }
    }

    /**
     * A null count returns early and leaves the stored value unchanged.
     */
    public void saveQuizPlayerCount(QuizWatchModel quizModel) {
        if(quizModel == null || quizModel.response == null
                || quizModel.response.playerCount == null){
            return;
        }

        Consts.QUIZ_PLAYERS_COUNT = quizModel.response.playerCount;
    }

    public void updateNameAndAvatar(QuizWatchModel currentModel, QuizWatchModel newModel) {
        if (currentModel == null || currentModel.response == null
                || currentModel.response.name == null
                || currentModel.response.avatar == null
                || newModel == null || newModel.response == null) {
            return;
        }
        // Carries the player's own name and avatar over to the new response, where updatePlayers
        // can add them.
        newModel.response.name = currentModel.response.name;
        newModel.response.avatar = currentModel.response.avatar;
    }

    public void updatePlayers(QuizWatchModel quizModel){
        if (quizModel == null || quizModel.response == null || quizModel.response.quizParticipants == null
        || quizModel.response.name == null || quizModel.response.avatar == null) {
            return;
        }

        // Nothing prevents repeated calls from adding the same entry again.
        quizModel.response.quizParticipants.add(new QuizParticipantModel(quizModel.response.name, quizModel.response.avatar));
    }

    public void updateVariablesOnCheck(QuizWatchModel quizModel) {
        if (quizModel == null || quizModel.response == null) {
            return;
        }

        // Only a non-zero id and a non-empty question overwrite the stored ones. Example: id 0
        // with question text Q2 keeps the old id but stores Q2.
        if (quizModel.response.questionId != 0) {
            QuizStates.currentQuestionId = quizModel.response.questionId;
        }
        if (quizModel.response.question != null && !quizModel.response.question.isEmpty()) {
            QuizStates.currentQuestion = quizModel.response.question;
        }
    }

    public void resetQuestionDetails() {
        QuizStates.currentQuestion = "";
    }

    public void saveQuestionDetails(QuizWatchModel quizModel){
        if(quizModel == null || quizModel.response == null){
            return;
        }

        if (quizModel.response.questionId != 0) {
            QuizStates.currentQuestionId = quizModel.response.questionId;
        }
        // Unlike updateVariablesOnCheck, the text, number, count and message are copied even when
        // null or zero; only a zero id is ignored.
        QuizStates.currentQuestion = quizModel.response.question;
        QuizStates.currentQuestionNumber = quizModel.response.questionNumber;
        QuizStates.totalQuestionCount = quizModel.response.questionCount;
        QuizStates.questionMessage = quizModel.response.questionMessage;
    }

    public void setQuestionDetails(QuizWatchModel quizModel){
        if (quizModel == null || quizModel.response == null) {
            return;
        }

        // Reverse of saveQuestionDetails: puts the stored question back onto a model whose
        // response lacks it.
        quizModel.response.questionId = QuizStates.currentQuestionId;
        quizModel.response.question = QuizStates.currentQuestion;
        quizModel.response.questionNumber = QuizStates.currentQuestionNumber;
        quizModel.response.questionCount = QuizStates.totalQuestionCount;
        quizModel.response.questionMessage = QuizStates.questionMessage;
    }

    public void updateModelOnQuestionVerifying(QuizWatchModel quizModel) {
        if (quizModel == null || quizModel.response == null || quizModel.response.answers == null) {
            return;
        }

        // Keeps a reference to this same model, not a copy, and replaces its allAnswers with a
        // fresh list.
        QuizStates.verifyingAnswersQuizModel = quizModel;
        QuizStates.verifyingAnswersQuizModel.response.allAnswers = new ArrayList<>();

        for (Object answerAPI : quizModel.response.answers) {
            try {
                // Each raw entry must be a JsonObject. An entry that fails the cast or Gson
                // parsing is printed and skipped, so allAnswers can end up shorter than answers.
                QuizStates.verifyingAnswersQuizModel.response.allAnswers.add(new Gson().fromJson((JsonObject) answerAPI, AnswerModel.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void updateModelOnQuestionComplete(QuizWatchModel quizModel) {
        if (QuizStates.verifyingAnswersQuizModel != null && QuizStates.verifyingAnswersQuizModel.response != null) {
            // Answers are copied only if at least one was parsed, and the selected answer only if
            // it is non-zero. Otherwise the new model keeps its own values.
            if (QuizStates.verifyingAnswersQuizModel.response.allAnswers != null && QuizStates.verifyingAnswersQuizModel.response.allAnswers.size() >= 1) {
                quizModel.response.allAnswers = QuizStates.verifyingAnswersQuizModel.response.allAnswers;
            }
            if( QuizStates.verifyingAnswersQuizModel.response.answerSelected != 0 ){
                quizModel.response.answerSelected = QuizStates.verifyingAnswersQuizModel.response.answerSelected;
            }
        }
        // Cleared in every case, so a second call without a new verifying step copies nothing.
        QuizStates.verifyingAnswersQuizModel = null;
    }

    public void showLoginDialog(final MainActivity activity, Context context, final int quizId, final IHelper.QuizStateDelegate quizStateListener) {
        // Repeated calls open only one dialog until it is dismissed.
        if (activity == null || isLoginDialogShown) {
            return;
        }

        LoginDialog loginDialog = new LoginDialog(new IHelper.LoginRegisterCompletedDelegate() {
            @Override
            public void onLoginOrRegisterCompleted() {
                // The connection is stopped and started again with the same quiz id and listener
                // before the registration is sent.
                QuizSignalR.stopQuizSignalR();

                QuizSignalR.startSignalR(context, quizId, quizStateListener);

                QuizSignalR.sendRegister(quizId);
            }

            @Override
            public void onLoginDialogDismiss() {
                isLoginDialogShown = false;
            }
        });
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(loginDialog, LoginDialog.class.getSimpleName());
        // commitAllowingStateLoss lets the dialog be added after the activity has saved its state,
        // where commit would throw.
        ft.commitAllowingStateLoss();

        // Set once the transaction is queued; onLoginDialogDismiss sets it back to false.
        isLoginDialogShown = true;
    }

    public void sendRegisteredAnalytics(Context context) {
        if (context == null) {
            return;
        }
        // The anonymous HashMap subclass's initializer adds Username only when the stored profile
        // has a non-empty full name; otherwise an empty map is sent.
        new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.QUIZ_PLAYER_REGISTERED, new HashMap<String, String>() {{
            if (new StorageUtil(context).loadUserDetails() != null) {
                UserProfileModel userProfileModel = new StorageUtil(context).loadUserDetails();
                if (userProfileModel != null && userProfileModel.profile != null
                        && userProfileModel.profile.fullName != null && !userProfileModel.profile.fullName.isEmpty()) {
                    put("Username", userProfileModel.profile.fullName);
                }
            }
        }});
    }

    public String getBottomMessage(QuizWatchModel quizModel) {
        // Returns an empty string unless leaderboard, user and user.message are all present, even
        // though only the message is used.
        if (quizModel == null || quizModel.response == null || quizModel.response.leaderboard == null
                || quizModel.response.user == null || quizModel.response.user.message == null) {
            return "";
        }

        return quizModel.response.user.message;
    }

    /**
     * Does nothing unless the activity is a MainActivity, which does the registration;
     * stopNetworkListener follows the same rule.
     */
    public void startNetworkListener(Activity activity, IHelper.QuizNetworkDelegate networkDelegate) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).registerQuizNetworkChangeReceiver(networkDelegate);
        }
    }

    public void stopNetworkListener(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).unRegisterQuizNetworkChangeReceiver();
        }
    }

    public void startWaitingTimeCounter(final QuizWatchModel quizWatchModel, final TextView waitingText) {
        if (quizWatchModel == null || quizWatchModel.response == null || quizWatchModel.response.topLeftMessage == null)
            return;

        // The message with a trailing space appears at once, before the first callback appends the
        // time.
        waitingText.setText(String.format("%s ", quizWatchModel.response.topLeftMessage));
        // countdown is in seconds, so 90 becomes 90000 milliseconds.
        new CustomCountDownTimer(quizWatchModel.response.countdown * 1000, 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //not used
            }

            @Override
            public void onFinish() {
                waitingText.setText(String.format("%s %s", quizWatchModel.response.topLeftMessage, "00:00"));
                cancel();
            }

            @Override
            public void onConditionMillis(long millisUntilFinished) {
                // Splits the remaining time into hours, the minutes left over after those, and the
                // seconds left over after whole minutes. Example: 3725000 ms gives 1, 2 and 5,
                // shown as 01:02:05, while 125000 ms has no hours and shows 02:05.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                waitingText.setText(quizWatchModel.response.topLeftMessage + " "
                        + (hours > 0 ?
                        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                        String.format(Locale.US, "%02d:%02d", minutes, seconds))
                );
            }
        }.start();
    }

    /**
     * totalTime is in seconds. Example: 10 sets the bar's maximum to 10000 and fills it, then
     * onTick sets it to the remaining milliseconds so it drains toward 0.
     */
    public void startCountDownCounter(final ProgressBar secondsProgressBar, final TextView secText, int totalTime) {
        gTotalTime = totalTime;
        final int maxMilliSecond = totalTime * 1000;

        secondsProgressBar.setMax(maxMilliSecond);
        secondsProgressBar.setProgress(maxMilliSecond);

        new CustomCountDownTimer(maxMilliSecond, 1, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsProgressBar.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                secondsProgressBar.setProgress(0);
                secText.setText("0");
                cancel();
            }

            @Override
            public void onConditionMillis(long millisUntilFinished) {
                // Post-decrement shows the value before lowering it, so a 10 second run shows 10,
                // then 9 and so on, and onFinish forces 0.
                secText.setText(String.valueOf(gTotalTime--));
            }
        }.start();
    }

    /**
     * Expects the card's first child to be a ConstraintLayout that holds a TextView first and a
     * second view to reveal. Any other layout throws a cast error that is caught and printed.
     */
    public void setSelectedAnswer(Context context, CardView cardView) {
        if (context == null || cardView == null) {
            return;
        }

        try {
            cardView.setAlpha(1f);
            // The selected-answer background depends on whether the light theme is active.
            cardView.setBackground(context.getResources().getDrawable(Utils.isLightTheme(context) ? R.drawable.answer_selected_white_theme : R.drawable.answer_selected_dark_theme));
            ((TextView) ((ConstraintLayout) cardView.getChildAt(0)).getChildAt(0)).setLines(1);
            ((TextView) ((ConstraintLayout) cardView.getChildAt(0)).getChildAt(0)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            ((ConstraintLayout) cardView.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
            Utils.setMargins(context, ((ConstraintLayout) cardView.getChildAt(0)).getChildAt(1), 0, 4, 0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
