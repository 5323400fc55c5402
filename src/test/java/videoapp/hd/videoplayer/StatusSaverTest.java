/*
 * Robolectric tests for the status saver. Each test starts from fresh external storage and writes
 * small fake files into the WhatsApp and WhatsApp Business .Statuses folders, then drives either
 * MainActivity on its status page or PreviewActivity directly. The list under test is the static
 * Constant.WappData, where a null entry marks an ad slot, and the preview is started with the
 * tapped file's path in the "uri" extra. Because Constant.CurrentPage and Constant.WappData are
 * static, the helpers set them before building the activity. Image pages are checked for saving
 * under Constant.GetWappDIR, sharing through the app's provider authority, and reposting only when
 * a WhatsApp activity resolves.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.potyvideo.library.AndExoPlayerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.model.WhatsappStatusModel;

/** The status tab lists both status folders; the preview plays videos and saves, shares, reposts images. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void setUp() throws Exception {
        // Wipes the storage left by earlier tests, so each test sees only the status files it
        // writes itself.
        MediaVaultTest.freshStorage();
    }

    /**
     * Creates the app's hidden status folder if needed and writes a three-byte file into it. The
     * modification time is set explicitly so that ordering assertions depend only on the numbers
     * the caller passes.
     */
    private static File status(String app, String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), app + "/Media/.Statuses");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    /**
     * The static page index is set before the activity is built. The main looper is then idled so
     * that posted loading work finishes before any assertion reads Constant.WappData.
     */
    private static MainActivity openStatusTab() {
        Constant.CurrentPage = 5;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
     * Measuring with exact specs of 1080 by 20000 pixels gives the list enough room to bind every
     * row the tests inspect.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Joins the file names of Constant.WappData in list order, writing "ad" for each null entry,
     * so one string captures both the sort order and the ad positions.
     */
    private static String fileNames() {
        StringBuilder out = new StringBuilder();
        for (WhatsappStatusModel model : Constant.WappData) {
            out.append(model == null ? "ad" : new File(model.getPath()).getName()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void listsBothFoldersNewestFirstWithAdSlotsAndOpensThePreviewAtTheTappedFile() throws Exception {
        status("WhatsApp", "a.mp4", 1_000_000L);
        status("WhatsApp", "b.mp4", 3_000_000L);
        status("WhatsApp", "c.jpg", 5_000_000L);
        status("WhatsApp Business", "d.mp4", 2_000_000L);
        File newestBusiness = status("WhatsApp Business", "e.mp4", 4_000_000L);
        MainActivity activity = openStatusTab();

        // The expected order lists the WhatsApp folder first (b at 3,000,000 before a at
        // 1,000,000) and then the Business folder (e at 4,000,000 before d at 2,000,000), with an
        // ad slot after three entries. c.jpg does not appear in this list.
        assertEquals("b.mp4 a.mp4 e.mp4 ad d.mp4", fileNames());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_NoResult).getVisibility());
        RecyclerView list = layOut(activity.findViewById(R.id.rv_fileList));
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 3 is the null entry, so its row carries the ad template view instead of a file
        // row.
        assertTrue(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.my_template) != null);

        // Position 2 holds e.mp4, so the preview intent must carry the absolute path of that
        // newest Business file.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(newestBusiness.getAbsolutePath(), preview.getStringExtra("uri"));
        // Gives every media source a duration of 1000 ms, so the shadow players created by the
        // preview pages can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // An ad slot after the tapped file does not move the pager.
        assertEquals(2, ((ViewPager) Robolectric.buildActivity(PreviewActivity.class, preview).setup().get()
                .findViewById(R.id.vpPager)).getCurrentItem());

        // Past the ad slot the pager index drops by one: d.mp4 is the fourth page.
        layOut(list).findViewHolderForAdapterPosition(4).itemView.performClick();
        // The tapped row is adapter position 4 (d.mp4). With the ad slot at 3 removed from the
        // pager's numbering, 4 - 1 = 3.
        preview = shadowOf(activity).getNextStartedActivity();
        ViewPager viewPager = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get().findViewById(R.id.vpPager);
        assertEquals(3, viewPager.getCurrentItem());
        // Page 3 is the last of the four file pages, so it has only one neighbour (page 2). That
        // gives 2 child views.
        assertEquals(2, viewPager.getChildCount());
        for (int i = 0; i < 2; i++) {
            AndExoPlayerView player = page(viewPager, i).findViewById(R.id.andExoPlayerView);
            assertEquals(View.VISIBLE, player.getVisibility());
            // Video pages create a player but do not start it, and they hide the save panel, which
            // only image pages show.
            assertTrue(player.player != null && !player.player.isPlaying());
            assertEquals(View.GONE, page(viewPager, i).findViewById(R.id.savePannel).getVisibility());
        }
    }

    /** The pages the pager has made (the shown one and its neighbours). */
    private static View page(ViewPager viewPager, int index) {
        // Idles first so that pages the pager created are attached before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return viewPager.getChildAt(index);
    }

    @Test
    public void showsTheEmptyStateAndRefreshesWithoutRepeatingEntries() throws Exception {
        // No status files exist yet, so the list is empty and the no-result text is shown.
        MainActivity activity = openStatusTab();
        TextView empty = activity.findViewById(R.id.tv_NoResult);
        RecyclerView list = activity.findViewById(R.id.rv_fileList);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // Files 1.mp4 to 4.mp4 get modification times of 1,000,000 to 4,000,000, so 4.mp4 is the
        // newest.
        for (int i = 1; i <= 4; i++) {
            status("WhatsApp", i + ".mp4", i * 1_000_000L);
        }
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, so the
        // test can trigger a refresh directly without simulating a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener onRefresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        onRefresh.onRefresh();
        // Refreshing twice checks that the list is rebuilt rather than appended to. A second pass
        // must not duplicate the four entries.
        onRefresh.onRefresh();

        assertEquals(View.GONE, empty.getVisibility());
        // The expected list is newest first, with the ad slot after the third file: 4, 3, 2, ad,
        // 1.
        assertEquals("4.mp4 3.mp4 2.mp4 ad 1.mp4", fileNames());
        assertEquals(5, list.getAdapter().getItemCount());
        // The spinner must be cleared once the refresh has finished.
        assertFalse(refresh.isRefreshing());
    }

    /** The preview pager opened on the one status image. */
    private static PreviewActivity preview(File image) {
        // Replaces the shared list with a single image entry, so the preview pager has one page at
        // position 0.
        Constant.WappData = new ArrayList<>();
        Constant.WappData.add(new WhatsappStatusModel("WhatsStatus: 1", Uri.fromFile(image), image.getAbsolutePath(), image.getName()));
        Intent start = new Intent().putExtra("uri", image.getAbsolutePath()).putExtra("pos", 0);
        return Robolectric.buildActivity(PreviewActivity.class, start).setup().get();
    }

    @Test
    public void imagePageSavesSharesAndRepostsWithoutTheFirstTwelveCharacters() throws Exception {
        // The prefix "IMG-2020101-" is 12 characters long, so the saved copy is expected to be
        // named "holiday.jpg".
        File image = status("WhatsApp", "IMG-2020101-holiday.jpg", 1_000L);
        PreviewActivity activity = preview(image);
        View page = page(activity.findViewById(R.id.vpPager), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.savePannel).getVisibility());
        File saveDir = Constant.GetWappDIR(activity);

        page.findViewById(R.id.tv_download).performClick();
        assertTrue(new File(saveDir, "holiday.jpg").exists());
        assertFalse(new File(saveDir, image.getName()).exists());
        // The toast joins the saved_to string with the save directory's absolute path and the
        // trimmed file name.
        assertEquals(activity.getString(R.string.saved_to) + saveDir.getAbsolutePath() + "/holiday.jpg", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI uses the app's provider authority and ends with the trimmed name, so it
        // points at the saved copy rather than the status file.
        assertEquals("videoapp.hd.videoplayer.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/holiday.jpg"));

        // With activity checking on, startActivity throws when nothing resolves the intent.
        // Without a WhatsApp activity, the repost is therefore expected to show the not-installed
        // toast and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        page.findViewById(R.id.tv_repost).performClick();
        assertTrue(ShadowToast.showedToast("Whatsapp have not been installed."));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        page.findViewById(R.id.tv_repost).performClick();
        Intent repost = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(stream, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-URI grant is needed so the receiving app can open the provider URI it is
        // handed.
        assertTrue((repost.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aStatusGoneBeforeTheTapIsNeitherSavedNorShared() throws Exception {
        File image = status("WhatsApp", "IMG-2020101-sunset.jpg", 1_000L);
        PreviewActivity activity = preview(image);
        View page = page(activity.findViewById(R.id.vpPager), 0);
        // the status expires (its app deletes it) while the preview is open
        assertTrue(image.delete());

        page.findViewById(R.id.tv_download).performClick();
        // Saving a file that no longer exists must fail with this toast and leave no trimmed copy
        // behind.
        assertEquals("Error! Fail to save!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Constant.GetWappDIR(activity), "sunset.jpg").exists());
        page.findViewById(R.id.tv_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
