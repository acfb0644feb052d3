/*
 * Applies one of Utils' font setting routines chosen by fontSize; any value other than 9, 7, 5 or
 * 3 leaves the TextView unchanged.
 */
package viewmodels.helpers;

import android.widget.TextView;

import helpers.Utils;

public class FontViewModel {

    public static void setFontType(TextView textView, int fontSize){
        if(fontSize == 9) {
            Utils.setMultipleFontSettings9(textView);
        } else if (fontSize == 7) {
            Utils.setMultipleFontSettings7(textView);
        } else if(fontSize == 5) {
            Utils.setMultipleFontSettings5(textView);
        } else if (fontSize == 3) {
            Utils.setMultipleFontSettings5(textView);
        }
    }

}
