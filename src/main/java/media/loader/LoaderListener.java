/*
 * Callbacks for a task's start, completion and errors; onLoadError returns a ChunkHeader.
 */
package media.loader;

import java.io.IOException;

public interface LoaderListener {

    void onLoadStarted(LoadTask task);

    void onLoadCompleted(LoadTask task, boolean released);

    ChunkHeader onLoadError(LoadTask task, IOException error, int errorCount);
}
