/*
 * Drives the online-video flow under Robolectric. The main screen's online tab lists categories
 * from the shared Constant catalogue, a tapped category opens a video list, and a tapped video
 * opens the pager player, which must append the next category once its last video shows. Other
 * tests build the player straight from a URL list put in Constant.OnlineVideos. They check that
 * its download and share buttons enqueue a DownloadManager request into Sax/videos under external
 * storage, that share goes through the app's FileProvider, and that a pending share's receiver is
 * dropped on destroy. Constant's fields are static, so each test starts from fresh storage and an
 * empty catalogue, and the After method sets the navigation fields back.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.Model_Onlinevideos;
import videoapp.hd.videoplayer.model.TV;

/** Online videos (online tab -> category -> video -> player) and a pushed URL that plays. */
@RunWith(RobolectricTestRunner.class)
public class OnlineVideosTest {
    /**
     * Single-video URL; its last path segment, clip.mp4, is the file name the download and share
     * checks expect under Sax/videos.
     */
    private static final String URL = "https://example.org/videos/clip.mp4";

    /** FileProvider and SharePrefs keep what the test that used them first had. */
    @Before
    public void freshStorage() throws Exception {
        // Shared reset from MediaVaultTest; as a Before step it runs before any activity is built,
        // so every screen starts with empty folders.
        MediaVaultTest.freshStorage();
        // another class's catalogue would be appended to a one-video player before its first row is laid out
        Constant.OnlineVideosWithCategory = new ArrayList<>();
    }

    /**
     * Constant's fields are static and outlive a test in the same JVM, so page, category position,
     * pushed URL and catalogue are put back here; otherwise a later test would start with this
     * one's navigation state.
     */
    @After
    public void reset() {
        Constant.CurrentPage = 0;
        Constant.CategoryPos = -1;
        Constant.PUSHURL = "";
        Constant.OnlineVideosWithCategory = new ArrayList<>();
    }

