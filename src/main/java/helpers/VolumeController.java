/*
 * Turns content change callbacks into volume reports: each onChange reads the media stream level
 * and passes it to the listener only when it differs from the last level seen, starting from the
 * level read at construction. Callbacks run on the handler passed to the constructor.
 */
package helpers;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Watches the system settings for a change of the media volume and reports the new volume. It is
 * registered on Settings.System, so it is woken by other settings too; those are not reported.
 */
public class VolumeController extends ContentObserver {

    public interface VolumeChangeListener {
        /**
         * volume is the media stream's new level, from 0 to the stream's maximum.
         */
        void onVolumeChanged(int volume);
    }

    private AudioManager audioManager;
    private VolumeChangeListener listener;
    /**
     * Last level reported or, before any change, the level at construction; it stays 0 when no
     * AudioManager was found.
     */
    private int previousVolume;

    public VolumeController(Context context, Handler handler, VolumeChangeListener listener) {
        super(handler);
        this.listener = listener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        previousVolume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (audioManager == null) return;

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A move from 5 to 7 reports 7 once; a later callback that still reads 7 reports nothing.
        if (currentVolume != previousVolume) {
            previousVolume = currentVolume;
            if (listener != null) {
                listener.onVolumeChanged(currentVolume);
            }
        }
    }
}
