/*
 * Supplies a section for a sectioned RecyclerView that shows a quiz leaderboard built from a
 * QuizWatchModel. It shows the players count, next-question progress, a central message, the
 * current user's row with avatar, rank direction, score and up to three badges, and a nested list
 * of participants. The inner holder reads the section's fields directly and fills every view once
 * in its constructor, so it shows the model as it was when the holder was created. Collapse taps
 * go to the QuizCloseDelegate, and badge taps ask a hosting MainActivity to show badge details.
 */
package sections.QuizSections;

import activity.MainActivity;

import adapters.LeaderboardAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.BadgeHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.AwardModel;
import models.QuizWatchModel;
import models.quiz.QuizParticipantModel;

public class LeaderBoardSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public LeaderBoardSection(Context context, Activity activity,
                              QuizWatchModel quizWatchModel,
                              IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.leaderboard_section_layout).build(), 1);
        this.context = context;
        this.activity = activity;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new LeaderBoardViewHolder(view);
    }

    /**
     * Non-static inner class, so its methods can read the section's context, activity, model and
     * delegate.
     */
    class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.middleTextMessage)
        TextView middleTextMessage;
        @BindView(R.id.nextQuestionTxt)
        TextView nextQuestionTxt;
        @BindView(R.id.playersTxt)
        TextView playersTxt;
        @BindView(R.id.leaderBoardRecycler)
        RecyclerView leaderBoardRecycler;
        @BindView(R.id.myInfoLayout)
        ConstraintLayout myInfoLayout;
        @BindView(R.id.myImageImg)
        SimpleDraweeView myImageImg;
        @BindView(R.id.myDirectionImg)
        ImageView myDirectionImg;
        @BindView(R.id.myNameTxt)
        TextView myNameTxt;
        @BindView(R.id.myScoreTxt)
        TextView myScoreTxt;
        @BindView(R.id.userBadgeLayout)
        LinearLayout userBadgeLayout;
        @BindView(R.id.hideQuizArrowImg)
        ImageView hideQuizArrowImg;

        /**
         * Binding must come before initViews, because every init step writes to the bound fields,
         * which are null until ButterKnife.bind runs.
         */
        private LeaderBoardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViews();
        }

        @OnClick({R.id.hideQuizContainer, R.id.hideQuizArrowImg})
        void hideQuizArrowImgClickListener() {
            // Requires a non-null delegate; the field is dereferenced without a check.
            quizCloseDelegate.onCollapseQuizRequested();
        }


        private void initViews() {
            // Without a response nothing is initialized, and the layout keeps its default texts
            // and visibility.
            if (quizWatchModel != null && quizWatchModel.response != null) {
                // On tablets only the arrow is hidden; the hideQuizContainer listener stays
                // attached, so that area still collapses the quiz.
                if (Consts.isTablet) {
                    hideQuizArrowImg.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the text's space in the layout when there is no
                // question message.
                nextQuestionTxt.setVisibility(quizWatchModel.response.questionMessage == null ?
                        View.INVISIBLE : View.VISIBLE);
                initTexts();
                // This marks the participant models before initAdapter hands the same list to the
                // adapter.
                adjustLineSeparator();
                initUserInfo(quizWatchModel);
                initAdapter();
            }
        }

        private void initTexts() {
            if (context != null && quizWatchModel != null
                    && quizWatchModel.response != null) {
                // Example: if QUIZ_PLAYERS_COUNT is 120 and appQuizPlayers is "players", this
                // shows "120 players". With no localization, the text ends in a trailing space.
                playersTxt.setText(String.format(Locale.US, "%s %s",
                        Consts.QUIZ_PLAYERS_COUNT, Utils.localizations != null &&
                                Utils.localizations.appQuizPlayers != null
                                ? Utils.localizations.appQuizPlayers : ""));
                // Example: questionMessage "Next question", questionNumber 3 and questionCount 10
                // give "Next question 3 / 10"; a null message clears the text.
                nextQuestionTxt.setText(quizWatchModel.response.questionMessage != null
                        ? String.format(Locale.US, "%s %d / %d",
                                quizWatchModel.response.questionMessage,
                        quizWatchModel.response.questionNumber,
                        quizWatchModel.response.questionCount) : "");
                middleTextMessage.setText(quizWatchModel.response.message != null
                        ? quizWatchModel.response.message : "");
            }
        }

        private void initUserInfo(QuizWatchModel quizWatchModel) {
            if (quizWatchModel != null && quizWatchModel.response != null
                    && quizWatchModel.response.user != null) {
                QuizParticipantModel userModel = quizWatchModel.response.user;
                myImageImg.setImageURI(userModel.avatar);
                myNameTxt.setText(userModel.name);
                // direction has three states: null shows a minus icon with 11 left and right
                // padding through Utils.setPadding, true shows the up icon and false the down
                // icon.
                if (userModel.direction == null) {
                    myDirectionImg.setImageResource(R.drawable.ic_minus);
                    if (context != null) {
                        Utils.setPadding(context, myDirectionImg, 11, 0, 11, 0);
                    }
                } else {
                    if (userModel.direction)
                        myDirectionImg.setImageResource(R.drawable.quiz_upwards_icon);
                    else myDirectionImg.setImageResource(R.drawable.quiz_downwards_icon);
                }
                // No locale is passed here, so the default locale applies. Example: points 450 and
                // pointsText "pts" give "450 pts".
                myScoreTxt.setText(String.format("%s %s",
                        userModel.points, quizWatchModel.response.pointsText));
                initMyUserInfoBadges();
                // The user row is visible only when the response has a user; otherwise it is
                // removed from the layout.
                myInfoLayout.setVisibility(View.VISIBLE);
            } else myInfoLayout.setVisibility(View.GONE);

        }

        private void initAdapter() {
            if (context != null && quizWatchModel != null
                    && quizWatchModel.response != null && quizWatchModel.response.leaderboard != null
                    && quizWatchModel.response.leaderboard.size() != 0) {
                // An adapter is set only for a non-empty leaderboard, and its badge callback
                // reaches showBadgeDetails only when the activity is a MainActivity.
                LeaderboardAdapter leaderBoardAdapter = new LeaderboardAdapter(context,
                        quizWatchModel.response.leaderboard,
                        quizWatchModel.response.pointsText, false, (badgesKeysArray, position) -> {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showBadgeDetails(badgesKeysArray, position);
                    }
                });
                leaderBoardRecycler.setAdapter(leaderBoardAdapter);
                leaderBoardRecycler.setLayoutManager(new LinearLayoutManager
                        (context, LinearLayoutManager.VERTICAL, false));
                // With nested scrolling off, the inner list moves with the outer list rather than
                // taking scroll gestures itself.
                leaderBoardRecycler.setNestedScrollingEnabled(false);
            }
        }

        @OnClick({R.id.userBadge1, R.id.userBadge2, R.id.userBadge3})
        void onBadgeClicked(View view) {
            // Each badge view's tag must hold an integer string, used as the position among the
            // awards; a missing tag or a non-numeric tag throws when the badge is tapped.
            if (activity != null && activity instanceof MainActivity &&
                    quizWatchModel != null && quizWatchModel.response != null &&
                    quizWatchModel.response.user != null &&
                    quizWatchModel.response.user.badges != null) {
                ((MainActivity) activity).showBadgeDetails(new BadgeHelper(context).getAwardsForQuiz(
                        quizWatchModel.response.user.badges), Integer.parseInt(view.getTag().toString()));
            }
        }


        private void initMyUserInfoBadges() {
            if (context != null && quizWatchModel != null &&
                    quizWatchModel.response != null &&
                    quizWatchModel.response.user != null &&
                    quizWatchModel.response.user.badges != null) {
                // An empty badge map hides the badge row, while a null map leaves its visibility
                // unchanged.
                if (quizWatchModel.response.user.badges.size() > 0) {
                    userBadgeLayout.setVisibility(View.VISIBLE);

                    // At most three badges fill the three child views. Example: with 5 badges
                    // itemsToShow is 3; with 2 badges it is 2, and the third child keeps whatever
                    // it showed before.
                    final int itemsToShow = Math.min(quizWatchModel.response.user.badges.size(), 3);

                    for (int i = 0; i < itemsToShow; i++) {
                        // Each child must be a SimpleDraweeView. The i-th key, in keySet order, is
                        // parsed as an int for AwardModel and also looks up its value, so keys
                        // must be numeric strings or Integer.valueOf throws.
                        new BadgeHelper(context).setUserReward((SimpleDraweeView) userBadgeLayout.getChildAt(i),
                                new AwardModel(Integer.valueOf(
                                String.valueOf(quizWatchModel.response.user.badges.keySet().toArray()[i])),
                                        quizWatchModel.response.user.badges.get(String
                                                .valueOf(quizWatchModel.response.user.badges.keySet().toArray()[i]))));
                    }
                } else {
                    userBadgeLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Sets hasLineSeparator on every leaderboard entry except the last, so dividers fall only
         * between rows; for example, three entries get true, true, false. The shared model list is
         * changed in place.
         */
        private void adjustLineSeparator() {
            if ((quizWatchModel != null && quizWatchModel.response != null &&
                    quizWatchModel.response.leaderboard != null &&
                    !quizWatchModel.response.leaderboard.isEmpty())) {
                for (QuizParticipantModel model :
                        quizWatchModel.response.leaderboard) {
                    model.hasLineSeparator = true;
                }
                quizWatchModel.response.leaderboard.get(quizWatchModel.response.leaderboard.size() - 1)
                        .hasLineSeparator = false;
            }
        }
    }
}
