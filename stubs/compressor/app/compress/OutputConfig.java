// Stand-in for the video compressor library the app calls (not served by Maven Central): it copies the video
// unchanged on a background thread and reports progress and the result to the listener.
package app.compress;

/** Where VideoCompressor writes its result: a file of this name in the app's cache folder. */
public final class OutputConfig {
    public final String fileName;

    public OutputConfig(String fileName) {
        this.fileName = fileName;
    }
}
