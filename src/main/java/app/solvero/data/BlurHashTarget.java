/*
 * Receives a bitmap from Glide and computes a BlurHash-style code for it. The constructor asks
 * Glide for a 100×100 size and keeps the MediaItem the request was made for. onResourceReady reads
 * every pixel and projects the image onto a 4×3 grid of cosine basis functions. It then packs the
 * twelve averaged colour coefficients into a 28-character base-83 array: one size character, one
 * scale character, four for the average colour and two for each remaining component.
 */
package app.solvero.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import blurhash.Base83Encoder;

public final class BlurHashTarget extends CustomTarget {
    /**
     * Requested size in pixels. Every pixel is visited once per component, so the work in
     * onResourceReady grows as width × height × 12.
     */
    private static final int widthPx = 100, heightPx = 100;
    public final MediaItem item;

    public BlurHashTarget(MediaItem item) {
        super(widthPx, heightPx);
        this.item = item;
    }

    @Override
    public final void onResourceReady(Object resource, @Nullable Transition transition) {
        // The cast relies on the request being built with asBitmap(), as MediaItem.loadPreview
        // does.
        Bitmap b = (Bitmap) resource;
        int width = b.getWidth(), height = b.getHeight(), widthHeight = width*height;
        int[] rgb = new int[widthHeight];
        b.getPixels(rgb, 0, width, 0, 0, width, height);
        // DCT components
        int xComponents = 4, yComponents = 3;
        float[][] outerPlot = new float[xComponents*yComponents][];
        for (int i=0; i<outerPlot.length; i++) outerPlot[i] = new float[3];
        for (int y=0; y<yComponents; y++) {
            for (int x=0; x<xComponents; x++) {
                // The DC term (0,0) is weighted 1 and all other terms 2, so the DC entry ends up
                // as the plain mean linear colour.
                float norm = x == 0 && y == 0 ? 1 : 2, sumR = 0, sumG = 0, sumB = 0;
                for (int subX=0; subX<width; subX++) {
                    for (int subY=0; subY<height; subY++) {
                        // Basis value for component (x,y) at pixel (subX,subY). When x is 0 the
                        // horizontal cosine is 1, so the column has no effect.
                        float basis = (float) (Math.cos(Math.PI*y*subY/height)*(Math.cos(Math.PI*x*subX/width)*norm));
                        int rgbColor = rgb[subY*width+subX];
                        // Channels are unpacked from ARGB ints (red at bit 16, green at bit 8,
                        // blue at bit 0). Each is converted to linear light before summing, so the
                        // transform averages intensity rather than sRGB codes.
                        sumR += basis*Base83Encoder.toLinear(rgbColor>>16&255);
                        sumG += basis*Base83Encoder.toLinear(rgbColor>>8&255);
                        sumB += basis*Base83Encoder.toLinear(rgbColor&255);
                    }
                }
                float scale = 1f/widthHeight;
                float[] outerPlotSub = outerPlot[y*xComponents+x];
                outerPlotSub[0] = sumR*scale;
                outerPlotSub[1] = sumG*scale;
                outerPlotSub[2] = sumB*scale;
            }
        }
        // кодирую
        char[] hash = new char[(2+4)+(xComponents*yComponents-1)*2];
        // The size flag packs both component counts into one digit: (4−1) + (3−1)×9 = 21.
        Base83Encoder.encode(xComponents-1+(yComponents-1)*9, 1, hash, 0);
        float actualMaximumValue = -Float.MAX_VALUE;
        for (int i=1; i<xComponents*yComponents; i++) {
            for (float channel:outerPlot[i]) {
                if (Math.abs(channel) > actualMaximumValue) {
                    actualMaximumValue = Math.abs(channel);
                }
            }
        }
        // Quantises the largest AC magnitude to 0..82 and derives the divisor actually used.
        // Example: a maximum of 0.3 gives floor(49.8 − 0.5) = 49, so realMaximumValue = 50/166 ≈
        // 0.301. All-zero AC gives floor(−0.5) = −1, clamped to 0, so the divisor is 1/166 and
        // never zero.
        float maximumValue = (int) Math.floor(Math.max(0, Math.min(82, (int) Math.floor(actualMaximumValue*166-0.5f)))), realMaximumValue = (maximumValue+1f)/166;
        Base83Encoder.encode((int) Math.rint(maximumValue), 1, hash, 1);
        float[] dcCoefficient = outerPlot[0];
        // The average colour goes back to 8-bit sRGB per channel and is packed as 0xRRGGBB into
        // four digits.
        Base83Encoder.encode(256*256*Base83Encoder.toSrgb(dcCoefficient[0])+256*Base83Encoder.toSrgb(dcCoefficient[1])+ Base83Encoder.toSrgb(dcCoefficient[2]), 4, hash, 2);
        // AC components are quantized to 19 levels per channel
        for (int i=1; i<xComponents*yComponents; i++) {
            float[] outerPlotSub = outerPlot[i];
            float valueR = outerPlotSub[0]/realMaximumValue, valueG = outerPlotSub[1]/realMaximumValue, valueB = outerPlotSub[2]/realMaximumValue;
            // The signed square root spreads small values over more levels, then ×9 + 9.5 and
            // floor map −1..1 onto 0..18. Example: 0.25 gives 0.5×9 + 9.5 = 14, and −1 gives 0.5,
            // which floors to 0. Anything beyond the range is clamped.
            float	quantR = (int) Math.floor(Math.max(0, Math.min(18, (int) Math.floor(Math.copySign((float) Math.pow(Math.abs(valueR), 0.5f), valueR)*9+9.5f))));
            float	quantG = (int) Math.floor(Math.max(0, Math.min(18, (int) Math.floor(Math.copySign((float) Math.pow(Math.abs(valueG), 0.5f), valueG)*9+9.5f))));
            float	quantB = (int) Math.floor(Math.max(0, Math.min(18, (int) Math.floor(Math.copySign((float) Math.pow(Math.abs(valueB), 0.5f), valueB)*9+9.5f))));
            // Three 19-level digits combine as R×361 + G×19 + B, at most 6858, which fits two
            // base-83 digits (83² = 6889). Component i lands at offset 6 + 2(i−1).
            Base83Encoder.encode((int) Math.rint(quantR*19*19+quantG*19+quantB), 2, hash, 1+1+4+2*(i-1));
        }
        new String(hash);
    }

    /**
     * Nothing from the bitmap is kept beyond onResourceReady, so there is nothing to release here.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable d) {}
}
