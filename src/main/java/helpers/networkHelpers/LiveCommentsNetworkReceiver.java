/*
 * Restarts a VideoInfo's live SignalR connection when the network returns after a drop. The last
 * seen status and the disconnected flag are static fields on Consts, so they persist across
 * broadcasts and across receiver instances.
 */
package helpers.networkHelpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import fragments.MainActivityFragments.VideoInfo;

import helpers.Consts;
import helpers.NetworkUtil;

public class LiveCommentsNetworkReceiver extends BroadcastReceiver {

    private VideoInfo videoInfo;

    public LiveCommentsNetworkReceiver(){}

    public LiveCommentsNetworkReceiver(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = NetworkUtil.getConnectivityStatus(context);

        // Any change from the stored status counts as a drop unless the stored value is -1. So a
        // move between two connected statuses also leads to a restart below.
        if (Consts.CURRENT_LIVE_COMMENTS_NETWORK_STATUS != status && Consts.CURRENT_LIVE_COMMENTS_NETWORK_STATUS != -1)
            Consts.areLiveCommentsDisconnected = true;

        Consts.CURRENT_LIVE_COMMENTS_NETWORK_STATUS = status;

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (status == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                Consts.areLiveCommentsDisconnected = true;
            } else {
                if (Consts.areLiveCommentsDisconnected) {
                    Consts.areLiveCommentsDisconnected = false;
                    if(videoInfo != null){
                        if(videoInfo.videoSignalR != null){
                            // The old connection is stopped before a new one starts with the
                            // fragment's own flags.
                            videoInfo.videoSignalR.stopLiveVideoSignalR();
                        }
                        videoInfo.startLiveSignalR(videoInfo.hasLiveVideoCounts, videoInfo.hasLiveComments);
                    }

                    Log.i("SignalR++", "Live comments network receiver restarted!");
                }
            }
        }
    }

}
