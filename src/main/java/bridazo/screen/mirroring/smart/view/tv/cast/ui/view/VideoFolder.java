/*
 * A list entry of the folder list, told apart by itemType: either a folder with its path and
 * videos, or an ad row.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * A folder that holds videos (type 2), or the ad row of the folder list (type 3).
 */
public class VideoFolder implements MultiItemEntity {
    public int itemType;
    public String path;
    // null on the ad row
    public ArrayList<VideoItem> videos;

    public VideoFolder(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The multi-item adapter picks the row layout from this value, 2 or 3.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
