/*
 * Static wrappers that forward to Glide.with, so callers use one entry point.
 */
package libs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: requests started here follow the lifecycle of the activity or
 * fragment that the context or view belongs to.
 */
public final class GlideApp {

    /**
     * Only static methods are offered; the class is never instantiated.
     */
    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return Glide.with(view);
    }
}
