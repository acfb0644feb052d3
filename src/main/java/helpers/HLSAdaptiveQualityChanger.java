/*
 * One static height, shared by every selection, decides whether the choice is fixed or adaptive.
 * setHLSQuality writes that height. getSelectedIndex and getSelectionReason read it through
 * indexOfSelectedHeight on every call. When a track of that height exists, the result is that
 * track's index with the reason MANUAL; otherwise the parent's bandwidth logic decides. The
 * Factory resets the height to AUTO each time it is built and passes its own meter into each
 * selection.
 */
package helpers;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.collect.ImmutableList;

/**
 * The video track selection of the HLS player. It adapts to the bandwidth like ExoPlayer's
 * adaptive selection while the quality is automatic; once a quality is picked in the settings it
 * holds the stream of that height, from the next chunk on. A stream without that height stays
 * adaptive.
 */
public class HLSAdaptiveQualityChanger extends AdaptiveTrackSelection {

    /**
     * The quality value that means automatic.
     */
    public static final int AUTO = 0;

    /**
     * Volatile so that a value written on one thread is seen by a selection reading it on another
     * thread.
     */
    private static volatile int selectedHeight = AUTO;

    /**
     * Holds every HLS selection made from now on to the given height, or lets them adapt again
     * with AUTO.
     */
    public static void setHLSQuality(int height) {
        selectedHeight = height;
    }

    protected HLSAdaptiveQualityChanger(TrackGroup group, int[] tracks, int type, BandwidthMeter bandwidthMeter,
                                        ImmutableList<AdaptationCheckpoint> adaptationCheckpoints) {
        super(group, tracks, type, bandwidthMeter,
                DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS,
                DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                DEFAULT_BANDWIDTH_FRACTION,
                DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                adaptationCheckpoints,
                Clock.DEFAULT);
    }

    @Override
    public int getSelectedIndex() {
        // The check runs on every call, so a new height takes effect without rebuilding the
        // selection. E.g. with tracks of 360, 720 and 1080, a height of 720 gives index 1, while
        // 480 gives -1 and so the adaptive index.
        int fixedIndex = indexOfSelectedHeight();
        return fixedIndex != -1 ? fixedIndex : super.getSelectedIndex();
    }

    @Override
    public int getSelectionReason() {
        return indexOfSelectedHeight() != -1 ? C.SELECTION_REASON_MANUAL : super.getSelectionReason();
    }

    /**
     * The index of the track with the picked height, -1 while automatic or when none has it.
     */
    private int indexOfSelectedHeight() {
        // Read once into a local so one call works with a single value even if the setting changes
        // meanwhile.
        int height = selectedHeight;
        if (height == AUTO) return -1;
        for (int i = 0; i < length(); i++) {
            // The first match wins when two tracks share a height; the index is in this
            // selection's own track order.
            if (getFormat(i).height == height) return i;
        }
        return -1;
    }

    /**
     * Builds the selections of the player. A new player starts on the automatic quality, as its
     * settings list does.
     */
    public static class Factory extends AdaptiveTrackSelection.Factory {
        private final BandwidthMeter bandwidthMeter;

        /**
         * bandwidthMeter is the player's meter; without one the selection uses the meter the
         * player hands in.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
            super();
            this.bandwidthMeter = bandwidthMeter;
            // The field is static, so this reset also puts every existing selection back on
            // automatic.
            setHLSQuality(AUTO);
        }

        @Override
        protected AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup group, int[] tracks, int type,
                                                                      BandwidthMeter bandwidthMeter,
                                                                      ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints) {
            // The factory's own meter takes precedence; the meter handed in is used only when the
            // factory was built with null.
            return new HLSAdaptiveQualityChanger(group, tracks, type,
                    this.bandwidthMeter != null ? this.bandwidthMeter : bandwidthMeter, adaptationCheckpoints);
        }
    }
}
