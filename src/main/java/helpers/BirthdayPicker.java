/*
 * Opens a DatePickerDialog for a birthday field on the last date picked, which is held in static
 * fields, or on today. Checking and formatting the chosen date are left to DateSettings, which
 * gets the activity and the listener.
 */
package helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The date picker of the birthday fields. DateSettings checks the picked date and hands it to the
 * listener as month/day/year.
 */
public class BirthdayPicker extends DialogFragment {

    /**
     * The date picked last, as the picker gives it (the month runs 0 to 11). The profile builds the
     * date it sends from these.
     */
    public static int GLOBAL_YEAR;
    public static int GLOBAL_MOTH;
    public static int GLOBAL_DAY;

    public interface BirthdayPickerListener {
        void onBirthdayPickCompleted(String birthday);
    }

    /**
     * Both come from the constructor and are only read in onCreateDialog.
     */
    private Activity activity;
    private BirthdayPickerListener listener;

    public BirthdayPicker(Activity activity, BirthdayPickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Opens on the date picked last, or on today when none was picked yet.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Static ints start at 0, so a zero year means nothing was picked yet. Month and day are
        // used only together with a year; e.g. 1990, 4, 12 opens on 12 May 1990 because the month
        // is zero-based.
        if (GLOBAL_YEAR > 0) {
            year = GLOBAL_YEAR;
            month = GLOBAL_MOTH;
            day = GLOBAL_DAY;
        }
        return new DatePickerDialog(activity, new DateSettings(activity, listener), year, month, day);
    }
}
