/*
 * Runs once per process in onCreate and keeps the application context in a static field that
 * getAppContext returns. The order matters: Consts is set up first, the Facebook SDK then takes
 * the app id Consts chose, and Fresco comes last.
 */
package activity;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;

import helpers.Consts;

/**
 * The app's Application. It keeps the application context for the code that has none of its own
 * (services, adapters, analytics) and sets up, once per process, what every screen and service
 * relies on.
 */
public class MallTVApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so getAppContext already returns the context
        // while they run.
        appContext = getApplicationContext();

        // Endpoints and flags follow the package name and the stored language. Every request and
        // the notification service read them, so they are set before anything else runs.
        new Consts().setupAppChanges(this);

        // The Facebook app id differs per package, so it is taken from Consts once set above.
        // FacebookSdk.getApplicationContext() and the app events need an initialised SDK.
        FacebookSdk.setApplicationId(Consts.facebookAppId);
        FacebookSdk.sdkInitialize(this);

        // Fresco has to be initialised before any SimpleDraweeView, such as the mention avatars,
        // loads an image.
        Fresco.initialize(this);
    }

    /**
     * The application context; set in onCreate, so null only before the Application is created.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
