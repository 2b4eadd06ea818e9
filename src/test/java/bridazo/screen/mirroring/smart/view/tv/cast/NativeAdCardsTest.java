/*
 * Robolectric tests of the four native ad cards, fed from AdLoader.served, a queue from which each
 * load takes the next ad in order. They check the text a card shows with and without an ad, and
 * how the media height and the optional views follow the ad's assets. They also check that a
 * list's ad row shows its ad and reloads on a click.
 */
package bridazo.screen.mirroring.smart.view.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.VideoDetailsListActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.AdConfig;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.MainNativeADView;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.ScreenCastNativeADView;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.VideoFolderNativeADView;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.WebNativeADView;

@RunWith(RobolectricTestRunner.class)
public class NativeAdCardsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Empties the shared static queue so that ads left over by one test are not served in the
        // next.
        AdLoader.served.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachCardShowsAServedAdAndKeepsItsDefaultsWithoutOne() {
        // Four ads for five loads, so the fifth card finds the queue empty.
        for (String name : new String[]{"main", "cast", "folder", "web"}) {
            AdLoader.served.add(ad(name, 2f));
        }
        MainNativeADView main = new MainNativeADView(activity, null);
        // With a null listener, the card reports only through adLoaded and its views.
        main.load(activity, AdConfig.videoDetailsSlot, null);
        ScreenCastNativeADView cast = new ScreenCastNativeADView(activity, null);
        cast.load(activity, AdConfig.videoDetailsSlot, null);
        VideoFolderNativeADView folder = new VideoFolderNativeADView(activity, null);
        folder.load(activity, AdConfig.videoDetailsSlot, null);
        WebNativeADView web = new WebNativeADView(activity, null);
        web.load(activity, AdConfig.videoDetailsSlot, null);
        WebNativeADView unfilled = new WebNativeADView(activity, null);
        unfilled.load(activity, AdConfig.videoDetailsSlot, null);
        // Runs the main looper so that the loaded ads reach the cards before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertShows("main", main.adLoaded, main.headlineView, main.bodyView, main.callToActionView);
        assertShows("cast", cast.adLoaded, cast.headlineView, cast.bodyView, cast.callToActionView);
        assertShows("folder", folder.adLoaded, folder.headlineView, folder.bodyView, folder.callToActionView);
        assertShows("web", web.adLoaded, web.headlineView, web.bodyView, web.callToActionView);
        // The fifth card received nothing, so its flag stays false and its views keep their
        // default texts, Ad and Install.
        assertFalse(unfilled.adLoaded);
        assertEquals("Ad", unfilled.headlineView.getText().toString());
        assertEquals("Install", unfilled.callToActionView.getText().toString());
    }

    @Test
    public void bindingFollowsTheAdsAssets() {
        // the media is 320 px less 2 x 24 dp wide at mdpi: 272 px
        AdLoader.served.add(ad("wide", 4f));
        // Served to the second load, the main card.
        AdLoader.served.add(ad("square", 1f));
        // No body and no icon, so the card hides both views, as asserted below.
        AdLoader.served.add(new UnifiedNativeAd("bare", null, "go", null, new MediaContent(1f)));
        // No media content; the card still binds the headline.
        AdLoader.served.add(new UnifiedNativeAd("no media", "body", "go", null, null));
        ScreenCastNativeADView wide = new ScreenCastNativeADView(activity, null);
        wide.load(activity, AdConfig.videoDetailsSlot, null);
        MainNativeADView square = new MainNativeADView(activity, null);
        square.load(activity, AdConfig.videoDetailsSlot, null);
        VideoFolderNativeADView bare = new VideoFolderNativeADView(activity, null);
        bare.load(activity, AdConfig.videoDetailsSlot, null);
        WebNativeADView noMedia = new WebNativeADView(activity, null);
        noMedia.load(activity, AdConfig.videoDetailsSlot, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Height is the width over the aspect ratio: 272 / 4 = 68.
        assertEquals(68, wide.mediaView.getLayoutParams().height);
        assertEquals(136, square.mediaView.getLayoutParams().height);
        assertEquals(View.GONE, bare.iconView.getVisibility());
        assertEquals(View.GONE, bare.bodyView.getVisibility());
        assertEquals("bare", bare.headlineView.getText().toString());
        assertEquals("no media", noMedia.headlineView.getText().toString());
    }

    @Test
    public void aListsAdRowShowsAServedAdAndAClickLoadsAFreshOne() {
        AdLoader.served.add(ad("row", 2f));
        // A details screen of three videos; the lookups below expect its ad row at adapter
        // position 2.
        VideoDetailsListActivity details = Robolectric.buildActivity(VideoDetailsListActivity.class,
                VideoScreensTest.details(VideoScreensTest.videos(3))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoFolderNativeADView card = details.mRvVideoDetails.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ad_view);
        // Visible, because the card's listener reacted to the loaded ad.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("row headline", card.headlineView.getText().toString());

        // Queued before the click, so the reload the click triggers takes this ad.
        AdLoader.served.add(ad("fresh", 2f));
        // The test expects a click on the call-to-action to reach onAdClicked and so rebind the
        // row.
        card.callToActionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again, because rebinding may give the row a different view holder.
        card = details.mRvVideoDetails.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ad_view);
        assertEquals("fresh headline", card.headlineView.getText().toString());
    }

    /**
     * Builds an ad whose texts are the name plus headline, body and go, with a red image as icon
     * and media of the given aspect ratio.
     */
    private static UnifiedNativeAd ad(String name, float aspectRatio) {
        return new UnifiedNativeAd(name + " headline", name + " body", name + " go",
                new NativeAd.Image(new ColorDrawable(Color.RED)), new MediaContent(aspectRatio));
    }

    /**
     * Checks the flag and that each text view shows the matching text built by ad(name, ...).
     */
    private static void assertShows(String name, boolean loaded, TextView headline, TextView body, TextView callToAction) {
        assertTrue(loaded);
        assertEquals(name + " headline", headline.getText().toString());
        assertEquals(name + " body", body.getText().toString());
        assertEquals(name + " go", callToAction.getText().toString());
    }
}
