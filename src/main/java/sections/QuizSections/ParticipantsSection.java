/*
 * Renders the single waiting-room row shown before a quiz starts: the logged-in user's own tile, a
 * message, a countdown and tiles that fill in as other participants arrive. The holder sets up the
 * row once in its constructor. It then runs a check every 2000 ms on a Handler, which takes the
 * first participant from the shared quizWatchModel list, shows it in the next of eight rotating
 * tiles and removes it from the list. The check stops itself once QuizFragment reports a state
 * other than "registered", and the attach listener pauses and resumes it with the row's window
 * attachment.
 */
package sections.QuizSections;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import fragments.MainActivityFragments.QuizFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.quiz.QuizHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizWatchModel;
import models.account.UserProfileModel;
import models.quiz.QuizParticipantModel;

public class ParticipantsSection extends StatelessSection {
    private Context context;
    private Activity activity;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    /**
     * activity serves only to post tile updates back to the UI thread, while the holder reads
     * quizWatchModel and consumes its participant list.
     */
    public ParticipantsSection(Context context, Activity activity, QuizWatchModel quizWatchModel, IHelper.QuizCloseDelegate quizCloseDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.participants_section_layout).build(), 1);
        this.context = context;
        this.activity = activity;
        this.quizWatchModel = quizWatchModel;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ParticipantsViewHolder(view);
    }

    class ParticipantsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playersLayout) ConstraintLayout playersLayout;
        @BindView(R.id.myPlayerLayout) ConstraintLayout myPlayerLayout;
        @BindView(R.id.myImageImg) SimpleDraweeView myImageImg;
        @BindView(R.id.middleTextMessage) TextView middleTextMessage;
        @BindView(R.id.startingInTxt) TextView startingInTxt;
        @BindView(R.id.myNameTxt) TextView myNameTxt;
        @BindView(R.id.countOfPlayersTxt) TextView countOfPlayersTxt;
        @BindView(R.id.hideQuizArrowImg) ImageView hideQuizArrowImg;

        /**
         * Bound to the looper of the thread that builds the holder, so the checks run on that
         * thread.
         */
        private Handler playerHandler = new Handler();
        /**
         * A single Runnable instance, so removeCallbacks in stopTimer cancels exactly the pending
         * check.
         */
        private final Runnable updateProgressAction = () -> checkForPlayers();

        /**
         * Index of the playersLayout child that the next arriving participant fills; addNewPlayer
         * keeps it within 1 to 8.
         */
        private int tagIndex = 1;

        private ParticipantsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Views must be bound before any init step touches them, and startTimers comes last
            // because its first check may already add a player.
            initTags();
            initMyView();
            initDefaultViews();
            startTimers();
            // As in JoinQuizSection, the player check stops while the row is detached and goes on
            // when it is attached again.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Cancelling first keeps one pending check: startTimers has already posted
                    // one, and without this call an attach would start a second chain running in
                    // parallel.
                    stopTimer();
                    playerHandler.postDelayed(updateProgressAction, 2000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopTimer();
                }
            });
        }

        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
        void hideQuizArrowImgClickListener() {
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void initTags() {
            // Sets the current tagIndex, as a string, as the tag of each ConstraintLayout child;
            // children of other types keep their tags.
            for (int i = 0; i < playersLayout.getChildCount(); i++) { // Get all Constraint Layouts (for tag it is)
                if (playersLayout.getChildAt(i) instanceof ConstraintLayout) {
                    ((ConstraintLayout) playersLayout.getChildAt(i)).setTag(""+tagIndex);
                }
            }
        }

        private void initMyView() {
            if (context == null) return;
            // Leaves the user tile hidden unless a user is logged in and stored details exist; in
            // that case the tablet rule below is skipped too.
            if (!new StorageUtil(context).isLoggedIn() || new StorageUtil(context).loadUserDetails() == null) return;

            if (Consts.isTablet) hideQuizArrowImg.setVisibility(View.GONE);

            UserProfileModel userProfileModel = new StorageUtil(context).loadUserDetails();
            // Avatar and name are set only when present, so a missing value leaves the layout's
            // default.
            if (userProfileModel.profile != null) {
                // MY PLAYER
                if (userProfileModel.profile.userAvatar != null) myImageImg.setImageURI(userProfileModel.profile.userAvatar);
                if (userProfileModel.profile.name != null) myNameTxt.setText(userProfileModel.profile.name);
            }

            myPlayerLayout.setTag("self");
            myPlayerLayout.setVisibility(View.VISIBLE);
        }

        private void addNewPlayer(QuizParticipantModel quizParticipantModel) {
            // Any failure, such as a child that lacks the expected avatar and name children, is
            // printed and that participant is not shown, while the caller still removes it from
            // the list.
            try {
                // Tiles rotate over children 1 to 8 and never child 0: arrivals one to eight fill
                // children 1 to 8 and leave tagIndex at 9, so the ninth arrival resets it to 1 and
                // overwrites the first tile.
                if (tagIndex > 8) tagIndex = 1;
                final ConstraintLayout iPlayer = (ConstraintLayout)playersLayout.getChildAt(tagIndex++);
                final SimpleDraweeView avatarImg = (SimpleDraweeView) iPlayer.getChildAt(0);
                final TextView nameTxt = (TextView) iPlayer.getChildAt(1);

                avatarImg.setImageURI(quizParticipantModel.avatar);
                nameTxt.setText(quizParticipantModel.name);

                Utils.fadeInPlayer(iPlayer);

                // The Timer callback runs on a background thread, so the visibility change after
                // 600 ms goes through runOnUiThread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            Utils.setViewsVisibility(View.VISIBLE, iPlayer);
                        });
                    }
                }, 600);
            } catch (Exception ignore) { ignore.printStackTrace(); }
        }

        private void initDefaultViews() {
            if (quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.message != null)
                middleTextMessage.setText(quizWatchModel.response.message);
            // Shows the count constant followed by the localized players word, or by nothing when
            // no localization is loaded.
            countOfPlayersTxt.setText(String.format(Locale.US,"%s %s", Consts.QUIZ_PLAYERS_COUNT, Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));
        }

        private void startTimers() {
            // Runs the first check immediately, and that check posts the following one.
            updateProgressAction.run(); // start add new players
            new QuizHelper().startWaitingTimeCounter(quizWatchModel, startingInTxt);
        }

        private void stopTimer() {
            playerHandler.removeCallbacks(updateProgressAction);
        }

        // Here checking for new players
        private void checkForPlayers() {
            // Posted before the state check so the chain goes on each tick; when the state is not
            // "registered", stopTimer below cancels this very post.
            playerHandler.postDelayed(updateProgressAction, 2000);
            if (!QuizFragment.getQuizState().equals("registered"))
            {
                stopTimer();
                return;
            }
            // Adds at most one participant per tick, so many waiting entries appear one every 2000
            // ms. Removing from the shared model's list changes it for every other reader.
            if (quizWatchModel != null && quizWatchModel.response != null && quizWatchModel.response.quizParticipants.size() > 0) {
                addNewPlayer(quizWatchModel.response.quizParticipants.get(0)); // Add new player   // GET FIRST
                quizWatchModel.response.quizParticipants.remove(0); // remove already added player than next check will not taking from array this player
            }
            // Refreshed on every tick, including ticks that add nobody.
            countOfPlayersTxt.setText(String.format(Locale.US, "%s %s", Consts.QUIZ_PLAYERS_COUNT, Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));
        }
    }
}
