// Stand-in for the video compressor library the app calls (not served by Maven Central): it copies the video
// unchanged on a background thread and reports progress and the result to the listener.
package app.compress;

/** The settings a caller gives VideoCompressor: the quality level and whether a minimum bitrate is checked. */
public final class CompressConfig {
    public int quality;
    public boolean minBitrateCheck = true;
}
