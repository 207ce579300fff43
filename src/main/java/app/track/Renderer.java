/*
 * Contract for renderers over track groups and sample streams; setEnabled, release and reset
 * default to doing nothing, so implementers must supply only the other methods.
 */
package app.track;

import media.common.ActionCallback;
import media.common.TrackGroup;

public interface Renderer {

    default void setEnabled(boolean enabled) {
    }

    void disable();

    default void release() {
    }

    default void reset() {
    }

    TrackGroup getTrackGroups();

    int getState();

    void setPlaybackSpeed(float playbackSpeed);

    void start();

    ActionCallback getCurrentStream();

    ActionCallback getSampleStream(int i);

    int getCapabilities(int i);

    int length();

    int getFormatSupport(int i);
}
