// Stand-in for com.google.android.exoplayer2.ext.cast.CastPlayer (ExoPlayer's cast extension, not
// served): a Player of ExoPlayer 2.14.2 that plays on the cast device of the current session,
// handing the queue and playback calls on to play-services-cast-framework's RemoteMediaClient and
// reporting the receiver's status back to its listeners. The code builds its MediaQueueItems itself,
// so the MediaItem list calls of Player are not taken (their command is reported unavailable).
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.Collections;
import java.util.List;

public final class CastPlayer extends BasePlayer {
    private static final long PROGRESS_REPORT_PERIOD_MS = 1000;

    private final SessionManager sessionManager;
    private final ListenerSet<EventListener> listeners;
    private final StatusListener statusListener = new StatusListener();
    private RemoteMediaClient remoteMediaClient;
    private SessionAvailabilityListener sessionAvailabilityListener;

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private QueueTimeline timeline = new QueueTimeline(new int[0], new long[0]);
    private int currentWindowIndex;
    private long lastReportedPositionMs;

    public CastPlayer(CastContext castContext) {
        sessionManager = castContext.getSessionManager();
        listeners = new ListenerSet<>(Looper.getMainLooper(), Clock.DEFAULT,
                (listener, flags) -> listener.onEvents(this, new Events(flags)));
        sessionManager.addSessionManagerListener(statusListener, CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        setRemoteMediaClient(session != null ? session.getRemoteMediaClient() : null);
    }

    // Queue calls the code makes.

    /** Replaces the receiver's queue and starts at startIndex, positionMs into it. */
    public PendingResult<RemoteMediaClient.MediaChannelResult> loadItems(MediaQueueItem[] items, int startIndex, long positionMs, int repeatMode) {
        if (remoteMediaClient == null) return null;
        if (positionMs == C.TIME_UNSET) positionMs = 0;
        return remoteMediaClient.queueLoad(items, Math.min(startIndex, items.length - 1), castRepeatMode(repeatMode), positionMs, null);
    }

    /** Appends the items at the end of the receiver's queue. */
    public PendingResult<RemoteMediaClient.MediaChannelResult> addItems(MediaQueueItem... items) {
        if (remoteMediaClient == null || getMediaStatus() == null) return null;
        return remoteMediaClient.queueInsertItems(items, MediaQueueItem.INVALID_ITEM_ID, null);
    }

    /** Removes the item at the given position of the queue, as the code's queue positions count. */
    public PendingResult<RemoteMediaClient.MediaChannelResult> removeItem(int position) {
        // The library's removeItem takes a MediaQueueItem id, but here the argument is a position
        // in the receiver's queue. It is looked up in MediaStatus to find the id, and a missing
        // status or an out-of-range position gives null.
        MediaStatus status = getMediaStatus();
        if (status == null || position < 0 || position >= status.getQueueItemCount()) return null;
        return remoteMediaClient.queueRemoveItem(status.getQueueItem(position).getItemId(), null);
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    // Player.

    @Override
    public Looper getApplicationLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void addListener(Listener listener) {
        addListener((EventListener) listener);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        removeListener((EventListener) listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The library's CastPlayer turns MediaItems into MediaQueueItems with its MediaItemConverter
     * and loads them on the receiver. This stub drops the call, as do the other MediaItem list
     * methods below.
     */
    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
    }

    @Override
    public Commands getAvailableCommands() {
        return getAvailableCommands(new Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE_STOP,
                COMMAND_SEEK_TO_DEFAULT_POSITION, COMMAND_SEEK_TO_MEDIA_ITEM, COMMAND_SET_REPEAT_MODE,
                COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_GET_MEDIA_ITEMS).build());
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (remoteMediaClient == null) return;
        if (playWhenReady) remoteMediaClient.play();
        else remoteMediaClient.pause();
        // The change is reported through setPlayerState with PLAY_WHEN_READY_CHANGE_REASON_REMOTE,
        // where the library's setPlayWhenReady gives PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST.
        setPlayerState(playWhenReady, playbackState);
        listeners.flushEvents();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // The library's setRepeatMode also stores the mode and notifies listeners at once. Here
        // only the receiver is told, so getRepeatMode keeps the old value until
        // updateInternalState reads a status carrying the new mode.
        if (remoteMediaClient != null) remoteMediaClient.queueSetRepeatMode(castRepeatMode(repeatMode), null);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /** Seeks in the current item, or jumps to the item of windowIndex and seeks there. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        MediaStatus status = getMediaStatus();
        if (status == null) return;
        if (positionMs == C.TIME_UNSET) positionMs = 0;
        if (windowIndex == currentWindowIndex) {
            remoteMediaClient.seek(positionMs);
        } else if (windowIndex < status.getQueueItemCount()) {
            remoteMediaClient.queueJumpToItem(status.getQueueItem(windowIndex).getItemId(), positionMs, null);
            currentWindowIndex = windowIndex;
        }
        lastReportedPositionMs = positionMs;
        listeners.sendEvent(EVENT_POSITION_DISCONTINUITY, listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    /** Stops the receiver; with reset, its queue and this player's timeline are cleared too. */
    @Override
    public void stop(boolean reset) {
        playbackState = STATE_IDLE;
        if (remoteMediaClient != null) remoteMediaClient.stop();
        if (reset) {
            timeline = new QueueTimeline(new int[0], new long[0]);
            currentWindowIndex = 0;
        }
    }

    /** Stops following the session and ends it, without telling the session listener. */
    @Override
    public void release() {
        sessionManager.removeSessionManagerListener(statusListener, CastSession.class);
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(statusListener);
            remoteMediaClient.removeProgressListener(statusListener);
            remoteMediaClient = null;
        }
        sessionManager.endCurrentSession(false);
        listeners.release();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        // The library's CastPlayer builds track groups and selections from the MediaInfo tracks of
        // the current item. This stub always reports none, here and in getCurrentTrackSelections.
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    @Override
    public List<Metadata> getCurrentStaticMetadata() {
        return Collections.emptyList();
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return MediaMetadata.EMPTY;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return getCurrentWindowIndex();
    }

    @Override
    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    @Override
    public long getDuration() {
        return getContentDuration();
    }

    @Override
    public long getCurrentPosition() {
        return remoteMediaClient != null && getMediaStatus() != null
                ? remoteMediaClient.getApproximateStreamPosition() : lastReportedPositionMs;
    }

    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return AudioAttributes.DEFAULT;
    }

    @Override
    public void setVolume(float audioVolume) {
    }

    @Override
    public float getVolume() {
        return 1;
    }

    @Override
    public void clearVideoSurface() {
    }

    @Override
    public void clearVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public List<Cue> getCurrentCues() {
        return Collections.emptyList();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_REMOTE, 0, 0);
    }

    @Override
    public int getDeviceVolume() {
        return 0;
    }

    @Override
    public boolean isDeviceMuted() {
        return false;
    }

    @Override
    public void setDeviceVolume(int volume) {
    }

    @Override
    public void increaseDeviceVolume() {
    }

    @Override
    public void decreaseDeviceVolume() {
    }

    @Override
    public void setDeviceMuted(boolean muted) {
    }

    // Receiver status.

    private MediaStatus getMediaStatus() {
        return remoteMediaClient != null ? remoteMediaClient.getMediaStatus() : null;
    }

    private void setRemoteMediaClient(RemoteMediaClient client) {
        if (remoteMediaClient == client) return;
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(statusListener);
            remoteMediaClient.removeProgressListener(statusListener);
        }
        remoteMediaClient = client;
        if (client != null) {
            client.registerCallback(statusListener);
            client.addProgressListener(statusListener, PROGRESS_REPORT_PERIOD_MS);
            updateInternalState();
            if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
        } else {
            updateInternalState();
            if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionUnavailable();
        }
    }

