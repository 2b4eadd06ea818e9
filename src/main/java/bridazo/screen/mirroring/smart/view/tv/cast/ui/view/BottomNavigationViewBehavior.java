/*
 * Offsets the attached child vertically in step with how far the AppBarLayout it depends on has
 * scrolled. The coordinator first asks layoutDependsOn which siblings to track, then calls
 * onDependentViewChanged each time the tracked bar moves, and onLayoutChild places the child at
 * the bottom of the parent. The distance the child travels is scaled by the height of its inner
 * cl_view content plus 8dp.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.common.MyApp;

/**
 * Moves the bottom bar together with the offset of the {@link AppBarLayout} it depends on.
 */
public class BottomNavigationViewBehavior extends
        CoordinatorLayout.Behavior<View> {

  public BottomNavigationViewBehavior() {
    super();
  }

  public BottomNavigationViewBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // Only an AppBarLayout counts as a dependency, so onDependentViewChanged is called only for
    // app bars.
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    // The offset is read from the app bar's own behavior. If the bar has no behavior attached, the
    // child is left where it is.
    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) dependency
            .getLayoutParams()).getBehavior();
    if (behavior != null){
      // As the app bar scrolls away this offset goes negative, and it reaches minus the bar's
      // height when the bar is fully scrolled off.
      int offset = behavior.getTopAndBottomOffset();
      int real_offset = (offset * child.getMeasuredHeight()) / dependency.getMeasuredHeight();
      // The measured height of cl_view sets how far the child slides.
      ConstraintLayout cons = child.findViewById(R.id.cl_view);
      LinearLayout ll_bottom = child.findViewById(R.id.ll_bottom);
      CustomNestedScrollAgentWebView wv = parent.findViewById(R.id.my_web_view);
      wv.getId();
      int ll_Height = ll_bottom.getMeasuredHeight();
      int height = cons.getMeasuredHeight();
      // Scales the bar's offset to the child's travel distance and negates it, so the child moves
      // down as the bar moves up. Example: bar height 200, offset -100, cl_view 150 px, 8dp = 24
      // px gives a translation of 100*174/200 = 87 px.
      child.setTranslationY(-((offset*1.0f)*(height+VideoUtils.dp2px(MyApp.context,8.0f))/dependency.getMeasuredHeight()));
    }
    // Returns false because only the translation changes here, not the child's laid-out size or
    // position.
    return false;
  }

  @Override public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    final CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) child.getLayoutParams();
    // The top margin pins the child flush to the parent's bottom edge. Example: parent 2000 px and
    // child 200 px gives a top margin of 1800.
    layoutParams.topMargin = parent.getMeasuredHeight() - child.getMeasuredHeight();
    return super.onLayoutChild(parent, child, layoutDirection);
  }
}
