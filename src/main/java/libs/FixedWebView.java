/*
 * Every constructor passes its context through getFixedContext before the WebView superclass sees
 * it; nothing else is changed.
 */
package libs;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be created from an AppCompat activity on Android 5.0 and 5.1. There the
 * activity's context carries AppCompat's configuration overrides, and the system WebView fails to
 * find its own resources through it; the view is therefore built on a context with a plain
 * configuration on those versions.
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * On API 21 and 22 only, returns a context derived from the given one with a new default
     * Configuration applied; on every other version the context passes through unchanged.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
