/*
 * A Robolectric test of BottomNavigationViewBehavior inside a coordinator that holds an app bar,
 * the web view and a bar of two stacked parts. It checks that the bar lays out flush with the
 * bottom and that moving the app bar up shifts the bar down in proportion. It also checks that
 * without an app bar behavior the bar's own translation is left alone.
 */
package bridazo.screen.mirroring.smart.view.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.BottomNavigationViewBehavior;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.CustomNestedScrollAgentWebView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BottomNavigationViewBehaviorTest {
    @Test
    public void theBarSlidesWithTheAppBarAndStaysAtTheBottom() {
        // xxhdpi is density 3, so the 8 dp in the expected value below is 24 px.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        parent.addView(appBar, new CoordinatorLayout.LayoutParams(-1, 300));
        CustomNestedScrollAgentWebView webView = new CustomNestedScrollAgentWebView(activity, null);
        webView.setId(R.id.my_web_view);
        parent.addView(webView, new CoordinatorLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        ConstraintLayout constraintLayout = new ConstraintLayout(activity);
        constraintLayout.setId(R.id.cl_view);
        bar.addView(constraintLayout, -1, 60);
        LinearLayout bottom = new LinearLayout(activity);
        bottom.setId(R.id.ll_bottom);
        bar.addView(bottom, -1, 40);
        // -2 is WRAP_CONTENT, so the bar is 60 + 40 = 100 px tall.
        CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(-1, -2);
        barParams.setBehavior(new BottomNavigationViewBehavior());
        parent.addView(bar, barParams);
        activity.setContentView(parent);
        // Runs the pending layout before anything is measured.
        shadowOf(Looper.getMainLooper()).idle();

        // The bar's bottom edge meets the coordinator's bottom edge.
        assertEquals(parent.getHeight(), bar.getBottom());
        // Scrolls the app bar up by 100 of its 300 px through its behavior's offset.
        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        ((AppBarLayout.Behavior) appBarParams.getBehavior()).setTopAndBottomOffset(-100);
        // Makes the coordinator call the bar's behavior as if the app bar had moved.
        parent.dispatchDependentViewsChanged(appBar);
        // -(-100 x (60 + 8 dp = 24 px) / 300)
        assertEquals(28f, bar.getTranslationY(), 0.01f);

        // Without an AppBarLayout.Behavior there is no offset to follow, so the translation set
        // just below must survive the dispatch.
        appBarParams.setBehavior(null);
        bar.setTranslationY(5f);
        parent.dispatchDependentViewsChanged(appBar);
        assertEquals(5f, bar.getTranslationY(), 0.01f);
    }
}
