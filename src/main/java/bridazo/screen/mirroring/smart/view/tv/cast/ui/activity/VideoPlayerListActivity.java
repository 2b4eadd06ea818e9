/*
 * Lists the video folders found by VideoScanner, with an ad item inserted at index 2 or at the end
 * of a shorter list. Tapping a folder opens VideoDetailsListActivity with that folder's videos and
 * the last segment of its path as the title. Each onResume builds a new thread pool, runs one scan
 * on it and shuts the pool down. The scan result is posted back to the UI thread, where it
 * replaces folderList and the adapter's data if it is non-empty.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.adapter.VideoFolderRvAdapter;
import bridazo.screen.mirroring.smart.view.tv.cast.common.BaseActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.Analytics;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.ExecutorLock;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.RejectHandler;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoFolder;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoScanner;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.WorkerThreadFactory;

public class VideoPlayerListActivity extends BaseActivity {
    @BindView(R.id.rv_video_folder)
    public RecyclerView mRvVideoFolder;

    public VideoFolderRvAdapter adapter;

    /**
     * Replaced as a whole by each non-empty scan. The click handler looks up the tapped position
     * in the current list.
     */
    public ArrayList<VideoFolder> folderList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void init() {
        Analytics.logEvent("v_player_fold_page_display");
        adapter = new VideoFolderRvAdapter(folderList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvVideoFolder.setLayoutManager(layoutManager);
        mRvVideoFolder.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * position indexes folderList, which matches the adapter's data because onResume sets both
     * together.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The ad row opens nothing.
        if (folderList.get(position).getItemType() == 3) {
            return;
        }
        // The first row logs an extra event besides the page event.
        if (position==0){
            Analytics.logEvent("v_player_recent_add_page_display");
        }
        Analytics.logEvent("v_player_video_page_display");
        Intent intent = new Intent(this, VideoDetailsListActivity.class);
        intent.putExtra("INTENT_LIST", folderList.get(position).videos);
        // Example: the path /storage/Movies/Trips gives Trips. A path without a slash is used
        // whole, because lastIndexOf returns -1 and the substring starts at 0.
        intent.putExtra("INTENT_DIR_NAME", folderList.get(position).path.substring(folderList.get(position).path.lastIndexOf("/") + 1));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ThreadPoolExecutor executor;
        synchronized (ExecutorLock.class) {
            // Three core threads, up to seven in all, and extra threads end after 10 idle seconds.
            // The queue holds 100 tasks before extra threads are made, and RejectHandler receives
            // anything beyond that.
            executor = new ThreadPoolExecutor(3, 7, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(100),
                    new WorkerThreadFactory(), new RejectHandler());
            // All three core threads start now, before the single scan task is submitted.
            executor.prestartAllCoreThreads();
        }
        // The scan is handed to a worker thread, so onResume returns without waiting for it.
        executor.execute(() -> {
            // The scan runs on a worker thread. folderList is replaced and the adapter is touched
            // only on the UI thread.
            ArrayList<VideoFolder> folders = VideoScanner.scan(this);
            if (folders != null) {
                // an ad entry goes in at the third slot, or at the end of shorter lists
                VideoFolder bean = new VideoFolder(3);
                // Example: 5 folders put the ad at index 2. One folder puts it at 1, after that
                // folder.
                int index = folders.size() >= 2 ? 2 : (folders.size() == 1 ? 1 : 0);
                folders.add(index, bean);
            }
            runOnUiThread(() -> {
                // A null or empty result leaves folderList and the adapter's current data in place.
                if (folders != null && folders.size() > 0) {
                    // A scan that found no folders still reaches here, because the ad item alone
                    // makes the list non-empty.
                    folderList = folders;
                    adapter.setList(folderList);
                }
            });
        });
        // No more tasks: the pool's threads end once the scan is done.
        executor.shutdown();
    }
}
