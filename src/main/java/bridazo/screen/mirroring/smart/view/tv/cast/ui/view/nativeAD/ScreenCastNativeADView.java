/*
 * A ConstraintLayout that inflates the screen-cast native-ad card with a media area, requests a
 * single ad and fills the card when an ad is delivered. load records the activity, host and
 * listener, then hands NativeAdLoader a ScreenCastNativeAdLoadListener that wraps this view. A
 * delivered ad enters through the static bindAd, which forwards it to the private setNativeAd.
 * Media sizing in setNativeAd uses the activity saved by load, so load has to run first. Ads
 * lacking media content are stored but never displayed.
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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.NativeAdLoader;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.AdHost;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.ScreenCastNativeAdLoadListener;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;

public class ScreenCastNativeADView extends ConstraintLayout {
    /**
     * Saved by load and used by setNativeAd to compute the screen width.
     */
    public Activity activity;
    public AdHost adHost;
    public int adPosition;

    /**
     * Holds whatever ad was last passed in, including null or an ad without media.
     */
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView adView;
    public ImageView iconView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public MediaView mediaView;
    public boolean adLoaded;

    public AdListener listener;

    /**
     * Has no methods, and the listener is only kept in a field.
     */
    public interface AdListener{

    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    /**
     * Inflates the ad layout and looks up its views.
     */
    public ScreenCastNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, so these lookups search this card. Each one
        // assumes the layout defines that id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_screen_cast_native_ad, this);
        adView = view.findViewById(R.id.ad_un_view);
        iconView = view.findViewById(R.id.iv_icon);
        headlineView = view.findViewById(R.id.tv_headline);
        bodyView = view.findViewById(R.id.tv_body);
        callToActionView = view.findViewById(R.id.tv_download);
        mediaView = view.findViewById(R.id.media_view);
    }

    /**
     * Loads a native ad
     */
    public void load(Activity activity, AdHost adHost,  AdListener listener) {
        this.activity = activity;
        this.adHost = adHost;

        this.listener = listener;
        // The load listener keeps a reference to this view so the loaded ad can be routed back to
        // it.
        ScreenCastNativeAdLoadListener adLoadListener = new ScreenCastNativeAdLoadListener(this);

        // Video ads begin with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // The AdChoices badge is placed in the top-left corner.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)

                .build();

        NativeAdLoader.loadNativeAd(activity, adHost, adOptions, 1, adLoadListener);
    }

    /**
     * A static entry point into the private setNativeAd.
     */
    public static void bindAd(ScreenCastNativeADView instance, UnifiedNativeAd nativeAd) {
        instance.setNativeAd(nativeAd);
    }

    /**
     * Sets the native ad to be displayed in the layout
     *
     * @param nAd the native ad
     */
    private void setNativeAd(UnifiedNativeAd nAd) {
        // Storing the ad before the check means a null ad still overwrites the previous reference,
        // while the views stay unchanged.
        nativeAd = nAd;

        // Nothing is bound when the ad has no media content.
        if (nAd == null || nativeAd.getMediaContent() == null) {
            return;
        }
        adView.setMediaView(mediaView);
        float aspectRatio = nativeAd.getMediaContent().getAspectRatio();
        // The width is the screen width less a 24dp margin on both sides. Example: 720 px at
        // density 2 gives 720 - 96 = 624.
        float width = VideoUtils.getScreenWidth(activity) - VideoUtils.dp2px(activity, 24.0f) * 2;
        // Media wider than 16:9 keeps its ratio, for example 624 / 2.4 = 260. Otherwise the height
        // is half the width, 624 / 2 = 312.
        if (aspectRatio > (16f / 9f)) {
            mediaView.getLayoutParams().height = (int) (width / aspectRatio);
        } else {
            mediaView.getLayoutParams().height = ((int) width) / 2;
        }

        // When there is no icon, the icon view is hidden rather than registered.
        NativeAd.Image icon = nAd.getIcon();
        if (icon != null) {
            adView.setIconView(iconView);
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        String headline = nAd.getHeadline();
        String body = nAd.getBody();

        // The headline is registered and set unconditionally, even when it is null.
        adView.setHeadlineView(headlineView);
        ((TextView) adView.getHeadlineView()).setText(headline);

        if (body != null) {
            adView.setBodyView(bodyView);
            ((TextView) adView.getBodyView()).setText(body);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        String callToAction = nAd.getCallToAction();
        // A missing call-to-action leaves the button unregistered, with its current text and
        // visibility.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            ((TextView) adView.getCallToActionView()).setText(callToAction);
        }

        // Attaching the ad comes last, after all asset views are registered.
        adView.setNativeAd(nAd);

    }

    /**
     * Overwrites the listener that load stored.
     */
    public void setScreenCastNativeADListener(AdListener listener) {
        this.listener = listener;
    }
}
