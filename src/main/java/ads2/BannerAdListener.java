/*
 * Resizes the ad banner view once its ad arrives. Every callback except onAdLoaded ignores its
 * event, and onAdLoaded sizes the owner's banner view to fit the loaded ad.
 */
package ads2;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

public final class BannerAdListener implements MaxAdViewAdListener {
  /**
   * AdManager whose bannerView and activity are read on each load.
   */
  public final AdManager owner;

  public BannerAdListener(AdManager adManager) {
    this.owner = adManager;
  }

  @Override
  public final void onAdClicked(MaxAd ad) {}

  @Override
  public final void onAdCollapsed(MaxAd ad) {}

  @Override
  public final void onAdDisplayFailed(MaxAd ad, MaxError e) {}

  @Override
  public final void onAdDisplayed(MaxAd ad) {}

  @Override
  public final void onAdExpanded(MaxAd ad) {}

  @Override
  public final void onAdHidden(MaxAd ad) {}

  @Override
  public final void onAdLoadFailed(String adUnitId, MaxError e) {}

  @Override
  public final void onAdLoaded(MaxAd ad) {
    // Width -1 is FrameLayout.LayoutParams.MATCH_PARENT, and the height is the ad's dp height
    // converted to pixels for the owner's activity: a 50 dp ad on a 3x display gets 150 px.
    // Nothing happens when the owner has no banner view yet.
    AdManager adManager = this.owner;
    View bannerView = adManager.bannerView;
    if (bannerView != null) {
      bannerView.setLayoutParams(
          new FrameLayout.LayoutParams(
              -1, AppLovinSdkUtils.dpToPx(adManager.activity, ad.getSize().getHeight())));
    }
  }
}
