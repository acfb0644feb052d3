package fragments.MainActivityFragments;

import activity.MainActivity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import api.ApiInterface;

import butterknife.BindView;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.images.WebImage;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;
import models.SubtitleListModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate, ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate, ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @BindView(R.id.fullscreenSwipeLayout)
    ConstraintLayout fullscreenSwipeLayout;

    @BindView(R.id.relatedTopLayout)
    ConstraintLayout relatedTopLayout;

    @BindView(R.id.seekLayout)
    ConstraintLayout seekLayout;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout relatedFS_slider;

    @BindView(R.id.deviceNameTxt)
    TextView deviceNameTxt;

    @BindView(R.id.streamTVImg)
    ImageView streamTVImg;

    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;

    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;

    @BindView(R.id.fullscreenDetailsLayoutRelated)
    LinearLayout fullscreenDetailsLayoutRelated;

    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;

    @BindView(R.id.minmaxBtn)
    ImageView minmaxBtn;


    @BindView(R.id.seekForward)
    ImageView seekForward;

    @BindView(R.id.seekBackward)
    ImageView seekBackward;

    private int currentItemIndex;
    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;
    public static boolean isRelatedClickable;
    private boolean isRelatedSliderOpen;


    private boolean isAdPlaying;
    private Player currentPlayer;
    private CastPlayer castPlayer;
    private PlayerView mPlayerView;
    SimpleExoPlayer player;
    public VideoModel videoData;
    private IHelper.PlayerStateDelegate playerStateDelegate;
    private QueuePositionListener queuePositionListener;
    private IHelper.CastSessionDelegate castSessionDelegate;
    private CastContext mCastContext;
    private boolean castMediaQueueCreationPending;
    private ArrayList<VideoModel> mediaQueue;

    private ConstraintSet storedSet;

    public interface QueuePositionListener {

        void onQueuePositionChanged(int previousIndex, int newIndex);

    }

    private boolean isAddedtoQueueFromUser;
    public int ACTIVE_SUBTITLE_ID;
    protected boolean isAppInBackground;


    private boolean isSensitiveContentSkipped;
    private long seekedPosition;

    /**
     * Called when a cast session starts. A paired TV stream is stopped on the UI thread first, so
     * the TV and the cast device are never both driven from here.
     */
    private void onCastSessionStarted() {

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (Consts.isPaired)
                    stopTVCasting();
            });
        // The delegate is registered and playback resumed only while the fragment is attached,
        // because the delegate callbacks reach into the activity.
        try {
            if (getActivity() != null) {
                CastQueueHelper.setCastPlayerDelegate(this);
                castSessionDelegate.onCastConnected();
                playPause(true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            CastQueueHelper.isCasting = true;
            // A running ad is ended before the switch, so the cast device receives the video
            // itself and not the ad.
            if (isAdPlaying)
            {
                    continueVideo();
            }
            // This also marks the cast queue for rebuilding and loads it on the cast device
            // through setCurrentItem.
            setCurrentPlayer(castPlayer);
            mPlayerView.setPlayer(castPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFullscreen())
            closeFullscreenDialog();

        // The connected icon and device name are shown only while the session is connected or
        // connecting and the fragment still has a context.
        if (mCastContext.getCastState() == CastState.CONNECTED || mCastContext.getCastState() == CastState.CONNECTING)
        {
            if (getContext() != null)
            {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cast_connected_24dp);

                try {
                    mMediaRouteButton.setRemoteIndicatorDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The label is the localized "playing on" text followed by the cast device's
                // friendly name.
                deviceNameTxt.setText(Utils.localizations.appChromeCastPlayingOn + " " + mCastContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName());
            if (getActivity()!=null){
                Utils.setViewsVisibility("V",deviceNameTxt);
                Utils.setViewsVisibility("G",streamTVImg);
            }
            }
        }
    }

    /**
     * Called when a cast session ends. The disconnected icon is restored only once the state is
     * NOT_CONNECTED, so a stop that lands during a reconnect leaves the icon alone.
     */
    private void onCastSessionStopped() {
        if (mCastContext.getCastState() == CastState.NOT_CONNECTED) {


            try {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cast_white_24dp);
                mMediaRouteButton.setRemoteIndicatorDrawable(drawable);
                if (getActivity() != null)  Utils.setViewsVisibility("G",deviceNameTxt);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        CastQueueHelper.isCasting = false;
        try {
            // Playback goes back to the local player, which carries the cast position over if the
            // cast player has not ended.
            setCurrentPlayer(player);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the background the local player is released instead of rebuilt, so no playback starts
        // off screen.
        if (isAppInBackground) {
            releasePlayer();
        } else {
            try {
                initializePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (castPlayer != null) {
            try {
                castSessionDelegate.onCastDisconnected();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Restores the layout saved in storedSet. Before anything is stored this does nothing.
     */
    private void setRelatedCollapsedConstraints() {
        if (storedSet == null)
            return;
        storedSet.applyTo(fullscreenSwipeLayout);

    }

    /**
     * Clones the current layout and pins the related list between relatedTopLayout and
     * actionsLayout, filling the full width.
     */
    private void setRelatedExpandedConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(fullscreenSwipeLayout);

        set.connect(R.id.relatedRecyclerFS, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.BOTTOM, R.id.actionsLayout, ConstraintSet.TOP);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.TOP, R.id.relatedTopLayout, ConstraintSet.BOTTOM);

        set.applyTo(fullscreenSwipeLayout);
    }

    private boolean hideRelatedFSAfterCollapse;

    private void initializeSlidingLayout() {
        relatedFS_slider.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // The hide-after-collapse request only holds while the panel stays collapsed. Any
                // other state cancels it.
                if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    hideRelatedFSAfterCollapse = false;
                }
                // The panel only rests collapsed or expanded. Anchored and hidden are forced back
                // to collapsed, which fires this listener again.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }


                // With the panel expanded, the player controls are hidden and the related header
                // and details take their place. The player view's tag tells other code that the
                // slider is open.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    setRelatedExpandedConstraints();
                    isRelatedSliderOpen = true;
                    mPlayerView.setTag("SliderOpen");
                    // Seek buttons stay visible only for videos that have a seek bar.
                    if (!hasSeekBar(videoData)) {
                        seekBackward.setVisibility(View.INVISIBLE);
                        seekForward.setVisibility(View.INVISIBLE);
                    }
                    topLayout.setVisibility(View.GONE);
                    fullscreenDetailsLayout.setVisibility(View.GONE);
                    relatedTopLayout.setVisibility(View.VISIBLE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.VISIBLE);
                    isRelatedClickable = true;

                    Utils.setViewsVisibility("I",playPauseLayout,seekLayout,minmaxBtn);

                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Collapsing reverses the expanded state and hides the controller, so controls
                    // do not pop up right after the panel closes.
                    setRelatedCollapsedConstraints();
                    isRelatedSliderOpen = false;
                    mPlayerView.setTag(null);

                    if (hasSeekBar(videoData)) {
                        seekBackward.setVisibility(View.VISIBLE);
                        seekForward.setVisibility(View.VISIBLE);
                    }

                    if (isFullscreen()) {
                        fullscreenDetailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        fullscreenDetailsLayoutRelated.setVisibility(View.GONE);

                    }

                    topLayout.setVisibility(View.VISIBLE);
                    relatedTopLayout.setVisibility(View.GONE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.GONE);

                    isRelatedClickable = false;
                    if (videoData.liveVideo)
                        Utils.setViewsVisibility(View.VISIBLE,playPauseLayout,seekLayout,minmaxBtn);

                    else {
                        Utils.setViewsVisibility(View.VISIBLE,playPauseLayout,seekLayout,minmaxBtn);
                        if (hasSeekBar(videoData))

                            Utils.setViewsVisibility(View.VISIBLE,seekBackward,seekForward);

                    }

                    mPlayerView.hideController();
                } else if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    setRelatedExpandedConstraints();
                    relatedTopLayout.setVisibility(View.INVISIBLE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.INVISIBLE);
                    fullscreenDetailsLayout.setVisibility(View.GONE);
                    Utils.setViewsVisibility("I",playPauseLayout,seekLayout,minmaxBtn);

                    if (!hasSeekBar(videoData))
                        Utils.setViewsVisibility("I",seekBackward,seekForward);
                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    relatedTopLayout.setVisibility(View.INVISIBLE);

                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED)
                {
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });

    }

    /**
     * Returns whole seconds of the local player's position, truncated. For example, 2999 ms gives
     * 2. Returns 0 when there is no local player, including while casting.
     */
    public int getPlayingSeconds() {
        if (player != null) {
            double playingTime = player.getCurrentPosition();
            int ceilTime = (int) Math.ceil(playingTime);
            return (int) TimeUnit.MILLISECONDS.toSeconds(ceilTime);
        }

        return 0;
    }


    private boolean isPlaying = false;
    private int currentCastPlayingIndex = 0;

    /**
     * Reports playWhenReady, so this is true while buffering and false when there is no current
     * player.
     */
    public boolean isPlaying() {


        if (currentPlayer == null) {
            return false;
        }
        return currentPlayer.getPlayWhenReady();

    }

    /**
     * Switches playback between the local and cast players and carries state across. Passing the
     * player that is already current does nothing.
     */
    private void setCurrentPlayer(Player currentPlayer) {

        if (this.currentPlayer == currentPlayer) {
            return;
        }
        // Switching to the cast player appends the current video to the cast queue and the local
        // media queue.
        if (currentPlayer == player) {
            mPlayerView.setVisibility(View.VISIBLE);
        } else {

            CastQueueHelper.addVideoInQueue(videoData);
            mediaQueue.add(videoData);
        }


        int playbackState = Player.STATE_IDLE;
        boolean playWhenReady = false;
        int windowIndex = C.INDEX_UNSET;
        long playbackPosition = C.TIME_UNSET;
        if (this.currentPlayer != null) {
            playbackState = this.currentPlayer.getPlaybackState();
            // An ended player transfers nothing. The next player then starts idle, with no item
            // selected.
            if (playbackState != Player.STATE_ENDED) {
                playbackPosition = this.currentPlayer.getCurrentPosition();
                playWhenReady = this.currentPlayer.getPlayWhenReady();
                windowIndex = this.currentPlayer.getCurrentWindowIndex();
                // If the old player sits on a different window than the tracked queue index, the
                // tracked index wins and playback starts from the item's default position.
                if (windowIndex != currentItemIndex) {
                    playbackPosition = C.TIME_UNSET;
                    windowIndex = currentItemIndex;
                }
            }
            // The old player is stopped and reset, so both players never play at once.
            this.currentPlayer.stop(true);
        }

        this.currentPlayer = currentPlayer;

        // Media queue management.
        castMediaQueueCreationPending = currentPlayer == castPlayer;

        // Playback transition.
        if (windowIndex != C.INDEX_UNSET) {

            setCurrentItem(windowIndex, playbackPosition, playWhenReady);

        }
    }

    /**
     * Builds one cast queue item. Subtitle tracks are taken from videoData's subtitles, and each
     * .json URL is swapped for a .vtt one, for example "s.json" becomes "s.vtt".
     */
    private MediaQueueItem buildMediaQueueItem(VideoModel v, int activeTrackId) {

        List<MediaTrack> tracks = new ArrayList<MediaTrack>();

        if (videoData.subtitles != null && videoData.subtitles.size() > 0) {
            for (int i = 0; i < videoData.subtitles.size(); i++) {
                SubtitleListModel s = videoData.subtitles.get(i);

                MediaTrack englishSubtitle = new MediaTrack.Builder(s.id, MediaTrack.TYPE_TEXT)
                        .setContentId(s.url.replace(".json", ".vtt"))
                        .setContentType(MimeTypes.TEXT_VTT)
                        .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                        .setName(s.label)
                        .setLanguage(s.language)
                        .setCustomData(null).build();

                tracks.add(englishSubtitle);

            }
        }

        // Create a basic media info.
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, v.title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, v.content.title);
        movieMetadata.addImage(new WebImage(Uri.parse(v.thumbnailUrl)));

        MediaInfo mediaInfo = new MediaInfo.Builder(
                v.videoSource)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(MimeTypes.APPLICATION_M3U8)
                .setMetadata(movieMetadata)
                .setMediaTracks(tracks)
                .setTextTrackStyle(new TextTrackStyle())
                .setCustomData(null)
                .build();

        MediaQueueItem.Builder builder = new MediaQueueItem.Builder(mediaInfo);

        // An activeTrackId of -1 means no subtitle is enabled on the cast device.
        if (activeTrackId != -1) {
            MediaQueueItem subEnglish = builder
                    .setActiveTrackIds(new long[]{activeTrackId})
                    .build();

            return subEnglish;
        } else {
            MediaQueueItem subEnglish = builder
                    .setActiveTrackIds(null)
                    .build();

            return subEnglish;
        }


    }

    public void setCastController(QueuePositionListener listener) {
        queuePositionListener = listener;

    }

    @Override
    public void onMoreClick(int currentPlayingItem) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).showCastMore(currentPlayingItem);
    }

    /**
     * Called when a cast queue row is tapped. The shared queue state is updated before playback so
     * the helper's views show the new current item.
     */
    @Override
    public void onItemClick(int currentPlayingItem) {

        try {
            currentCastPlayingIndex = currentPlayingItem;
            CastQueueHelper.currentPlayingInQueue = currentCastPlayingIndex;
            CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
            playPause(true, true);
            VideoModel model = CastQueueHelper.getItemInQueue(currentPlayingItem);

            if (model != null) {

                updateSeekBarWithNewModel(model);
                playerStateDelegate.onNewVideoStarted(model.title);
            }

            selectQueueItem(currentCastPlayingIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses the current player and mirrors the pause to a paired TV, over the core or the legacy
     * SignalR client depending on the flag.
     */
    @Override
    public void onPauseClicked() {

        try {
            currentPlayer.setPlayWhenReady(false);
            if (Consts.isPaired)
                Utils.sendTVMethodAsync(() -> {
                    if (Consts.ENABLE_SIGNALR_TV_CORE) {
                        SignalRCoreTV.control("pause", videoData.entityId);
                    } else
                        SignalRTV.control("pause", videoData.entityId);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as pause, but sends "play".
     */
    @Override
    public void onPlayClicked() {

        try {
            currentPlayer.setPlayWhenReady(true);
            if (Consts.isPaired)
                Utils.sendTVMethodAsync(() -> {
                    if (Consts.ENABLE_SIGNALR_TV_CORE) {
                        SignalRCoreTV.control("play", videoData.entityId);
                    } else
                        SignalRTV.control("play", videoData.entityId);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectQueueItem(int itemIndex) {
        try {
            setCurrentItem(itemIndex, C.TIME_UNSET, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the cast queue at itemIndex. This runs only while hosted by MainActivity, and any
     * failure is logged, not thrown.
     */
    private void setCurrentItem(int itemIndex, long positionMs, boolean playWhenReady) {
        try {
            if (!(getActivity() instanceof MainActivity))
                return;

            maybeSetCurrentItemAndNotify(itemIndex);

            // On the first load after switching to cast, the full queue is rebuilt from the
            // helper's adapter and the pending flag is cleared before loadItems.
            if (castMediaQueueCreationPending) {
                mediaQueue.clear();
                mediaQueue.addAll(CastQueueHelper.getCastQueueAdapter().getItems());
                int size = mediaQueue.size();
                MediaQueueItem[] items = new MediaQueueItem[size];
                for (int i = 0; i < size; i++) {
                    items[i] = buildMediaQueueItem(mediaQueue.get(i), ACTIVE_SUBTITLE_ID);
                }
                castMediaQueueCreationPending = false;
                castPlayer.loadItems(items, itemIndex, positionMs, Player.REPEAT_MODE_OFF);

                // Live streams are seeked to the stored position once the cast device has started loading.
                if (CastQueueHelper.isCasting && videoData.liveVideo) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        castPlayer.seekTo(seekedPosition);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                        }
                    }, 2000L);
                }
            } else {
                // Later selections reload the entire queue rather than jumping within it, then
                // apply playWhenReady and notify the helper.
                mediaQueue.clear();
                mediaQueue.addAll(CastQueueHelper.getCastQueueAdapter().getItems());
                try {
                    int size = mediaQueue.size();
                    MediaQueueItem[] items = new MediaQueueItem[size];
                    for (int i = 0; i < size; i++) {
                        items[i] = buildMediaQueueItem(mediaQueue.get(i), ACTIVE_SUBTITLE_ID);
                    }
                    castPlayer.loadItems(items, itemIndex, positionMs, Player.REPEAT_MODE_OFF);
                    castPlayer.setPlayWhenReady(playWhenReady);
                    CastQueueHelper.notifyVideoInfoCurrentPlayingChange(itemIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is told only when the index actually changes. It must be set through
     * setCastController before the first change.
     */
    private void maybeSetCurrentItemAndNotify(int currentItemIndex) {
        if (this.currentItemIndex != currentItemIndex) {
            int oldIndex = this.currentItemIndex;
            this.currentItemIndex = currentItemIndex;
            queuePositionListener.onQueuePositionChanged(oldIndex, currentItemIndex);
        }
    }

    /**
     * Switches to a new video. The sensitive-content skip is reset so it applies again, and a
     * paired TV receives the new stream before the local player is rebuilt.
     */
    public void reinitVideoPlayer(VideoModel videoData) {


        this.videoData = videoData;
        isSensitiveContentSkipped = false;
        if (Consts.isPaired) {
            startNewStream();
        }
        initializePlayer();
    }

    /**
     * Queues a video added by the user. It reaches the cast device immediately only while casting,
     * and with no subtitle active.
     */
    public void addItem(VideoModel v)
    {
        v.isAddedFromRelated = false;
        CastQueueHelper.addVideoInQueue(v);
        mediaQueue.add(v);
        if (currentPlayer == castPlayer && castPlayer != null)
            castPlayer.addItems(buildMediaQueueItem(v, -1));
        isAddedtoQueueFromUser = true;
    }

    /**
     * Removing items only applies while the cast player is current. Otherwise the call is ignored.
     */
    public void removeCastItem(int currentIndex) {

        if (currentPlayer == castPlayer)
            removeItemOrCloseSession(currentIndex);
    }

}