    /** Reads state, queue and current item from the receiver and tells the listeners what changed. */
    private void updateInternalState() {
        MediaStatus status = getMediaStatus();
        int castState = status != null ? status.getPlayerState() : MediaStatus.PLAYER_STATE_IDLE;
        int newState;
        switch (castState) {
            case MediaStatus.PLAYER_STATE_PLAYING:
            case MediaStatus.PLAYER_STATE_PAUSED:
                newState = STATE_READY;
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
            case MediaStatus.PLAYER_STATE_LOADING:
                newState = STATE_BUFFERING;
                break;
            default:
                newState = STATE_IDLE;
        }
        boolean newPlayWhenReady = status != null && castState != MediaStatus.PLAYER_STATE_PAUSED && castState != MediaStatus.PLAYER_STATE_IDLE;
        setPlayerState(newPlayWhenReady, newState);

        int newRepeatMode = status == null ? REPEAT_MODE_OFF
                : status.getQueueRepeatMode() == MediaStatus.REPEAT_MODE_REPEAT_SINGLE ? REPEAT_MODE_ONE
                : status.getQueueRepeatMode() == MediaStatus.REPEAT_MODE_REPEAT_OFF ? REPEAT_MODE_OFF : REPEAT_MODE_ALL;
        if (newRepeatMode != repeatMode) {
            repeatMode = newRepeatMode;
            listeners.queueEvent(EVENT_REPEAT_MODE_CHANGED, listener -> listener.onRepeatModeChanged(newRepeatMode));
        }

        List<MediaQueueItem> items = status != null ? status.getQueueItems() : Collections.emptyList();
        int[] ids = new int[items.size()];
        long[] durationsUs = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getItemId();
            MediaInfo info = items.get(i).getMedia();
            long durationMs = info != null ? info.getStreamDuration() : MediaInfo.UNKNOWN_DURATION;
            durationsUs[i] = durationMs > 0 ? C.msToUs(durationMs) : C.TIME_UNSET;
        }
        if (!timeline.sameAs(ids, durationsUs)) {
            timeline = new QueueTimeline(ids, durationsUs);
            QueueTimeline newTimeline = timeline;
            listeners.queueEvent(EVENT_TIMELINE_CHANGED, listener -> {
                listener.onTimelineChanged(newTimeline, null, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
                listener.onTimelineChanged(newTimeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
            });
        }

        int newWindowIndex = 0;
        if (status != null) {
            Integer index = status.getIndexById(status.getCurrentItemId());
            newWindowIndex = index != null ? index : 0;
        }
        if (newWindowIndex != currentWindowIndex) {
            currentWindowIndex = newWindowIndex;
            listeners.queueEvent(EVENT_POSITION_DISCONTINUITY,
                    listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_AUTO_TRANSITION));
        }
        listeners.flushEvents();
    }

