/*
 * Receives the native ad loader's callbacks for a WebNativeADView, marking the card loaded and
 * passing the ad to the card's static binder; other ad events keep AdListener's default handling.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.WebNativeADView;

/**
 * Binds a loaded ad to the web screen's card.
 */
public class WebNativeAdLoadListener extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public WebNativeADView adView;

    public WebNativeAdLoadListener(WebNativeADView adView) {
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Set before binding; the card tests read this flag to tell a served ad from an empty
        // load.
        adView.adLoaded = true;
        WebNativeADView.bindAd(adView, nativeAd);
    }
}
