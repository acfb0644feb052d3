/*
 * The screen creates it with a listener and registers it for broadcasts; every matching broadcast
 * triggers a fresh status query through NetworkUtil.
 */
package libs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import helpers.NetworkUtil;

/**
 * Receiver for the connectivity broadcasts of the main screen: on each one it hands the current
 * network state (NetworkUtil's status, 0 for no connection) to its listener.
 */
public class MainNetworkChangeListener extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkStateChanged(int networkState);
    }

    private final NetworkStateListener listener;

    public MainNetworkChangeListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a null listener are ignored; the state is read from the system at each
        // broadcast, not from the intent.
        if (listener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.onNetworkStateChanged(NetworkUtil.getConnectivityStatus(context));
        }
    }
}
