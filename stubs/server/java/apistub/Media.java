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
            // Bandwidth and resolution are derived from the quality alone: 720 gives
            // BANDWIDTH=1080000 and RESOLUTION=1280x720.
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q * 1500).append(",RESOLUTION=").append(q * 16 / 9).append('x').append(q)
                    .append('\n').append(q).append(".m3u8\n");
        }
        return m.toString();
    }

    /** A media playlist of 10 s segments; a live one is a sliding window of three, without an end. */
    static String variant(int quality, int durationSeconds, boolean live) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        // A live window is taken from the wall clock rather than from produced segments: at 1234 s
        // the playlist lists segments 123 to 125, and it slides every 10 s.
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS : 0;
        // For a VOD the duration is rounded up to whole segments: 25 s gives three segments of 10,
        // 10 and 5 s, and 0 s still gives one segment, which is listed as 1 s long.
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

    private static final int PMT_PID = 0x1000, VIDEO_PID = 0x100;

    /**
     * The MPEG-TS segment of this index: its program tables and one H.264 picture (a 16x16 grey
     * I_PCM frame) stamped with the segment's start time, so that a player finds the stream's
     * track and timestamps; nothing more to show.
     */
    static byte[] segment(long index) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        packets(ts, 0, section(0x00, 1, new byte[] {0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID}));
        packets(ts, PMT_PID, section(0x02, 1, new byte[] {(byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0}));
        // Each segment carries one picture, stamped at 1 + 10 * index seconds in 90 kHz ticks and
        // kept to 33 bits: index 2 gives 1890000. A real 10 s segment would carry frames
        // throughout.
        long pts = 90000L * (1 + SEGMENT_SECONDS * index) & 0x1FFFFFFFFL;
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        pes.writeBytes(new byte[] {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7), (byte) (pts << 1 | 1)});
        pes.writeBytes(h264Picture());
        packets(ts, VIDEO_PID, pes.toByteArray());
        return ts.toByteArray();
    }

    /** A PSI section (PAT or PMT) with its table id, id and body, ending in its CRC-32. */
    private static byte[] section(int tableId, int id, byte[] body) {
        int length = 5 + body.length + 4;
        ByteBuffer b = ByteBuffer.allocate(3 + length);
        b.put((byte) tableId).put((byte) (0xB0 | length >> 8)).put((byte) length).putShort((short) id).put((byte) 0xC1).put((byte) 0).put((byte) 0);
        b.put(body);
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < b.position(); i++) {
            crc ^= (b.get(i) & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        b.putInt(crc);
        byte[] withPointer = new byte[1 + b.capacity()];
        System.arraycopy(b.array(), 0, withPointer, 1, b.capacity());
        return withPointer;
    }

    /** Cuts the payload into 188-byte packets of the PID; the last is filled up by adaptation stuffing. */
    private static void packets(ByteArrayOutputStream ts, int pid, byte[] payload) {
        int counter = 0;
        for (int at = 0; at < payload.length; counter++) {
            int room = 184, take = Math.min(room, payload.length - at);
            byte[] p = new byte[188];
            p[0] = 0x47;
            p[1] = (byte) ((at == 0 ? 0x40 : 0) | pid >> 8);
            p[2] = (byte) pid;
            int start = 4;
            // A short last packet gets an adaptation field whose length byte counts the stuffing
            // after it; with exactly one byte of room, that length byte is 0 and no flags byte
            // follows.
            if (take < room) {
                int stuffing = room - take;
                p[3] = (byte) (0x30 | counter & 0x0F);
                p[4] = (byte) (stuffing - 1);
                if (stuffing > 1) p[5] = 0;
                if (stuffing > 2) Arrays.fill(p, 6, 4 + stuffing, (byte) 0xFF);
                start = 4 + stuffing;
            } else {
                p[3] = (byte) (0x10 | counter & 0x0F);
            }
            System.arraycopy(payload, at, p, start, take);
            at += take;
            ts.writeBytes(p);
        }
    }

    /** Annex-B H.264: access unit delimiter, SPS and PPS of a 16x16 baseline stream, and one IDR slice of an I_PCM macroblock. */
    private static byte[] h264Picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0});
        Bits sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0);
        nal(out, 0x67, sps.trailing());
        Bits pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se0().se0().se0().u(1, 1).u(1, 0).u(1, 0);
        nal(out, 0x68, pps.trailing());
        Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).se0().ue(1).ue(25).align();
        for (int i = 0; i < 256; i++) slice.u(8, 0x80);
        for (int i = 0; i < 128; i++) slice.u(8, 0x80);
        nal(out, 0x65, slice.trailing());
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.writeBytes(new byte[] {0, 0, 0, 1, (byte) header});
        out.writeBytes(rbsp);
    }

    /** Writes the bit fields of H.264 parameter sets and slices (none of them holds two zero bytes in a row). */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int code = value + 1, length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        Bits se0() {
            return ue(0);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return bytes.toByteArray();
        }
    }

    /** An MP4 file (an ftyp box and a free box) whose size grows with duration and quality. */
    static byte[] mp4(int durationSeconds, int quality) {
        // The file is only an ftyp box and a free box that pads it to size, with no moov box or
        // media data, so no player finds a track in it; the size alone follows the inputs, e.g.
        // 600 s at quality 720 gives 108000 bytes, and anything below 4096 is raised to 4096.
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
        // Cue times are whole seconds, and the milliseconds are always .000: 3725 gives
        // 01:02:05.000.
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
