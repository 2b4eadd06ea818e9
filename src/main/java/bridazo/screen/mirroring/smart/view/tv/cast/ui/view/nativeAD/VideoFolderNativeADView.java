/*
 * A ConstraintLayout that inflates a native-ad card without a media area, requests one ad and
 * fills the icon, headline, body and button once an ad arrives. load saves the activity, host and
 * listener, then gives NativeAdLoader a VideoFolderNativeAdLoadListener that wraps this view. A
 * delivered ad is passed to the static bindAd, which calls the private setNativeAd. The listener
 * interface declares callbacks, but this class only stores the listener and calls neither method.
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
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoFolderNativeAdLoadListener;

public class VideoFolderNativeADView extends ConstraintLayout {
    public Activity activity;
    public AdHost adHost;
    public int adPosition;

    /**
     * Holds the last ad passed to setNativeAd, which may be null.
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
     * Callbacks a listener must implement. Nothing in this class invokes them.
     */
    public interface AdListener{
        void isLoaded();
        void onAdClicked();
    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    /**
     * Inflates the ad layout and looks up its views.
     */
    public VideoFolderNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as parent, so the lookups below search this card.
        // Each one relies on the layout containing that id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_folder_native_ad, this);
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

        // The load listener wraps this view so the loaded ad can be routed back to it.
        VideoFolderNativeAdLoadListener adLoadListener = new VideoFolderNativeAdLoadListener(this);
        // Video ads begin muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        // The AdChoices overlay is anchored top-left. There is no media view here, so no media
        // sizing is needed later.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build();

        NativeAdLoader.loadNativeAd(activity, adHost, adOptions, 1, adLoadListener);
    }

    /**
     * A static route for binding an ad through the private setNativeAd.
     */
    public static void bindAd(VideoFolderNativeADView instance, UnifiedNativeAd nativeAd) {
        instance.setNativeAd(nativeAd);
    }

    /**
     * Sets the native ad to be displayed in the layout
     *
     * @param nAd the native ad
     */
    private void setNativeAd(UnifiedNativeAd nAd) {
        // Assigned before the null check, so passing null still replaces the stored ad and leaves
        // the views unchanged.
        nativeAd = nAd;

        // This card shows no media, so an ad without media content is bound too.
        if (nAd == null) {
            return;
        }

        // Without an icon, the icon view is hidden instead of registered.
        NativeAd.Image icon = nAd.getIcon();
        if (icon != null) {
            adView.setIconView(iconView);
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        String headline = nAd.getHeadline();
        String body = nAd.getBody();

        // The headline is always registered and set, even when null.
        adView.setHeadlineView(headlineView);
        ((TextView) adView.getHeadlineView()).setText(headline);

        if (body != null) {
            adView.setBodyView(bodyView);
            ((TextView) adView.getBodyView()).setText(body);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        String callToAction = nAd.getCallToAction();
        // With no call-to-action the button is not registered and keeps its current state.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            ((TextView) adView.getCallToActionView()).setText(callToAction);
        }

        // The ad is attached only after the asset views are registered.
        adView.setNativeAd(nAd);

    }

    /**
     * Replaces the listener captured by load.
     */
    public void setVideoFolderNativeADListener(AdListener listener) {
        this.listener = listener;
    }
}
