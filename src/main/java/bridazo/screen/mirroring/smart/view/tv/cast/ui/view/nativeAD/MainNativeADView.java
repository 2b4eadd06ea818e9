/*
 * A ConstraintLayout that inflates a native-ad card with a media area, requests one ad and fills
 * the card once an ad is handed back. load stores the activity, host and listener, then passes a
 * MainNativeAdLoadListener wrapping this view to NativeAdLoader. The static bindAd is the way in
 * for the received ad and forwards it to the private setNativeAd. setNativeAd sizes the media from
 * the activity stored by load, so load must run before any ad is bound. An ad without media
 * content is kept in nativeAd but not shown.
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
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.MainNativeAdLoadListener;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;

public class MainNativeADView extends ConstraintLayout {
    /**
     * Set by load and read by setNativeAd to compute the media width.
     */
    public Activity activity;
    public AdHost adHost;
    public int adPosition;

    /**
     * Holds the last ad passed to setNativeAd, including null or an ad without media.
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
     * Declares no callbacks, and load and setMainNativeADListener only store the instance.
     */
    public interface AdListener{

    }

    public UnifiedNativeAdView getNativeAdView() {
        return adView;
    }

    /**
     * Inflates the ad layout and looks up its views.
     */
    public MainNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its root, so the lookups below find views
        // inside this card. Each lookup relies on the layout containing that id.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_native_ad, this);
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

        // The load listener holds this view so that the load result can be routed back to this
        // card.
        MainNativeAdLoadListener adLoadListener = new MainNativeAdLoadListener(this);

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).  build();
        // The AdChoices overlay is placed in the top-left corner of the ad.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)

                .build();

        NativeAdLoader.loadNativeAd(activity, adHost, adOptions, 1, adLoadListener);
    }

    /**
     * A static entry point that lets callers bind an ad through the private setNativeAd.
     */
    public static void bindAd(MainNativeADView instance, UnifiedNativeAd nativeAd) {
        instance.setNativeAd(nativeAd);
    }

    /**
     * Sets the native ad to be displayed in the layout
     *
     * @param nAd the native ad
     */
    private void setNativeAd(UnifiedNativeAd nAd) {
        // The field is assigned before the check, so a null ad still replaces the stored reference
        // while the views keep their old content.
        nativeAd = nAd;

        // An ad with no media content is returned without binding any view.
        if (nAd == null || nativeAd.getMediaContent() == null) {
            return;
        }
        adView.setMediaView(mediaView);
        float aspectRatio = nativeAd.getMediaContent().getAspectRatio();
        // The available width is the screen width minus 24dp on each side. Example: 1080 px at
        // density 3 gives 1080 - 144 = 936.
        float width = VideoUtils.getScreenWidth(activity) - VideoUtils.dp2px(activity, 24.0f) * 2;
        // Media wider than 16:9 takes the height that keeps its ratio, for example 936 / 2.0 =
        // 468. Anything at 16:9 or narrower gets half the width, 936 / 2 = 468, whatever its
        // ratio.
        if (aspectRatio > (16f / 9f)) {
            mediaView.getLayoutParams().height = (int) (width / aspectRatio);
        } else {
            mediaView.getLayoutParams().height = ((int) width) / 2;
        }

        // A missing icon hides the icon view instead of registering it.
        NativeAd.Image icon = nAd.getIcon();
        if (icon != null) {
            adView.setIconView(iconView);
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }

        String headline = nAd.getHeadline();
        String body = nAd.getBody();

        // The headline view is always registered and filled, even when the headline is null.
        adView.setHeadlineView(headlineView);
        ((TextView) adView.getHeadlineView()).setText(headline);

        if (body != null) {
            adView.setBodyView(bodyView);
            ((TextView) adView.getBodyView()).setText(body);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        String callToAction = nAd.getCallToAction();
        // Without a call-to-action the button is not registered and keeps its current text and
        // visibility.
        if (callToAction != null) {
            adView.setCallToActionView(callToActionView);
            ((TextView) adView.getCallToActionView()).setText(callToAction);
        }

        // The ad is attached only after every asset view is registered, so the SDK sees the full
        // set of views.
        adView.setNativeAd(nAd);

    }

    /**
     * Replaces the listener stored by load.
     */
    public void setMainNativeADListener(AdListener listener) {
        this.listener = listener;
    }
}
