/*
 * Shows the answer verifying step of a quiz as the single item of a section: a header with a
 * question counter and a players label, a message, and up to four answer cards filled from
 * quizWatchModel.response. The holder's constructor parses the raw answers with Gson, fills and
 * reveals the cards, and relinks the third card's end constraint to match the answer count. It
 * then restores which card the user picked, using the saved answer id and the shared QuizStates
 * fields. Collapse taps on the arrow or its container go to quizCloseDelegate.
 */
package sections.QuizSections;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.quiz.QuizHelper;
import helpers.quiz.QuizStates;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.AnswerModel;
import models.QuizWatchModel;

/**
 * Stateless section with one item; all content comes from quizWatchModel at the time the holder is
 * created.
 */
public class AnswersVerifyingSection extends StatelessSection {

    private Context context;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public AnswersVerifyingSection(Context context, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.answers_verifying_section_layout)
                .build(), 1);
        this.context = context;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.answersContainer)
        ConstraintLayout answersContainer;
        @BindView(R.id.playersTxt)
        TextView playersTxt;
        @BindView(R.id.questionCountTxt)
        TextView questionCountTxt;
        @BindView(R.id.questionAnswersVerifyingTxt)
        TextView questionAnswersVerifyingTxt;
        @BindView(R.id.firstAnswerTxt)
        TextView firstAnswerTxt;
        @BindView(R.id.secondAnswerTxt)
        TextView secondAnswerTxt;
        @BindView(R.id.thirdAnswerTxt)
        TextView thirdAnswerTxt;
        @BindView(R.id.fourthAnswerTxt)
        TextView fourthAnswerTxt;
        @BindView(R.id.firstAnswer)
        CardView firstAnswer;
        @BindView(R.id.secondAnswer)
        CardView secondAnswer;
        @BindView(R.id.thirdAnswer)
        CardView thirdAnswer;
        @BindView(R.id.fourthAnswer)
        CardView fourthAnswer;
        @BindView(R.id.hideQuizArrowImg)
        ImageView hideQuizArrowImg;

        /**
         * Parsed answers in server order; list index 0 to 3 maps to the first through fourth card.
         */
        private ArrayList<AnswerModel> answers = new ArrayList<>();

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            initViews();
            initHeader();
            initAnswers();
        }

        private void initViews() {
            // On tablets the arrow image is removed from the layout, but the hide container still
            // forwards collapse taps.
            if (Consts.isTablet)
                hideQuizArrowImg.setVisibility(View.GONE);
        }

        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
        void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initHeader() {
            if (context == null || quizWatchModel == null || quizWatchModel.response == null) return;
            // With a question message of "Question", number 2 and count 5, the counter reads
            // "Question 2 / 5"; Locale.US keeps the digits ASCII. Without a message the counter is
            // hidden but keeps its space.
            questionCountTxt.setVisibility(quizWatchModel.response.questionMessage != null ? View.VISIBLE : View.INVISIBLE);
            questionCountTxt.setText(quizWatchModel.response.questionMessage != null
                    ? String.format(Locale.US, "%s %d / %d",
                    quizWatchModel.response.questionMessage,
                    quizWatchModel.response.questionNumber,
                    quizWatchModel.response.questionCount)
                    : "");

            // When the localized players label is unavailable, only the count followed by a space
            // is shown.
            playersTxt.setText(String.format(Locale.US, "%s %s",
                    Consts.QUIZ_PLAYERS_COUNT,
                    Utils.localizations == null || Utils.localizations.appQuizPlayers == null ? "" : Utils.localizations.appQuizPlayers));
        }

        private void initAnswers() {
            if (context == null || quizWatchModel == null || quizWatchModel.response == null)
                return;
            if (quizWatchModel.response.message != null)
                questionAnswersVerifyingTxt.setText(quizWatchModel.response.message);
            if (quizWatchModel.response.answers == null || quizWatchModel.response.answers.isEmpty())
                return;
            // Each raw answer is cast to JsonObject and parsed separately; a failure is reported
            // and skipped, so later answers move up. For example, if the second of four fails to
            // parse, the remaining three fill the first three cards and the fourth card stays
            // hidden.
            for (Object answer : quizWatchModel.response.answers) {
                try {
                    answers.add(new Gson().fromJson((JsonObject) answer, AnswerModel.class));
                } catch (Exception ex) {
                    Utils.sendDetailedErrorInEmail(context, ex.getMessage(), quizWatchModel, getClass().getSimpleName(), "initAnswers");
                }
            }

            if (answers.size() >= 1) {
                firstAnswerTxt.setText(String.valueOf(answers.get(0).text));
            }
            if (answers.size() >= 2) {
                secondAnswerTxt.setText(String.valueOf(answers.get(1).text));
            }
            // Only the third and fourth cards are made visible here; the first two are filled but
            // their visibility is left as the layout sets it.
            if (answers.size() >= 3) {
                thirdAnswerTxt.setText(String.valueOf(answers.get(2).text));
                thirdAnswer.setVisibility(View.VISIBLE);
            }
            if (answers.size() >= 4) {
                fourthAnswerTxt.setText(String.valueOf(answers.get(3).text));
                fourthAnswer.setVisibility(View.VISIBLE);
            }

            // Runs after the cards are filled, so the row layout matches the number of answers
            // that actually parsed.
            updateConstraintSets(answers.size());

            if (answers.size() >= 1) {
                updateSelectedAnswerState();
                // The saved selection is reapplied when the server marks an answer as selected,
                // when allAnswers is missing, or when the user picked an answer for the same
                // question id that storage last recorded.
                if (context != null && QuizStates.lastSelectedAnswer != null && quizWatchModel != null && quizWatchModel.response != null && (quizWatchModel.response.answerSelected != 0 || quizWatchModel.response.allAnswers == null || (QuizStates.userSelectedAnswer && QuizStates.currentQuestionId == new StorageUtil(context).getLastAnsweredQuestionId())))
                    new QuizHelper().setSelectedAnswer(context, QuizStates.lastSelectedAnswer);
            }
        }

        private void updateConstraintSets(int answerCount) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(answersContainer);

            // With three or fewer answers, the third card's end is attached to the parent so it
            // fills the row's end. With exactly four, it is chained to the fourth card's start.
            // Counts above four leave the layout's constraints untouched.
            if (answerCount <= 3) {
                constraintSet.connect(R.id.thirdAnswer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            } else if (answerCount <= 4) {
                constraintSet.connect(R.id.thirdAnswer, ConstraintSet.END, R.id.fourthAnswer, ConstraintSet.START);
            }

            // applyTo replaces the container's constraints with the cloned set plus this one
            // change.
            constraintSet.applyTo(answersContainer);
        }

        private void updateSelectedAnswerState() {
            if (context == null) return;
            // A probe answer carries the saved id and empty text; finding it depends on
            // AnswerModel's own equality.
            AnswerModel selectedAnswerModel = new AnswerModel(new StorageUtil(context).getSavedAnswerId(), "");
            int selectedAnswer = -1;
            // A match marks the user as having answered. With no match, userSelectedAnswer and
            // lastSelectedAnswer keep whatever values they already had.
            if (answers != null && answers.contains(selectedAnswerModel)) {
                QuizStates.userSelectedAnswer = true;
                selectedAnswer = answers.indexOf(selectedAnswerModel);
            }

            if (selectedAnswer != -1) {
                // Only indexes 0 to 3 have a card; a match at a later index leaves
                // lastSelectedAnswer unchanged.
                switch (selectedAnswer) {
                    case 0:
                        QuizStates.lastSelectedAnswer = firstAnswer;
                        break;
                    case 1:
                        QuizStates.lastSelectedAnswer = secondAnswer;
                        break;
                    case 2:
                        QuizStates.lastSelectedAnswer = thirdAnswer;
                        break;
                    case 3:
                        QuizStates.lastSelectedAnswer = fourthAnswer;
                        break;
                }
            }
        }

    }
}
