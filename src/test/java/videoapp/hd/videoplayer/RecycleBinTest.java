/*
 * Opens the recycle bin from MainActivity's navigation drawer over a folder of test videos and
 * works each row's menu against the real files. It checks the list order and its ad row, that a
 * tap starts VideoActivity with the file's path, that Restore moves a file into the Unlocked
 * folder without overwriting a same-named file there, that Rename renames in place but not onto an
 * existing name, that Share sends a FileProvider content URI, and that Delete removes a file only
 * after the dialog's positive button. Helpers imported from MediaVaultTest create the videos, lay
 * out the list, read row names and press menu items and dialog buttons.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoapp.hd.videoplayer.MediaVaultTest.laidOut;
import static videoapp.hd.videoplayer.MediaVaultTest.menu;
import static videoapp.hd.videoplayer.MediaVaultTest.names;
import static videoapp.hd.videoplayer.MediaVaultTest.positive;
import static videoapp.hd.videoplayer.MediaVaultTest.video;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoapp.hd.videoplayer.fragment.RecyclerBinFragment;
import videoapp.hd.videoplayer.model.Video;

/** The drawer's recycle bin lists the bin folder, plays a file, restores, renames, shares and deletes. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    @Test
    public void binFromTheDrawerListsPlaysRestoresRenamesSharesAndDeletes() throws Exception {
        MediaVaultTest.freshStorage();
        File ext = Environment.getExternalStorageDirectory();
        File bin = new File(ext, "Video Player/RecycleBin");
        // Four videos, b1 to b4, each given i times 100000 as the helper's last argument; the list
        // then shows b4 first, so the larger value sorts first.
        for (int i = 1; i <= 4; i++) video(bin, "b" + i + ".mp4", i * 100000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_recycle, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(fragment instanceof RecyclerBinFragment);
        RecyclerView list = laidOut(fragment.getView().findViewById(R.id.rcvMedia));
        // Newest first, with the ad row after the third file.
        assertEquals("b4.mp4 b3.mp4 b2.mp4 ad b1.mp4", names(list));

        // Position 1 is b3.mp4; the tap starts VideoActivity with a Video parcelable holding that
        // file's path.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(bin, "b3.mp4").getPath(), ((Video) play.getParcelableExtra("video")).getPath());

        // An earlier b4.mp4 with the content "earlier" already sits in Unlocked, so the restore
        // meets a name clash.
        Files.write(video(new File(ext, "Video Player/Unlocked"), "b4.mp4", 1L).toPath(), "earlier".getBytes());
        // Restore leaves the existing file alone and writes the bin's b4.mp4 as 1_b4.mp4; the bin
        // copy's content, its own name, shows that it is the moved file.
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Restore");
        assertFalse(new File(bin, "b4.mp4").exists());
        assertEquals("earlier", new String(Files.readAllBytes(new File(ext, "Video Player/Unlocked/b4.mp4").toPath())));
        assertEquals("b4.mp4", new String(Files.readAllBytes(new File(ext, "Video Player/Unlocked/1_b4.mp4").toPath())));
        // Laid out again so the holders reflect the row that was removed.
        list = laidOut(list);
        assertEquals("b3.mp4 b2.mp4 ad b1.mp4", names(list));

        // Row 0 is now b3.mp4; the dialog is given "kept", and the .mp4 extension stays on the new
        // name.
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Rename");
        positive("kept");
        assertTrue(new File(bin, "kept.mp4").exists());
        assertFalse(new File(bin, "b3.mp4").exists());
        assertEquals("kept.mp4", names(laidOut(list)).split(" ")[0]);

        menu(list.findViewHolderForAdapterPosition(0).itemView, "Share");
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Built from the FileProvider's external_files root and the file's path under external
        // storage, with the space percent-encoded.
        assertEquals("content://videoapp.hd.videoplayer.provider/external_files/Video%20Player/RecycleBin/kept.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Position 3 is b1.mp4, after kept, b2 and the ad row; the file must still exist until the
        // confirmation's positive button is pressed.
        menu(list.findViewHolderForAdapterPosition(3).itemView, "Delete");
        assertTrue(new File(bin, "b1.mp4").exists());
        positive(null);
        assertFalse(new File(bin, "b1.mp4").exists());
        // With two files left, the ad row comes last.
        assertEquals("kept.mp4 b2.mp4 ad", names(laidOut(list)));
    }

    @Test
    public void binRenameKeepsAnExistingFileAReboundAdRowHoldsOneBannerAndANonVideoTapPlaysNothing() throws Exception {
        MediaVaultTest.freshStorage();
        File bin = new File(Environment.getExternalStorageDirectory(), "Video Player/RecycleBin");
        for (int i = 1; i <= 4; i++) video(bin, "b" + i + ".mp4", i * 100000L);
        // song.mp4 gets one byte of content and the smallest modification time, so it lists last,
        // after b1.
        Files.write(new File(bin, "song.mp4").toPath(), new byte[]{1});
        new File(bin, "song.mp4").setLastModified(50000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_recycle, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(main.getSupportFragmentManager().findFragmentById(R.id.frame).getView().findViewById(R.id.rcvMedia));
        // Renaming row 0, b4.mp4, to b1 clashes with the existing b1.mp4: b1 keeps its content and
        // b4.mp4 stays.
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Rename");
        positive("b1");
        assertEquals("b1.mp4", new String(Files.readAllBytes(new File(bin, "b1.mp4").toPath())));
        assertTrue(new File(bin, "b4.mp4").exists());
        assertEquals(1, MediaVaultTest.adViewsAfterTwoBinds(list, 3, R.id.fl_adplaceholder));

        assertEquals("b4.mp4 b3.mp4 b2.mp4 ad b1.mp4 song.mp4", names(laidOut(list)));
        // Drains every activity started so far, so the null check below sees only what the
        // song.mp4 tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
