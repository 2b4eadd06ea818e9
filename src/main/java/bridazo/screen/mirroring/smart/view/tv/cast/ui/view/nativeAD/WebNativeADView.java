/*
 * A ConstraintLayout that inflates the web-page native-ad card, which has no media area, requests
 * one ad and fills its text and icon views once the ad arrives. load stores the activity, host and
 * listener, then passes a WebNativeAdLoadListener wrapping this view to NativeAdLoader. The static
 * bindAd receives the ad and calls the private setNativeAd. Because no media is shown, binding
 * does not depend on the stored activity.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.NativeAdLoader;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.AdHost;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.WebNativeAdLoadListener;

public class WebNativeADView extends ConstraintLayout {
    public Activity activity;
    public AdHost adHost;
    public int adPosition;

    /**
     * Holds the ad most recently given to setNativeAd, which may be null.
     */
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView adView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public boolean adLoaded;

    public AdListener listener;

    /**
     * Declares no callbacks, and the listener is only stored.
     */
    public interface AdListener{
    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    /**
     * Inflates the ad layout and looks up its views.
     */
    public WebNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, and each lookup assumes that the layout defines
        // the id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_web_native_ad, this);
        adView = view.findViewById(R.id.ad_un_view);
        iconView = view.findViewById(R.id.iv_icon);
        headlineView = view.findViewById(R.id.tv_headline);
        bodyView = view.findViewById(R.id.tv_body);
        callToActionView = view.findViewById(R.id.tv_download);

    }

    /**
     * Loads a native ad
     */
    public void load(Activity activity, AdHost adHost,  AdListener listener) {
        this.activity = activity;
        this.adHost = adHost;
        this.listener = listener;

        // The load listener holds this view so that the loaded ad can be routed back to it.
        WebNativeAdLoadListener adLoadListener = new WebNativeAdLoadListener(this);
        // Video ads start with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        // The AdChoices overlay goes in the top-left corner.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build();

        NativeAdLoader.loadNativeAd(activity, adHost, adOptions, 1, adLoadListener);

    }

    /**
     * A static entry point that forwards an ad to the private setNativeAd.
     */
    public static void bindAd(WebNativeADView instance, UnifiedNativeAd nativeAd) {
        instance.setNativeAd(nativeAd);
    }

    /**
     * Sets the native ad to be displayed in the layout
     *
     * @param nAd the native ad
     */
    private void setNativeAd(UnifiedNativeAd nAd) {
        // Set before the null check, so a null ad clears the stored reference while the views keep
        // their content.
        nativeAd = nAd;

        // This card shows no media, so an ad without media content is bound too.
        if (nAd == null) {
            return;
        }

        // A missing icon hides the icon view rather than registering it.
        NativeAd.Image icon = nAd.getIcon();
        if (icon != null) {
            adView.setIconView(iconView);
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        String headline = nAd.getHeadline();
        String body = nAd.getBody();

        // The headline view is registered and filled every time, even for a null headline.
        adView.setHeadlineView(headlineView);
        ((TextView) adView.getHeadlineView()).setText(headline);

        if (body != null) {
            adView.setBodyView(bodyView);
            ((TextView) adView.getBodyView()).setText(body);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        String callToAction = nAd.getCallToAction();
        // Without a call-to-action the button is left unregistered, with its current text and
        // visibility.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            ((TextView) adView.getCallToActionView()).setText(callToAction);
        }

        // The ad is attached last, once all the asset views are registered.
        adView.setNativeAd(nAd);

    }

    /**
     * Overwrites the listener that load stored.
     */
    public void setWebNativeADListener(AdListener listener) {
        this.listener = listener;
    }

}
