/*
 * Renders the single row for a running question. It shows the question text from QuizStates, a
 * players line, an optional "message n / total" line, and a countdown that QuizHelper drives on
 * the progress bar and counter text. Everything is set once when the holder is built, from the
 * quizWatchModel given to the section. Taps on the arrow or its container ask the delegate to
 * collapse the quiz.
 */
package sections.QuizSections;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.quiz.QuizHelper;
import helpers.quiz.QuizStates;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;

public class QuestionSection extends StatelessSection {
    private Context context;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public QuestionSection(Context context, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.question_section_layout).build(), 1);
        this.context = context;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar) ProgressBar progressBar;
        @BindView(R.id.questionTxt) TextView questionTxt;
        @BindView(R.id.counterTxt) TextView counterTxt;
        @BindView(R.id.playersTxt) TextView playersTxt;
        @BindView(R.id.questionCountTxt) TextView questionCountTxt;
        @BindView(R.id.hideQuizArrowImg) ImageView hideQuizArrowImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initDefaultViews();
        }

        /**
         * Both the arrow and its container call this, and collapsing is left to the delegate.
         */
        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer}) void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initDefaultViews() {
            // Without a context or a model response, the row keeps its layout defaults and no
            // countdown starts.
            if (context != null && quizWatchModel != null && quizWatchModel.response != null) {
                if (Consts.isTablet) hideQuizArrowImg.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the line's space in the layout when there is no
                // question message.
                questionCountTxt.setVisibility(quizWatchModel.response.questionMessage == null ? View.INVISIBLE : View.VISIBLE);
                playersTxt.setText(String.format(Locale.US,"%s %s", Consts.QUIZ_PLAYERS_COUNT, Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));
                // With message "Question", number 3 and count 10, the text reads "Question 3 /
                // 10".
                questionCountTxt.setText(quizWatchModel.response.questionMessage != null ? String.format(Locale.US, "%s %d / %d", quizWatchModel.response.questionMessage, quizWatchModel.response.questionNumber, quizWatchModel.response.questionCount) : "");
                // The question text comes from the static QuizStates, not from the model, and the
                // countdown started next runs for the response's duration.
                questionTxt.setText(QuizStates.currentQuestion);

                // start timer
                new QuizHelper().startCountDownCounter(progressBar, counterTxt, quizWatchModel != null && quizWatchModel.response != null ? quizWatchModel.response.duration : 0);

            }
        }
    }
}