    private static void idle() {
        // Runs queued main-looper tasks and any posted up to one second ahead, so delayed layout
        // and ad callbacks have run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(RecyclerView rv, int position) {
        // Works only for a position the RecyclerView has laid out; for any other position the
        // holder is null and this throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects each TV's URL in list order, the form Constant.OnlineVideos holds; an entry whose
     * getTvs is null, such as the ad slot, would throw here.
     */
    private static List<String> urls(Model_Onlinevideos category) {
        List<String> urls = new ArrayList<>();
        for (TV tv : category.getTvs()) {
            urls.add(tv.getUrl());
        }
        return urls;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the intent the previous screen started, checks that it targets cls, and builds
        // that activity from the very same intent so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    private static OnlineVideoPlayActivity player(String... urls) {
        // The player reads its playlist from this static list, so it is set before the activity is
        // built; wrapping it in a new ArrayList keeps it growable, because Arrays.asList alone is
        // fixed-size and an append would throw.
        Constant.OnlineVideos = new ArrayList<>(Arrays.asList(urls));
        OnlineVideoPlayActivity activity = Robolectric.buildActivity(OnlineVideoPlayActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void downloaded(String name) throws Exception {
        // Creates an empty file at the path the player checks for finished downloads;
        // createNewFile returns false if the file is already there, so the assertion catches a
        // file left behind.
        File file = new File(Environment.getExternalStorageDirectory(), "Sax/videos/" + name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
    }

    @Test
    public void onlineTabCategoryAndVideoOpenThePlayerWhichAppendsTheNextCategory() {
        // Page 3 is the online tab, which MainActivity opens on when it starts.
        Constant.CurrentPage = 3;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView categories = main.findViewById(R.id.rvOnlineCat);
        List<Model_Onlinevideos> catalogue = Constant.OnlineVideosWithCategory;
        // One adapter row per catalogue entry, ad slot included.
        assertEquals(catalogue.size(), categories.getAdapter().getItemCount());
        // the catalogue entry without videos is the ad slot
        assertNull(catalogue.get(2).getTvs());
        // The ad slot at index 2 must be bound with a different view type from a category row.
        assertNotEquals(categories.getAdapter().getItemViewType(0), categories.getAdapter().getItemViewType(2));

        // Tapping the first category stores it in Constant.model_onlinevideos before the category
        // screen is started.
        row(categories, 0).performClick();
        assertEquals(catalogue.get(0), Constant.model_onlinevideos);
        OnlineVideosActivity categoryScreen = follow(main, OnlineVideosActivity.class);

        // four videos: t0, t1, t2, ad, t3; a tap on t3 sends the URL list and position 3
        RecyclerView videos = categoryScreen.findViewById(R.id.rvVideos);
        assertEquals(5, videos.getAdapter().getItemCount());
        // a recycled ad row shows one banner, not one more per bind
        assertEquals(1, MediaVaultTest.adViewsAfterTwoBinds(videos, 3, R.id.fl_adplaceholder));
        // Adapter position 4 is the fourth video; the ad row is not counted in the index sent, so
        // the player gets 3.
        row(videos, 4).performClick();
        List<String> first = urls(catalogue.get(0));
        assertEquals(first, Constant.OnlineVideos);
        // peek leaves the intent queued, so follow can still consume it below.
        Intent next = shadowOf(categoryScreen).peekNextStartedActivity();
        assertEquals(3, next.getIntExtra(Constant.EXTRA_POSITION, -1));
        OnlineVideoPlayActivity player = follow(categoryScreen, OnlineVideoPlayActivity.class);

        RecyclerView pager = player.findViewById(R.id.recyclerView);
        // The player scrolls to the index it was sent, 3, the last of the four URLs.
        assertEquals(3, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        // Adapter position 0 of the player pager is bound twice to check that the banner container
        // still holds a single ad view.
        assertEquals(1, MediaVaultTest.adViewsAfterTwoBinds(pager, 0, R.id.ad_view_container));
        // the last video is shown, so the next category is appended
        List<String> expected = new ArrayList<>(first);
        expected.addAll(urls(catalogue.get(1)));
        // With index 3 (the last of four) showing, the second category's URLs are appended, so the
        // list is the first category's four followed by the second's.
        assertEquals(expected, Constant.OnlineVideos);
        assertEquals(expected.size(), pager.getAdapter().getItemCount());
        // CategoryPos now records 1, the catalogue index of the category just appended.
        assertEquals(1, Constant.CategoryPos);
    }

    @Test
    public void downloadEnqueuesTheFileOnceThenSaysItIsDownloaded() throws Exception {
        // A one-URL playlist, so row 0 is clip.mp4.
        OnlineVideoPlayActivity player = player(URL);
        RecyclerView pager = player.findViewById(R.id.recyclerView);
        row(pager, 0).findViewById(R.id.ivDownload).performClick();

        DownloadManager dm = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow counts enqueued requests, so one request here means one enqueue per tap.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse(URL), shadowOf(request).getUri());
        // it lands where the already-downloaded check and share look for it
        File target = new File(Environment.getExternalStorageDirectory(), "Sax/videos/clip.mp4");
        // The destination is the external storage root, then Sax/videos, then the URL's last path
        // segment.
        assertEquals(Uri.fromFile(target), shadowOf(request).getDestination());
        assertEquals("Download Started...", ShadowToast.getTextOfLatestToast());

        downloaded("clip.mp4");
        // The file now exists, so this tap must enqueue nothing more; the count stays 1 and a
        // different toast shows.
        row(pager, 0).findViewById(R.id.ivDownload).performClick();
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("Already Downloaded...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOfADownloadedFileOpensTheShareChooser() throws Exception {
        // The file exists before the player is built, so share goes straight to the chooser with
        // no download.
        downloaded("clip.mp4");
        OnlineVideoPlayActivity player = player(URL);
        row(player.findViewById(R.id.recyclerView), 0).findViewById(R.id.ivShare).performClick();

        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's FileProvider authority, not a file URI.
        assertEquals("videoapp.hd.videoplayer.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Sax/videos/clip.mp4"));
    }

    private static void completed(Activity activity, long id) {
        // Sends the broadcast a finished DownloadManager job sends; the tests pass 0 for the first
        // request enqueued and 1 for the second.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    private static boolean waitsForADownload() {
        // Scans receivers registered on the application for a download-complete filter; a share
        // waiting for its file keeps such a receiver registered.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shareOfANewVideoDownloadsItAndSharesItWhenDoneButNoLaterDownload() {
        Constant.OnlineVideos = new ArrayList<>(Arrays.asList(URL));
        // The controller is kept so the player can be paused, stopped and destroyed at the end.
        ActivityController<OnlineVideoPlayActivity> controller = Robolectric.buildActivity(OnlineVideoPlayActivity.class).setup();
        idle();
        OnlineVideoPlayActivity player = controller.get();
        row(player.findViewById(R.id.recyclerView), 0).findViewById(R.id.ivShare).performClick();
        DownloadManager dm = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // No chooser yet, because the share waits for its download to finish.
        assertNull(shadowOf(player).getNextStartedActivity());

        // Id 0 is the request the share enqueued, so its completion is what opens the chooser.
        completed(player, 0);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/Sax/videos/clip.mp4"));

        // a later plain download of another video opens no share sheet
        player.onVideoDownloadClicked("https://example.org/videos/other.mp4");
        // Completing id 1, the plain download, must not start any activity.
        completed(player, 1);
        assertNull(shadowOf(player).getNextStartedActivity());

        // a share still waiting for its download does not outlive the screen
        player.onVideoShareClicked("https://example.org/videos/third.mp4");
        assertTrue(waitsForADownload());
        // Taking the player through pause, stop and destroy must unregister the receiver left by
        // the third share.
        controller.pause().stop().destroy();
        assertFalse(waitsForADownload());
    }

    @Test
    public void pushedUrlLaunchPlaysTheUrlThenTheFirstCategory() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A VIEW intent whose data is the video URL, with the launch key set to "player", makes
        // MainActivity put that single URL into Constant.OnlineVideos and start the player.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(URL)).putExtra(Constant.KEY_LAUNCH, "player");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        assertEquals(Arrays.asList(URL), Constant.OnlineVideos);
        OnlineVideoPlayActivity player = follow(main, OnlineVideoPlayActivity.class);
        // A longer idle than the one-second follow lets later posted work in the player run before
        // the playlist is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the single video plays first; the first category follows it
        List<String> expected = new ArrayList<>(Arrays.asList(URL));
        expected.addAll(urls(Constant.OnlineVideosWithCategory.get(0)));
        assertEquals(expected, Constant.OnlineVideos);
        assertEquals(expected.size(), ((RecyclerView) player.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