    private void setPlayerState(boolean newPlayWhenReady, int newState) {
        if (newPlayWhenReady == playWhenReady && newState == playbackState) return;
        boolean playWhenReadyChanged = newPlayWhenReady != playWhenReady;
        boolean stateChanged = newState != playbackState;
        playWhenReady = newPlayWhenReady;
        playbackState = newState;
        listeners.queueEvent(C.INDEX_UNSET, listener -> listener.onPlayerStateChanged(newPlayWhenReady, newState));
        if (stateChanged) {
            listeners.queueEvent(EVENT_PLAYBACK_STATE_CHANGED, listener -> listener.onPlaybackStateChanged(newState));
        }
        if (playWhenReadyChanged) {
            listeners.queueEvent(EVENT_PLAY_WHEN_READY_CHANGED,
                    listener -> listener.onPlayWhenReadyChanged(newPlayWhenReady, PLAY_WHEN_READY_CHANGE_REASON_REMOTE));
        }
    }

    private static int castRepeatMode(int repeatMode) {
        switch (repeatMode) {
            case REPEAT_MODE_ONE:
                return MediaStatus.REPEAT_MODE_REPEAT_SINGLE;
            case REPEAT_MODE_ALL:
                return MediaStatus.REPEAT_MODE_REPEAT_ALL;
            default:
                return MediaStatus.REPEAT_MODE_REPEAT_OFF;
        }
    }

    /** Follows the cast session, the receiver's status and its progress. */
    private final class StatusListener extends RemoteMediaClient.Callback
            implements SessionManagerListener<CastSession>, RemoteMediaClient.ProgressListener {

        @Override
        public void onStatusUpdated() {
            updateInternalState();
        }

        @Override
        public void onQueueStatusUpdated() {
            updateInternalState();
        }

        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            lastReportedPositionMs = progressMs;
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    }

    /** One window and one period per queue item, keyed by the item's id. */
    private static final class QueueTimeline extends Timeline {
        private final int[] itemIds;
        private final long[] durationsUs;

        QueueTimeline(int[] itemIds, long[] durationsUs) {
            this.itemIds = itemIds;
            this.durationsUs = durationsUs;
        }

        boolean sameAs(int[] ids, long[] durations) {
            return java.util.Arrays.equals(itemIds, ids) && java.util.Arrays.equals(durationsUs, durations);
        }

        @Override
        public int getWindowCount() {
            return itemIds.length;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            long durationUs = durationsUs[windowIndex];
            boolean isLive = durationUs == C.TIME_UNSET;
            return window.set(itemIds[windowIndex], MediaItem.fromUri(""), null, C.TIME_UNSET, C.TIME_UNSET,
                    C.TIME_UNSET, !isLive, isLive, null, 0, durationUs, windowIndex, windowIndex, 0);
        }

        @Override
        public int getPeriodCount() {
            return itemIds.length;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            int id = itemIds[periodIndex];
            return period.set(id, id, periodIndex, durationsUs[periodIndex], 0);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            if (!(uid instanceof Integer)) return C.INDEX_UNSET;
            for (int i = 0; i < itemIds.length; i++) {
                if (itemIds[i] == (Integer) uid) return i;
            }
            return C.INDEX_UNSET;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return itemIds[periodIndex];
        }
    }
}
