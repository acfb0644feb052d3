/*
 * Media route chooser dialog whose window background is recolored from the theme flag in
 * StorageUtil: "#f4f4f4" for a light theme, "#1D1D1D" otherwise.
 */
package helpers;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

/**
 * MediaRouteChooserDialogFragment based class to set custom background color;
 */
public class CustomCastChooserDialogFragment extends MediaRouteChooserDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Any exception while recoloring is printed, and the dialog is still returned with its
        // default background.
        try {
            dialog.getWindow().getDecorView().setBackgroundColor(Color.parseColor(
                    new StorageUtil(getContext()).isLightTheme() ? "#f4f4f4" : "#1D1D1D"
            ));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dialog;
    }
}
