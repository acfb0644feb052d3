/*
 * Adapts ExoPlayer's event and analytics listener interfaces to one narrower interface: each
 * override forwards its values and drops what the screen doesn't take. The only field is the final
 * listener; no playback state is kept here.
 */
package helpers;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Listens to a player, as its event listener and as its analytics listener, and hands the events
 * the player screen acts on to one IPlayerComponentListener. A processed seek is reported when
 * the position jumps because of a seek.
 */
public class PlayerComponentListener implements Player.EventListener, AnalyticsListener {

    /**
     * The player events a player screen handles.
     */
    public interface IPlayerComponentListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlayerError(ExoPlaybackException e);

        void onPositionDiscontinuity(int reason);

        void onSeekProcessed();

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * Never checked for null, so a listener must be passed before the player starts sending
     * events.
     */
    private final IPlayerComponentListener listener;

    public PlayerComponentListener(IPlayerComponentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        listener.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        listener.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // The old and new positions are dropped and only the reason goes on; for a seek,
        // onSeekProcessed follows onPositionDiscontinuity, in that order.
        listener.onPositionDiscontinuity(reason);
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        // VideoSize is unpacked into its four fields in the order of the interface's parameters;
        // the EventTime is not passed on.
        listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
    }
}
