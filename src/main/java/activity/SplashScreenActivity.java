/*
 * Drives the launch: onCreate records the screen metrics and asks for the localizations, and the
 * answer picks a path. On success the texts go to Utils and storage, and without a stored token
 * the anonymous token request runs before MainActivity opens. On failure the offline texts of the
 * flavour are used. Both callbacks end in openMainActivity, which copies the launch intent's
 * extras and data and finishes this activity, so the static values in Consts and Utils are the
 * only state handed on.
 */
package activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import api.ApiRequests;

import com.brilalor.gjirafavideo.databinding.ActivitySplashScreenBinding;
import com.google.gson.Gson;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.SplashScreenExtension;

import mall.tv.R;

import models.AuthModel;
import models.Localizations;
import models.OfflineLocalizations;

import viewmodels.activities.SplashViewModel;

/**
 * Launcher. It shows the logo while it loads what MainActivity reads in its onCreate: the screen
 * size, the localizations and, without a stored token, an anonymous token. Then it hands its own
 * extras (notification and deep link) to MainActivity and finishes.
 */
public class SplashScreenActivity extends SplashScreenExtension {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashScreenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        binding.setViewModel(new SplashViewModel());

        // Run before the request, so the sizes are in Consts on every path that leads to
        // MainActivity.
        initScreenSize();

        // The answer comes through onLocalizationCompleted.
        ApiRequests apiRequests = new ApiRequests();
        apiRequests.setUserDelegate(this);
        apiRequests.getLocalizations(this);
    }

    /**
     * MainActivity and the dialogs size the player and panels from these values, which nothing
     * else sets.
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Consts.WIDTH = displayMetrics.widthPixels;
        Consts.HEIGHT = displayMetrics.heightPixels;
        // Only None counts as a phone: a SCREENLAYOUT_SIZE_LARGE screen gives Large, so isTablet
        // is true, while NORMAL or SMALL give None.
        Consts.isTablet = getTabletSize() != Consts.TabletSize.None;
    }

    /**
     * Large and extra large screens count as tablets; every smaller screen is a phone.
     */
    private Consts.TabletSize getTabletSize() {
        // The mask keeps only the size bits; screenLayout also packs other bits, such as long and
        // layout direction, into the same int.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            return Consts.TabletSize.XLarge;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
            return Consts.TabletSize.Large;
        return Consts.TabletSize.None;
    }

    @Override
    public void onLocalizationCompleted(boolean isSuccess, Localizations localizations, String message) {
        // A success with a null body takes the offline branch, just like a failure.
        if (isSuccess && localizations != null) {
            Consts.isOnline = true;
            Utils.localizations = localizations;
            new StorageUtil(SplashScreenActivity.this).storeLocalizations(new Gson().toJson(localizations, Localizations.class));

            // Without an auth token an anonymous one is asked for first; MainActivity opens once
            // it arrives, in onLoginCompleted.
            if (new StorageUtil(SplashScreenActivity.this).loadAuthToken() == null) {
                // The return skips openMainActivity here, so MainActivity is opened once, by
                // onLoginCompleted, after the token answer.
                new ApiRequests().getAnonymToken(SplashScreenActivity.this);
                return;
            }
        } else {
            // Offline, the texts come from the offline bundle of the app flavour. Consts.isOnline
            // stays false, so MainActivity asks for the localizations again on its first screen
            // and shows the no-internet view if they still fail.
            Consts.isOnline = false;
            OfflineLocalizations offlineLocalizations = new OfflineLocalizations();
            // Unlike the online branch these texts are not stored, and which bundle is used
            // follows Consts.isMallTV.
            Utils.localizations = Consts.isMallTV ? offlineLocalizations.getMallOfflineLocalizations() : offlineLocalizations.getBrilalorOfflineLocalizations();
        }
        openMainActivity();
    }

    /**
     * getAnonymToken reports here, through the AuthModel overload of the user delegate.
     */
    @Override
    public void onLoginCompleted(boolean isSuccess, AuthModel authModel, String message) {
        if (isSuccess && authModel != null) {
            // The token is stored with the "Bearer " prefix, and ApiHelper sends the stored value
            // unchanged as the Authorization header. A failed request stores nothing, yet
            // MainActivity still opens.
            new StorageUtil(SplashScreenActivity.this).storeAuthToken(authModel.user_fullName, authModel.user_SingleSignOn, "Bearer " + authModel.user_accesToken, authModel.identification, 0);
        }
        openMainActivity();
    }

    /**
     * The notification extras (NOTIFICATION_*) go on as they came. A link that opened the app is
     * passed as the "DEEPLINK" extra that MainActivity reads.
     */
    private void openMainActivity() {
        // A callback can arrive after the user left the splash; then no MainActivity is started.
        if (isFinishing()) return;

        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        if (getIntent().getData() != null)
            intent.putExtra("DEEPLINK", getIntent().getData().toString());

        startActivity(intent);
        // Finishing takes the splash off the back stack, so back from MainActivity does not return
        // to it.
        finish();
    }
}
