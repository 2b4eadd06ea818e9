/*
 * Binds VideoDetailsListActivity's views from the inflated layout: the list and title fields, and
 * a back button whose click finishes the activity. unbind reverses this exactly once, clearing the
 * fields and the button's listener, and throws if it is called again.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.screen.mirroring.smart.view.tv.cast.R;

public class VideoDetailsListActivity_ViewBinding implements Unbinder {
    public VideoDetailsListActivity target;

    public View backView;

    @UiThread
    public VideoDetailsListActivity_ViewBinding(final VideoDetailsListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the given field, when the id is missing from the
        // layout or the view has another type.
        target.mRvVideoDetails = Utils.findRequiredViewAsType(source, R.id.rv_video_details, "field 'mRvVideoDetails'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Held so that unbind can detach the click listener.
        backView = view;
        // The debouncing listener ignores a further click that arrives before an earlier one has
        // been handled, so a quick double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.mRvVideoDetails = null;
        target.mTvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
