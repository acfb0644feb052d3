/*
 * Plays a trailer inside a fragment. The video model arrives as a JSON argument, onCreateView
 * binds the views and builds a full-screen dialog, and the lifecycle callbacks create an ExoPlayer
 * over an HLS stream and release it again. Toggling full screen moves the player container view
 * between the fragment's root FrameLayout and the dialog. The full-screen state lives in shared
 * Consts flags (isFullScreen, FULLSCREEN_ROTATION, isFromRelated), not in the fragment. A nested
 * listener drives the loading and play/pause overlays from player states, the preview time bar
 * callbacks seek and resume, and full-screen changes send analytics events.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import helpers.Consts;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.AExoPlayerEventListener;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import libs.PreviewTimeBar;
import libs.TextView;

import mall.tv.R;

import models.VideoModel;

public class TrailerPlayer extends Fragment implements PreviewView.OnPreviewChangeListener {

    private Context                       context;
    @BindView(R.id.exoCustomLayout)       ConstraintLayout         exoCustomLayout;
    @BindView(R.id.closeTrailerImg)       ImageView                closeTrailerImg;
    @BindView(R.id.progressLayout)        RelativeLayout           progressLayout;
    @BindView(R.id.loadingPanel)          RelativeLayout           loadingPanel;
    @BindView(R.id.playPauseLayout)       RelativeLayout           playPauseLayout;
    @BindView(R.id.seekLayout)            ConstraintLayout         seekLayout;
    @BindView(R.id.exo_progress)          PreviewTimeBar           previewTimeBar;
    @BindView(R.id.thumbnailImageV)       ImageView                thumbnailImageV;
    @BindView(R.id.minmaxLayout)          RelativeLayout           minmaxLayout;
    @BindView(R.id.minmaxBtn)              ImageView                minmaxBtn;
    @BindView(R.id.videoName)             TextView                 videoName;
    private VideoModel                    trailerData;              // model for video data
    private View                          rootView;

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private PlayerView mPlayerView;
    private FrameLayout player_container;

    private Dialog mFullScreenDialog;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Set to true in initDefaultView and to the player's playWhenReady inside releasePlayer;
     * passed to the next player built by initializePlayer.
     */
    private boolean shouldAutoPlay;
    private ComponentListener componentListener;
    private boolean lockRotation = false;
    private BandwidthMeter bandwidthMeter;
    /**
     * currentWindow and playbackPosition are filled by updateStartPosition when the player is
     * released and read back by initializePlayer to seek the new player to the same spot.
     */
    private int currentWindow;
    private long playbackPosition;

    /**
     * Serializes the model with Gson into the "trailerData" argument; readData parses it back when
     * the view is created, so the model survives fragment re-creation through the arguments
     * bundle.
     */
    public static TrailerPlayer newInstance(VideoModel trailerData) {
        Bundle args = new Bundle();
        args.putString("trailerData", new Gson().toJson(trailerData));

        TrailerPlayer fragment = new TrailerPlayer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_trailer_player, null, false);
        ButterKnife.bind(this, rootView);

        // readData runs before initDefaultView because the title is shown there, and loadContext
        // must run before the player is built because buildMediaSource uses context for the user
        // agent.
        readData();

        loadContext();

        initFullscreenDialog();
        initDefaultView(rootView);

        return rootView;
    }


    private void readData() {

        // With no argument, trailerData stays null, and openFullscreenDialog and
        // closeFullscreenDialog then return early without doing anything.
        if(getArguments() == null || getArguments().getString("trailerData") == null) return;

        String trailerData = getArguments().getString("trailerData");
        this.trailerData = new Gson().fromJson(trailerData, VideoModel.class);
    }

    private void initDefaultView(View view) {
        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();

        mPlayerView = view.findViewById(R.id.player_view);

        player_container = view.findViewById(R.id.player_container);

        view.findViewById(R.id.previewFrameLayout).setVisibility(View.GONE);



        playPauseLayout.setVisibility(View.VISIBLE);

        if (trailerData != null && trailerData.title != null) {
            videoName.setText(trailerData.title);
        }

        try {
            componentListener = new ComponentListener();
        } catch (Exception e) { e.printStackTrace(); }

        if (getActivity() != null)
            ((MainActivity) getActivity()).mallLoader(false);

        // While the player view is tagged "SliderOpen" the controller is forced visible; otherwise
        // it is shown or hidden to match the reported visibility.
        mPlayerView.setControllerVisibilityListener((v) -> {
            if (mPlayerView.getTag() != null && mPlayerView.getTag().equals("SliderOpen"))
                mPlayerView.showController();
            else if (v == View.VISIBLE)
                mPlayerView.showController();
            else mPlayerView.hideController();
        });
        // Raised above the player view so the loading and play/pause overlays inside it are drawn
        // on top of the video.
        progressLayout.bringToFront();
        progressLayout.invalidate();

        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other controls
        // don't shift.
        if (Consts.DISABLE_TRAILER_FULL_SCREEN)
            minmaxLayout.setVisibility(View.INVISIBLE);

        closeTrailerImg.setOnClickListener(v -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).closeTrailer();
        });
    }

    private void loadContext() { context = getContext(); }

    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) { }

    private boolean isFullscreen() { return Consts.isFullScreen; }

    /**
     * Converts the position in milliseconds to whole seconds, rounding down. For example, 12500 ms
     * gives 12, and with no player it gives 0.
     */
    private int getPlayingSeconds() {
        return player != null ? (int) TimeUnit.MILLISECONDS.toSeconds((int) Math.ceil(player.getCurrentPosition())) : 0;
    }

    /**
     * Acts only while Consts.isFullScreen is set. hide=true applies layout-only flags that let
     * content sit under the system bars, and hide=false hides the status and navigation bars in
     * immersive mode.
     */
    private void hideNavButtons(boolean hide) {
        if (mFullScreenDialog == null || mFullScreenDialog.getWindow() == null) {
            return;
        }

        View decorView = mFullScreenDialog.getWindow().getDecorView();
        if (isFullscreen()) {
            if (hide) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    private void initFullscreenDialog() {
        if (getContext() == null)
            return;

        // Overriding back press sends the user through closeFullscreenDialog, so the player
        // container is moved back into the fragment instead of the dialog simply being dismissed.
        mFullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                closeFullscreenDialog();
            }
        };
    }

    /**
     * On tablets a portrait request becomes SENSOR, so the device can turn freely; every other
     * request is passed to the activity unchanged.
     */
    private void setActivityOrientation(int orientation) {
        if (Consts.isTablet && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            if (getActivity() != null)
                getActivity().setRequestedOrientation(orientation);
        }
    }

    /**
     * Sets the shared full-screen flags, rotates the activity, logs an analytics event, then moves
     * the player container into the dialog and shows it. It does nothing when full screen is
     * disabled, when Consts.isPaired is set, or when there is no model.
     */
    public void openFullscreenDialog(int orientation) {
        if (Consts.DISABLE_TRAILER_FULL_SCREEN)
            return;

        if (Consts.isPaired || trailerData == null)
            return;

        Consts.isFullScreen = true;
        Consts.FULLSCREEN_ROTATION = orientation;

        if (closeTrailerImg != null)
            closeTrailerImg.setVisibility(View.VISIBLE);

        // A rotation of 270 (the value the min/max button passes) maps to LANDSCAPE; any other
        // value maps to REVERSE_LANDSCAPE.
        if (getActivity() != null)
            if(orientation == 270)
                setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        try {
            new SendFirebaseAnalytics(getContext())
                    .sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_OPEN_FULLSCREEN, new HashMap<String, String>() {{
                        put("VideoName", trailerData.title);
                        put("EntityId", trailerData.entityId + "");
                    }});
        } catch (Exception e) { e.printStackTrace(); }

        hideNavButtons(false);

        if (getActivity() == null || getContext() == null || ((MainActivity) getContext()).isFinishing() || mFullScreenDialog == null)
            return;

        // A View can have only one parent, so the container must be detached from the fragment
        // layout before the dialog can take it; otherwise addContentView throws.
        if (player_container.getParent() != null)
            ((ViewGroup) player_container.getParent()).removeView(player_container);

        mFullScreenDialog.addContentView(player_container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Looks up the player view through the dialog window (it sits inside the moved container)
        // and applies the saved resize mode; any lookup failure is caught, and the dialog still
        // opens.
        try {
            ((PlayerView) mFullScreenDialog.getWindow().findViewById(R.id.player_container).findViewById(R.id.player_view))
                    .setResizeMode(Consts.SAVED_STATE_VIDEO_PLAYER);
        } catch (Exception e) { e.printStackTrace(); }

        mFullScreenDialog.show();
    }

    /**
     * Reverses openFullscreenDialog: it clears the flags, returns the activity to portrait,
     * dismisses the dialog if showing, and puts the container back into the fragment's root.
     * releasePlayer also calls it.
     */
    public void closeFullscreenDialog() {
        if (Consts.DISABLE_TRAILER_FULL_SCREEN)
            return;

        if (trailerData == null)
            return;

        if (getActivity() != null && ((MainActivity) getActivity()).videoInfoFragment != null)
            ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(false);

        Consts.isFullScreen = false;
        Consts.isFromRelated = false;
        if (closeTrailerImg != null)
            closeTrailerImg.setVisibility(View.GONE);

        setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            Utils.setMargins(getContext(), seekLayout, 0, 0, 0, 0);
        } catch (Exception e) { e.printStackTrace(); }

        hideNavButtons(true);

        // Dismissing a dialog while its activity is finishing is skipped, and the container is
        // still moved back afterwards.
        if (getActivity() != null && !((MainActivity) getActivity()).isFinishing()) {
            if (mFullScreenDialog != null && mFullScreenDialog.isShowing())
                mFullScreenDialog.dismiss();
        }

        if (player_container.getParent() != null)
            ((ViewGroup) player_container.getParent()).removeView(player_container);

        ((FrameLayout) rootView.findViewById(R.id.root)).addView(player_container);
        // Back in the fragment, the video is fitted to the width rather than using the resize mode
        // saved for full screen.
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        try {
            new SendFirebaseAnalytics(getContext())
                    .sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_CLOSE_FULLSCREEN, new HashMap<String, String>() {{
                        put("VideoName", trailerData.title);
                        put("EntityId", trailerData.entityId + "");
                    }});
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds a fresh player with adaptive track selection and the instance bandwidth meter,
     * attaches the state listener and the view, and prepares the HLS source for
     * trailerData.videoSource.
     */
    private void initializePlayer() {
        //create the player
        mPlayerView.requestFocus();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this.getActivity()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        player.addListener(componentListener);
        mPlayerView.setPlayer(player);

        player.setPlayWhenReady(shouldAutoPlay);
        MediaSource mediaSource = buildMediaSource(Uri.parse(trailerData.videoSource));
        // currentWindow starts at 0, not C.INDEX_UNSET, so even the first start seeks, to position
        // 0. prepare is then told not to reset that position.
        boolean haveStartPosition = currentWindow != C.INDEX_UNSET;
        if (haveStartPosition)
            player.seekTo(currentWindow, playbackPosition);

        player.prepare(mediaSource, !haveStartPosition, true);
        player.setPlayWhenReady(true);

        previewTimeBar.setAnimation(null);
        try {
            previewTimeBar.setPreviewColorTint(Color.TRANSPARENT);
        } catch (Exception e) { e.printStackTrace(); }

        if (!lockRotation)
            lockRotation = true;
    }

    /**
     * The user agent passed to the HTTP factory depends on Consts.isMallTV. The stored user agent
     * and, if a non-empty token exists, a Bearer Authorization header are then set as default
     * request properties for every segment request.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, Consts.isMallTV ? "StreamBox" : "examplePlayer"),
                BANDWIDTH_METER);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FacebookSdk.getApplicationContext(),null, httpDataSourceFactory);

        // If reading storage or setting the headers throws, the error is only printed, and the
        // source is still built without those headers.
        try {
            Map<String, String> headers = new HashMap<>();
            String userAgent = new StorageUtil(getContext()).loadUserAgent();
            headers.put("User-Agent", userAgent);
            if(trailerData.jwToken != null && !trailerData.jwToken.isEmpty())
                headers.put("Authorization", "Bearer " + trailerData.jwToken);

            httpDataSourceFactory.getDefaultRequestProperties().set(headers);
        } catch (Exception e) { e.printStackTrace(); }

        MediaSource videoSource =
                    new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        return videoSource;
    }

    private void updateStartPosition() {
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
    }

    /**
     * Saves position, window and play state before release so the next initializePlayer can resume
     * there, and nulls player so onResume knows to build a new one. Does nothing if already
     * released.
     */
    public void releasePlayer() {
        if (player != null) {
            updateStartPosition();
            shouldAutoPlay = player.getPlayWhenReady();
            player.removeListener(componentListener);

            player.release();
            closeFullscreenDialog();

            player = null;
            trackSelector = null;
        }
    }

    /**
     * Toggles full screen from the shared flag. Leaving sends a size change with code 1 and
     * entering sends code 3, both only while the SignalR connection flag is set.
     */
    @OnClick(R.id.minmaxLayout)
    void setMinMaxLayoutClickListener() {
        if (Consts.DISABLE_TRAILER_FULL_SCREEN)
            return;

        if (isFullscreen()) {
            minmaxBtn.setImageResource(R.drawable.fullscreen65x65);
            Consts.isFromRelated = false;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showFullScreenBackground(false);

                if (SignalRAnalytics.conntectionState && trailerData != null && ((MainActivity) getActivity()).signalRAnalytics != null)
                    ((MainActivity) getActivity()).signalRAnalytics.sendSizeChanged(trailerData.entityId, getPlayingSeconds(), 1);
            }
            closeFullscreenDialog();
        } else {
            minmaxBtn.setImageResource(R.drawable.fullscreen_exit65x65);

            if (getActivity() != null && SignalRAnalytics.conntectionState && trailerData != null && ((MainActivity) getActivity()).signalRAnalytics != null)
                ((MainActivity) getActivity()).signalRAnalytics.sendSizeChanged(trailerData.entityId, getPlayingSeconds(), 3);

            openFullscreenDialog(270);
        }
    }

    /**
     * On SDK above 23 the player is built in onStart. onResume then sees it non-null and skips,
     * while on older SDKs onResume builds it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (player == null) {
            initializePlayer();
        }
    }

    /**
     * Releasing here nulls the player, so the later onStop release finds nothing to do on this
     * path.
     */
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Buffering shows the spinner and hides play/pause, ready swaps them back, and idle just hides
     * the spinner; other states leave the overlays as they are.
     */
    private class ComponentListener extends AExoPlayerEventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    loadingPanel.setVisibility(View.VISIBLE);
                    playPauseLayout.setVisibility(View.INVISIBLE);
                    break;
                case Player.STATE_READY:
                    if (playWhenReady)
                        previewTimeBar.hidePreview();

                    playPauseLayout.setVisibility(View.VISIBLE);
                    loadingPanel.setVisibility(View.INVISIBLE);
                    break;
                case Player.STATE_IDLE:
                    loadingPanel.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Only when the landscape resource flag is true, it hides the activity's system bars while the
     * user scrubs.
     */
    @Override
    public void onStartPreview(PreviewView previewView, int progress) {
        if (getResources().getBoolean(R.bool.landscape)) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                getActivity().getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Seeks to the scrubbed position and resumes playback. Before the player exists, or after
     * release, it is ignored.
     */
    @Override
    public void onStopPreview(PreviewView previewView, int progress) {
        if (player == null) return;

        player.seekTo(progress);
        player.setPlayWhenReady(true);
    }
}
