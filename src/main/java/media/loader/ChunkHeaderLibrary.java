/*
 * Parses an eight-byte chunk header into a signed int size and a second field widened to long.
 * Both readers overwrite the start of a scratch buffer owned by the caller, rewind it and read the
 * two fields in order, so whatever the buffer held before is lost.
 */
package media.loader;

import com.google.android.gms.internal.ads.zzact;
import com.google.android.gms.internal.ads.zzfo;
import extract.InputSource;
import java.io.IOException;
import mediacore.ParsedBytes;


/**
 * The library part of ChunkHeader, moved here unchanged: ExoPlayer's WAV ChunkHeader (the
 * (size, durationUs) constructor and read) and its copy in the AdMob-bundled extractor
 * (readFromSource). R8 merged them into the app's user-status value; the served libraries hold the
 * real code, so this file stays left out of the build.
 */
final class ChunkHeaderLibrary {

    public final int size;
    /**
     * A long holds the unsigned field in full: bytes FF FF FF FF give 4294967295, where an int
     * would read -1.
     */
    public final long durationUs;

    public ChunkHeaderLibrary(int size, long durationUs) {
        this.size = size;
        this.durationUs = durationUs;
    }

    /**
     * The buffer in data must hold at least 8 bytes. The first four are read as a signed size and
     * the next four as an unsigned 32-bit value.
     */
    public static ChunkHeader read(InputSource input, ParsedBytes data) throws IOException {
        byte[] bytes = data.data;
        input.readFully(bytes, 0, 8, false);
        // Resets the position so parsing starts at the bytes just read.
        data.setPosition(0);
        int size = data.readInt();
        long durationUs = data.readUnsignedInt();
        return new ChunkHeader(size, durationUs);
    }

    /**
     * Same shape as read, but over zzact and zzfo; it also ends in a ChunkHeader built from an int
     * and a long.
     */
    public static ChunkHeader readFromSource(zzact source, zzfo data) {
        byte[] bytes = data.a;
        source.h(bytes, 0, 8, false);
        data.i(0);
        int size = data.q();
        long durationUs = data.B();
        return new ChunkHeader(size, durationUs);
    }
}
