/*
 * Loads native ads into a container, replaces the ad already shown, and on failure schedules
 * delayed retries whose wait grows with each attempt. Click callbacks do nothing.
 */
package ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.dispatch4.DeferredTask;

public final class NativeAdListener extends MaxNativeAdListener {
  public final AdManager owner;
  public final FrameLayout container;
  /**
   * Number of attempts already made; once it exceeds 6, no further retry is scheduled.
   */
  public final int retryCount;
  public final Context context;

  public NativeAdListener(AdManager adManager, FrameLayout frameLayout, int retryCount, Context context) {
    this.owner = adManager;
    this.container = frameLayout;
    this.retryCount = retryCount;
    this.context = context;
  }

  @Override
  public final void onNativeAdClicked(MaxAd ad) {}

  @Override
  public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
    maxError.getCode();
    maxError.getMessage();
    int retries = this.retryCount;
    if (retries > 6) {
      return;
    }
    // Exponential back-off before the next attempt
    long round = Math.round(Math.pow(2.0d, retries + 1)) * 1000L;
    FrameLayout frameLayout = this.container;
    Context context = this.context;
    frameLayout.postDelayed(new DeferredTask(this, frameLayout, context, retries, 1), round);
  }

  @Override
  public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    AdManager adManager = this.owner;
    // The earlier ad is destroyed through the loader before the new one is stored, so the manager
    // keeps one live ad. The container is emptied so that only the new view shows.
    MaxAd maxAd = adManager.ad;
    if (maxAd != null) {
      adManager.nativeAdLoader.destroy(maxAd);
    }
    adManager.ad = ad;
    ViewGroup viewGroup = this.container;
    viewGroup.removeAllViews();
    viewGroup.addView(nativeAdView);
  }
}
