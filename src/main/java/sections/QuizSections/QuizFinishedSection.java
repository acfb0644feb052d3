/*
 * Shows the end-of-quiz screen as a section of a sectioned RecyclerView, filled from a
 * QuizWatchModel. The view holder binds its views and then fills them in its constructor: first
 * the header texts, then the leaderboard list, then the current user's own row. Each step checks
 * for a null context, model or response and skips its work if one is missing. Taps on the collapse
 * controls go to quizCloseDelegate. Taps on badges, whether in this view or in leaderboard rows,
 * open badge details only when the activity is a MainActivity.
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
import helpers.quiz.QuizHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;

public class QuizFinishedSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public QuizFinishedSection(Context context, Activity activity, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.quizfinished_section_layout).build(), 1);
        this.context = context;
        this.activity = activity;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new QuizFinishedViewHolder(view);
    }

    /**
     * It is an inner class so that it can read the section's context, activity, model and
     * delegate.
     */
    class QuizFinishedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.leaderboardResultsTxt) TextView leaderboardResultsTxt;
        @BindView(R.id.leaderBoardRecycler) RecyclerView leaderBoardRecycler;
        @BindView(R.id.quizEndedTxt) TextView quizEndedTxt;
        @BindView(R.id.seeYouSoonTxt) TextView seeYouSoonTxt;
        @BindView(R.id.myNameTxt) TextView myNameTxt;
        @BindView(R.id.myScoreTxt) TextView myScoreTxt;
        @BindView(R.id.finalLeaderboardLayout) ConstraintLayout finalLeaderboardLayout;
        @BindView(R.id.myInfoLayout) ConstraintLayout myInfoLayout;
        @BindView(R.id.myImageImg) SimpleDraweeView myImageImg;
        @BindView(R.id.rewardImg) ImageView rewardImg;
        @BindView(R.id.userBadgeLayout) LinearLayout userBadgeLayout;
        @BindView(R.id.hideQuizArrowImg) ImageView hideQuizArrowImg;
        @BindView(R.id.quizFinishedMessageTxt) TextView quizFinishedMessageTxt;
        @BindView(R.id.quizFinishedLayout) ConstraintLayout quizFinishedLayout;

        /**
         * The views must be bound before the init steps run, because each step writes to bound
         * fields; the data shown is fixed when the holder is created.
         */
        QuizFinishedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initTexts();
            initAdapter();
            initMyView();
        }

        /**
         * The container and the arrow both request the same collapse, so the quiz still collapses
         * by the container when the arrow is hidden on tablets.
         */
        @OnClick({R.id.hideQuizContainer, R.id.hideQuizArrowImg})
        void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        // The clicked badge view's tag holds the index of the badge to show
        @OnClick({R.id.userBadge1, R.id.userBadge2, R.id.userBadge3})
        void onBadgeClicked(View view) {
            // Every link from the model down to the user's badges must be non-null, and the
            // activity must be a MainActivity, otherwise the tap does nothing. The tag must be a
            // numeric string: a tag of "2" gives index 2.
            if (activity != null && activity instanceof MainActivity && quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.user != null && quizWatchModel.response.user.badges != null)
            ((MainActivity) activity).showBadgeDetails(new BadgeHelper(context).getAwardsForQuiz(quizWatchModel.response.user.badges), Integer.parseInt(view.getTag().toString()));
        }

        private void initTexts() {
            if (context != null && quizWatchModel != null && quizWatchModel.response != null) {
                // The text is the player count and the localized label joined by a space; a count
                // of 120 and the label "players" give "120 players". A missing label leaves a
                // trailing space. Locale.US keeps the formatting the same on every device.
                seeYouSoonTxt.setText(String.format(Locale.US, "%s %s", Consts.QUIZ_PLAYERS_COUNT, (Utils.localizations != null && Utils.localizations.appQuizPlayers != null) ? Utils.localizations.appQuizPlayers : ""));
                if (Consts.isTablet) hideQuizArrowImg.setVisibility(View.GONE);
                if (quizWatchModel.response.message != null) quizEndedTxt.setText(quizWatchModel.response.message);
                if (quizWatchModel.response.user != null && quizWatchModel.response.user.topMessage != null) leaderboardResultsTxt.setText(quizWatchModel.response.user.topMessage);
                // The bottom message and its layout are shown only in landscape; otherwise the
                // layout keeps the visibility set in XML.
                if (Consts.isLandscape) {
                    quizFinishedMessageTxt.setText(new QuizHelper().getBottomMessage(quizWatchModel));
                    quizFinishedLayout.setVisibility(View.VISIBLE);
                }
            }
        }


        private void initAdapter() {
            if (context != null && quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.leaderboard != null) {
                LeaderboardAdapter adapter;
                // The leaderboard with updated line separators is stored back on the model before being shown
                adapter = new LeaderboardAdapter(context, quizWatchModel.response.leaderboard = new ArrayList<>(Utils.updateLineSeparators(quizWatchModel.response.leaderboard)), (quizWatchModel.response.pointsText != null) ? quizWatchModel.response.pointsText : "", true, (awards, tag) -> {
                    if (activity instanceof MainActivity) ((MainActivity) activity).showBadgeDetails(awards, tag);
                });
                leaderBoardRecycler.setAdapter(adapter);
                leaderBoardRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // With nested scrolling off, the enclosing scrolling parent handles the scroll
                // instead of this inner list.
                leaderBoardRecycler.setNestedScrollingEnabled(false);
            }
        }

        private void initMyView() {
            // The user's own row is filled and shown only for non-winners; for winners,
            // myInfoLayout keeps its visibility from the layout.
            if (context != null && quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.user != null && !quizWatchModel.response.user.winner) {
                if (quizWatchModel.response.user.avatar != null && !quizWatchModel.response.user.avatar.isEmpty()) myImageImg.setImageURI(quizWatchModel.response.user.avatar);
                if (quizWatchModel.response.user.name != null && !quizWatchModel.response.user.name.isEmpty()) {
                    // The padding is applied only when a name is present.
                    Utils.setPadding(context, myNameTxt, 10, 0, 6, 0);
                    myNameTxt.setText(quizWatchModel.response.user.name);
                }
                // The score is shown only when both parts exist; 35 points with pointsText "pts"
                // gives "35 pts". Unlike the player line, this uses the default locale.
                if (quizWatchModel.response.user.points != null && quizWatchModel.response.pointsText != null) myScoreTxt.setText(String.format("%s %s", quizWatchModel.response.user.points, quizWatchModel.response.pointsText));
                // INVISIBLE hides the reward image but keeps its space in the layout.
                rewardImg.setVisibility(View.INVISIBLE);
                myInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
