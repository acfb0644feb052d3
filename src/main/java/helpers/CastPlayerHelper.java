/*
 * Connects a Cast session to an ExoPlayer view. The constructor only stores its collaborators.
 * initializeCast creates a CastPlayer on the given CastContext, attaches the event and
 * session-availability listeners, sets the player on the PlayerView and prepares the media route
 * button. The button's icon shows either the not-connected state or the connecting/connected
 * state, and a static CastStateListener hides or shows the button as devices appear or vanish.
 * clearCastPlayerListeners dereferences castPlayer, so it needs initializeCast to have created the
 * player first.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;

import mall.tv.R;

public class CastPlayerHelper {
    /**
     * Stays null until initializeCast creates it. If creation throws, it stays null, and both
     * initializeCast and getCastPlayer return null.
     */
    private CastPlayer castPlayer;
    private SessionAvailabilityListener sessionAvailabilityListener;
    private Activity activity;
    private MediaRouteButton mMediaRouteButton;
    private CastContext mCastContext;
    private PlayerView mPlayerView;
    private Player.EventListener defaultEventListener;
    private SessionManager castSessionManager;
    private Context context;
    // Shared across instances because the CastContext it is registered on is shared.
    private static CastStateListener castStateListener;


    public CastPlayerHelper(Context context, Activity activity, MediaRouteButton mMediaRouteButton, CastContext mCastContext,
                            PlayerView mPlayerView, SessionAvailabilityListener sessionAvailabilityListener,
                            Player.EventListener defaultEventListener) {
        this.context = context;
        this.activity = activity;
        this.mMediaRouteButton = mMediaRouteButton;
        this.mCastContext = mCastContext;
        this.mPlayerView = mPlayerView;
        this.sessionAvailabilityListener = sessionAvailabilityListener;
        this.defaultEventListener = defaultEventListener;
    }

    public void clearCastPlayerListeners() {
        // Unregisters the same delegate objects that initializeCast registered.
        castPlayer.setSessionAvailabilityListener(null);
        castPlayer.removeListener(defaultEventListener);
    }

    public CastPlayer initializeCast() {
        try {
            // A receiver application id is set from the string resource only outside the Mall TV
            // build. Otherwise the CastContext keeps the receiver it already has.
            if (!Consts.isMallTV)
                mCastContext.setReceiverApplicationId(context.getString(R.string.brilalorVideo_castAppId));
            CastButtonFactory.setUpMediaRouteButton(activity,
                    mMediaRouteButton);
            castPlayer = new CastPlayer(mCastContext);
            castSessionManager = mCastContext.getSessionManager();
            castPlayer.addListener(defaultEventListener);
            mPlayerView.setPlayer(castPlayer);
            castPlayer.setSessionAvailabilityListener(sessionAvailabilityListener);

        } catch (Exception e){
            // A failure while creating the player is only logged, and the button setup below still
            // runs.
            e.printStackTrace();
        }

        try {
            // This line only ever turns the button on. Hiding it when no devices are available is
            // left to the listener below.
            if (mCastContext.getCastState() != CastState.NO_DEVICES_AVAILABLE)
                mMediaRouteButton.setVisibility(View.VISIBLE);

            // The state checks are separate. NOT_CONNECTED gets the plain cast icon, CONNECTING or
            // CONNECTED gets the connected icon, and any other state leaves the icon as it is.
            if (mCastContext.getCastState() == CastState.NOT_CONNECTED) {
                Drawable mediaRouteMenuItemDrawable;
                try {
                    mediaRouteMenuItemDrawable =
                            context.getResources().getDrawable(R.drawable.ic_cast_white_24dp);

                    mMediaRouteButton.setRemoteIndicatorDrawable(mediaRouteMenuItemDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (mCastContext.getCastState() == CastState.CONNECTING || mCastContext.getCastState() == CastState.CONNECTED) {
                Drawable mediaRouteMenuItemDrawable;
                try {
                    // The icon is skipped when there is no context.
                    if (context != null) {
                        mediaRouteMenuItemDrawable =
                                context.getResources().getDrawable(R.drawable.ic_cast_connected_24dp);

                        mMediaRouteButton.setRemoteIndicatorDrawable(mediaRouteMenuItemDrawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The previously added listener is removed before a new one is added, so calling this
            // repeatedly keeps a single listener on the shared CastContext.
            if (castStateListener != null)
                mCastContext.removeCastStateListener(castStateListener);
            // The listener captures this instance's button. Once a later instance replaces the
            // static listener, only that newest button follows state changes.
            castStateListener = newState -> {
                        if (newState == CastState.NO_DEVICES_AVAILABLE)
                            mMediaRouteButton.setVisibility(View.GONE);
                        else {
                            // Visibility changes only when the button is GONE, so an INVISIBLE
                            // button stays as it is.
                            if (mMediaRouteButton.getVisibility() == View.GONE)
                                mMediaRouteButton.setVisibility(View.VISIBLE);
                        }
                    };
            mCastContext.addCastStateListener(castStateListener);

         } catch (Exception e){
            e.printStackTrace();
        }

        // May be null if setup failed above.
        return castPlayer;
    }

    public CastPlayer getCastPlayer() {
        return castPlayer;
    }


    public CastContext getmCastContext(){
        return mCastContext;
    }

    public SessionManager getCastSessionManager() {
        return castSessionManager;
    }
}
