/*
 * A cancellable unit of loading work whose load may throw IOException.
 */
package media.loader;

import java.io.IOException;

public interface LoadTask {
    void load() throws IOException;

    void cancel();
}
