/*
 * Subclasses AppCompatTextView without adding any behaviour; each of its three constructors passes
 * its arguments straight to the matching super constructor.
 */
package libs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view: an AppCompatTextView, so layouts and code that name it get the AppCompat
 * tinting and text handling on every API level. Fonts and texts are set by the callers (Utils).
 */
public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
    }

    /**
     * The constructor the layout inflater calls; attrs holds the view's XML attributes.
     */
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
