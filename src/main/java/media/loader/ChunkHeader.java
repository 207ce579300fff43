package media.loader;

import com.google.android.gms.internal.ads.zzact;
import com.google.android.gms.internal.ads.zzfo;

import extract.InputSource;

import java.io.IOException;

import mediacore.ParsedBytes;

public final class ChunkHeader {

    public final int size;
    public final long durationUs;

    public ChunkHeader(int size, long durationUs) {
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

    public static ChunkHeader readFromSource(zzact source, zzfo data) {
        byte[] bytes = data.a;
        source.h(bytes, 0, 8, false);
        data.i(0);
        int size = data.q();
        long durationUs = data.B();
        return new ChunkHeader(size, durationUs);
    }

    public final boolean isValid() {
        // A zero or negative size counts as invalid.
        return this.size > 0;
    }

    public boolean isUnexpired() {
        // Here durationUs is compared as a wall-clock millisecond time.
        return durationUs > System.currentTimeMillis();
    }

    /**
     * Same fields as the other two-argument constructor, with the arguments in the other order.
     */
    public ChunkHeader(long durationUs, int size) {
        this.durationUs = durationUs;
        this.size = size;
    }

    /**
     * Size 0 makes the default header invalid.
     */
    public ChunkHeader() {
        this.durationUs = -1L;
        this.size = 0;
    }
}
