/*
 * Checks the folder screen and the video-details screen under Robolectric. The first test writes a
 * small TSV media store, points VideoStoreProvider at it and waits for the folder rows. It then
 * taps into a folder, removes the store and cycles the lifecycle to see that the scan workers end
 * and the shown rows still work. The details tests build their intents with videos() and
 * details(), which PlayVideoActivityTest and StartApp reuse. Both screens put an ad row of item
 * type 3 into the data, and the tests check where it lands and that tapping it opens nothing.
 */
package bridazo.screen.mirroring.smart.view.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.PlayVideoActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.VideoDetailsListActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.VideoPlayerListActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoFolder;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;
import mediastore.VideoStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void folderScreenListsFoldersNewestFirstAndOpensOne() throws Exception {
        File data = temp.newFile("videos.tsv");
        // Two videos sit under Camera, with date_added 300 and 150, and two under Movies, with 100
        // and 200, across mixed containers and sizes.
        Files.write(data.toPath(), ("_data\ttitle\tmime_type\tresolution\tduration\tdate_added\n"
                + "/sdcard/Movies/old.mkv\told\tvideo/x-matroska\t640x360\t1000\t100\n"
                + "/sdcard/DCIM/Camera/newest.mp4\tnewest\tvideo/mp4\t1920x1080\t2000\t300\n"
                + "/sdcard/DCIM/Camera/older.mp4\tolder\tvideo/mp4\t1920x1080\t3000\t150\n"
                + "/sdcard/Movies/mid.mp4\tmid\tvideo/mp4\t1280x720\t4000\t200\n").getBytes());
        VideoStoreProvider.dataFile = data.getPath();
        Robolectric.setupContentProvider(VideoStoreProvider.class, "media");
        ActivityController<VideoPlayerListActivity> controller = Robolectric.buildActivity(VideoPlayerListActivity.class).setup();
        VideoPlayerListActivity activity = controller.get();
        StartApp.awaitList(activity);

        List<VideoFolder> rows = activity.adapter.getData();
        // Three rows means two folders plus the ad row. Camera comes first because its newest
        // date_added, 300, beats Movies' 200.
        assertEquals(3, rows.size());
        assertEquals("/sdcard/DCIM/Camera", rows.get(0).path);
        assertEquals("/sdcard/Movies", rows.get(1).path);
        assertEquals(3, rows.get(2).getItemType());
        assertEquals("Movies", text(activity.mRvVideoFolder, 1, R.id.tv_name));
        // The name is the last segment of the folder path, and the count is that folder's number
        // of videos.
        assertEquals("2 videos", text(activity.mRvVideoFolder, 1, R.id.tv_count));

        // Tapping Camera hands its videos to the details screen newest first: newest (300) before
        // older (150).
        activity.mRvVideoFolder.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camera", intent.getStringExtra("INTENT_DIR_NAME"));
        List<VideoItem> videos = (List<VideoItem>) intent.getSerializableExtra("INTENT_LIST");
        assertEquals("newest", videos.get(0).title);
        assertEquals("older", videos.get(1).title);
        assertEquals("mp4", videos.get(0).type);
        // ShadowLog collects android.util.Log calls, so the screen must have logged this event
        // under the tag Analytics.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("v_player_recent_add_page_display")));

        // Resumed with no store left: no scan thread lives on, and the rows shown still open.
        VideoStoreProvider.dataFile = temp.getRoot() + "/gone.tsv";
        // Two resumes with the store file gone must not leave rows broken. The loop waits in real
        // time, up to 5 s, because scan threads run outside the main looper.
        controller.pause().resume().pause().resume();
        for (long end = System.currentTimeMillis() + 5000; scanThreads() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(0, scanThreads());
        // Runs whatever finished scans posted to the main thread before the rows are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.mRvVideoFolder.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Movies", shadowOf(activity).getNextStartedActivity().getStringExtra("INTENT_DIR_NAME"));
        // Row 2 is the ad row, so tapping it starts no activity.
        activity.mRvVideoFolder.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroy must drop the screen's list reference.
        assertNull(activity.mRvVideoFolder);
    }

    @Test
    public void detailsScreenShowsVideosAndHandsOneToThePlayer() {
        // videos(3) gives v0 at 5 s, v1 at 3605 s and v2 at 7205 s.
        ActivityController<VideoDetailsListActivity> controller = Robolectric.buildActivity(VideoDetailsListActivity.class,
                details(videos(3))).setup();
        VideoDetailsListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Movies", activity.mTvTitle.getText().toString());
        // Three videos plus the ad row at index 2 make 4 rows, so v2 moves to adapter position 3.
        assertEquals(4, activity.adapter.getData().size());
        assertEquals(3, ((VideoItem) activity.adapter.getData().get(2)).getItemType());
        assertEquals("v0", text(activity.mRvVideoDetails, 0, R.id.tv_title));
        // 5000 ms shows as "00:05", and 3605000 ms as "1:00:05", so the hours field appears only
        // for an hour or more.
        assertEquals("00:05", text(activity.mRvVideoDetails, 0, R.id.tv_num));
        assertEquals("1:00:05", text(activity.mRvVideoDetails, 1, R.id.tv_num));
        assertEquals("v2", text(activity.mRvVideoDetails, 3, R.id.tv_title));

        activity.mRvVideoDetails.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Adapter position 3 maps to index 2 of the handed list, which holds only the 3 videos and
        // not the ad row.
        activity.mRvVideoDetails.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        List<VideoItem> handed = (List<VideoItem>) intent.getSerializableExtra("INTENT_LIST");
        assertEquals(3, handed.size());
        assertEquals("v2", handed.get(2).title);
        assertEquals(2, intent.getIntExtra("INTENT_POSITION", -1));
        // A second tap before the player is back opens nothing, as a tap on the ad row does.
        activity.mRvVideoDetails.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The ad row must not be inserted a second time on resume, so the count stays at 4.
        controller.pause().resume();
        assertEquals(4, activity.adapter.getData().size());
        assertEquals(3, ((VideoItem) activity.adapter.getData().get(2)).getItemType());
    }

    @Test
    public void detailsScreenPlacesTheAdByLengthAndFinishesWithoutAList() {
        VideoDetailsListActivity one = Robolectric.buildActivity(VideoDetailsListActivity.class, details(videos(1))).setup().get();
        // With a single video, the ad row goes after it, at index 1.
        assertEquals(3, ((VideoItem) one.adapter.getData().get(1)).getItemType());

        // Without an INTENT_LIST extra, the screen finishes during setup.
        VideoDetailsListActivity none = Robolectric.buildActivity(VideoDetailsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsListActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }

    /**
     * Videos v0, v1 ... of /v/, each an hour longer than the one before, from 5 seconds.
     */
    static ArrayList<VideoItem> videos(int count) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Item type 2, unlike the type 3 that the screens give their ad rows.
            VideoItem video = new VideoItem(2);
            video.title = "v" + i;
            video.path = "/v/v" + i + ".mp4";
            // 3600000L makes the multiplication long, so large counts cannot overflow int.
            video.duration = 5000 + i * 3600000L;
            videos.add(video);
        }
        return videos;
    }

    static Intent details(ArrayList<VideoItem> videos) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoDetailsListActivity.class)
                .putExtra("INTENT_LIST", videos).putExtra("INTENT_DIR_NAME", "Movies");
    }

    static long scanThreads() {
        // Counts every live thread in the JVM whose name starts with video-scan-, so it depends on
        // the screen naming its workers that way.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("video-scan-")).count();
    }

    static String text(RecyclerView list, int position, int id) {
        // The row must be laid out, or the view holder is null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
