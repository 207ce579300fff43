/*
 * Configures an ImageDecoder once the image header is read, using the request size and options
 * captured at construction. It picks flags through t_2 depending on decoderFactory, sets a
 * partial-image listener, and scales the output by a factor from sizeStrategy. When a color space
 * option is present, it chooses the target color space by platform level.
 */
package app.decode;

import A1.t_2;

import D3.o_2;
import D3.q_2;
import D3.w_2;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import u3.h_2;
import u3.i_2;

public final class ImageDecodeListener implements ImageDecoder.OnHeaderDecodedListener {

    public final int requestedHeight;
    public final int requestedWidth;
    public final u3.a_2 preferredConfig;
    public final o_2 sizeStrategy;
    public final boolean allowHardware;
    public final i_2 colorSpace;

    public final w_2 decoderFactory = w_2.a();

    public ImageDecodeListener(int width, int height, h_2 options) {
        requestedWidth = width;
        requestedHeight = height;
        preferredConfig = (u3.a_2) options.c(q_2.f);
        sizeStrategy = (o_2) options.c(o_2.g_3);
        // The null check keeps a missing option from throwing NullPointerException when unboxed;
        // an absent option means false.
        allowHardware = options.c(q_2.i) != null && (Boolean) options.c(q_2.i);
        colorSpace = (i_2) options.c(q_2.g_3);
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        boolean noMutable = decoderFactory.c(requestedWidth, requestedHeight, allowHardware, false);
        if (noMutable) {
            t_2.n(decoder);
        } else {
            t_2.A(decoder);
        }
        if (preferredConfig == u3.a_2.PREFER_RGB_565) {
            t_2.C(decoder);
        }
        decoder.setOnPartialImageListener(new ImagePartialListener());
        Size originalSize = info.getSize();
        // Integer.MIN_VALUE for a requested side means keep the image's own size on that side.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? originalSize.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? originalSize.getHeight() : requestedHeight;
        float scaleFactor = sizeStrategy.b(originalSize.getWidth(), originalSize.getHeight(), targetWidth, targetHeight);
        // Both sides are scaled by the same factor and rounded: a 4000x3000 image with factor 0.25
        // becomes 1000x750.
        int scaledWidth = Math.round(originalSize.getWidth() * scaleFactor);
        int scaledHeight = Math.round(originalSize.getHeight() * scaleFactor);
        if (Log.isLoggable("ImageDecoder", 2)) {
            originalSize.getWidth();
            originalSize.getHeight();
        }
        decoder.setTargetSize(scaledWidth, scaledHeight);
        i_2 space = colorSpace;
        if (space != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                ColorSpace.Named targetSpace;
                // DISPLAY_P3 is used only when it was requested and the source reports a
                // wide-gamut color space; otherwise output is sRGB.
                targetSpace = space == i_2.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut() ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB;
                decoder.setTargetColorSpace(ColorSpace.get(targetSpace));
            } else if (Build.VERSION.SDK_INT >= 26) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
