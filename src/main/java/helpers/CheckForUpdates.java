/*
 * Asks the server for update information and, when it applies, shows an update dialog.
 * requestUpdate compares the server's onlineVersion with the installed versionName converted to a
 * number, and skips version names that contain "b" or "c". When the server version is newer, it
 * passes the data to the callback. It then shows a non-cancelable dialog if the update is forced
 * for all devices, or a cancelable one if no postpone time is stored or that time has passed.
 * Choosing "not now" or "later" stores a time additionalDays ahead, which shouldUpdateApp checks
 * on a later request.
 */
package helpers;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import api.ApiRequests;

import java.util.Date;

import models.UpdateModel;

public class CheckForUpdates {

    public interface OnCheckForUpdatesCompleted {
        void onCheckForUpdateCompleted(UpdateModel updateModel);
    }

    private Date shouldUpdateStoredDayTime;

    /**
     * Returns an empty string if the package info can't be read.
     */
    private String getCurrentVersion(Activity activity) {
        String current = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            current = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return current;
    }


    // Turns a version like "x.y.z" into x * 100 + y * 10 + z
    private int convertVersionInNumbers(String version) {
        // For example, "1.2.3" gives 100 + 20 + 3 = 123 and "2.0" gives 200. A fourth part is
        // weighted by (int) 0.1 = 0, and a non-numeric part throws NumberFormatException.
        int number = 0;
        String[] arrOfStr = version.split("\\.");

        int currentExponent = 2;
        for (String s : arrOfStr) {
            int currentNumber = Integer.parseInt(s);
            number = number + (currentNumber * ((int) Math.pow(10, currentExponent)));
            currentExponent--;
        }

        return number;
    }


    private boolean shouldUpdateApp(Activity activity, Context context) {
        if (activity == null) return false;
        String shouldUpdateLater = new StorageUtil(context).loadUpdateLater();

        // shouldUpdateStoredDayTime is only assigned here, so it keeps its previous value when
        // nothing is stored now.
        if (shouldUpdateLater != null && !shouldUpdateLater.isEmpty())
            shouldUpdateStoredDayTime = Utils.parseStringToDate(new StorageUtil(context).loadUpdateLater(), "yyyy-MM-dd HH:mm:ss");

        Date now = Utils.parseStringToDate(Utils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");

        // The dialog shows when no postpone time is known or the current time is past it. If the
        // current time can't be parsed, a stored time blocks the dialog.
        return shouldUpdateStoredDayTime == null || (now != null && now.after(shouldUpdateStoredDayTime));

    }

    public void requestUpdate(Activity activity, Context context, OnCheckForUpdatesCompleted onCheckForUpdatesCompleted) {
        new ApiRequests().getUpdate(context, (isSuccess, data, message) -> {
            // An empty version name skips the numeric comparison, so any returned data then counts
            // as newer. For example, onlineVersion 124 against an installed "1.2.3" (123) passes.
            if (isSuccess && data != null && !getCurrentVersion(activity).contains("b") && !getCurrentVersion(activity).contains("c")
                    && !(!getCurrentVersion(activity).isEmpty() && data.onlineVersion <= convertVersionInNumbers(getCurrentVersion(activity)))
            ) {
                onCheckForUpdatesCompleted.onCheckForUpdateCompleted(data);
                // The forced dialog gets empty "not now" and "later" labels and cannot be
                // cancelled.
                if (data.forceUpdateAllDevices)
                    createUpdateDialog(activity, context, data.titleTxt, data.messageTxt, data.updateBtnTxt, "",
                            "", data.additionalDays, false);
                else if (shouldUpdateApp(activity, context))
                    createUpdateDialog(activity, context, data.titleTxt, data.messageTxt, data.updateBtnTxt, data.notNowBtnTxt,
                            data.laterBtnTxt, data.additionalDays, true);
            }
        });
    }

    private void createUpdateDialog(Activity activity, Context context, String title, String description, String updateTxt,
                                    String notNowTxt, String laterTxt, int addDays, boolean isCancelable) {
        if (activity == null || context == null) return;
        // The update button casts activity to MainActivity. Both other buttons store the same
        // postpone time and close the dialog.
        Utils.createAlertDialog(context, title, description, isCancelable, updateTxt,
                (dialogInterface, i) -> ((MainActivity) activity).redirect2PlayStore(), notNowTxt, (dialogInterface, i) -> {
                    new StorageUtil(context).storeUpdateLater(Utils.getCurrentTimeWithAddition(addDays));
                    dialogInterface.cancel();
                },
                laterTxt, (dialogInterface, i) -> {
                    new StorageUtil(context).storeUpdateLater(Utils.getCurrentTimeWithAddition(addDays));
                    dialogInterface.cancel();

                });


    }
}
