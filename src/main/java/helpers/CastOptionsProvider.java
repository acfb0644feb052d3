/*
 * Supplies the Cast framework's options, built from the receiver id in string resources.
 */
package helpers;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

import mall.tv.R;

/**
 * The cast options that CastContext.getSharedInstance reads through the manifest's
 * OPTIONS_PROVIDER_CLASS_NAME: the app's receiver, no additional session providers.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // The receiver id is read from resources on each call, so it can differ per build variant.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.brilalorVideo_castAppId))
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
