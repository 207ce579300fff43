/*
 * Holds static wrappers that forward to newer platform and AndroidX calls. They cover three older
 * WindowInsets.Builder setters, construction of codec performance points, saving a
 * CoordinatorLayout's styleable attribute data and turning on TLS session tickets for a socket.
 * Each method is a single call with no API-level or argument checks of its own, so callers decide
 * when the device supports it.
 */
package compat.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class PlatformCompat {
  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }
  public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemGestureInsets(insets);
  }
  public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
    builder.setStableInsets(stableInsets);
  }
  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint720p() {
    // Fixed point of 1280 by 720 pixels at 60 frames per second. createPerformancePoint takes the
    // same three values from the caller.
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
  }
  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }
  public static void doNothing() {}
  public static void saveAttributeData(CoordinatorLayout object, Context context, int[] attributes, AttributeSet attrs, TypedArray value) {
    // The last two arguments are the default style attribute and the default style resource: here
    // a fixed attribute id and no style resource.
    object.saveAttributeDataForStyleable(context, attributes, attrs, value, 2130968977, 0);
  }
  public static void setUseSessionTickets(SSLSocket socket) {
    // Always passes true. No method here turns session tickets off.
    SSLSockets.setUseSessionTickets(socket, true);
  }
}
