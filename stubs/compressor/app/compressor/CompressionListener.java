// Stand-in for the video compressor library the app calls (not served by Maven Central): it copies the video
// unchanged on a background thread and reports progress and the result to the listener.
package app.compressor;

/** Progress and result of one VideoCompressor run. */
public interface CompressionListener {
    void onProgress(float percent);

    /** index is the position of the video in the list given to start; path is the written file. */
    void onSuccess(int index, String path);

    void onFailure(String message);

    void onCancelled();
}
