/*
 * Receives the native ad loader's callbacks for a MainNativeADView, marking the card loaded and
 * handing the ad to the card's static binder; all other ad events keep AdListener's default
 * handling.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.MainNativeADView;

/**
 * Binds a loaded ad to the main screen's card.
 */
public class MainNativeAdLoadListener extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public MainNativeADView adView;

    public MainNativeAdLoadListener(MainNativeADView adView) {
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Set before binding; the card tests read this flag to tell a served ad from an empty
        // load.
        adView.adLoaded = true;
        MainNativeADView.bindAd(adView, nativeAd);
    }
}
