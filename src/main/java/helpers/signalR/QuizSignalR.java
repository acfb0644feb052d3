/*
 * Keeps one static SignalR connection to the "gameHub" for a single quiz, passing the quiz id in
 * the query string, and reports connection changes, watch-state updates and send results to a
 * static delegate. startSignalR builds and starts the connection on a background task; when the
 * one-second wait fails it retries through reconnectSignalR until a counter limit, and once
 * connected it registers the "watch" handler, sends "check" and keeps re-sending it on a timer
 * until a watch message arrives. The register, answer and handshake senders act only while the
 * proxy exists and connectionState is true.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.QuizConnectionStateEnum;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import models.QuizWatchModel;

public class QuizSignalR {

    /**
     * Shared by every static method; replaced by each startSignalR call.
     */
    private static HubConnection mHubConnection;
    private static HubProxy mHubProxy;
    /**
     * Set only by the connected callback; gates setWatchListener and every invoke helper.
     */
    public static boolean connectionState;

    public static IHelper.QuizStateDelegate quizStateDelegate;
    /**
     * Set true after the first successful register and never reset in this class, so
     * onRegisterCompleted fires at most once per process.
     */
    private static boolean sentRegisterAnalytics;
    /**
     * Cleared on each successful connect and set by any watch message; the recheck timer stops
     * once it is true.
     */
    public static boolean hasReceivedCheckState;
    public static boolean isQuizConnectionOpen;
    public static int QUIZ_ID = -1;
    private static Timer timer;
    /**
     * Retry counter, reset to 0 on a successful connect. Retries happen while it is below 9: a
     * failure at 8 raises it to 9 and retries, the next failure gives FORCE_DISCONNECT, so one
     * start makes at most ten attempts.
     */
    public static int CONNECTION_LIMIT = 0;
    private static Context context;
    /**
     * The last answer sent and how many times it has been sent in the current resend round.
     */
    static int lastQuestionId = -1, lastAnswerId = -1, sentCount = 0;
    /**
     * Last state passed to the delegate, used to skip repeat notifications of the same state.
     */
    private static QuizConnectionStateEnum connectionStateEnum;
    /**
     * Cleared by the first "disconnected" state change, which is then not reported; nothing in
     * this class sets it true again.
     */
    public static boolean FIRST_TIME_CONNECTING = true;

    /**
     * A null listener returns before connecting, although the context is already stored for later
     * reconnects.
     */
    public static void startSignalR(final Context context, final int quizId, IHelper.QuizStateDelegate listener) {
        QuizSignalR.context = context;
        if (listener == null) {
            return;
        }
        quizStateDelegate = listener;
        QUIZ_ID = quizId;

        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
            @Override
            public void doInBackground() {

                // The logger passed here discards every message.
                mHubConnection = new HubConnection(Consts.SignalRService, "quizId=" + QUIZ_ID, true, new Logger() {
                    @Override
                    public void log(String s, LogLevel logLevel) {

                    }
                });
                new StorageUtil(context).storeUserAgent(Utils.getUserAgent());

                Credentials credentials = Utils.getDefaultCredentials(context);
                mHubConnection.setCredentials(credentials);
                mHubConnection.connected(() -> {
                    connectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                });
                // Every change is logged and written to the quiz log, but the delegate hears only
                // when the mapped state differs from the last one it was given.
                mHubConnection.stateChanged((oldState, newState) -> {
                    String stateMessage = "Current state: " + QuizConnectionStateEnum.getEnum(newState.name());
                    Log.i("QuizStateChanged", stateMessage);
                    Utils.writeQuizLogs(QUIZ_ID, stateMessage);

                    if (quizStateDelegate != null) {
                        // This early return also skips updating connectionStateEnum and
                        // CONNECTION_CLOSED for that first disconnected event.
                        if (FIRST_TIME_CONNECTING && newState.name().toLowerCase().equals("disconnected")) {
                            FIRST_TIME_CONNECTING = false;
                            return;
                        }

                        if (connectionStateEnum == null || connectionStateEnum != QuizConnectionStateEnum.getEnum(newState.name())) {
                            quizStateDelegate.onQuizConnectionChanged(QuizConnectionStateEnum.getEnum(newState.name()));
                        }

                        connectionStateEnum = QuizConnectionStateEnum.getEnum(newState.name());
                    }

                    // Tracks whether the latest state is disconnected, independent of the
                    // delegate.
                    CONNECTION_CLOSED = newState.name().toLowerCase().equals("disconnected");
                });
                // Created before start, as hub proxies must be.
                mHubProxy = mHubConnection.createHubProxy("gameHub");
                ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());
                SignalRFuture<Void> awaitConnection = mHubConnection.start(transport);

                try {
                    awaitConnection.get(1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    Log.e("QuizSignalR: ", e.toString());
                    if (e instanceof TimeoutException
                            || e instanceof InterruptedException
                            || e instanceof ExecutionException) {
                        // An exception message mentioning SSL ends the attempt with
                        // FORCE_DISCONNECT and no retry.
                        if (e.getMessage() != null && e.getMessage().contains("SSL")) {
                            quizStateDelegate.onQuizConnectionChanged(QuizConnectionStateEnum.FORCE_DISCONNECT);
                            return;
                        }

                        // With no network the retry is skipped and FORCE_DISCONNECT is reported at
                        // once; otherwise the connection is stopped and a new start is scheduled
                        // one second later.
                        if (CONNECTION_LIMIT < 9 && Utils.isNetworkConnected(context)) {
                            CONNECTION_LIMIT++;
                            stopQuizSignalR();
                            reconnectSignalR();
                        } else {
                            if (quizStateDelegate != null) {
                                quizStateDelegate.onQuizConnectionChanged(QuizConnectionStateEnum.FORCE_DISCONNECT);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPostExecute() {
                // Only a connected state counts as success. The three calls below do nothing
                // unless the connected callback has already set connectionState.
                if (mHubConnection != null &&
                        mHubConnection.getState() != null && mHubConnection.getState().equals(ConnectionState.Connected)) {
                    CONNECTION_LIMIT = 0;
                    isQuizConnectionOpen = true;
                    hasReceivedCheckState = false;

                    setWatchListener();
                    sendCheck(quizId);
                    sendRecheck(quizId);
                    if (quizStateDelegate != null) {
                        quizStateDelegate.onSignalRConnected();
                    }
                }
            }
        });
    }

    /**
     * Stops the connection but keeps the reference and leaves connectionState unchanged.
     */
    public static void stopQuizSignalR() {

        if (mHubConnection == null) {
            return;
        }
        mHubConnection.stop();
        isQuizConnectionOpen = false;

    }

    /**
     * Rewritten on every state change.
     */
    public static boolean CONNECTION_CLOSED = false;

    /**
     * Each call creates a new Timer that fires once after 1000 ms and restarts with the stored
     * context, quiz id and delegate, skipping the restart if either was cleared.
     */
    public static void reconnectSignalR() {
        Timer timerReconnect = new Timer();

        timerReconnect.schedule(new TimerTask() {
            @Override
            public void run() {
                if (quizStateDelegate == null || context == null) {
                    return;
                }

                startSignalR(context, QUIZ_ID, quizStateDelegate);
            }
        }, 1000);
    }

    /**
     * Each watch message is turned back into JSON for the logs, marks the check as answered, and
     * passes the lower-cased state with the full model to the delegate.
     */
    private static void setWatchListener() {
        if (mHubProxy != null && connectionState) {
            mHubProxy.on("watch",
                    watchJson -> {
                        String answerResponse = new Gson().toJson(watchJson);
                        Log.i("QUIZ++", answerResponse);
                        Utils.writeQuizLogs(QUIZ_ID, answerResponse);
                        hasReceivedCheckState = true;
                        quizStateDelegate.onStateChanged(watchJson.state.toLowerCase(), watchJson);
                    }, QuizWatchModel.class);
        }
    }

    private static void sendCheck(int quizId) {
        if (mHubProxy != null && connectionState) {
            // The invoke runs on a background task, and its result is ignored.
            Utils.createAsyncTask(() -> mHubProxy.invoke("check", quizId));
        }
    }

    /**
     * Repeats "check" every 6666 ms, first after 6666 ms, until a watch message has arrived, then
     * cancels itself; each call replaces the timer field.
     */
    private static void sendRecheck(int quizId) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hasReceivedCheckState) {
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    sendCheck(quizId);
                }
            }
        }, 6666, 6666);
    }


    /**
     * Only the first successful register reaches onRegisterCompleted, and errors are not handled.
     */
    public static void sendRegister(int QuizId) {

        if (mHubProxy != null && connectionState) {
            Utils.createAsyncTask(() -> {
                mHubProxy.invoke("register", QuizId)
                        .done((a) -> {
                            if (!sentRegisterAnalytics) {

                                sentRegisterAnalytics = true;
                                quizStateDelegate.onRegisterCompleted();


                            }
                        });

            });
        }
    }

    static boolean hasAnswerArrived;

    public static void sendAnswer(final int questionId, final int answerId) {
        if (mHubProxy != null && connectionState) {
            String msg = "Send ANSWER: quizId=" + questionId + "; answerId= " + answerId;
            Log.v("QUIZ++", msg);
            Utils.writeQuizLogs(QUIZ_ID, msg);

            // Stored so the resend timer below re-sends the same pair.
            lastQuestionId = questionId;
            lastAnswerId = answerId;
            sentCount++;
            Utils.createAsyncTask(() ->
                    mHubProxy.invoke("answer", questionId, answerId)
                            .done((a) -> {
                                String msgDONE = "Send ANSWER: questionId=" + questionId + "; answerId= " + answerId + "; DONE";
                                Log.v("QUIZ++", msgDONE);
                                hasAnswerArrived = true;
                                Utils.writeQuizLogs(QUIZ_ID, msgDONE);
                            })
                            .onError((a) -> {
                                String msgError = "Send ANSWER: questionId=" + questionId + "; answerId= " + answerId + "; ERROR";
                                Log.v("QUIZ++", msgError);
                                Utils.writeQuizLogs(QUIZ_ID, msgError);
                            })
                            .onCancelled(() -> {
                                String msgCancel = "Send ANSWER: questionId=" + questionId + "; answerId= " + answerId + "; ONCANCEL";
                                Log.v("QUIZ++", msgCancel);
                                Utils.writeQuizLogs(QUIZ_ID, msgCancel);
                            })
            );
            // Trace: the first send makes sentCount 1 and schedules a check. With no ack after 1
            // s, the delegate gets onSendAnswerFailed and the answer is re-sent (count 2, another
            // check). A second miss re-sends again (count 3), which lands in the else branch and
            // resets the round, so at most three sends happen. An ack before a check clears the
            // flag and the count.
            if (sentCount <= 2) {
                // Resend the answer if no acknowledgement arrived within a second
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (hasAnswerArrived) {
                            hasAnswerArrived = false;
                            sentCount = 0;
                        } else {
                            if (quizStateDelegate != null && sentCount == 1) {
                                quizStateDelegate.onSendAnswerFailed();
                            }

                            sendAnswer(lastQuestionId, lastAnswerId);
                        }
                    }
                }, 1000);
            } else {
                // Resets the round without scheduling a check, so a later ack only sets
                // hasAnswerArrived for the next round's timer.
                hasAnswerArrived = false;
                lastQuestionId = -1;
                lastAnswerId = -1;
                sentCount = 0;
            }
        }
    }

    /**
     * Sends the quiz id, question id and choice to "handshake" on a background task; the result is
     * ignored.
     */
    public static void sendHandshake(final int quizId, final int questionId, final boolean choice) {
        if (mHubProxy != null && connectionState) {
            Utils.createAsyncTask(() ->
                    mHubProxy.invoke("handshake", quizId, questionId, choice)
            );
        }
    }
}
