/*
 * A hand-run driver that points the media-store provider at a TSV file, opens the launcher
 * activity, and replays a row tap on each screen in turn. launch() builds whichever activity an
 * intent names and prepares a player screen. awaitList() then pumps the main looper until a list
 * has rows. print() and find() walk the view tree to dump the visible texts, and the final screen
 * is rendered to a PNG file. All steps share the static VideoStoreProvider.dataFile and the single
 * main looper, so the provider must be set up before the first launch.
 */
package bridazo.screen.mirroring.smart.view.tv.cast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import bridazo.screen.mirroring.smart.view.tv.cast.ui.activity.PlayVideoActivity;
import bridazo.screen.mirroring.smart.view.tv.cast.ui.view.VideoItem;
import mediastore.VideoStoreProvider;

/**
 * Starts the app under Robolectric, the Android host here (see README): the media-store stand-in
 * serves -Dvideos, the launcher from the manifest opens, each row of -Dtaps is tapped on the screen
 * and what it opens is shown, and the last screen's rows are printed and its window saved as
 * target/start.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The default path is relative to the working directory. It must be set before any screen
        // queries the store.
        VideoStoreProvider.dataFile = System.getProperty("videos", "stubs/videos.tsv");
        // Registers the provider under the MediaStore authority "media", so the app's media
        // queries reach it.
        Robolectric.setupContentProvider(VideoStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity comes back as an explicit intent, which launch() needs
        // for its component name.
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // For example, -Dtaps=0,2 taps row 0 on the first screen and row 2 on whatever it opened.
        // With no property, the split gives one empty string, and that string is skipped.
        for (String row : System.getProperty("taps", "").split(",")) {
            if (!row.isEmpty()) {
                print(activity);
                // The row must be laid out, because findViewHolderForAdapterPosition gives null
                // for rows that are not on screen.
                list(activity).findViewHolderForAdapterPosition(Integer.parseInt(row.trim())).itemView.performClick();
                // Taking the intent also clears it. Null means the tap opened nothing, so the
                // driver stays on the same screen.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                }
            }
        }
        print(activity);
        View window = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() fill the bitmap with real pixels at the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /**
     * Opens the intent's activity and waits until its list shows rows. On the player screen it
     * plays the host: the media player knows the video, and the texture's surface comes.
     */
    static Activity launch(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so only explicit intents can be
        // launched. setup() carries the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        if (activity instanceof PlayVideoActivity) {
            PlayVideoActivity player = (PlayVideoActivity) activity;
            // The activity's own list and position pick the video after onCreate. The duration is
            // cast to int, so anything above Integer.MAX_VALUE ms (about 24.8 days) wraps.
            VideoItem video = player.videoList.get(player.currentPosition);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), new ShadowMediaPlayer.MediaInfo((int) video.duration, 0));
            player.player.onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 360);
        }
        // A screen with no RecyclerView, such as the player, leaves the wait loop at once, but the
        // main looper is still idled.
        awaitList(activity);
        return activity;
    }

    /**
     * Waits until the activity's list shows rows: the folder screen fills its list from a worker.
     */
    static void awaitList(Activity activity) throws InterruptedException {
        // The loop ends when there is no list, when the list has rows, or after 10 s. If it times
        // out, it returns with an empty list rather than failing.
        for (long end = System.currentTimeMillis() + 10000; list(activity) != null
                && list(activity).getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            // The real-time sleep gives the worker thread time to finish, and idle() then runs the
            // results it posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This final idle runs work queued by the last pass, such as laying out the rows that just
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        // Returns the first RecyclerView in depth-first child order, or null when the screen has
        // none.
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        RecyclerView list = list(activity);
        // Without a list, each direct child of the decor view is printed as one group of texts.
        ViewGroup root = list != null ? list : (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < root.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(root.getChildAt(i), texts);
            if (!texts.isEmpty()) {
                // getChildAdapterPosition maps a child back to its adapter row, which differs from
                // the child index i once the list has scrolled.
                System.out.println((list != null ? "row " + list.getChildAdapterPosition(root.getChildAt(i)) + ": " : "") + String.join(" | ", texts));
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Walks depth-first, checking the view itself before its children, so the first match in child
     * order wins.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
