/*
 * Backs a no-connection dialog. Its texts come from Localizations, and a custom title overrides
 * the default one. Retry restarts the QuizSignalR connection and shows the loader for a fixed
 * second. Cancel dismisses the dialog.
 */
package viewmodels.dialogs;

import android.app.Dialog;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import helpers.signalR.QuizSignalR;

import java.util.Timer;
import java.util.TimerTask;

import models.Localizations;

public class NoInternetViewModel extends BaseObservable {
    private boolean showLoader;
    private String customTitle;
    private Localizations localizations;
    private Dialog dialog;

    public NoInternetViewModel(Dialog dialog, String customTitle, Localizations localizations){
        this.dialog = dialog;
        this.customTitle = customTitle;
        this.localizations = localizations;
    }

    @Bindable
    public boolean isShowLoader() {
        return showLoader;
    }

    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
        notifyPropertyChanged(39);
    }

    //region Initializers
    public String getNoInternetTitleText() {
        // A non-null customTitle wins, even when empty; otherwise the localized text is used, or
        // "" when it is missing.
        return null == customTitle ?
                null == localizations || null == localizations.appConnectionLost ? "" : localizations.appConnectionLost
                : customTitle;
    }

    public String getNoInternetButtonText() {
        return null == localizations || null == localizations.appConnectAgain ? "" : localizations.appConnectAgain;
    }

    public String getNoInternetCancelText() {
        return null == localizations || null == localizations.appCancel ? "" : localizations.appCancel;
    }
    //endregion Initializers

    //region OnClick Listeners
    public void onRetryDialogClicked(){
        // Only a dialog opened with a custom title resets CONNECTION_LIMIT to 0 before
        // reconnecting.
        if(null != customTitle){
            QuizSignalR.CONNECTION_LIMIT = 0;
        }
        setShowLoader(true);
        // Stops the current connection before reconnecting, so the reconnect starts from a stopped
        // state.
        QuizSignalR.stopQuizSignalR();
        QuizSignalR.reconnectSignalR();
        // Hides the loader after 1000 ms whatever the reconnect outcome. The callback runs on the
        // Timer's own thread, not the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                setShowLoader(false);
            }
        }, 1000);

    }

    public void onCancelDialogClicked(){
        // A missing dialog makes cancel a no-op.
        if (null==dialog){
            return;
        }
        dialog.dismiss();
    }
    //endregion OnClick Listeners

}
