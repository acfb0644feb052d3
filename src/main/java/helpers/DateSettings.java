/*
 * Date picker listener that records the picked date in BirthdayPicker's static fields. It rejects
 * a year after the current one with a toast, and otherwise hands a M/D/YYYY string to the
 * listener.
 */
package helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Handles the date picked in the birthday date picker dialog
 */

class DateSettings implements DatePickerDialog.OnDateSetListener {

    Activity activity;
    BirthdayPicker.BirthdayPickerListener listener;

    DateSettings(Activity activity, BirthdayPicker.BirthdayPickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // These fields are set before validation, so they also keep a rejected date.
        BirthdayPicker.GLOBAL_YEAR = year;
        BirthdayPicker.GLOBAL_MOTH = monthOfYear;
        BirthdayPicker.GLOBAL_DAY = dayOfMonth;

        if (year > new DateTime(new Date()).getYear()) {
            Toast.makeText(activity, (Utils.localizations.appInvalidDateOfBirth), Toast.LENGTH_SHORT).show();
        } else {
            // DatePicker months are zero-based, and no padding is added, so January 5, 2000
            // becomes "1/5/2000".
            monthOfYear += 1;

            String birthday = monthOfYear + "/" + dayOfMonth + "/" + year;
            listener.onBirthdayPickCompleted(birthday);
        }
    }

}
