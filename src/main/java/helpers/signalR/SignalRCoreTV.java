/*
 * Manages a SignalR Core connection to a notification hub that pairs the app with a TV and then
 * carries playback control messages. startTVPairSignalR connects off the main thread and reports
 * the result to the pair delegate. pair sends the code and device model and listens for the hub's
 * pair reply. Only after a successful pair reply are the control handler installed and connectApp
 * invoked. Incoming control messages then go to the listener-methods delegate, and control sends
 * outgoing commands. Both delegates sit in static fields and may be null, in which case the
 * related events are dropped.
 */
package helpers.signalR;

import android.content.Context;

import api.ApiInterface;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import models.ControlModel;
import models.PairModel;

public class SignalRCoreTV
{
    private static final String HUB_NAME = "notificationHub";
    private static HubConnection mHubConnection;
    /**
     * Holds the result of the last start and is passed to the pair delegate.
     */
    private static boolean conntectionState;

    private static ApiInterface.TVPairDelegate listener;
    private static ApiInterface.TVListenerDelegate listenerMethodsDelegate;

    /**
     * Replaces any previous pair delegate; only one is kept at a time.
     */
    public static void addListener(ApiInterface.TVPairDelegate listener)
    {
        SignalRCoreTV.listener = listener;
    }

    public static void addListenerMethodsDelegate(ApiInterface.TVListenerDelegate listener)
    {
        listenerMethodsDelegate = listener;
    }

    public static void startTVPairSignalR(Context con)
    {
        Utils.createAsyncWithPostExec(new Utils.SignalRInterface()
        {
            @Override
            public void doInBackground()
            {
                mHubConnection = HubConnectionBuilder.create(Consts.SignalRCore + HUB_NAME)
                        .withHeaders(getSignalRCoreHeaders(con))
                        .build();
                // Blocks the background thread until the start completes or fails.
                mHubConnection.start().blockingAwait();
            }

            @Override
            public void onPostExecute()
            {
                // Any exception while reading the state or inside the delegate callback is printed
                // rather than thrown.
                try
                {
                    conntectionState = mHubConnection.getConnectionState() == HubConnectionState.CONNECTED;
                    if(listener != null) listener.onSignalRConnected(conntectionState);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    private static HashMap<String, String> getSignalRCoreHeaders(Context con)
    {
        HashMap<String, String> headers = new HashMap<>();
        // A null context or a missing stored value gives an empty string, so both headers are
        // always present; with a null context the map holds just those two entries, each set to
        // "".
        String identification = con != null && new StorageUtil(con).loadIdentification() != null ? new StorageUtil(con).loadIdentification() : "";
        String userAgent = con != null && new StorageUtil(con).loadUserAgent() != null ? new StorageUtil(con).loadUserAgent() : "";
        headers.put("Identification", identification);
        headers.put("X-User-Agent", userAgent);
        // Authorization is added only when the user is logged in and a token is stored.
        if (con != null && new StorageUtil(con).isLoggedIn() && new StorageUtil(con).loadAuthToken() != null)
        {
            headers.put("Authorization", new StorageUtil(con).loadAuthToken());
        }
        return headers;
    }

    private static void setOnListeners()
    {
        mHubConnection.on("control", response ->
        {
            if (listenerMethodsDelegate == null) return;
            try
            {
                // The payload arrives as a JsonObject and is re-parsed into ControlModel through
                // its string form.
                ControlModel model = new Gson().fromJson(response.toString(), ControlModel.class);

                // A method name outside the five cases is ignored, and "close" is delivered to
                // onStop; a null method makes the switch throw NullPointerException, which the
                // catch below prints.
                switch(model.method)
                {
                    case "watch": listenerMethodsDelegate.onWatch(model.value); break;
                    case "play": listenerMethodsDelegate.onPlay(model.value); break;
                    case "pause": listenerMethodsDelegate.onPause(model.value); break;
                    case "seek": listenerMethodsDelegate.onSeek(model.value); break;
                    case "close": listenerMethodsDelegate.onStop(model.value); break;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }, JsonObject.class);
    }

    public static void control(String method, int value)
    {
        // Invokes on whichever connection was last built; the server's reply and any error are
        // ignored.
        mHubConnection.invoke(JsonNull.class, "control", method, value)
                .subscribe(new SingleObserver<JsonNull>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(JsonNull o) { }
                    @Override
                    public void onError(Throwable e) { }
                });
    }

    public static void stopTVSignalR()
    {
        mHubConnection.stop();
    }

    private static void connect()
    {
        Utils.createAsyncTask(() ->
        {
            // Announces the app to the hub once pairing has succeeded; the outcome is ignored.
            mHubConnection.invoke(JsonNull.class, "connectApp")
                    .subscribe(new SingleObserver<JsonNull>() {
                        @Override
                        public void onSubscribe(Disposable d) { }
                        @Override
                        public void onSuccess(JsonNull o) { }
                        @Override
                        public void onError(Throwable e) { }
                    });
        });
    }

    public static void pair(String code, String deviceModel)
    {
        Utils.createAsyncTask(() ->
        {
            // A missing code or device model cancels the attempt before anything is sent.
            if (code == null || deviceModel == null) return;
            mHubConnection.invoke(JsonNull.class, "pairApp", code, deviceModel)
                    .subscribe(new SingleObserver<JsonNull>()
            {
                @Override
                public void onSubscribe(Disposable d) {}
                @Override
                public void onSuccess(JsonNull o) {}
                @Override
                public void onError(Throwable e)
                {
                    // A failed invocation reports failure with the exception message; a successful
                    // one reports nothing here, because the result comes through the pair handler
                    // below.
                    if(listener != null) listener.onPairCompleted(false, e.getMessage());
                }
            });

            mHubConnection.on("pair", response ->
            {
                if (listener == null) return;
                try
                {
                    PairModel model = new Gson().fromJson(response.toString(), PairModel.class);
                    if(model.error)
                    {
                        // Strips the prefix from the server message, so "Analytics.AppToTv.X"
                        // becomes "X"; a missing message becomes "error".
                        String error = (model.message == null ? "error" : model.message.replace("Analytics.AppToTv.", ""));
                        listener.onPairCompleted(false, error);
                    }
                    else
                    {
                        // The paired name is stored and the delegate is told before the control
                        // handler is installed and connectApp is sent, so control messages that
                        // follow connectApp already have a handler.
                        Consts.PAIRED_DEVICE_NAME = model.deviceName;
                        listener.onPairCompleted(true, model.message == null ? "success": model.message);
                        setOnListeners();
                        connect();
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }, JsonObject.class);
        });
    }
}
