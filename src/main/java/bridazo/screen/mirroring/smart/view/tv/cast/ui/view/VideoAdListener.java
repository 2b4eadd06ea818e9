/*
 * Connects an ad card inside a RecyclerView row to that row's adapter: a loaded ad makes the card
 * visible, and a click asks the adapter to rebind the row.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.VideoFolderNativeADView;

/**
 * Listens to the ad card of a video list's ad row. The row shows the card once it holds an ad,
 * and a click binds the row again, which loads a fresh ad.
 */
public class VideoAdListener implements VideoFolderNativeADView.AdListener {
    public BaseQuickAdapter adapter;
    public VideoFolderNativeADView adView;

    public VideoAdListener(BaseQuickAdapter adapter, VideoFolderNativeADView adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    @Override
    public void isLoaded() {
        // The card is shown only once an ad has arrived.
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
        RecyclerView list = adapter.getRecyclerView();
        // Finds the row that contains the card and that row's adapter position; rebinding calls
        // convert again, and its ad branch starts a new load.
        adapter.notifyItemChanged(list.getChildAdapterPosition(list.findContainingItemView(adView)));
    }
}
