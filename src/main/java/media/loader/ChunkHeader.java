package media.loader;

/**
 * The app's user-status value: a time and a level. The ExoPlayer chunk-header code R8 merged in
 * here is kept in ChunkHeaderLibrary, outside the build.
 */
public final class ChunkHeader {

    public final int size;
    public final long durationUs;

    public final boolean isValid() {
        // A zero or negative size counts as invalid.
        return this.size > 0;
    }

    public boolean isExpired() {
        // Here durationUs is compared as a wall-clock millisecond time.
        return durationUs > System.currentTimeMillis();
    }

    /**
     * durationUs takes the time and size the level.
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
