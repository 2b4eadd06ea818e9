/*
 * Binds a mixed list of VideoItem rows to a RecyclerView. Rows of type 2 show a video's title,
 * type, resolution, formatted duration and cover image. Rows of type 3 hold a native ad view that
 * starts loading its ad when the row is bound. The item type of each VideoItem picks one of the
 * two layouts registered in the constructor, and convert fills the layout that the holder was
 * built from.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.AdConfig;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoAdListener;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoUtils;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.nativeAD.VideoFolderNativeADView;

public class VideoDetailsRvAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Used by the ad row, which casts it to Activity, so the adapter has to be built with an
     * Activity context.
     */
    public Context context;

    public VideoDetailsRvAdapter(List<VideoItem> data, Context context) {
        super(data);
        this.context = context;
        // 2: video row, 3: native ad row
        addItemType(2, R.layout.item_video_details);
        addItemType(3, R.layout.item_ad_view);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        VideoItem item = (VideoItem) o;
        if (item == null) {
            return;
        }
        // The holder's view type is the type registered in the constructor for this item, so it
        // decides which of the two layouts' views can be looked up below.
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_type, item.type);
                helper.setText(R.id.tv_pix, item.resolution);
                helper.setText(R.id.tv_num, VideoUtils.formatDuration(item.duration));
                // Glide loads the cover asynchronously into this row's ImageView.
                Glide.with(getContext()).load(item.cover).into((ImageView) helper.getView(R.id.iv_cover));
                break;
            case 3:
                VideoFolderNativeADView nativeAdView = helper.getView(R.id.ad_view);
                // A new ad load starts every time an ad row is bound, including when a recycled
                // row scrolls back into view. The listener receives this adapter and the ad view.
                nativeAdView.load((Activity) context, AdConfig.videoDetailsSlot, new VideoAdListener(this, nativeAdView));
                break;
            default:
                break;
        }
    }


}
