/*
 * Shows one saved video, passed in as JSON through the arguments, and plays it with a player whose
 * data source reads only the download cache. The player is created in onStart and released in
 * onStop on API 24 and above, or in onResume and onPause below. Releasing saves the window and
 * position, so the next initialization seeks back to them. A missing download request shows an
 * error toast and leaves no player. ComponentListener switches between the loading panel and the
 * play controls as the playback state changes.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import downloader.DownloadContext;

import helpers.Consts;
import helpers.Utils;

import libs.GlideApp;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;

import models.homepage.EntityModel;

/**
 * Plays a downloaded video from the download cache, without the network. There are no ads, chat,
 * related videos or mini player offline, so those views stay hidden; the controls are play, pause,
 * seek, full screen and close.
 */
public class OfflinePlayer extends Fragment {

    @BindView(R.id.sliding_layout)          SlidingUpPanelLayout     sliding_layout;
    @BindView(R.id.exoCustomLayout)         ConstraintLayout         exoCustomLayout;
    @BindView(R.id.videoChannel)            TextView                 videoChannel;
    @BindView(R.id.videoName)               TextView                 videoName;
    @BindView(R.id.fullscreenDetailsLayout) LinearLayout             fullscreenDetailsLayout;
    @BindView(R.id.minimizeBtn)             ImageView                minimizeBtn;
    @BindView(R.id.closeOfflinePlayerImg)   ImageView                closeOfflinePlayerImg;
    @BindView(R.id.progressLayout)          RelativeLayout           progressLayout;
    @BindView(R.id.chatFSRecycler)          RecyclerView             chatFSRecycler;
    @BindView(R.id.fullScreenChat)          LinearLayout             fullScreenChat;
    @BindView(R.id.videoThumbnailImg)       ImageView                videoThumbnailImg;
    @BindView(R.id.minmaxBtn)               ImageView                minmaxBtn;
    @BindView(R.id.loadingPanel)            ProgressBar              loadingPanel;
    @BindView(R.id.playPauseLayout)         RelativeLayout           playPauseLayout;
    @BindView(R.id.seekLayout)              ConstraintLayout         seekLayout;
    @BindView(R.id.exo_progress)            PreviewTimeBar           previewTimeBar;
    @BindView(R.id.thumbnailImageV)         ImageView                thumbnailImageV;
    @BindView(R.id.adResizeImg)             ImageView                adResizeImg;
    @BindView(R.id.minmaxLayout)            RelativeLayout           minmaxLayout;
    private EntityModel                     offlineData;              // the saved video
    private View                            rootView;

    private PlayerView mPlayerView;
    private SimpleExoPlayer player;
    private ComponentListener componentListener;
    private boolean isFullscreen = false;
    /**
     * INDEX_UNSET until the first release, which is how initializePlayer knows there is no
     * position to restore.
     */
    private int currentWindow = C.INDEX_UNSET;
    private long playbackPosition;

    /**
     * The model travels as JSON in the arguments so it survives fragment recreation; readData
     * parses it back in onCreateView.
     */
    public static OfflinePlayer newInstance(EntityModel offlineData) {
        Bundle args = new Bundle();
        // Stored under the key "offlineData", which readData reads back.
        args.putString("offlineData", new Gson().toJson(offlineData));

        OfflinePlayer fragment = new OfflinePlayer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offline_player, container, false);
        // Binds the annotated views; they are used by every method below.
        ButterKnife.bind(this, rootView);

        // readData must run before initDefaultView, which shows the title and thumbnail.
        readData();
        initDefaultView(rootView);

