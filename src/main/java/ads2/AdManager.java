/*
 * Shows AppLovin MAX ads for a host activity unless the session reports the user as ad-free.
 * initAppLovin configures the SDK and starts its initialization. The listener passed there sets
 * sdkInitialized and loads the banner, so loadBannerAd and loadNativeAd do nothing until then. The
 * banner goes into the activity's banner_container view, using one of three ad units chosen by
 * adType. Native ads are bound to the card layout and handed to a caller-supplied container
 * through NativeAdListener.
 */
package ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.solvero.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.parse.ParseConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import store.ChatPushStore;
import base.HostActivity;
import viewutil.ViewFinder;

public final class AdManager {

    /**
     * Picks the banner ad unit: 1, 2, or any other value. The value 2 also keeps a banner showing
     * on large layouts.
     */
    public final int adType;
    public final HostActivity activity;
    public final ChatPushStore session;
    public final FrameLayout container;
    /**
     * Starts false and is set from the SDK init callback. Both load methods read it as a gate.
     */
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    /**
     * Replaced on every loadBannerAd run that gets past the early returns; the previous banner is
     * destroyed first.
     */
    public MaxAdView bannerView;
    /**
     * Created on first use and then reused, while each loadNativeAd call installs a new listener
     * on it.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd ad;

    public AdManager(final HostActivity activity, final ChatPushStore session, final int adType) {
        this.activity = activity;
        this.session = session;
        // May be null when the layout has no banner_container, so every use below checks it first.
        container = activity.findViewById(R.id.banner_container);
        this.adType = adType;
    }

    public void initAppLovin() {
        // For ad-free users the banner is torn down, the container is hidden and the SDK is never
        // initialized, so sdkInitialized stays false and no ad of either kind loads.
        if (session.isAdFree()) {
            if (bannerView != null) bannerView.destroy();
            if (container != null) container.setVisibility(View.GONE);
            return;
        }
        if (container != null) container.setVisibility(View.VISIBLE);

        session.context.getSharedPreferences("u3", Context.MODE_PRIVATE);
        final SharedPreferences userPrefs = session.getPreferences();

        final long birthday = userPrefs.getLong("conf_bd", -1);
        // Age-restricted unless a stored birthday gives an age of at least 16.
        boolean isAgeRestricted = true;
        if (birthday != -1) {
            // The age in whole years decides the flag, e.g. 15 stays restricted while 16 does not.
            int age = ChatPushStore.yearsSince(birthday);
            isAgeRestricted = age < 16;
        }
        // The served AppLovin SDK (13.x) no longer takes an age-restricted flag
        // (AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestricted, activity) was removed in 13.0).
        AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);

        // Turns on the SDK's terms and privacy consent flow; both policy URIs are set on this same
        // settings object before it reaches getInstance.
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);

        // The base is read from the cached remote Parse config, with a built-in default when the
        // key is absent.
        String baseUrl = ParseConfig.getCurrentConfig().getString("website_base_url", "https://site.example/");
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(baseUrl + "/r/privacy?stay=1"));
        settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(baseUrl + "/r/terms?stay=1"));
        // The settings object must be passed to getInstance before initializeSdk runs; this call
        // also selects MAX as the mediation provider.
        AppLovinSdk.getInstance(settings, activity).setMediationProvider("max");
        // loadBannerAd and loadNativeAd do nothing while sdkInitialized is false;
        // ForwardingListener.onSdkInitialized sets it and loads the banner.
        AppLovinSdk.initializeSdk(activity, new ForwardingListener(this, 0));
    }

    public void loadBannerAd() {
        if (session.isAdFree()) {
            if (bannerView != null) bannerView.destroy();
            if (container != null) container.setVisibility(View.GONE);
            return;
        }
        if (container == null) return;
        // Releases any earlier banner before a new one is built, so repeated calls do not keep old
        // instances loading.
        if (bannerView != null) bannerView.destroy();

        // On large layouts, except for adType 2, the container is collapsed to zero height instead
        // of showing a banner.
        if (ViewFinder.isLargeLayout(activity) && adType != 2) {
            container.getLayoutParams().height = 0;
            return;
        }
        // Before init completes this returns quietly; the init listener calls back in once the SDK
        // is ready.
        if (!sdkInitialized.get()) {
            return;
        }

        String adUnit;
        if (adType == 1) {
            adUnit = "BANNER_AD_UNIT_ID_1";
        } else if (adType == 2) {
            adUnit = "BANNER_AD_UNIT_ID_2";
        } else {
            adUnit = "BANNER_AD_UNIT_ID_3";
        }
        bannerView = new MaxAdView(adUnit, MaxAdFormat.BANNER, activity);
        // The height follows the device's adaptive banner size, converted from dp to pixels, to
        // match the adaptive_banner parameter set below.
        final int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        bannerView.setExtraParameter("adaptive_banner", "true");
        container.addView(bannerView);
        bannerView.setListener(new BannerAdListener(this));
        // Load the banner ad.
        bannerView.loadAd();
        // Start automatic refresh.
        bannerView.startAutoRefresh();
    }

    public void loadNativeAd(final FrameLayout container, final Context context, final int reqCode) {
        // Returns without notifying anyone before init or for ad-free users, so the caller then
        // gets no ad and no callback.
        if (!sdkInitialized.get() || session.isAdFree()) return;
        if (nativeAdLoader == null) {
            nativeAdLoader = new MaxNativeAdLoader("NATIVE_AD_UNIT_ID", activity);
        }
        // The container, context and reqCode travel with the listener, so the loaded ad can be
        // placed for this request; each call replaces the loader's earlier listener.
        nativeAdLoader.setNativeAdListener(new NativeAdListener(this, container, reqCode, context));

        // The binder maps each ad asset onto a view id inside the card layout, and the view is
        // then inflated with the caller's context.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.fursona_card_ad)
                .setTitleTextViewId(R.id.card_title)
                .setBodyTextViewId(R.id.card_description)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.lovin_adicon)
                .setMediaContentViewGroupId(R.id.card_main_image)
                .setOptionsContentViewGroupId(R.id.ad_choices)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        // Render the template.
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, context);
        nativeAdLoader.loadAd(maxNativeAdView);
    }

}
