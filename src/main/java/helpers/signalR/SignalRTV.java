/*
 * Connects the app to the server's notification hub so it can be paired with a TV and then send
 * playback commands to it. startTVPairSignalR opens the connection in a background task and
 * reports the outcome through the pairing delegate. pair sends a code and waits for a "pair"
 * event; only a successful reply registers the "control" handler and announces the app with
 * connectApp. All state is static and shared, so control, pair and stopTVSignalR need an earlier
 * start to have set the connection and hub proxy, or they throw a NullPointerException.
 */
package helpers.signalR;

import android.content.Context;
import android.util.Log;

import api.ApiInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import models.ControlModel;
import models.PairModel;

public class SignalRTV {
    private static final String TAG = "TVSignalR";
    /**
     * Replaced on each start; the proxy below belongs to whichever connection was built last.
     */
    public static HubConnection mHubConnection;
    public static HubProxy notificationHub;
    /**
     * Set from the connection state both inside the connected callback and after the start wait
     * ends.
     */
    public static boolean conntectionState;
    /**
     * Receives the playback commands from "control" events, while the pairing delegate below
     * receives connection and pairing results.
     */
    static ApiInterface.TVListenerDelegate listenerMethodsDelegate;
    static ApiInterface.TVPairDelegate listener;
    static Context mContext;


    public static void addListener(ApiInterface.TVPairDelegate liveChatInteractionDelegate) {
        listener = liveChatInteractionDelegate;
    }

    public static void addListenerMethodsDelegate(ApiInterface.TVListenerDelegate delegate) {
        listenerMethodsDelegate = delegate;
    }

    public static void startTVPairSignalR(Context context) {
        mContext = context;
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface() {
            @Override
            public void doInBackground() {
                // Each start builds a new connection and overwrites the shared field.
                mHubConnection = new HubConnection(Consts.SignalRService);

                // Headers are added to every request the connection makes, and storage is read
                // again each time, so a token saved after start is still sent; Authorization is
                // left out while logged out.
                Credentials credentials = request -> {
                    request.addHeader("Identification", new StorageUtil(context).loadIdentification());
                    request.addHeader("X-User-Agent", "androidapp");
                    if (new StorageUtil(context).isLoggedIn()) {
                        request.addHeader("Authorization", new StorageUtil(context).loadAuthToken());
                    }
                };
                mHubConnection.setCredentials(credentials);

                    // Reports true only when the state is Connected at the moment of the callback.
                    mHubConnection.connected(() -> {
                        try {
                            conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                            if (listener != null) {
                                listener.onSignalRConnected(conntectionState);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    //////////////// connect to Notification Hub
                    notificationHub = mHubConnection.createHubProxy("notificationHub");

                    // Server-sent events are forced as the transport instead of letting the client
                    // negotiate one.
                    ServerSentEventsTransport serverSentEventsTransport = new ServerSentEventsTransport(mHubConnection.getLogger());

                    // The hub proxy is created before this call because the client takes its hub
                    // list from the proxies that exist when it connects.
                    SignalRFuture<Void> signalRFuture = mHubConnection.start(serverSentEventsTransport);
                    try {
                        // Waits at most 2 seconds; a slow or failed start is only logged, and
                        // onPostExecute then reads the resulting state.
                        signalRFuture.get(2000, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | InterruptedException | ExecutionException e) {
                        Log.e("SimpleSignalR", e.toString());
                    }

            }

            @Override
            public void onPostExecute() {
                // A success has already been reported by the connected callback, so only a failure
                // is sent from here.
                conntectionState = mHubConnection.getState().equals(ConnectionState.Connected);
                // A start that failed or timed out is reported, so the pairing loader goes off.
                if (!conntectionState && listener != null)
                    listener.onSignalRConnected(false);
            }
        });

    }

    private static void setOnListeners() {
        notificationHub.on("control", controlObj -> {
            if (listenerMethodsDelegate == null) {
                return;
            }

            try {
                Gson g = new Gson();
                ControlModel model = g.fromJson(controlObj.toString(), ControlModel.class);

                // Methods other than these five are ignored; a missing method field makes the
                // switch throw, and the catch absorbs that.
                switch (model.method){
                    case "watch":
                        listenerMethodsDelegate.onWatch(model.value);
                        break;
                    case "play":
                        listenerMethodsDelegate.onPlay(model.value);
                        break;
                    case "pause":
                        listenerMethodsDelegate.onPause(model.value);
                        break;
                    case "seek":
                        listenerMethodsDelegate.onSeek(model.value);
                        break;
                    case "stop":
                        listenerMethodsDelegate.onStop(model.value);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, JsonObject.class);
    }

    /**
     * The outcome is only logged, and nothing is returned to the caller.
     */
    public static void control(String method, int method_value) {
        notificationHub.invoke("control", method, method_value).done(result -> {
            Log.i("TVSignalR", "SignalR: " + "control(" + method + ":" + method_value + ") run");
        }).onError(error -> {
            Log.i("TVSignalR", "SignalR: " + "control(" + method + ":" + method_value + ") error");
        });
    }

    /**
     * Needs an earlier start, since the connection field stays null until then.
     */
    public static void stopTVSignalR() {
        mHubConnection.disconnect();
        mHubConnection.stop();
    }

    /**
     * Called once pairing succeeds; the server's reply and any error are ignored.
     */
    private static void connect() {
        notificationHub.invoke("connectApp").done(result -> {
        }).onError(error -> {
        });
    }

    public static void pair(String pairCode, String deviceModel) {
        if (pairCode == null || deviceModel == null) {
            return;
        }

        // A failed invoke reports false with the error text; the pairing result itself arrives
        // later as a "pair" event.
        notificationHub.invoke("pairApp", pairCode, deviceModel).done(result -> {
        }).onError(error -> {
            System.out.println(error.getMessage());
            listener.onPairCompleted(false, error.getMessage());
        });


        // A handler is registered on each call, after the invoke has been sent.
        notificationHub.on("pair", pairObj -> {
            if (listener == null) {
                return;
            }

            try {
                Gson g = new Gson();
                PairModel pairModel = g.fromJson(pairObj.toString(), PairModel.class);

                // On success the TV's name is stored for the rest of the app, and only then does
                // the app listen for control events and announce itself.
                if (!pairModel.error) {
                    Consts.PAIRED_DEVICE_NAME = pairModel.deviceName;
                    listener.onPairCompleted(true, (pairModel.message != null) ? pairModel.message : "success");
                    setOnListeners();
                    connect();
                } else {
                    // The prefix is removed, so "Analytics.AppToTv.X" is shown as "X"; a missing
                    // message becomes "error".
                    listener.onPairCompleted(false, (pairModel.message != null) ? pairModel.message.replace("Analytics.AppToTv.", "") : "error");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, JsonObject.class);
    }
}
