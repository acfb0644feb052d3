/*
 * Runs a live quiz screen in a RecyclerView whose single section is replaced as the quiz server
 * reports new states. newQuizFragment stores the quiz as JSON in the arguments. onCreateView
 * parses it back, builds the adapter and starts the QuizSignalR connection with this fragment as
 * the callback. Server events reach onStateChanged, which moves to the UI thread, updates
 * QuizHelper, QuizStates and StorageUtil, swaps sections and notifies the delegates given through
 * addQuizCloseDelegate. Connection events drive a NoInternetDialog, and onPause/onResume stop and
 * restart the connection through the static usedAppBackgroundMode flag.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.LoginDialog;
import activity.dialogs.NoInternetDialog;
import activity.dialogs.RegisterDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import helpers.Consts;
import helpers.CustomLinearLayoutManager;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.QuizConnectionStateEnum;
import helpers.quiz.QuizHelper;
import helpers.quiz.QuizStates;
import helpers.signalR.QuizSignalR;

import libs.SectionAdapter;
import libs.TextView;

import mall.tv.R;

import models.QuizModel;
import models.QuizWatchModel;

import sections.QuizSections.AnswerSection;
import sections.QuizSections.AnswersVerifyingSection;
import sections.QuizSections.CountDownSection;
import sections.QuizSections.GameStartedSection;
import sections.QuizSections.JoinQuizSection;
import sections.QuizSections.LeaderBoardSection;
import sections.QuizSections.ParticipantsSection;
import sections.QuizSections.QuestionSection;
import sections.QuizSections.QuizCompleteSection;
import sections.QuizSections.QuizFinishedSection;

public class QuizFragment extends Fragment implements IHelper.QuizStateDelegate, IHelper.QuizCloseDelegate {

    /**
     * Filled from the quiz_dialog_layout views by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.quizRecycler)
    RecyclerView quizRecycler;
    @BindView(R.id.connectingTxt)
    TextView connectingTxt;
    @BindView(R.id.showQuizArrowImg)
    ImageView showQuizArrowImg;

    private SectionAdapter sectionAdapter;
    private IHelper.QuizCloseDelegate quizCloseDelegate;
    private IHelper.QuizStateChangedDelegate quizStateChangedDelegate;
    private QuizHelper quizHelper;
    private QuizModel quizModel;
    /**
     * Set from the server model in the prestart/register case and read by the playerjoin case to
     * refresh the player count.
     */
    private QuizWatchModel joinQuizModel;
    /**
     * Set in the registered case; the playerjoin case updates its count, names, avatars and player
     * list in place.
     */
    private QuizWatchModel participantsModel;
    private NoInternetDialog noInternetDialog;
    private IHelper.QuizNetworkDelegate networkChangeListener;
    /**
     * True when the guest join section was added at startup; it suppresses the first guest login
     * dialog and is then cleared.
     */
    private boolean isJoinQuizSectionAdded = false;
    /**
     * Kept so that a later questioncomplete without allAnswers can mark the correct answer on the
     * section already on screen.
     */
    private AnswerSection answerSection;
    /**
     * Static, so it is shared by every instance and outlives this fragment; it holds the last
     * recorded state and is empty until the first one.
     */
    private static String currentQuizState = "";
    /**
     * Static; onPause sets it and onResume and onDestroy clear it. While it is true, disconnect
     * and reconnecting events show no dialog.
     */
    public static boolean usedAppBackgroundMode = false;

    /**
     * The quiz travels as JSON under the key "quizModel", which readData parses back.
     */
    static QuizFragment newQuizFragment(QuizModel quizModel) {
        Bundle bundle = new Bundle();
        bundle.putString("quizModel", new Gson().toJson(quizModel));
        QuizFragment quizFragment = new QuizFragment();
        quizFragment.setArguments(bundle);
        return quizFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quiz_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        // readData must run before initDefaultViews, because the setup reads quizModel.
        readData();
        initDefaultViews();
        return view;
    }

    @OnClick(R.id.quizHeader)
    void onQuizHeaderClicked() {
        onCollapseQuizRequested();
    }

    /**
     * Without this call the collapse, SignalR-connected and state callbacks are dropped silently,
     * since each of them checks its delegate for null.
     */
    void addQuizCloseDelegate(IHelper.QuizCloseDelegate quizCloseDelegate, IHelper.QuizStateChangedDelegate quizStateChangedDelegate) {
        this.quizCloseDelegate = quizCloseDelegate;
        this.quizStateChangedDelegate = quizStateChangedDelegate;
    }

    private void initDefaultViews() {
        // A detached fragment skips all setup, which leaves quizHelper and sectionAdapter null.
        if (getContext() == null) return;
        quizHelper = new QuizHelper();
        sectionAdapter = new SectionAdapter();
        quizRecycler.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        quizRecycler.setNestedScrollingEnabled(false);
        quizRecycler.setAdapter(sectionAdapter);
        quizHelper.updateFirstTimePlayerCount(quizModel);
        connectingTxt.setText(Utils.localizations.appQuizLoadingTxt);

        // Stored so that onStateChanged can pass the same listener to startNetworkListener later.
        networkChangeListener = (qcse) -> changeInternetDialogState(qcse);

        // A guest sees the join section at once, keyed by class name, but only while the quiz
        // status is below 3.
        if (!new StorageUtil(getContext()).isLoggedIn() && quizModel != null && quizModel.status < 3) {
            sectionAdapter.addSection(JoinQuizSection.class.getSimpleName(), new JoinQuizSection(getContext(), getActivity(), quizModel, new QuizWatchModel(Integer.valueOf(quizModel.id), "register", null), this, this));
            sectionAdapter.notifyDataSetChanged();
            isJoinQuizSectionAdded = true;
        }

        if (quizModel != null) {
            // Any running connection is stopped before a new one is started for this quiz id.
            QuizSignalR.stopQuizSignalR();
            QuizSignalR.startSignalR(getContext(), quizModel.id, this);
        }

        if (Consts.isTablet)
            showQuizArrowImg.setVisibility(View.GONE);
    }


    /**
     * Both branches first dismiss any existing dialog, found by its class-name tag, so at most one
     * is shown. A new dialog appears only when Consts.canShowNoInternetDialog is set.
     * FORCE_DISCONNECT gives it the too-many-reconnects text; other states pass a null message.
     * Nothing happens without a fragment manager.
     */
    private void changeInternetDialogState(QuizConnectionStateEnum qcse) {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = getFragmentManager().findFragmentByTag(NoInternetDialog.class.getSimpleName());
            String noInternetDialogMessage = null;
            if (qcse == QuizConnectionStateEnum.CONNECTED) {
                dismissNoInternetDialog(fragment);
            } else {
                dismissNoInternetDialog(fragment);
                if (Consts.canShowNoInternetDialog) {
                    if (qcse == QuizConnectionStateEnum.FORCE_DISCONNECT) {
                        noInternetDialogMessage = Utils.localizations.appSlowDownTooManyQuizReconnects;
                    }
                    noInternetDialog = new NoInternetDialog(noInternetDialogMessage);
                    noInternetDialog.show(ft, NoInternetDialog.class.getSimpleName());
                }
            }
        }
    }

    /**
     * Closes both the held dialog and the tagged fragment, clears the field, and removes the
     * fragment with commitAllowingStateLoss so the removal also works after state is saved.
     * Exceptions are printed and swallowed.
     */
    private void dismissNoInternetDialog(Fragment fragment) {
        try {
            if (noInternetDialog != null) noInternetDialog.dismiss();
            if (fragment instanceof NoInternetDialog) ((NoInternetDialog) fragment).dismiss();
            noInternetDialog = null;
            if (fragment != null && getFragmentManager() != null)
                getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } catch (Exception ignorable) {
            ignorable.printStackTrace();
        }
    }

    @Override
    public void onQuizConnectionChanged(QuizConnectionStateEnum qcse) {
        // DISCONNECTED and RECONNECTING both map to DISCONNECTED, but only in the foreground.
        // CONNECTED and FORCE_DISCONNECT pass through unchanged. In the background a disconnect
        // falls to the else branch, matches nothing there, and is ignored.
        if (qcse == null) return;
        if (!usedAppBackgroundMode && (qcse == QuizConnectionStateEnum.DISCONNECTED || qcse == QuizConnectionStateEnum.RECONNECTING))
            changeInternetDialogState(QuizConnectionStateEnum.DISCONNECTED);
        else if (qcse == QuizConnectionStateEnum.CONNECTED || qcse == QuizConnectionStateEnum.FORCE_DISCONNECT)
            changeInternetDialogState(qcse);
    }

    private void readData() {
        Bundle arguments = getArguments();
        // If the arguments or the key are missing, quizModel stays null, and initDefaultViews then
        // skips the join section and the connection.
        if (arguments != null) {
            if (arguments.containsKey("quizModel"))
                quizModel = new Gson().fromJson(arguments.getString("quizModel"), QuizModel.class);
        }
    }

    @Override
    public void onCollapseQuizRequested() {
        // Forwarded only while attached and a delegate is set.
        if (getActivity() != null && quizCloseDelegate != null)
            quizCloseDelegate.onCollapseQuizRequested();
    }

    @Override
    public void onSignalRConnected() {
        if (quizCloseDelegate == null) return;
        quizCloseDelegate.onSignalRConnected();
    }

    @Override
    public void onRegisterCompleted() {
        if (quizHelper != null && getContext() != null)
            quizHelper.sendRegisteredAnalytics(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSendAnswerFailed() {
        // Shown through runOnUiThread and dropped if the fragment is detached.
        if (getContext() != null && getActivity() != null)
            getActivity().runOnUiThread(() -> {
                Utils.toastMsgShort(getContext(), Utils.localizations.appSendAnswerFailedMessage);
            });
    }

    @Override
    public void onStateChanged(String state, QuizWatchModel quizWatchModel) {
        if (getActivity() == null) return;
        // The guards are repeated inside the runnable because the fragment can detach between
        // posting and running.
        getActivity().runOnUiThread(() -> {
            if (getContext() == null || getActivity() == null || sectionAdapter == null || quizWatchModel == null || state == null || state.isEmpty())
                return;

            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).mallLoader(false);

            // Runs for every valid state, guest or logged in, before the branch below.
            quizHelper.updateVariablesOnCheck(quizWatchModel);

            // Logged-in users go through every state; guests get only started, register and
            // prestart here, and every other state goes to the else branch.
            if (new StorageUtil(getContext()).isLoggedIn()
                    || (state.equals("started") || state.equals("register") || state.equals("prestart"))) {
                // questioncomplete, login and playerjoin are not recorded. After "question" and
                // then "playerjoin", getQuizState still returns "question".
                if (!state.equals("questioncomplete") && !state.equals("login") && !state.equals("playerjoin"))
                    currentQuizState = state;

                // These states begin a new round, so the saved answer and last answered question
                // ids go back to -1 and an old answer cannot carry over.
                if (state.equals("register") || state.equals("quizfinished") || state.equals("questionstarting") || state.equals("starting")) {
                    new StorageUtil(getContext()).saveAnswerId(-1);
                    new StorageUtil(getContext()).saveLastAnsweredQuestionId(-1);
                }
                // The verifying model survives only from questionanswersverifying into
                // questioncomplete.
                if (!state.equals("questionanswersverifying") && !state.equals("questioncomplete"))
                    QuizStates.verifyingAnswersQuizModel = null;

                // A global flag keeps the network listener from being registered twice.
                if (!Consts.isQuizNetworkListenerRegistered) {
                    quizHelper.startNetworkListener(getActivity(), networkChangeListener);
                }

                // Question details live only through questionanswers, questionanswersverifying and
                // questioncomplete. Any other state resets them before the switch; "question" then
                // saves new ones.
                if (!state.equals("questionanswers") && !state.equals("questionanswersverifying") && !state.equals("questioncomplete"))
                    quizHelper.resetQuestionDetails();

                // Most cases clear the adapter, add one section and notify it. An unknown state
                // changes nothing here but still reaches onQuizStateChanged below.
                switch (state) {
                    case "question":
                        QuizStates.userSelectedAnswer = false;
                        quizHelper.saveQuestionDetails(quizWatchModel);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new QuestionSection(getContext(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "questionanswers":
                        quizHelper.setQuestionDetails(quizWatchModel);
                        answerSection = new AnswerSection(getContext(), getActivity(), quizWatchModel, false, this);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(answerSection);
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "questionanswersverifying":
                        quizHelper.setQuestionDetails(quizWatchModel);
                        quizHelper.updateModelOnQuestionVerifying(quizWatchModel);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new AnswersVerifyingSection(getContext(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "questioncomplete":
                        // Returning here skips onQuizStateChanged.
                        if (quizWatchModel.response == null) return;
                        quizHelper.updateModelOnQuestionComplete(quizWatchModel);
                        // With allAnswers the answer section is rebuilt in result mode (true
                        // flag). Otherwise the existing answerSection gets the correct answers and
                        // points.
                        if (quizWatchModel.response.allAnswers != null) {
                            quizHelper.setQuestionDetails(quizWatchModel);
                            sectionAdapter.removeAllSections();
                            sectionAdapter.addSection(new AnswerSection(getContext(), getActivity(), quizWatchModel, true, this));
                            sectionAdapter.notifyDataSetChanged();
                        } else {
                            if (answerSection != null && quizWatchModel.response.answers != null)
                                answerSection.showCorrectAnswer(Utils.getCorrectAnswers(quizWatchModel.response.answers), quizWatchModel.response.points);
                        }
                        break;
                    case "registered":
                        participantsModel = quizWatchModel;
                        // Saves the player count, resets the participants and seeds them from
                        // response.playersJoined before the participants section is built.
                        quizHelper.saveQuizPlayerCount(participantsModel);
                        quizHelper.resetParticipants(participantsModel);
                        quizHelper.initDefaultParticipants(participantsModel, participantsModel.response.playersJoined);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(ParticipantsSection.class.getSimpleName(), new ParticipantsSection(getContext(), getActivity(), participantsModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "started":
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(GameStartedSection.class.getSimpleName(), new GameStartedSection(getContext(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "starting":
                    case "questionstarting":
                        quizHelper.saveQuizPlayerCount(quizWatchModel);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new CountDownSection(getContext(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "questionleaderboard":
                    case "leaderboard":
                        quizHelper.setQuestionDetails(quizWatchModel);
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new LeaderBoardSection(getContext(), getActivity(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "prestart":
                    case "register":
                        // Tells the delegate the quiz is not finished and gives no bottom message.
                        if (quizStateChangedDelegate != null)
                            quizStateChangedDelegate.onQuizFinished(false, null);

                        sectionAdapter.removeAllSections();
                        // The server model is stored in joinQuizModel inline, so later playerjoin
                        // events can update it.
                        sectionAdapter.addSection(JoinQuizSection.class.getSimpleName(), new JoinQuizSection(getContext(), getActivity(), quizModel, joinQuizModel = quizWatchModel, this, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                    case "quizfinished":
                        // As in the register case, quizStateChangedDelegate is checked for null
                        // here.
                        if (quizStateChangedDelegate != null)
                            quizStateChangedDelegate.onQuizFinished(true, new QuizHelper().getBottomMessage(quizWatchModel));
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new QuizFinishedSection(getContext(), getActivity(), quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        // The network listener is stopped once the quiz has finished.
                        quizHelper.stopNetworkListener(getActivity());
                        break;
                    case "playerjoin":
                        if (quizWatchModel.response == null) return;
                        quizHelper.saveQuizPlayerCount(quizWatchModel);
                        // The adapter is redrawn only when the count changed. With a count of 120
                        // and a previous count of 118, the previous count becomes 120 and the
                        // models refresh; a second event reporting 120 does nothing.
                        if (Consts.QUIZ_PLAYERS_COUNT != Consts.PREVIOUS_QUIZ_PLAYER_COUNT) {
                            Consts.PREVIOUS_QUIZ_PLAYER_COUNT = Consts.QUIZ_PLAYERS_COUNT;
                            quizHelper.updatePlayerCount(joinQuizModel, participantsModel);
                            quizHelper.updateNameAndAvatar(quizWatchModel, participantsModel);
                            quizHelper.updatePlayers(participantsModel);
                            sectionAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "login":
                        // The login dialog needs a MainActivity host, a context and a quiz id;
                        // otherwise the method returns without notifying the delegate.
                        if (getActivity() instanceof MainActivity && getContext() != null && quizWatchModel.id != null) {
                            quizHelper.showLoginDialog((MainActivity) getActivity(), getContext(), quizWatchModel.id, this);
                            break;
                        }
                        return;
                    case "quizcomplete":
                        sectionAdapter.removeAllSections();
                        sectionAdapter.addSection(new QuizCompleteSection(quizWatchModel, this));
                        sectionAdapter.notifyDataSetChanged();
                        break;
                }

                // Reached after each handled state, except the early returns above.
                if (quizStateChangedDelegate != null)
                    quizStateChangedDelegate.onQuizStateChanged();
            } else {
                // Guest user: only prompt for login, unless the join section already handles it
                if ((state.equals("login") || state.equals("registered")) && getActivity() instanceof MainActivity && getContext() != null && quizWatchModel.id != null) {
                    // With the join section added at startup, the first login or registered event
                    // shows no dialog. The flag is then cleared, so the next such event shows it.
                    if (!isJoinQuizSectionAdded)
                        quizHelper.showLoginDialog((MainActivity) getActivity(), getContext(), quizWatchModel.id, this);
                    isJoinQuizSectionAdded = false;
                }
            }
        });
    }

    /**
     * Returns an empty string until a state has been recorded.
     */
    public static String getQuizState() {
        return currentQuizState;
    }

    public void reloadQuizFragment() {
        // Restarts the connection only under a MainActivity host with a quiz loaded.
        if (getActivity() instanceof MainActivity && quizModel != null) {
            QuizSignalR.stopQuizSignalR();
            QuizSignalR.startSignalR(getContext(), quizModel.id, this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to the static callback managers of the login and register
        // dialogs when those are set.
        if (LoginDialog.callbackManager != null)
            LoginDialog.callbackManager.onActivityResult(requestCode, resultCode, data);
        if (RegisterDialog.callbackManager != null)
            RegisterDialog.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Resets the shared connection flag, stops the network listener and clears background
        // mode, so the next instance starts in the foreground.
        QuizSignalR.CONNECTION_CLOSED = false;
        quizHelper.stopNetworkListener(getActivity());
        usedAppBackgroundMode = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing always drops the connection and marks background mode; onResume reconnects only
        // when that mark is set.
        QuizSignalR.stopQuizSignalR();
        usedAppBackgroundMode = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (usedAppBackgroundMode) {
            // The flag is cleared before reconnecting, so only one resume restarts the connection
            // after each pause.
            usedAppBackgroundMode = false;
            if (getActivity() instanceof MainActivity && quizModel != null) {
                QuizSignalR.startSignalR(getContext(), quizModel.id, this);
            }
        }
    }
}
