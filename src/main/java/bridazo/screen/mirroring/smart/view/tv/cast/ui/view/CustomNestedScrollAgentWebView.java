/*
 * A WebView subclass that adds no behavior; its two-argument constructor lets layouts inflate it.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view beside the bottom bar that BottomNavigationViewBehavior moves.
 */
public class CustomNestedScrollAgentWebView extends WebView {
    /**
     * Code that builds it directly passes null attributes, as the bar test does.
     */
    public CustomNestedScrollAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
