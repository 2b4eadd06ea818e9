/*
 * Builds one ad loader per request for a host's ad unit and routes both the loaded ads and the ad
 * events to one listener, so each card's listener class plays both roles.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoader {
    /**
     * Loads count native ads of the host's unit. The listener receives the loaded ads as well as
     * the loader's clicks and failures.
     */
    public static <L extends AdListener & UnifiedNativeAd.OnUnifiedNativeAdLoadedListener> void loadNativeAd(
            Activity activity, AdHost adHost, NativeAdOptions adOptions, int count, L listener) {
        // The intersection bound lets one object serve as the native-ad callback and as the event
        // listener that the builder needs.
        AdLoader adLoader = new AdLoader.Builder(activity, adHost.unitId)
                .forUnifiedNativeAd(listener)
                .withAdListener(listener)
                .withNativeAdOptions(adOptions)
                .build();
        // Sends a default request and asks for count ads, each delivered on its own to
        // onUnifiedNativeAdLoaded.
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
