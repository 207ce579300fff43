/*
 * Static, stateless base-83 digit writing and sRGB and linear channel conversion for BlurHash
 * strings.
 */
package blurhash;

/** The BlurHash format's base-83 digits and its sRGB conversions. */
public final class Base83Encoder {
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~";

    /** Writes value as length base-83 digits, most significant first, into out at offset. */
    public static void encode(int value, int length, char[] out, int offset) {
        // The divisor starts at 83 to the power length minus 1, the weight of the first digit. For
        // example, value 100 with length 2 writes digits 1 and then 17.
        int divisor = 1;
        for (int i = 1; i < length; i++) {
            divisor *= 83;
        }
        for (int i = 0; i < length; i++) {
            // The modulo keeps each digit below 83, so any part of value at or above 83 to the
            // power length is dropped.
            out[offset + i] = DIGITS.charAt((value / divisor) % 83);
            divisor /= 83;
        }
    }

    /** An sRGB channel 0..255 as a linear value 0..1. */
    public static float toLinear(int value) {
        float v = value / 255f;
        return v <= 0.04045f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    }

    /** A linear value, clamped to 0..1, as an sRGB channel 0..255. */
    public static int toSrgb(float value) {
        // Clamping first keeps the output within 0..255, and adding 0.5 rounds instead of
        // truncating.
        float v = Math.max(0f, Math.min(1f, value));
        return v <= 0.0031308f ? (int) (v * 12.92f * 255f + 0.5f) : (int) ((1.055f * Math.pow(v, 1 / 2.4f) - 0.055f) * 255f + 0.5f);
    }
}
