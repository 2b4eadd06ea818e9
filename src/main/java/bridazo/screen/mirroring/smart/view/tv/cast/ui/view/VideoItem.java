/*
 * A list entry of a folder's video list, told apart by itemType: either a video with its title,
 * type, resolution, duration, cover and path, or an ad row.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One video of a folder (type 2), or the ad row among them (type 3).
 */
public class VideoItem implements MultiItemEntity, Serializable {
    public int itemType;
    public String title;
    public String type;
    public String resolution;
    // in milliseconds
    public long duration;
    /**
     * VideoScanner fills this with the video's own file path.
     */
    public String cover;
    public String path;

    public VideoItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
