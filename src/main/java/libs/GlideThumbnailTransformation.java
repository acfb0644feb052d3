/*
 * Glide calls transform with the loaded filmstrip and returns the chosen frame. Equality, hash and
 * disk cache key are all built from position and duration, so each position is cached as its own
 * result.
 */
package libs;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts the frame for a playback position out of a video's filmstrip: one row of 16:9 frames spread
 * evenly over the video's duration. The number of frames follows from the strip's size; for a
 * position at 40% of the duration of a ten-frame strip, the fifth frame is shown.
 */
public class GlideThumbnailTransformation extends BitmapTransformation {

    /**
     * The ID bytes go into the disk cache key so that results of this transformation never share
     * entries with other transformations.
     */
    private static final String ID = "libs.GlideThumbnailTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final long position;
    private final long duration;

    public GlideThumbnailTransformation(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int stripWidth = toTransform.getWidth();
        int frameHeight = toTransform.getHeight();
        // A 16:9 frame for the strip's height, capped at the strip's width and at least 1 so the
        // division below never divides by zero; e.g. a 1920x108 strip gives 192.
        int frameWidth = Math.max(Math.min(frameHeight * 16 / 9, stripWidth), 1);
        int frames = Math.max(Math.round((float) stripWidth / frameWidth), 1);
        // Recomputed so whole frames fill the strip; e.g. a 1930-wide strip still has round(10.05)
        // = 10 frames, each 193 wide.
        frameWidth = stripWidth / frames;

        int index = 0;
        if (duration > 0) {
            // Negative positions count as 0 and positions at or past the duration give the last
            // frame; e.g. 95000 of 100000 ms with 10 frames gives index 9. With no duration, the
            // first frame is used.
            index = (int) Math.min(Math.max(position, 0) * frames / duration, frames - 1);
        }
        return Bitmap.createBitmap(toTransform, index * frameWidth, 0, frameWidth, frameHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideThumbnailTransformation)) return false;
        GlideThumbnailTransformation other = (GlideThumbnailTransformation) o;
        // Equal position and duration mean equal output, which lets Glide reuse a cached result.
        return other.position == position && other.duration == duration;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Long.valueOf(position * 31 + duration).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Sixteen bytes: position then duration, each a big-endian long.
        messageDigest.update(ByteBuffer.allocate(16).putLong(position).putLong(duration).array());
    }
}
