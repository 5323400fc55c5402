/*
 * Walks MainActivity's file manager from the drawer through a small tree written to external
 * storage: the storage root, into Movies, into Trips, a tap on the video, then three backs. After
 * each step, list idles the main looper, checks that the frame still holds FileManagerFragment,
 * and lays its RecyclerView out tall enough that every row is bound. names then reads each row's
 * file-name text. Back presses are expected to climb one folder at a time and then return to
 * HomeFragment without finishing.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoapp.hd.videoplayer.fragment.FileManagerFragment;
import videoapp.hd.videoplayer.fragment.HomeFragment;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Video;

/** The drawer's file manager browses a folder tree, plays a video, and back climbs to the root, then home. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    /**
     * Creates the parent folders and a one-byte file; the contents don't matter here.
     */
    private static void file(File root, String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1});
    }

    /**
     * Idles first so a pending fragment transaction is committed before the frame is read.
     */
    private static RecyclerView list(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(fragment instanceof FileManagerFragment);
        RecyclerView list = (RecyclerView) fragment.getView();
        // An exact 1080×20000 size leaves room for every row, so each position has a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(((TextView) row(list, i).findViewById(R.id.tv_fileName)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null unless the row was laid out, so list() must run first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browsesFromTheDrawerPlaysAVideoAndBacksUpToTheRootThenHome() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "Movies/Trips/clip.mp4");
        file(root, "Movies/notes.txt");
        file(root, "a.txt");
        new File(root, "Zeta").mkdirs();
        // CurrentPage is a shared static; setting 0 keeps an earlier test's page out of the home
        // screen.
        Constant.CurrentPage = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_filemanager, 0);

        RecyclerView list = list(activity);
        // Expected order at the root; the empty folder Zeta is listed too.
        assertEquals("Movies Zeta a.txt", names(list));
        row(list, 0).findViewById(R.id.rl_main).performClick();
        list = list(activity);
        assertEquals("Trips notes.txt", names(list));
        row(list, 0).findViewById(R.id.rl_main).performClick();
        list = list(activity);
        assertEquals("clip.mp4", names(list));
        // The video file's row shows a play icon.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_play).getVisibility());

        // Tapping a video starts VideoActivity with a Video parcel holding its path.
        row(list, 0).findViewById(R.id.rl_main).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        Video video = play.getParcelableExtra("video");
        assertEquals(new File(root, "Movies/Trips/clip.mp4").getPath(), video.getPath());

        activity.onBackPressed();
        assertEquals("Trips notes.txt", names(list(activity)));
        activity.onBackPressed();
        assertEquals("Movies Zeta a.txt", names(list(activity)));
        // At the root, back leaves the file manager for home instead of finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }
}
