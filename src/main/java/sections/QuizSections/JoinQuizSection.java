/*
 * Supplies a single-item section for a sectioned RecyclerView that shows a quiz join card: the
 * prize list, a player count, a waiting or status message, and a join button whose state follows
 * quizWatchModel.state. The constructor only stores the models and delegates. getItemViewHolder
 * builds a ViewHolder that binds its views with ButterKnife, configures them once from the models,
 * and starts a loop that refreshes the player count every 2000 ms from the shared
 * Consts.QUIZ_PLAYERS_COUNT while QuizFragment reports an active state. The loop is restarted and
 * stopped as the item view is attached and detached. Tapping join sends a SignalR register for a
 * logged-in user or hands a "login" state to quizStateDelegate; the collapse controls call
 * quizCloseDelegate.
 */
package sections.QuizSections;

import adapters.PrizeAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.QuizFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.quiz.QuizHelper;
import helpers.signalR.QuizSignalR;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Locale;

import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.QuizModel;
import models.QuizWatchModel;

public class JoinQuizSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private QuizModel quizModel;
    private QuizWatchModel quizWatchModel;
    private IHelper.QuizStateDelegate quizStateDelegate;
    private IHelper.QuizCloseDelegate quizCloseDelegate;

    public JoinQuizSection(Context context, Activity activity, QuizModel quizModel, QuizWatchModel quizWatchModel, IHelper.QuizStateDelegate quizStateDelegate, IHelper.QuizCloseDelegate quizCloseDelegate) {
        // The section gets its item layout from join_quiz_section_layout, which
        // getItemViewHolder's view is inflated from.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.join_quiz_section_layout)
                .build(),1);
        this.context = context;
        this.activity = activity;
        this.quizModel = quizModel;
        this.quizWatchModel = quizWatchModel;
        this.quizStateDelegate = quizStateDelegate;
        this.quizCloseDelegate = quizCloseDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new JoinQuizSection.ViewHolder(view);
    }

    /**
     * An inner (non-static) class, so its methods read the outer section's models, context and
     * delegates directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.waitingForGameTxt)
        TextView waitingForGameTxt;
        @BindView(R.id.playersTxt)
        TextView playersTxt;
        @BindView(R.id.joinQuizCardView)
        CardView joinQuizCardView;
        @BindView(R.id.joinQuizTxt)
        TextView joinQuizTxt;
        @BindView(R.id.messageTxt)
        TextView messageTxt;
        @BindView(R.id.gameStartedAlreadyTxt)
        TextView gameStartedAlreadyTxt;
        @BindView(R.id.prizesRecycler)
        RecyclerView prizesRecycler;
        @BindView(R.id.headerContainer)
        ConstraintLayout headerContainer;
        @BindView(R.id.hideQuizArrowImg)
        ImageView hideQuizArrowImg;

        /**
         * new Handler() binds to the Looper of the thread that builds the holder, so the
         * player-count updates run on that thread.
         */
        private Handler playerHandler  = new Handler();

        ViewHolder(View view) {
            super(view);

            // Must come before the init calls, which all read the bound fields.
            ButterKnife.bind(this, view);
            initViews();
            initRegisterStates();
            initPrizesAdapter();
            startTimer();
            // Each attach calls startTimer, which clears any pending callback first, so repeated
            // attaches never run two loops.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    startTimer();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    stopTimer();
                }
            });
        }

        private void initViews(){

            if (Consts.isTablet){
                hideQuizArrowImg.setVisibility(View.GONE);
            }

            // With status 1 and no login, the button reads as a login prompt;
            // joinQuizClickListener also routes logged-out taps to "login".
            if (quizModel.status == 1 && !new StorageUtil(context).isLoggedIn())
                joinQuizTxt.setText(Utils.localizations.appLogin);
        }

        private void initRegisterStates() {

            // Without a state, the views keep their layout defaults and no case below runs.
            if (quizWatchModel == null || quizWatchModel.state == null || quizWatchModel.state.isEmpty())
                return;

            // Uses the shared counter, e.g. 42 with label "players" gives "42 players"; with no
            // label it gives "42 " with a trailing space.
            playersTxt.setText(String.format(Locale.US,"%s %s", Consts.QUIZ_PLAYERS_COUNT,
                    Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));

            Utils.setLocalizationText(messageTxt, Utils.localizations.appQuizPrizesMessage,null);

            // Lower-casing lets "Register" or "STARTED" match; any other state leaves the views as
            // set above.
            switch (quizWatchModel.state.toLowerCase()){
                case "prestart":

                    enableJoinQuiz(false);
                    Utils.setViewsVisibility(View.GONE, playersTxt);
                    // Resets the shared counter, so the polling loop shows 0 until the counter
                    // changes.
                    Consts.QUIZ_PLAYERS_COUNT = 0;
                    if (quizWatchModel.response != null && quizWatchModel != null && quizWatchModel.response.message != null && !quizWatchModel.response.message.isEmpty())
                        waitingForGameTxt.setText(quizWatchModel.response.message);
                    break;
                case "register":

                    enableJoinQuiz(true);
                    Utils.setViewsVisibility(View.VISIBLE, playersTxt);
                    // QuizHelper takes over waitingForGameTxt to show the countdown for the
                    // register phase.
                    new QuizHelper().startWaitingTimeCounter(quizWatchModel, waitingForGameTxt);

                    break;
                case "started":

                    enableJoinQuiz(true);
                    // INVISIBLE hides the card but keeps its space, so the surrounding layout does
                    // not shift.
                    Utils.setViewsVisibility(View.INVISIBLE, joinQuizCardView);

                    if (quizWatchModel.response != null && quizWatchModel.response.message != null && !quizWatchModel.response.message.isEmpty()){
                        Utils.setViewsVisibility(View.VISIBLE, gameStartedAlreadyTxt);
                        gameStartedAlreadyTxt.setText(quizWatchModel.response.message);
                    }else
                        Utils.setViewsVisibility(View.INVISIBLE, gameStartedAlreadyTxt);

                    if (quizWatchModel.response != null && quizWatchModel.response.topLeftMessage != null) {
                        Utils.setViewsVisibility(View.VISIBLE, waitingForGameTxt);
                        waitingForGameTxt.setText(quizWatchModel.response.topLeftMessage);
                    } else
                        Utils.setViewsVisibility(View.INVISIBLE, waitingForGameTxt);

                    // The polling loop later rewrites playersTxt from Consts.QUIZ_PLAYERS_COUNT,
                    // since the started state keeps it running.
                    if(quizWatchModel.response != null && quizWatchModel.response.playerCount != null){
                        Utils.setViewsVisibility(View.VISIBLE, playersTxt);
                        Utils.setLocalizationText(playersTxt,String.format("%s %s",quizWatchModel.response.playerCount,
                                Utils.localizations.appQuizPlayers),null);
                    }else
                        Utils.setViewsVisibility(View.INVISIBLE, playersTxt);

                    break;
            }
        }

        private void initPrizesAdapter(){

            // With no prizes the recycler is left without an adapter or layout manager.
            if (activity == null || context == null || quizModel == null || quizModel.prizes == null || quizModel.prizes.isEmpty())
                return;

            PrizeAdapter adapter = new PrizeAdapter(activity, quizModel.prizes);
            prizesRecycler.setAdapter(adapter);
            prizesRecycler.setLayoutManager(new LinearLayoutManager(context));
            prizesRecycler.setNestedScrollingEnabled(true);
        }

        private void enableJoinQuiz(boolean isEnable){
            // A disabled card is drawn at 35% opacity, and a disabled view does not fire its click
            // listener.
            joinQuizCardView.setAlpha(isEnable ? 1f : 0.35f);
            joinQuizCardView.setEnabled(isEnable);
            joinQuizTxt.setEnabled(isEnable);
        }

        @OnClick({R.id.joinQuizCardView, R.id.joinQuizTxt})
        void joinQuizClickListener(){

            if(context == null) return;

            // Registration needs both a login and a watch model with an id; a logged-in user whose
            // model or id is missing also gets the "login" state.
            if (new StorageUtil(context).isLoggedIn() && quizWatchModel != null && quizWatchModel.id != null) {
                QuizSignalR.sendRegister(quizWatchModel.id);
            } else
                quizStateDelegate.onStateChanged("login",quizWatchModel);
        }

        @OnClick({R.id.hideQuizArrowImg, R.id.hideQuizContainer})
        void hideQuizArrowClickListener(){
            // quizCloseDelegate is used without a null check, so the section must be built with
            // one.
            quizCloseDelegate.onCollapseQuizRequested();
        }

        private void startTimer() {
            // Removing the pending callback first keeps exactly one chain of posts alive.
            stopTimer();
            updateProgressAction.run();
        }

        private void stopTimer() {
            playerHandler.removeCallbacks(updateProgressAction);

        }

        /**
         * Held in a final field so removeCallbacks gets the same instance that postDelayed queued.
         */
        private final Runnable updateProgressAction = () -> {
            checkPlayerCounter();
        };

        // Refreshes the player count every 2 seconds while the quiz is active
        private void checkPlayerCounter() {
            // Posted before the check, so the loop keeps going; when the state is inactive,
            // stopTimer removes this very post.
            playerHandler.postDelayed(updateProgressAction, 2000);

            // Compares exact, case-sensitive strings from QuizFragment.getQuizState(), unlike the
            // lower-cased switch in initRegisterStates.
            if(QuizFragment.getQuizState().equals("started") || QuizFragment.getQuizState().equals("prestart") || QuizFragment.getQuizState().equals("register")) {
                playersTxt.setText(String.format(Locale.US, "%s %s", Consts.QUIZ_PLAYERS_COUNT,
                        Utils.localizations != null && Utils.localizations.appQuizPlayers != null ? Utils.localizations.appQuizPlayers : ""));
            }else{
                // Any state outside started, prestart or register ends the loop; it runs again
                // when the view is attached again or a new ViewHolder is created.
                stopTimer();
            }
        }
    }
}
