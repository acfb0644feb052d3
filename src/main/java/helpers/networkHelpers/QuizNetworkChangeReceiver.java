package helpers.networkHelpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import fragments.MainActivityFragments.QuizFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.NetworkUtil;
import helpers.enums.QuizConnectionStateEnum;
import helpers.signalR.QuizSignalR;

import java.util.Timer;
import java.util.TimerTask;

public class QuizNetworkChangeReceiver extends BroadcastReceiver {

    private IHelper.QuizNetworkDelegate networkChangeListener;

    public QuizNetworkChangeReceiver(){}

    public QuizNetworkChangeReceiver(IHelper.QuizNetworkDelegate networkChangeListener){
        this.networkChangeListener = networkChangeListener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        int status = NetworkUtil.getConnectivityStatus(context);

        // A change of network type since the last broadcast counts as a drop, even when the new
        // network is up. A value of -1 means no status has been recorded yet.
        if (Consts.CURRENT_NETWORK_STATUS != status && Consts.CURRENT_NETWORK_STATUS != -1)
            Consts.isQuizUserDisconnected = true;

        Consts.CURRENT_NETWORK_STATUS = status;

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (status == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                Consts.isQuizUserDisconnected = true;
                // The listener is told only if the user is still disconnected after 3 seconds and
                // the app was not sent to the background. Short drops that recover in time never
                // reach it. It is told on the main thread, since it shows a dialog.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (Consts.isQuizUserDisconnected && networkChangeListener != null && !QuizFragment.usedAppBackgroundMode) {
                            new Handler(Looper.getMainLooper()).post(() -> networkChangeListener.onNetworkConenctionChange(QuizConnectionStateEnum.DISCONNECTED));
                        }
                    }
                }, 3000);
            } else {
                if (Consts.isQuizUserDisconnected) {
                    Consts.isQuizUserDisconnected = false;
                    //try to restart signalR only if user didn't minimize the app
                    if (!QuizFragment.usedAppBackgroundMode) {
                        // Stopping before starting keeps a single quiz connection. The quiz id and
                        // delegate are reused from the current session.
                        QuizSignalR.stopQuizSignalR();
                        QuizSignalR.startSignalR(context, QuizSignalR.QUIZ_ID, QuizSignalR.quizStateDelegate);

                        Log.i("SignalR++", "Quiz signal r restarted!");
                    }
                }
            }
        }
    }

}
