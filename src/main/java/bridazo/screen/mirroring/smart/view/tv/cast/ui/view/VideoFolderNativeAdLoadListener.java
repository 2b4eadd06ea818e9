/*
 * Loader callbacks for the list ad card. On load it marks the card loaded, binds the ad and tells
 * the card's listener; on click it forwards the event, which VideoAdListener turns into a row
 * rebind.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.VideoFolderNativeADView;

/**
 * Binds a loaded ad to the video lists' card and tells the card's listener of it and of clicks.
 */
public class VideoFolderNativeAdLoadListener extends AdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public VideoFolderNativeADView adView;

    public VideoFolderNativeAdLoadListener(VideoFolderNativeADView adView) {
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        adView.adLoaded = true;
        VideoFolderNativeADView.bindAd(adView, nativeAd);
        // The listener may be null, as with cards the tests load without one; then the ad is bound
        // and nobody is told.
        if (adView.listener != null) {
            adView.listener.isLoaded();
        }
    }

    @Override
    public void onAdClicked() {
        // Same null rule: without a listener a click is not forwarded.
        if (adView.listener != null) {
            adView.listener.onAdClicked();
        }
    }
}
