/*
 * Queries the media store's external videos, newest first, and gathers the rows into folders keyed
 * by parent directory. Each row becomes a type-2 video, and its folder is created the first time
 * its directory is seen. The folders sit in a linked map, so the returned list keeps the order in
 * which folders were first seen.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the device's videos from the media store.
 */
public class VideoScanner {
    /**
     * Groups the videos by folder. The newest video comes first, so the folders follow the order
     * of their newest video. Null when the store gives no cursor.
     */
    public static ArrayList<VideoFolder> scan(Context context) {
        // Read back by index below, so the getString and getLong positions must follow this order.
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return null;
        }
        LinkedHashMap<String, VideoFolder> folders = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem(2);
                video.path = cursor.getString(0);
                video.title = cursor.getString(1);
                video.resolution = cursor.getString(2);
                video.duration = cursor.getLong(3);
                // The extension after the last dot, for example mp4 for /sdcard/DCIM/a.mp4; a path
                // with no dot yields the whole path.
                video.type = video.path.substring(video.path.lastIndexOf('.') + 1);
                video.cover = video.path;
                // The parent directory, /sdcard/DCIM in that example; a path with no slash yields
                // the empty string, because -1 is raised to 0.
                String dir = video.path.substring(0, Math.max(video.path.lastIndexOf('/'), 0));
                VideoFolder folder = folders.get(dir);
                if (folder == null) {
                    folder = new VideoFolder(2);
                    folder.path = dir;
                    folder.videos = new ArrayList<>();
                    folders.put(dir, folder);
                }
                folder.videos.add(video);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        // An empty list when the store returns no rows; null only comes from a missing cursor.
        return new ArrayList<>(folders.values());
    }
}
