// Stand-in for the Google Mobile Ads class of this name, which no registry here serves: no ad
// service stands behind it (see README).
// A test builds the ads that AdLoader serves.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    // the listener of the loader that served this ad: it hears the ad's clicks
    public AdListener adListener;

    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final MediaContent mediaContent;

    /**
     * Public here so tests can build ads. The real class is abstract and comes only from a loader.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
