/*
 * Shows the videos of one folder, received in the intent, as a list with one ad item inserted at
 * index 2, or at the end of a list of one or zero videos. Tapping a video removes the ad item from
 * the shared list, opens PlayVideoActivity with the list and the tapped video's index in it, and
 * sets needsRefresh. The next onResume then puts the ad item back and tells the adapter.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import bridazo.screen.mirroring.smart.view.tv.cast.R;
import bridazo.screen.mirroring.smart.view.tv.cast.adapter.VideoDetailsRvAdapter;
import bridazo.screen.mirroring.smart.view.tv.cast.common.BaseActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;

public class VideoDetailsListActivity extends BaseActivity {
    @BindView(R.id.rv_video_details)
    public RecyclerView mRvVideoDetails;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    public VideoDetailsRvAdapter adapter;

    public ArrayList<VideoItem> videoList = new ArrayList<>();

    public String dirName;

    /**
     * Index of the ad item in videoList: 2, 1 or 0 for lists of two or more videos, one video or
     * none.
     */
    public int insertIndex;

    /**
     * True from a tap that opened the player until the next onResume re-inserts the ad item. While
     * it is set, taps are ignored.
     */
    public boolean needsRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details_list;
    }

    @Override
    public void loadData() {
        videoList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("INTENT_LIST");
        dirName = getIntent().getStringExtra("INTENT_DIR_NAME");
        // finish only schedules closing the activity. The return keeps the title and the ad insert
        // from running on a null list.
        if (videoList == null) {
            finish();
            return;
        }
        mTvTitle.setText(dirName);
        addAdItem();
    }

    @Override
    public void init() {
        // The adapter is built over this same videoList, so the removals and inserts below must
        // each be reported to it at the matching index.
        adapter = new VideoDetailsRvAdapter(videoList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvVideoDetails.setLayoutManager(layoutManager);
        mRvVideoDetails.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the ad row, or one after a tap that already opened the player, opens nothing.
            if (needsRefresh || position == insertIndex) {
                return;
            }
            // the ad item is removed before the list is handed to the player
            if (insertIndex < videoList.size()) {
                videoList.remove(insertIndex);
                adapter.notifyItemRemoved(insertIndex);
            }
            // Example: with the ad at index 2, tapping position 4 sends 3, that video's index once
            // the ad is gone. Positions 0 and 1 are sent unchanged.
            int targetPosition = position >= insertIndex ? position - 1 : position;
            needsRefresh = true;
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra("INTENT_LIST", videoList);
            intent.putExtra("INTENT_POSITION", targetPosition);
            startActivity(intent);
        });
    }

    public final void addAdItem() {
        VideoItem adBean = new VideoItem(3);
        // Example: 5 videos put the ad at 2, after the first two. One video puts it at 1, after
        // that video. An empty list gets it at 0.
        int index = videoList.size() >= 2 ? 2 : (videoList.size() == 1 ? 1 : 0);
        insertIndex = index;
        videoList.add(index, adBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            addAdItem();
            // insertIndex was just recomputed by addAdItem, so the adapter is told about the exact
            // slot that was filled.
            adapter.notifyItemInserted(insertIndex);
            needsRefresh = false;
        }
    }
}
