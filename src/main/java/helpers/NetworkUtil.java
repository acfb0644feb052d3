/*
 * A single static lookup: it asks ConnectivityManager for the active network and maps it to one of
 * three int codes, keeping no state between calls.
 */
package helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the network receivers which kind of network the device is on.
 */
public class NetworkUtil {
    /**
     * Code 0 is also returned when the connectivity service isn't available.
     */
    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;

    /**
     * 0 without a connection, 1 on Wi-Fi, 2 on any other network (mobile data, ethernet ...).
     * The receivers compare it with the previous status, so a change of network type counts as a
     * change too.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A network that exists but is still connecting counts as not connected.
        if (activeNetwork == null || !activeNetwork.isConnected())
            return NETWORK_STATUS_NOT_CONNECTED;
        // TYPE_WIFI gives 1; mobile, ethernet, VPN and any other connected type all give 2.
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_STATUS_WIFI : NETWORK_STATUS_MOBILE;
    }
}
