/*
 * Robolectric tests for the local video library. Each test starts from fresh storage holding four
 * videos in Movies and one each in Camera, Clips and Trips, with distinct modification times, and
 * then builds MainActivity. File creation, layout, row-menu clicks, dialog confirmation and
 * row-name reading are shared helpers from MediaVaultTest. Lists are checked as name strings, with
 * "ad" for ad rows. The tests open folders through the folder tab and then drive row menus
 * (Properties, Rename, Share, Lock, Delete), checking the files on disk, the refreshed list and
 * the MediaStore. Other tests cover name collisions, unmounted storage, ad row rebinding, and the
 * all-videos, gallery and timeline views.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videoapp.hd.videoplayer.MediaVaultTest.laidOut;
import static videoapp.hd.videoplayer.MediaVaultTest.menu;
import static videoapp.hd.videoplayer.MediaVaultTest.names;
import static videoapp.hd.videoplayer.MediaVaultTest.positive;
import static videoapp.hd.videoplayer.MediaVaultTest.video;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import videoapp.hd.videoplayer.adapter.ViewPagerAdapter;
import videoapp.hd.videoplayer.fragment.AllVideoFragment;
import videoapp.hd.videoplayer.fragment.GalleryFragment;
import videoapp.hd.videoplayer.fragment.TimelineFragment;
import videoapp.hd.videoplayer.fragment.VideoFolderFragment;
import videoapp.hd.videoplayer.model.Video;
import xyz.daltalio.stickytimelineview.TimeLineRecyclerView;

/** The local library (folders, a folder's videos, all videos, gallery, timeline) and its row menus. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * Root of the external storage that freshStorage prepared. All expected paths are built from
     * it.
     */
    private File ext;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MediaVaultTest.freshStorage();
        ext = Environment.getExternalStorageDirectory();
        // Files m1 to m4 get modification times of 1,000,000 to 4,000,000. Camera is newest at
        // 9,000,000, then Trips at 8,000,000 and Clips at 7,000,000, which sets the timeline
        // order.
        for (int i = 1; i <= 4; i++) video(new File(ext, "Movies"), "m" + i + ".mp4", i * 1_000_000L);
        video(new File(ext, "Camera"), "c1.mp4", 9_000_000L);
        video(new File(ext, "Clips"), "k1.mp4", 7_000_000L);
        video(new File(ext, "Trips"), "t1.mp4", 8_000_000L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles before and after switching pages so that the tab's fragment has created its view. That
     * view is the RecyclerView itself, which is then laid out so rows can be read.
     */
    private RecyclerView homeTab(int page) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
        return laidOut((RecyclerView) tab.getView());
    }

    /**
     * Ad rows have no tvFolderName view, so they are written as "ad" in the joined string.
     */
    private static String folders(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvFolderName);
            out.append(name == null ? "ad" : name.getText()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Taps the row and checks the started VideoActivity's Video parcel. Every fixture video is
     * expected to report 5000 ms and a width of 640.
     */
    private static void assertPlays(Activity from, RecyclerView list, int position, File file) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        Video video = play.getParcelableExtra("video");
        assertEquals(file.getPath(), video.getPath());
        assertEquals(5000, video.getDuration());
        assertEquals(640, video.getWidth());
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Folders are listed by name with an ad row at position 3. Movies is at position 2, and
     * tapping it opens VideosActivity for that folder.
     */
    private VideosActivity openMovies() {
        RecyclerView folders = homeTab(0);
        assertTrue(((ViewPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(0) instanceof VideoFolderFragment);
        assertEquals("Camera Clips Movies ad Trips", folders(folders));
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(VideosActivity.class, opened).setup().get();
    }

    @Test
    public void folderTabOpensTheFolderVideosWhichPlay() {
        VideosActivity movies = openMovies();
        assertEquals("Movies", movies.getSupportActionBar().getTitle().toString());
        RecyclerView list = laidOut(movies.rvVideos);
        // The four Movies files fill positions 0 to 2 and 4, with the ad row at 3.
        assertEquals("m1.mp4 m2.mp4 m3.mp4 ad m4.mp4", names(list));
        assertPlays(movies, list, 4, new File(ext, "Movies/m4.mp4"));
    }

    @Test
    public void videoMenuPropertiesRenameShareLockDelete() {
        VideosActivity movies = openMovies();
        RecyclerView list = laidOut(movies.rvVideos);
        // Each fixture file holds its own name as content, so m2.mp4 is 6 bytes. The 5000 ms
        // duration is shown as 00:00:05.
        menu(list.findViewHolderForAdapterPosition(1).itemView, "Properties");
        assertEquals("m2.mp4", dialogText(R.id.tvFilename));
        assertEquals(new File(ext, "Movies/m2.mp4").getPath(), dialogText(R.id.tvLocation));
        assertEquals("00:00:05", dialogText(R.id.tvDuration));
        assertEquals("6.00 Bytes", dialogText(R.id.tvsize));

        // The dialog takes only the base name, and the .mp4 extension is kept on rename.
        menu(list.findViewHolderForAdapterPosition(1).itemView, "Rename");
        positive("clip");
        assertTrue(new File(ext, "Movies/clip.mp4").exists());
        assertFalse(new File(ext, "Movies/m2.mp4").exists());
        assertEquals("m1.mp4 clip.mp4 m3.mp4 ad m4.mp4", names(laidOut(list)));

        menu(list.findViewHolderForAdapterPosition(0).itemView, "Share");
        Intent send = shadowOf(movies).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is a provider URI whose external_files root maps to external storage,
        // so the file's relative path follows it.
        assertEquals("content://videoapp.hd.videoplayer.provider/external_files/Movies/m1.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Locking moves the file into the hidden .MediaVault folder instead of copying it.
        menu(list.findViewHolderForAdapterPosition(2).itemView, "Lock");
        assertTrue(new File(ext, ".MediaVault/m3.mp4").exists());
        assertFalse(new File(ext, "Movies/m3.mp4").exists());

        String m1 = new File(ext, "Movies/m1.mp4").getPath();
        // The list is laid out again because the rename and the lock changed its rows. Position 0
        // is still m1.mp4.
        menu(laidOut(list).findViewHolderForAdapterPosition(0).itemView, "Delete");
        assertEquals("Do you want to delete m1.mp4",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        positive(null);
        // Lets 600 ms of delayed work run after the confirmation, so the move to the recycle bin
        // and the list refresh have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(new File(ext, "Video Player/RecycleBin/m1.mp4").exists());
        assertFalse(new File(m1).exists());
        assertEquals("clip.mp4 ad m4.mp4", names(laidOut(list)));
        // The deleted path must also be gone from the MediaStore, not only from disk.
        Cursor row = movies.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + " = ?", new String[]{m1}, null);
        assertEquals(0, row.getCount());
        row.close();
    }

    /**
     * Taps the given row of the folder tab and builds the VideosActivity that the tap started.
     */
    private VideosActivity openFolder(int row) {
        homeTab(0).findViewHolderForAdapterPosition(row).itemView.performClick();
        return Robolectric.buildActivity(VideosActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void renamingAVideoToAnExistingNameKeepsTheOtherVideo() throws Exception {
        RecyclerView list = laidOut(openMovies().rvVideos);
        menu(list.findViewHolderForAdapterPosition(1).itemView, "Rename");
        positive("m1");
        // The rename onto m1.mp4 is refused. The original m1.mp4 still holds its own name as
        // content, so it was not overwritten.
        assertEquals("File name change fail", ShadowToast.getTextOfLatestToast());
        assertEquals("m1.mp4", new String(Files.readAllBytes(new File(ext, "Movies/m1.mp4").toPath())));
        assertTrue(new File(ext, "Movies/m2.mp4").exists());
        assertEquals("m1.mp4 m2.mp4 m3.mp4 ad m4.mp4", names(laidOut(list)));
    }

    @Test
    public void lockingAndBinningSameNamedVideosOfTwoFoldersKeepsEach() throws Exception {
        // Camera gains its own m1.mp4 and m2.mp4 with different content, so the Movies files of
        // the same names can be told apart later.
        Files.write(video(new File(ext, "Camera"), "m1.mp4", 1_000_000L).toPath(), "camera m1".getBytes());
        Files.write(video(new File(ext, "Camera"), "m2.mp4", 2_000_000L).toPath(), "camera m2".getBytes());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView camera = laidOut(openFolder(0).rvVideos);
        assertEquals("c1.mp4 m1.mp4 m2.mp4", names(camera));
        // Locks Camera's m1.mp4. After re-layout, row 1 is m2.mp4, which is then deleted to the
        // recycle bin.
        menu(camera.findViewHolderForAdapterPosition(1).itemView, "Lock");
        menu(laidOut(camera).findViewHolderForAdapterPosition(1).itemView, "Delete");
        positive(null);
        // Movies is at folder row 2. Its m1.mp4 is locked first, then the new row 0, m2.mp4, is
        // deleted.
        RecyclerView movies = laidOut(openFolder(2).rvVideos);
        menu(movies.findViewHolderForAdapterPosition(0).itemView, "Lock");
        menu(laidOut(movies).findViewHolderForAdapterPosition(0).itemView, "Delete");
        positive(null);
        // The Camera copies took the plain names, and the later Movies copies were stored with a
        // "1_" prefix instead of overwriting them.
        assertEquals("camera m1", new String(Files.readAllBytes(new File(ext, ".MediaVault/m1.mp4").toPath())));
        assertEquals("m1.mp4", new String(Files.readAllBytes(new File(ext, ".MediaVault/1_m1.mp4").toPath())));
        assertEquals("camera m2", new String(Files.readAllBytes(new File(ext, "Video Player/RecycleBin/m2.mp4").toPath())));
        assertEquals("m2.mp4", new String(Files.readAllBytes(new File(ext, "Video Player/RecycleBin/1_m2.mp4").toPath())));
    }

    @Test
    public void reboundAdRowsHoldOneBanner() {
        RecyclerView[] lists = {homeTab(0), laidOut(openMovies().rvVideos)};
        for (RecyclerView list : lists) {
            // Binding the ad row at position 3 twice must still leave exactly one view in its
            // placeholder, on both the folder tab and a folder's video list.
            assertEquals(1, MediaVaultTest.adViewsAfterTwoBinds(list, 3, R.id.fl_adplaceholder));
        }
    }

    @Test
    public void withoutMountedStorageLockAndDeleteLeaveTheVideo() {
        RecyclerView list = laidOut(openMovies().rvVideos);
        // With storage reported as unmounted, both Lock and Delete must refuse with a toast and
        // leave the list and the file unchanged.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Lock");
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Delete");
        positive(null);
        assertEquals("Error! Fail to delete!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ext, "Movies/m1.mp4").exists());
        assertEquals("m1.mp4 m2.mp4 m3.mp4 ad m4.mp4", names(laidOut(list)));
    }

    @Test
    public void folderMenuPropertiesRenameLockDelete() {
        RecyclerView list = homeTab(0);
        menu(list.findViewHolderForAdapterPosition(2).itemView, "Properties");
        assertEquals("Movies", dialogText(R.id.tvFoldername));
        // Movies holds 4 files of 6 bytes each, so its size is 4 × 6 = 24 bytes.
        assertEquals("4", dialogText(R.id.tvFiles));
        assertEquals(new File(ext, "Movies").getPath(), dialogText(R.id.tvLocation));
        assertEquals("24.00 Bytes", dialogText(R.id.tvsize));

        // Row 0 is Camera. Renaming it moves the whole folder, so the old directory no longer
        // exists.
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Rename");
        positive("Cam2");
        assertTrue(new File(ext, "Cam2/c1.mp4").exists());
        assertFalse(new File(ext, "Camera").exists());

        // Row 1 is still Clips because the list has not been laid out again. Locking it moves its
        // video into the vault and drops the folder from the list.
        menu(list.findViewHolderForAdapterPosition(1).itemView, "Lock");
        assertTrue(new File(ext, ".MediaVault/k1.mp4").exists());
        assertFalse(new File(ext, "Clips/k1.mp4").exists());
        assertEquals("Cam2 Movies ad Trips", folders(laidOut(list)));

        // After the re-layout, row 3 is Trips, behind the ad row at 2. Deleting it removes its
        // file and the folder's row.
        menu(list.findViewHolderForAdapterPosition(3).itemView, "Delete");
        positive(null);
        assertFalse(new File(ext, "Trips/t1.mp4").exists());
        assertEquals("Cam2 Movies ad", folders(laidOut(list)));
    }

    @Test
    public void renamingAFolderNamedAsPartOfItsParentRenamesItInPlaceAndItsVideosFollow() throws Exception {
        // The nested folder is also named Movies, and "Movies" is also part of its parent's name
        // "Old Movies". Only the last path segment may change on rename.
        video(new File(ext, "Old Movies/Movies"), "o1.mp4", 1_000_000L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeTab(0);
        // The nested Movies folder sits at row 4, after the ad row.
        assertEquals("Camera Clips Movies ad Movies Trips", folders(list));
        menu(list.findViewHolderForAdapterPosition(4).itemView, "Rename");
        positive("Films");
        assertTrue(new File(ext, "Old Movies/Films/o1.mp4").exists());
        assertEquals("Camera Clips Movies ad Films Trips", folders(laidOut(list)));

        // The renamed folder must still open at row 4 and list o1.mp4 from its new path, which
        // Delete then moves to the recycle bin.
        RecyclerView films = laidOut(openFolder(4).rvVideos);
        menu(films.findViewHolderForAdapterPosition(0).itemView, "Delete");
        positive(null);
        assertTrue(new File(ext, "Video Player/RecycleBin/o1.mp4").exists());
        assertFalse(new File(ext, "Old Movies/Films/o1.mp4").exists());
    }

    @Test
    public void allVideosGalleryAndTimelinePlay() {
        RecyclerView all = homeTab(1);
        assertTrue(((ViewPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(1) instanceof AllVideoFragment);
        // All eight videos are sorted by name, with ad rows at positions 3 and 7.
        String byName = "c1.mp4 k1.mp4 m1.mp4 ad m2.mp4 m3.mp4 m4.mp4 ad t1.mp4";
        assertEquals(byName, names(all));
        assertPlays(main, all, 1, new File(ext, "Clips/k1.mp4"));

        RecyclerView gallery = homeTab(2);
        assertTrue(((ViewPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(2) instanceof GalleryFragment);
        assertTrue(gallery.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(byName, names(gallery));
        // The gallery shows the same order in a grid, so position 8 is t1.mp4.
        assertPlays(main, gallery, 8, new File(ext, "Trips/t1.mp4"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_timeline, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TimelineFragment timeline = (TimelineFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
        TimeLineRecyclerView rv = (TimeLineRecyclerView) laidOut(timeline.rvTimeline);
        // The timeline is ordered newest first by modification time (c1 9M, t1 8M, k1 7M, then m4
        // down to m1) and uses the same ad spacing.
        assertEquals("c1.mp4 t1.mp4 k1.mp4 ad m4.mp4 m3.mp4 m2.mp4 ad m1.mp4", names(rv));
        assertTrue(rv.style.isSticky);
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), rv.style.sectionLineColor);
        // The sticky section line takes its colour from colorPrimary and its width from the
        // line_width dimension.
        assertEquals(main.getResources().getDimension(R.dimen.line_width), rv.style.sectionLineWidth, 0.01);
        assertPlays(main, rv, 0, new File(ext, "Camera/c1.mp4"));
    }
}
