/*
 * Binds the folder list, where each VideoFolder's itemType picks one of the two registered layouts
 * and convert fills the row. Folder rows show the last segment of the folder path and a
 * plural-aware count of its videos. The ad row hands its card an ad unit and a VideoAdListener, so
 * the card turns visible once an ad loads, and a click rebinds the row for a new ad.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.AdConfig;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoAdListener;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoFolder;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.VideoFolderNativeADView;

/**
 * Rows are bound by view type: type 2 shows a folder, type 3 hosts a native ad view.
 */
public class VideoFolderRvAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Used for resources and, on ad rows, cast to Activity for the ad load, so it must be an
     * Activity whenever an ad row exists.
     */
    public Context context;

    public VideoFolderRvAdapter(List<VideoFolder> data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.item_video_folder);
        addItemType(3, R.layout.item_ad_view);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        VideoFolder item = (VideoFolder) o;
        switch (helper.getItemViewType()) {
            case 2:
                // The last path segment: /sdcard/DCIM shows DCIM, and a path with no slash is
                // shown whole because lastIndexOf gives -1.
                helper.setText(R.id.tv_name, item.path.substring(item.path.lastIndexOf("/") + 1));
                // The size serves both as the plural quantity and as the number in the text.
                helper.setText(R.id.tv_count, context.getResources().getQuantityString(R.plurals.video_count, item.videos.size(), item.videos.size()));
                break;
            case 3:
                VideoFolderNativeADView nativeAdView = helper.getView(R.id.ad_view);
                // Runs on every bind of the row, so each rebind, such as the one after a click,
                // starts a new load.
                nativeAdView.load((Activity) context, AdConfig.videoFolderSlot, new VideoAdListener(this, nativeAdView));
                break;
            default:
                break;
        }
    }
}
