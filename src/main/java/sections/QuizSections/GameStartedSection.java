/*
 * Provides a one-item section for a sectioned RecyclerView that announces the quiz game has
 * started. The constructor sets the layout and stores the context, quiz data and close delegate,
 * which the inner view holder reads from its enclosing section. Creating a holder binds its views
 * and at once fills the players line and the message. Tapping the arrow or its container asks the
 * delegate to collapse the quiz.
 */
package sections.QuizSections;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;

public class GameStartedSection extends StatelessSection {

    private Context context;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public GameStartedSection(Context context, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        // An item count of one makes this section render a single row.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.game_started_section_layout)
                .build(), 1);

        this.context = context;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new GameStartedSection.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.messageTxt)
        TextView messageTxt;
        @BindView(R.id.playersTxt)
        TextView playersTxt;
        @BindView(R.id.hideQuizArrowImg)
        ImageView hideQuizArrowImg;

        public ViewHolder(View view) {
            super(view);

            // Binding must happen before initTexts, which writes to the bound fields.
            ButterKnife.bind(this, view);

            initTexts();
         }

        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
        void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initTexts() {
            // Unlike the countdown section, this guard does not require a response, because
            // getMessage handles a missing response itself.
            if (context != null && quizWatchModel != null) {
                // Uses the same players format as the countdown section: the count constant, a
                // space, then the localized label, or a trailing space if no label is loaded.
                playersTxt.setText(String.format(Locale.US, "%s %s", Consts.QUIZ_PLAYERS_COUNT,
                        (Utils.localizations != null && Utils.localizations.appQuizPlayers != null) ? Utils.localizations.appQuizPlayers : ""));

                // On tablets only the arrow is hidden; the container still collapses the quiz when
                // tapped.
                if (Consts.isTablet)
                    hideQuizArrowImg.setVisibility(View.GONE);

                messageTxt.setText(getMessage());
            }
        }

        /**
         * Returns an empty string when the model, response or message is null, so setText always
         * gets a non-null value and any earlier text is cleared.
         */
        private String getMessage() {
            if (quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.message != null) {
                return quizWatchModel.response.message;
            }
            return "";
        }
    }
}