        return rootView;
    }

    private void readData() {
        // Without arguments offlineData stays null, and the view shows no title and no player.
        if (getArguments() == null || getArguments().getString("offlineData") == null) return;

        offlineData = new Gson().fromJson(getArguments().getString("offlineData"), EntityModel.class);
    }

    private void initDefaultView(View view) {
        // Found by id rather than bound, but from the same inflated root.
        mPlayerView = view.findViewById(R.id.player_view);
        componentListener = new ComponentListener();

        if (offlineData != null) {
            // Falls back to offline_title, the name DownloadTracker stored when the download
            // started.
            videoName.setText(offlineData.title != null ? offlineData.title : offlineData.offline_title);
            if (offlineData.serieName != null)
                videoChannel.setText(offlineData.serieName);

            // The thumbnail shows only if the image loader still has it; a failed load leaves the
            // black background.
            try {
                GlideApp.with(view.getContext())
                        .load(offlineData.thumbnailUrl)
                        .into(videoThumbnailImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Keeps the progress overlay drawn above the player view.
        progressLayout.bringToFront();
        progressLayout.invalidate();

        closeOfflinePlayerImg.setOnClickListener(v -> {
            // Closing is left to the activity, which removes this fragment.
            if (getActivity() != null)
                ((MainActivity) getActivity()).closeOfflinePlayer();
        });
        minmaxLayout.setOnClickListener(v -> {
            if (isFullscreen)
                closeFullscreen();
            else
                openFullscreen();
        });
    }

    /**
     * Full screen turns the activity to landscape and shows the title and series over the video.
     */
    private void openFullscreen() {
        isFullscreen = true;
        fullscreenDetailsLayout.setVisibility(View.VISIBLE);
        minmaxBtn.setImageResource(R.drawable.fullscreen_exit65x65);
        setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void closeFullscreen() {
        isFullscreen = false;
        fullscreenDetailsLayout.setVisibility(View.GONE);
        minmaxBtn.setImageResource(R.drawable.fullscreen65x65);
        setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setActivityOrientation(int orientation) {
        // A detached fragment has no activity to turn, so the request is dropped.
        if (getActivity() == null) return;
        // On tablets a portrait request becomes sensor-driven, as everywhere else in the app.
        if (Consts.isTablet && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        else
            getActivity().setRequestedOrientation(orientation);
    }

    /**
     * Builds a player that reads the download from the download cache. MainActivity opens this
     * fragment only when the tracker holds a download request for the video's offline_url.
     */
    private void initializePlayer() {
        // No player without a saved video or while detached.
        if (offlineData == null || getContext() == null) return;

        // The saved video's offline_url is the address the download was made from, so it is also
        // the tracker's lookup key.
        DownloadRequest downloadRequest = DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(offlineData.offline_url));
        if (downloadRequest == null) {
            Utils.toastMsgShort(getContext(), Utils.localizations.appSomethingWentWrong);
            return;
        }

        // Extension renderers are on but are not preferred, matching the false argument.
        player = new SimpleExoPlayer.Builder(getContext(), DownloadContext.getDownloadContext().buildRenderersFactory(false))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(DownloadContext.getDownloadContext().getDataSourceFactory()))
                .build();
        player.addListener(componentListener);
        mPlayerView.setPlayer(player);

        // toMediaItem carries the request's stream keys and cache key, so playback reads only the
        // downloaded tracks from the cache.
        player.setMediaItem(downloadRequest.toMediaItem());
        // After a pause the video goes on where it stopped.
        if (currentWindow != C.INDEX_UNSET)
            player.seekTo(currentWindow, playbackPosition);
        player.prepare();
        // Playback starts as soon as the player is ready.
        player.setPlayWhenReady(true);
    }

    /**
     * Safe to call twice: the second call sees a null player and does nothing. Releasing also
     * leaves full screen, so closing the player never leaves the app in landscape.
     */
    public void releasePlayer() {
        if (player != null) {
            // Read before release, since a released player cannot be asked.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            // Removed first so no state change reaches the views after release.
            player.removeListener(componentListener);
            player.release();
            // Cleared so the lifecycle callbacks can call this again without harm.
            player = null;
        }
        if (isFullscreen)
            closeFullscreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop; otherwise from onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Up to API 23 there is no multi-window mode, so the fragment is visible only while
        // resumed.
        if (Util.SDK_INT <= 23) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API 24 and above the activity can stay visible but paused in multi-window mode, so
        // the player is kept until onStop.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Shows the loading panel while buffering and the play/pause controls otherwise.
     */
    private class ComponentListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    loadingPanel.setVisibility(View.VISIBLE);
                    playPauseLayout.setVisibility(View.INVISIBLE);
                    break;
                case Player.STATE_READY:
                    playPauseLayout.setVisibility(View.VISIBLE);
                    loadingPanel.setVisibility(View.INVISIBLE);
                    break;
                case Player.STATE_IDLE:
                // Idle and ended show the controls as well, so the user can start playback again.
                case Player.STATE_ENDED:
                    playPauseLayout.setVisibility(View.VISIBLE);
                    loadingPanel.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
