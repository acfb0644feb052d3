/*
 * Supplies a single-item section for a sectioned RecyclerView that shows a quiz countdown. The
 * constructor fixes the item layout and stores the context, the quiz data and a close delegate,
 * which the inner view holder reads from its enclosing section. Creating a holder binds its views,
 * fills them once from the model and starts the countdown through QuizHelper. Tapping the arrow or
 * its container asks the delegate to collapse the quiz.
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

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;

public class CountDownSection extends StatelessSection {

    private Context context;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public CountDownSection(Context context, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        // The second argument is the item count, so this section renders exactly one row.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.count_down_timer_section_layout)
                .build(), 1);

        this.context = context;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Each holder is built from the item layout, and its constructor also fills the texts and
        // starts the timer.
        return new CountDownSection.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.counterTxt)
        libs.TextView counterTxt;
        @BindView(R.id.gameStartedTxt)
        libs.TextView gameStartedTxt;
        @BindView(R.id.playersTxt)
        libs.TextView playersTxt;
        @BindView(R.id.hideQuizArrowImg)
        ImageView hideQuizArrowImg;

        ViewHolder(View view) {
            super(view);
            // Binding must come before initDefaultViews, because that method writes to the bound
            // fields.
            ButterKnife.bind(this, view);

            initDefaultViews();
        }

        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
        void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initDefaultViews() {
            // If the context, model or response is missing, every view keeps its layout defaults
            // and no countdown is started.
            if (context != null && quizWatchModel != null && quizWatchModel.response != null) {

                // On tablets only the arrow is hidden; the container keeps its click listener, so
                // collapsing still works there.
                if (Consts.isTablet)
                    hideQuizArrowImg.setVisibility(View.GONE);

                if (quizWatchModel.response.topLeftMessage != null)
                    gameStartedTxt.setText(quizWatchModel.response.topLeftMessage);
                // Joins the player-count constant and the localized label with a space. If no
                // label is loaded, the text ends in a trailing space.
                playersTxt.setText(String.format(Locale.US, "%s %s", Consts.QUIZ_PLAYERS_COUNT,
                        (Utils.localizations != null && Utils.localizations.appQuizPlayers != null) ? Utils.localizations.appQuizPlayers : ""));
                // The guard above already ensures a response exists, so the countdown value is
                // taken from it and passed with the progress bar and counter text to QuizHelper.
                new QuizHelper().startCountDownCounter(progressBar, counterTxt, (quizWatchModel != null && quizWatchModel.response != null) ? quizWatchModel.response.countdown : 0);
            }
        }
    }
}
