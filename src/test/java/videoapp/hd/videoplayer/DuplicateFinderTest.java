/*
 * Drives the drawer's duplicate finder in MainActivity over files written to Robolectric's
 * external storage; files with equal bytes form a group whatever their folder. openFinder opens
 * the screen and runs queued main-looper work, and MediaVaultTest.laidOut then lays out the nested
 * lists so their rows exist. One test walks a file's popup menu through properties, share, rename,
 * lock and delete against the disk. Another queues the background scan instead of running it, to
 * check that leaving the screen first keeps its result from showing. A third checks the empty
 * state.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The drawer's duplicate finder groups the media-store videos of equal contents; each file's menu. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFinderTest {
    private File ext;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resets cached prefs and FileProvider paths, mounts storage and makes AsyncTasks run
        // inline.
        MediaVaultTest.freshStorage();
        ext = Environment.getExternalStorageDirectory();
    }

    /**
     * Files written with the same content string are the duplicates a test expects to be grouped.
     */
    private File video(String folder, String name, String content) throws Exception {
        File file = new File(ext, folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private RecyclerView openFinder() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_filter, 0);
        // Runs the work queued by the menu action, including the scan's result when AsyncTasks run
        // inline.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.rcvFilter);
    }

    private static View row(RecyclerView files) {
        // First row of a group's file list, laid out again so the holder reflects adapter changes.
        return MediaVaultTest.laidOut(files).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void twoEqualOfThreeFormGroupOneWhoseFileMenuDeletesLocksShowsRenamesAndShares() throws Exception {
        File a = video("Movies", "a.mp4", "same");
        File b = video("Camera", "b.mp4", "same");
        video("Movies", "c.mp4", "other");
        // a and b share the content "same" while c differs, so exactly one group is expected.
        RecyclerView groups = MediaVaultTest.laidOut(openFinder());
        assertEquals(1, groups.getAdapter().getItemCount());
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Group - 1", ((TextView) group.findViewById(R.id.tvGroupName)).getText().toString());
        RecyclerView files = MediaVaultTest.laidOut(group.findViewById(R.id.rcvFiles));
        // b.mp4 from Camera is listed before a.mp4.
        assertEquals("b.mp4 a.mp4", MediaVaultTest.names(files));

        MediaVaultTest.menu(row(files), "Properties");
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("b.mp4", ((TextView) properties.findViewById(R.id.tvFilename)).getText().toString());
        assertEquals(b.getAbsolutePath(), ((TextView) properties.findViewById(R.id.tvLocation)).getText().toString());

        MediaVaultTest.menu(row(files), "Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // Shared through the app's FileProvider authority, not as a file URI.
        assertEquals("videoapp.hd.videoplayer.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/b.mp4"));

        MediaVaultTest.menu(row(files), "Rename");
        // The name is typed without an extension; .mp4 is kept and the file stays in Camera.
        MediaVaultTest.positive("b2");
        File renamed = new File(ext, "Camera/b2.mp4");
        assertTrue(renamed.exists());
        assertFalse(b.exists());
        assertEquals("b2.mp4 a.mp4", MediaVaultTest.names(MediaVaultTest.laidOut(files)));

        MediaVaultTest.menu(row(files), "Lock");
        // Lock moves the file into the vault folder at the storage root.
        assertTrue(new File(ext, main.getString(R.string.vault_folder) + "/b2.mp4").exists());
        assertFalse(renamed.exists());

        MediaVaultTest.menu(row(files), "Delete");
        // Confirms the delete dialog, which has no text field.
        MediaVaultTest.positive(null);
        // Delete moves a.mp4 into the recycle bin folder under the app's folder rather than
        // erasing it.
        assertTrue(new File(ext, main.getString(R.string.app_name) + "/" + main.getString(R.string.RecycleBin_folder) + "/a.mp4").exists());
        assertFalse(a.exists());
        // After the lock and the delete, both files have left the group's list.
        assertEquals(0, files.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheFinderWhileItsScanIsPendingCancelsTheScan() throws Exception {
        video("Movies", "a.mp4", "same");
        video("Camera", "b.mp4", "same");
        List<Runnable> scans = new ArrayList<>();
        // Queues AsyncTask runnables instead of running them, so the scan is still pending when
        // the screen is left.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        openFinder();
        // Cancels the scan's progress dialog.
        ShadowDialog.getLatestDialog().cancel();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one scan was queued.
        assertEquals(1, scans.size());
        // Runs the scan only after home is shown.
        scans.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The finder's list does not come back once the late scan finishes.
        assertNull(main.findViewById(R.id.rcvFilter));
    }

    @Test
    public void noTwoEqualFilesShowsTheEmptyState() throws Exception {
        video("Movies", "a.mp4", "one");
        video("Camera", "b.mp4", "two");
        RecyclerView groups = openFinder();
        // The group list is hidden and the no-data layout is shown.
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyNoData).getVisibility());
    }
}
