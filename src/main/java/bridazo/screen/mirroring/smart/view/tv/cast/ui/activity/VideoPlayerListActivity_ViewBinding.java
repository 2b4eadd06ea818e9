/*
 * Binds VideoPlayerListActivity's folder list field from the inflated layout and makes the back
 * button finish the activity. unbind clears the field and the button's listener, and can be called
 * only once.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.screen.mirroring.smart.view.tv.cast.R;

public class VideoPlayerListActivity_ViewBinding implements Unbinder {
    public VideoPlayerListActivity target;

    public View backView;

    @UiThread
    public VideoPlayerListActivity_ViewBinding(final VideoPlayerListActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if rv_video_folder is missing from the layout or is not a
        // RecyclerView.
        target.mRvVideoFolder = Utils.findRequiredViewAsType(source, R.id.rv_video_folder, "field 'mRvVideoFolder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Held so that unbind can remove the click listener.
        backView = view;
        // Quick repeated clicks are debounced, so finish runs once for a double tap.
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
        VideoPlayerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before releasing the views makes a second unbind throw instead of
        // touching fields that were already cleared.
        this.target = null;

        target.mRvVideoFolder = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
