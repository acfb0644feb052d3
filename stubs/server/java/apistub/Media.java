// Stand-in for the app's backend, which can't be had: the media its API points at (HLS
// playlists and segments, MP4 downloads, WebVTT captions, images), made up from the catalogue.
package apistub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Small files with the right form and no real picture or sound. */
final class Media {

    private static final int SEGMENT_SECONDS = 10;

    private Media() { }

    /** The master playlist the app opens (its VideoSource plus ".m3u8"): one variant per quality. */
    static String master(List<Integer> qualities) {
        StringBuilder m = new StringBuilder("#EXTM3U\n");
        for (int q : qualities) {
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q * 1500).append(",RESOLUTION=").append(q * 16 / 9).append('x').append(q)
                    .append('\n').append(q).append(".m3u8\n");
        }
        return m.toString();
    }

    /** A media playlist of 10 s segments; a live one is a sliding window of three, without an end. */
    static String variant(int quality, int durationSeconds, boolean live) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS : 0;
        long count = live ? 3 : Math.max(1, (durationSeconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS);
        m.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live) m.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = first; i < first + count; i++) {
            int length = live ? SEGMENT_SECONDS : (int) Math.min(SEGMENT_SECONDS, durationSeconds - i * SEGMENT_SECONDS);
            m.append("#EXTINF:").append(Math.max(1, length)).append(".0,\n").append(quality).append('/').append(i).append(".ts\n");
        }
        if (!live) m.append("#EXT-X-ENDLIST\n");
        return m.toString();
    }

    /** An MPEG-TS segment of null packets: valid transport stream, nothing to show. */
    static byte[] segment() {
        byte[] ts = new byte[188 * 50];
        for (int p = 0; p < ts.length; p += 188) {
            Arrays.fill(ts, p, p + 188, (byte) 0xFF);
            ts[p] = 0x47;
            ts[p + 1] = 0x1F;
            ts[p + 2] = (byte) 0xFF;
            ts[p + 3] = 0x10;
        }
        return ts;
    }

    /** An MP4 file (an ftyp box and a free box) whose size grows with duration and quality. */
    static byte[] mp4(int durationSeconds, int quality) {
        int size = Math.max(4096, durationSeconds * quality / 4);
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(size - 24).put("free".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    static String vtt(Catalogue.Caption c) {
        StringBuilder v = new StringBuilder("WEBVTT\n");
        for (Catalogue.Cue q : c.cues) {
            v.append('\n').append(time(q.start)).append(" --> ").append(time(q.end)).append('\n').append(String.join("\n", q.lines)).append('\n');
        }
        return v.toString();
    }

    private static String time(int s) {
        return String.format("%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60);
    }

    /** A 16x9 PNG in one colour taken from the name, so each picture differs. */
    static byte[] png(String name) {
        int h = name.hashCode();
        byte[] raw = new byte[9 * (1 + 16 * 3)];
        for (int y = 0, i = 0; y < 9; y++) {
            raw[i++] = 0;
            for (int x = 0; x < 16; x++) {
                raw[i++] = (byte) (64 + (h & 0x7F));
                raw[i++] = (byte) (64 + (h >> 8 & 0x7F));
                raw[i++] = (byte) (64 + (h >> 16 & 0x7F));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(9).put(new byte[] {8, 2, 0, 0, 0}).array());
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[1024];
        chunk(out, "IDAT", Arrays.copyOf(z, deflater.deflate(z)));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typed);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
