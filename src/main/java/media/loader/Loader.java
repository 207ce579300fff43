/*
 * Runs loads on one background thread named "ExoPlayer:Loader:" plus the given name, and counts as
 * loading while currentTask is set.
 */
package media.loader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mediacore.ConstantsHolder;

import threading.NamedThreadFactory;

public final class Loader {
    /**
     * The two shared results have the same durationUs and differ only in size, 2 here and 3 below.
     */
    public static final ChunkHeader RETRY_RESULT = new ChunkHeader(-9223372036854775807L, 2);
    public static final ChunkHeader END_RESULT = new ChunkHeader(-9223372036854775807L, 3);

    public LoadHolder currentTask;
    public IOException fatalError;

    public final ExecutorService executor;

    public Loader(String name) {
        String threadName = "ExoPlayer:Loader:".concat(name);
        int sdkLevel = ConstantsHolder.sdkLevel;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, 1));
    }

    public final boolean isLoading() {
        return this.currentTask != null;
    }
}
