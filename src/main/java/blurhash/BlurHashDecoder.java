/*
 * Rebuilds a blurred image from a BlurHash. The header gives the component grid and the AC scale,
 * the DC and AC colors are unpacked into linear RGB, and each pixel sums cosine terms over all
 * components before converting back to sRGB.
 */
package blurhash;

import android.graphics.Bitmap;

/**
 * Decodes a BlurHash string into a placeholder bitmap of the given size (punch 1), the inverse of
 * the encoding BlurHashTarget does. A hash too short or of the wrong length gives null.
 */
public final class BlurHashDecoder {
    private static final String CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~";

    public static Bitmap decode(int width, int height, String blurHash) {
        if (blurHash == null || blurHash.length() < 6) {
            return null;
        }
        // The first digit packs both grid sizes. For example, 21 gives numX of 21%9+1 = 4 and numY
        // of 21/9+1 = 3, so 12 components and a length of exactly 4+2*12 = 28 are required.
        int sizeFlag = decode83(blurHash, 0, 1);
        int numX = sizeFlag % 9 + 1;
        int numY = sizeFlag / 9 + 1;
        if (blurHash.length() != 4 + 2 * numX * numY) {
            return null;
        }
        // The second digit q scales every AC value by (q+1)/166, so q of 0 gives about 0.006.
        float maxAc = (decode83(blurHash, 1, 2) + 1) / 166f;
        float[][] colors = new float[numX * numY][];
        int dc = decode83(blurHash, 2, 6);
        // The DC is four digits holding 24-bit sRGB, converted to linear so it can be summed with
        // the AC terms.
        colors[0] = new float[]{toLinear(dc >> 16), toLinear((dc >> 8) & 255), toLinear(dc & 255)};
        for (int i = 1; i < colors.length; i++) {
            // Each AC component takes two digits, starting right after the DC at index 6 for i of
            // 1.
            int ac = decode83(blurHash, 4 + i * 2, 6 + i * 2);
            // Each channel is a base-19 digit from 0 to 18. Subtracting 9 and dividing by 9 gives
            // -1..1, which is squared with its sign kept and then scaled, so ac of 0 gives -maxAc
            // in all three.
            colors[i] = new float[]{
                    signedPow2((ac / (19 * 19) - 9) / 9f) * maxAc,
                    signedPow2(((ac / 19) % 19 - 9) / 9f) * maxAc,
                    signedPow2((ac % 19 - 9) / 9f) * maxAc};
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0, g = 0, b = 0;
                for (int j = 0; j < numY; j++) {
                    for (int i = 0; i < numX; i++) {
                        // Component i varies with x and component j varies with y, and colors is
                        // stored row by row, which matches index j*numX+i.
                        float basis = (float) (Math.cos(Math.PI * x * i / width) * Math.cos(Math.PI * y * j / height));
                        float[] color = colors[j * numX + i];
                        r += color[0] * basis;
                        g += color[1] * basis;
                        b += color[2] * basis;
                    }
                }
                pixels[y * width + x] = 0xFF000000 | (toSrgb(r) << 16) | (toSrgb(g) << 8) | toSrgb(b);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int decode83(String text, int from, int to) {
        int value = 0;
        for (int i = from; i < to; i++) {
            int digit = CHARS.indexOf(text.charAt(i));
            if (digit < 0) {
                // An unknown character makes the whole run read as 0 instead of failing.
                return 0;
            }
            value = value * 83 + digit;
        }
        return value;
    }

    private static float toLinear(int value) {
        float v = value / 255f;
        return v <= 0.04045f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    }

    private static int toSrgb(float value) {
        float v = Math.max(0f, Math.min(1f, value));
        return v <= 0.0031308f ? (int) (v * 12.92f * 255f + 0.5f) : (int) ((1.055f * Math.pow(v, 1 / 2.4f) - 0.055f) * 255f + 0.5f);
    }

    private static float signedPow2(float value) {
        return Math.copySign(value * value, value);
    }
}
