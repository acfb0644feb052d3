/*
 * Opens a SignalR Core connection to the game hub for one quiz and passes its traffic to a single
 * state delegate. startSignalR builds and starts the connection off the main thread. On success it
 * installs the watch handler, sends a check, and starts a timer that repeats the check until the
 * first watch message arrives. Incoming watch states reach the delegate with a lower-cased state
 * name. Register, answer and handshake invocations go out over the same static connection and are
 * skipped silently when it is missing or was never marked connected.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import models.QuizWatchModel;

public class QuizSignalRCore
{
    private static final String HUB_NAME = "gameHub";
    private static Context context;
    private static HubConnection gameHub;
    private static boolean connectionState;
    /**
     * Holds -1 until startSignalR stores the quiz being joined; reconnectSignalR reuses it.
     */
    private static int QUIZ_ID = -1;
    public static boolean isQuizConnectionOpen = false;
    /**
     * Cleared on each successful connect, set by the watch handler, and polled by the recheck
     * timer, which stops once it turns true.
     */
    private static boolean hasReceivedCheckState;
    private static Timer timer;

    public static IHelper.QuizStateDelegate quizStateDelegate;

    /**
     * Stores the quiz id and delegate before the background work so a later reconnect can reuse
     * them; the delegate hears onSignalRConnected only when the start reached CONNECTED.
     */
    public static void startSignalR(Context con, int quizId, IHelper.QuizStateDelegate render)
    {
        QUIZ_ID = quizId;
        quizStateDelegate = render;
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface()
        {
            @Override
            public void doInBackground()
            {
                gameHub = HubConnectionBuilder.create(Consts.SignalRCore + HUB_NAME)
                        .withHeaders(Utils.getSignalRCoreHeaders(con))
                        .build();
                // Waits for the handshake on the background thread, bounded by the client's own
                // handshake timeout; a failed start ends with an error instead of a connection.
                gameHub.start().blockingAwait();
            }

            @Override
            public void onPostExecute()
            {
                // connectionState is written only here, so every sender stays a no-op until a
                // start has reached CONNECTED.
                connectionState = gameHub.getConnectionState() == HubConnectionState.CONNECTED;
                if (connectionState)
                {
                    isQuizConnectionOpen = true;
                    hasReceivedCheckState = false;
                    // The watch handler is registered before the first check goes out, so the
                    // server's reply to that check is not dropped.
                    setWatchListener();
                    sendCheck(quizId);
                    sendRecheck(quizId);
                    quizStateDelegate.onSignalRConnected();
                }
            }
        });
    }

    public static void stopQuizSignalR()
    {
        // Does nothing when no connection was ever built; otherwise stops it and marks the quiz
        // connection closed.
        if (gameHub == null) return;

        gameHub.stop();
        isQuizConnectionOpen = false;
    }

    private static void reconnectSignalR()
    {
        // Restarts with the stored quiz id and delegate, and only when both the delegate and the
        // context are set.
        if (quizStateDelegate != null && context != null) startSignalR(context, QUIZ_ID, quizStateDelegate);
    }

    private static void setWatchListener()
    {
        gameHub.on("watch", model ->
        {
            Log.i("QUIZ++", new Gson().toJson(model));
            hasReceivedCheckState = true;
            // Example: a state of "RUNNING" reaches the delegate as "running", together with the
            // full model.
            quizStateDelegate.onStateChanged(model.state.toLowerCase(), model);
        }, QuizWatchModel.class);
    }

    private static void sendCheck(int quizId)
    {
        Utils.createAsyncTask(() ->
        {
            // Runs on a background task; the reply carries nothing and is ignored, because the
            // resulting state arrives through the watch handler instead.
            if (gameHub == null || !connectionState) return;
            gameHub.invoke(JsonNull.class, "check", quizId)
                    .subscribe(new SingleObserver<JsonNull>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(JsonNull o) { }

                        @Override
                        public void onError(Throwable e) { }
                    });
        });
    }

    // Keeps re-sending the check until the first watch state arrives
    private static void sendRecheck(int quizId)
    {
        timer = new Timer();
        // The first run comes 6666 ms after connecting and then every 6666 ms, so with no watch
        // message for 14 seconds the check is repeated about 6.7 and 13.3 seconds after the
        // initial one.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (hasReceivedCheckState)
                {
                    if (timer != null) timer.cancel();
                }
                else
                {
                    sendCheck(quizId);
                }
            }
        }, 6666, 6666);
    }

    public static void sendRegister(int quizId)
    {
        Utils.createAsyncTask(() ->
        {
            if (gameHub == null || !connectionState) return;
            gameHub.invoke(JsonNull.class, "register", quizId)
                    .subscribe(new SingleObserver<JsonNull>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onSuccess(JsonNull o)
                        {
                            // The delegate hears about registration only on success; a failed
                            // register invocation is dropped.
                            quizStateDelegate.onRegisterCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {}
                    });
        });
    }

    public static void sendAnswer(int questionId, int selectedOption)
    {
        Utils.createAsyncTask(() ->
        {
            if (gameHub == null || !connectionState) return;
            // When the hub is missing or the flag is false, the answer is discarded without
            // calling onSendAnswerFailed.
            gameHub.invoke(JsonNull.class, "answer", questionId, selectedOption)
                    .subscribe(new SingleObserver<JsonNull>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(JsonNull o) { }

                        @Override
                        public void onError(Throwable e)
                        {
                            // The answer did not reach the server; the quiz screen tells the user.
                            quizStateDelegate.onSendAnswerFailed();
                        }
                    });
        });
    }

    public static void sendHandshake(int quizId, int userId, boolean isHost)
    {
        Utils.createAsyncTask(() ->
        {
            if (gameHub == null || !connectionState) return;
            // Sends the quiz id, user id and host flag in that order; success and failure are both
            // ignored.
            gameHub.invoke(JsonNull.class, "handshake", quizId, userId, isHost)
                    .subscribe(new SingleObserver<JsonNull>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(JsonNull o) { }

                        @Override
                        public void onError(Throwable e) { }
                    });
        });
    }
}
