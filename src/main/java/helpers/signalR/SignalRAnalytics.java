/*
 * Reports video playback events to a video hub over the classic ASP.NET SignalR client.
 * startSignalR loads the Android platform component and builds a connection whose requests carry
 * identification, user agent and, when logged in, an auth token. It then waits up to one second
 * for a server-sent-events start. A failed or slow start stops the connection and schedules
 * another attempt one second later, up to nine times in a row, and a success resets the count.
 * Each send method checks the shared static proxy, the connected flag and its own arguments. It
 * then invokes the named hub method on a background task, appends Consts.rreferrer, and only logs
 * the outcome.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class SignalRAnalytics
{
    private static HubConnection mHubConnection;
    private static HubProxy mHubProxy;
    /**
     * Set by the connected callback and again after a successful start; every sender except
     * sendServerChanged requires it to be true before invoking.
     */
    public static boolean conntectionState;
    private static Context context;

    public static void startSignalR(Context con)
    {
        // The client needs an Android platform component loaded before any HubConnection is
        // created; it is loaded again on every start and retry.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());

        context = con;
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface()
        {
            @Override
            public void doInBackground()
            {
                try
                {
                    mHubConnection = new HubConnection(Consts.SignalRService);

                    // Identification and user agent are read once per start, while login state and
                    // token are read inside the credentials callback each time the client prepares
                    // a request.
                    String identification = new StorageUtil(con).loadIdentification();
                    String userAgent = new StorageUtil(con).loadUserAgent();
                    Credentials header = request ->
                    {
                        request.addHeader("Identification", identification);
                        request.addHeader("X-User-Agent", userAgent);
                        if (new StorageUtil(con).isLoggedIn())
                            request.addHeader("Authorization", new StorageUtil(con).loadAuthToken());
                    };
                    mHubConnection.setCredentials(header);
                    // When the client reports a connection, the flag is recomputed from the live
                    // state rather than assumed true.
                    mHubConnection.connected(() -> conntectionState = mHubConnection.getState().equals(ConnectionState.Connected));
                    mHubProxy = mHubConnection.createHubProxy("videoHub");
                    // Server-sent events is the only transport offered, built with the
                    // connection's own logger.
                    ServerSentEventsTransport signalRTransport = new ServerSentEventsTransport(mHubConnection.getLogger());

                    SignalRFuture<Void> future = mHubConnection.start(signalRTransport);
                    // The start must finish within 1000 ms; a timeout, an interruption or a start
                    // failure all land in the catch below.
                    future.get(1000, TimeUnit.MILLISECONDS);
                }
                catch (TimeoutException | InterruptedException | ExecutionException e)
                {
                    Log.e("SimpleSignalR", e.toString());
                    // Example: starting from 0, nine straight failures raise the count to 9 and
                    // retries stop; each retry stops the failed connection before scheduling the
                    // next start.
                    if (CONNECTION_LIMIT < 9)
                    {
                        CONNECTION_LIMIT++;
                        stopQuizSignalR();
                        reconnectSignalR();
                    }
                }
            }

            @Override
            public void onPostExecute()
            {
                // Returns without touching the counter unless the connection exists and reports
                // Connected, so only a real success resets the retry count.
                if (mHubConnection == null || mHubConnection.getState() == null || !mHubConnection.getState().equals(ConnectionState.Connected)) return;

                CONNECTION_LIMIT = 0;
                conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
            }
        });
    }

    public static void stopQuizSignalR()
    {
        // Does nothing before the first start has built a connection; the retry path also uses it
        // to close a failed attempt.
        if(mHubConnection == null) return;

        mHubConnection.stop();
    }

    /**
     * Counts consecutive failed starts; it is static, so it carries across attempts until a
     * connect succeeds and resets it to 0.
     */
    public static int CONNECTION_LIMIT = 0;
    public static void reconnectSignalR()
    {
        // Each call makes its own one-shot timer that runs startSignalR after a 1000 ms delay,
        // using the context saved by the last start.
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (context == null) return;
                startSignalR(context);
            }
        },1000);
    }


    /**
     * An instance method, but it uses only the static proxy and flag, so every instance sends
     * through the same connection; a null or empty argument drops the event silently.
     */
    public void sendStartVideo(Integer videoID, String identification, Integer videoCategoryID)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoCategoryID == null || identification == null || identification.isEmpty()) return;
        // Arguments go in the order video id, identification, category id, referrer.
        Utils.createAsyncTask(() -> mHubProxy.invoke("Start", videoID, identification, videoCategoryID, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Start Video called."))
                .onError(e -> System.out.println(e.getMessage())));
    }

    public void sendKeepAlive(Integer videoID, Integer seconds, Integer videoTime)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || seconds == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("KeepAlive", videoID, seconds, videoTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Keep alive called. " + videoTime + " seconds and at video time " + seconds))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendSavePause(Integer videoID, Integer videoTime)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("SavePause", videoID, videoTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: SavePause called."))
                .onError(e -> System.out.println(e.getMessage())));
    }

    public void sendSaveResume(Integer videoID, Integer videoTime)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("SaveResume", videoID, videoTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Save resume called"))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendSaveSeek(Integer videoID, Integer fromVideoTime, Integer toVideoTime)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || fromVideoTime == null || toVideoTime == null) return;
        // Both ends of the seek are sent so the server receives the jump as a single event.
        Utils.createAsyncTask(() -> mHubProxy.invoke("SaveSeek", videoID, fromVideoTime, toVideoTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Seek called. From: " + fromVideoTime + " To: " + toVideoTime))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendQualityChanged(Integer videoID, Integer videoTime, boolean isAuto, Integer quality)
    {
        // isAuto is a primitive and cannot be null, so only the boxed arguments are checked.
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || quality == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("QualityChanged", videoID, videoTime, isAuto, quality, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Quality changed called. Quality: " + quality))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendSubtitleChanged(Integer videoID, Integer videoTime, Integer subtitle)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || subtitle == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("SubtitleChanged", videoID, videoTime, subtitle, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Subtitle changed called. Slected Subtitle" + subtitle))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendVolumeChanged(Integer videoID, Integer videoTime, Integer value, boolean muted) //id, time, value, muted
    {
        // muted is a primitive, so only the id, time and volume value can cause the event to be
        // dropped.
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || value == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("VolumeChanged", videoID, videoTime, value, muted, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Send volume changed. Current volume: " + value))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendSizeChanged(Integer videoID, Integer videoTime, Integer size)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || size == null) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("SizeChanged", videoID, videoTime, size, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Send size changed called. Size: " + size))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendBuffering(Integer videoID, Integer videoTime, String bufferingId)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || bufferingId == null || bufferingId.isEmpty()) return;
        // The timestamp is taken on the calling thread before the task is queued, so it marks when
        // the event was reported rather than when it was sent.
        String currentDateTime = Utils.getCurrentTime();
        Utils.createAsyncTask(() -> mHubProxy.invoke("Buffering", videoID, videoTime, bufferingId, currentDateTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Send buffering called. DayTime: " + currentDateTime))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendBuffered(Integer videoID, Integer videoTime, String bufferingId)
    {
        if (mHubProxy == null || !conntectionState || videoID == null || videoTime == null || bufferingId == null || bufferingId.isEmpty()) return;
        // As in sendBuffering, the time is captured at call time, so a buffering and buffered pair
        // with the same bufferingId brackets the stall as seen by the caller.
        String dateTime = Utils.getCurrentTime();
        Utils.createAsyncTask(() -> mHubProxy.invoke("Buffered", videoID, videoTime, bufferingId, dateTime, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Send Buffered called. Daytime: " + dateTime))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendInsertTrack(Integer videoID, String nextStep)
    {
        // An empty or null next step drops the event; only the video id and the step are sent
        // besides the referrer.
        if (mHubProxy == null || !conntectionState || videoID == null || nextStep == null || nextStep.isEmpty()) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("InsertTrack", videoID, nextStep, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Insert track called. NextStep: " + nextStep))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }

    public void sendServerChanged(Integer videoID, Integer videoTime, String serverNum, String rreferer)
    {
        // Unlike the other senders it does not check the connected flag, so it invokes whenever a
        // proxy exists; the caller's referrer is sent followed by Consts.rreferrer.
        if (mHubProxy == null || videoID == null || videoTime == null || serverNum == null || serverNum.isEmpty() || rreferer == null || rreferer.isEmpty()) return;
        Utils.createAsyncTask(() -> mHubProxy.invoke("ServerChanged", videoID, videoTime, serverNum, rreferer, Consts.rreferrer)
                .done(aVoid -> System.out.println("+++SignalR: Server changed called."))
                .onError(e -> Log.e("SignalR: ", e.getMessage())));
    }
}
