/*
 * Tests the media vault screens and holds helpers that the other test classes share. freshStorage
 * resets cached SharePrefs and FileProvider state, type taps keypad digits, menu picks an item
 * from a row's popup menu, positive confirms the latest MaterialDialog, laidOut and names read
 * RecyclerView rows, and video writes a file with registered video metadata. The tests set an
 * email and PIN on the PIN screen and check the PIN on a later visit. They also list the vault
 * newest first with an ad row, act on vault files through the row menu, refuse a file without
 * video metadata, and change the PIN.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import videoapp.hd.videoplayer.model.Video;
import videoapp.hd.videoplayer.pref.SharePrefs;

/** The vault PIN screen, the vault list and its row menu, and change PIN, each driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class MediaVaultTest {
    /**
     * Robolectric's external storage root, read once per test instance.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        freshStorage();
    }

    /** SharePrefs and FileProvider cache what the previous test's context and storage were. */
    static void freshStorage() throws Exception {
        // Drops the SharePrefs singleton so the next getInstance binds to this test's context and
        // empty prefs.
        Field instance = SharePrefs.class.getDeclaredField("mSharedPreference");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps a static map of path strategies; clearing it makes them be rebuilt
        // for the current storage root.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Screens that check storage see it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks run at once on the calling thread, so their results land without extra
        // waiting; a test may override this again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Each character must match a button label on the keypad; the looper idles once, after all the
     * taps.
     */
    static void type(View keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            key((ViewGroup) keypad, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a Button whose text equals the label; returns null if none matches.
     */
    private static View key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(text)) return child;
            // On a match inside a child group, the search runs a second time to return the view.
            if (child instanceof ViewGroup && key((ViewGroup) child, text) != null) return key((ViewGroup) child, text);
        }
        return null;
    }

    /** Opens the row's popup menu with a tap on its "more" icon and taps the item with this title. */
    static void menu(View row, String title) {
        // The ivMore tap shows the popup; idling lets it appear before the latest popup window is
        // read.
        row.findViewById(R.id.ivMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is either the ListView itself or a group whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // Clicks every item whose title matches, not just the first.
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void positive(String input) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Null skips the text field, for dialogs that only need a confirm.
        if (input != null) dialog.getInputEditText().setText(input);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fixed 1080×20000 size, so every row gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvVideoName);
            // Rows without a video-name view are written as ad, giving for example "v4.mp4 v3.mp4
            // v2.mp4 ad v1.mp4".
            out.append(name == null ? "ad" : name.getText()).append(' ');
        }
        return out.toString().trim();
    }

    static File video(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // The file holds its own name as bytes, so later reads show which file ended up at a path.
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        // Registers a 640×360 size and a 5000 ms duration for this path in the shadow retriever;
        // tapOnAVaultFileWithoutVideoMetadataPlaysNothing shows a file without them being refused.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        return file;
    }

    @Test
    public void drawerOpensThePinScreenWhichTakesTheEmailThenSetsAndLaterChecksThePasscode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_media_vault, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaVaultPinActivity.class.getName(), opened.getComponent().getClassName());

        MediaVaultPinActivity pin = Robolectric.buildActivity(MediaVaultPinActivity.class, opened).setup().get();
        SharePrefs prefs = SharePrefs.getInstance(pin);
        assertEquals(View.VISIBLE, pin.lySetEmail.getVisibility());
        assertEquals(pin.getString(R.string.email_hint), pin.etEmail.getHint().toString());
        assertEquals(View.GONE, pin.lyPasscode.getVisibility());
        // An empty email field sets an error on the field.
        pin.btnContinue.performClick();
        assertEquals(pin.getString(R.string.need_to_fill_email), pin.etEmail.getError().toString());
        // me@example is expected to be refused as invalid.
        pin.etEmail.setText("me@example");
        pin.btnContinue.performClick();
        assertEquals(pin.getString(R.string.need_to_fill_valid_email), pin.etEmail.getError().toString());
        assertFalse(prefs.getBoolean(SharePrefs.ISEMAIL));
        pin.etEmail.setText("me@example.com");
        pin.btnContinue.performClick();
        assertTrue(prefs.getBoolean(SharePrefs.ISEMAIL));
        assertEquals("me@example.com", prefs.getString(SharePrefs.RECOVERYEMAIL));
        assertEquals(View.VISIBLE, pin.lyPasscode.getVisibility());

        View keypad = pin.findViewById(R.id.pswdPin);
        // Entry 1234 followed by a mismatched confirmation 1235 is refused.
        type(keypad, "12341235");
        assertEquals(pin.getString(R.string.enter_valid_passcode), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean(SharePrefs.ISPASSCODESET));
        // A matching entry and confirmation store 1234 and open the vault.
        type(keypad, "12341234");
        assertEquals("1234", prefs.getString(SharePrefs.PASSCODE));
        assertTrue(prefs.getBoolean(SharePrefs.ISPASSCODESET));
        assertEquals(MediaVaultActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pin.isFinishing());

        // Drains the started-activity queue, so only the second screen's start is seen.
        while (shadowOf(pin).getNextStartedActivity() != null) { }
        MediaVaultPinActivity again = Robolectric.buildActivity(MediaVaultPinActivity.class).setup().get();
        // With an email already stored, the email step is hidden.
        assertEquals(View.GONE, again.lySetEmail.getVisibility());
        // A wrong PIN shows the wrong toast and starts nothing.
        type(again.findViewById(R.id.pswdPin), "4321");
        assertEquals(again.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        type(again.findViewById(R.id.pswdPin), "1234");
        assertEquals(MediaVaultActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vaultListsNewestFirstPlaysAndUnlocksRenamesSharesAndBinsItsFiles() throws Exception {
        File vault = new File(ext, ".MediaVault");
        // Modified times run from 100000 to 400000 ms, so v4 is the newest.
        for (int i = 1; i <= 4; i++) video(vault, "v" + i + ".mp4", i * 100000L);
        MediaVaultActivity activity = Robolectric.buildActivity(MediaVaultActivity.class).setup().get();
        RecyclerView list = vaultList(activity);
        // An ad row sits after the third video.
        assertEquals("v4.mp4 v3.mp4 v2.mp4 ad v1.mp4", names(list));

        // Position 4 is v1, one past the ad row.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        Video video = play.getParcelableExtra("video");
        assertEquals(new File(vault, "v1.mp4").getPath(), video.getPath());
        assertEquals(5000, video.getDuration());

        File unlocked = new File(ext, "Video Player/Unlocked");
        // A v4.mp4 with the content "earlier" already sits in Unlocked; unlock keeps it and names
        // the new copy 1_v4.mp4.
        Files.write(video(unlocked, "v4.mp4", 1L).toPath(), "earlier".getBytes());
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Unlock");
        assertFalse(new File(vault, "v4.mp4").exists());
        assertEquals("earlier", new String(Files.readAllBytes(new File(unlocked, "v4.mp4").toPath())));
        assertEquals("v4.mp4", new String(Files.readAllBytes(new File(unlocked, "1_v4.mp4").toPath())));
        // The last broadcast asks the media scanner to index the unlocked copy.
        java.util.List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(unlocked, "1_v4.mp4")), scan.getData());
        list = laidOut(list);
        assertEquals("v3.mp4 v2.mp4 ad v1.mp4", names(list));

        menu(list.findViewHolderForAdapterPosition(0).itemView, "Rename");
        // Renaming v3 to trip keeps the .mp4 extension.
        positive("trip");
        assertTrue(new File(vault, "trip.mp4").exists());
        assertFalse(new File(vault, "v3.mp4").exists());

        menu(laidOut(list).findViewHolderForAdapterPosition(0).itemView, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share URI maps the vault file under the provider's external_files root.
        assertEquals("content://videoapp.hd.videoplayer.provider/external_files/.MediaVault/trip.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        File bin = new File(ext, "Video Player/RecycleBin");
        // The same name clash in the recycle bin: the deleted v2 becomes 1_v2.mp4.
        Files.write(video(bin, "v2.mp4", 1L).toPath(), "earlier".getBytes());
        // After the rename, row 0 is trip.mp4, so row 1 is v2.mp4.
        menu(list.findViewHolderForAdapterPosition(1).itemView, "Delete");
        positive(null);
        assertFalse(new File(vault, "v2.mp4").exists());
        assertEquals("earlier", new String(Files.readAllBytes(new File(bin, "v2.mp4").toPath())));
        assertEquals("v2.mp4", new String(Files.readAllBytes(new File(bin, "1_v2.mp4").toPath())));
    }

    /** Opens the vault screen on the files already in the vault folder and returns its laid-out list. */
    private static RecyclerView vaultList(MediaVaultActivity activity) {
        // Half a second of fake time lets the screen load its list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return laidOut(activity.findViewById(R.id.rcvMedia));
    }

    /** Binds the row at position twice into one holder, as a scroll that recycles it does; returns the views in its ad container. */
    @SuppressWarnings("unchecked")
    static int adViewsAfterTwoBinds(RecyclerView rv, int position, int container) {
        // Cast to the plain holder type so that onBindViewHolder accepts the holder created here.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // A holder made for that row's view type, then bound twice the way recycling would.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        adapter.onBindViewHolder(holder, position);
        return ((ViewGroup) holder.itemView.findViewById(container)).getChildCount();
    }

    @Test
    public void vaultRenameToAnotherFilesNameKeepsThatFileAndAReboundAdRowHoldsOneBanner() throws Exception {
        File vault = new File(ext, ".MediaVault");
        for (int i = 1; i <= 4; i++) video(vault, "v" + i + ".mp4", i * 100000L);
        RecyclerView list = vaultList(Robolectric.buildActivity(MediaVaultActivity.class).setup().get());
        // Row 0 is v4; it is renamed to v1, a name already in the vault.
        menu(list.findViewHolderForAdapterPosition(0).itemView, "Rename");
        positive("v1");
        // v1.mp4 still holds its own bytes and v4.mp4 remains, so the rename did not overwrite.
        assertEquals("v1.mp4", new String(Files.readAllBytes(new File(vault, "v1.mp4").toPath())));
        assertTrue(new File(vault, "v4.mp4").exists());
        // Position 3 is the ad row; after the second bind its container holds one view.
        assertEquals(1, adViewsAfterTwoBinds(list, 3, R.id.fl_adplaceholder));
    }

    @Test
    public void tapOnAVaultFileWithoutVideoMetadataPlaysNothing() throws Exception {
        File vault = new File(ext, ".MediaVault");
        vault.mkdirs();
        // No metadata is registered for this file.
        Files.write(new File(vault, "song.mp4").toPath(), new byte[]{1});
        MediaVaultActivity activity = Robolectric.buildActivity(MediaVaultActivity.class).setup().get();
        vaultList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Error! This file can not be played!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePinSetsTheFirstPinOrTakesANewOneOnlyAfterTheOldOne() {
        // With no PIN stored yet, the screen takes a new PIN and its confirmation.
        ChangePINActivity first = Robolectric.buildActivity(ChangePINActivity.class).setup().get();
        type(first.findViewById(R.id.pswdPin), "43214321");
        SharePrefs prefs = SharePrefs.getInstance(first);
        assertEquals("4321", prefs.getString(SharePrefs.PASSCODE));
        assertTrue(prefs.getBoolean(SharePrefs.ISPASSCODESET));
        assertTrue(first.isFinishing());

        ChangePINActivity change = Robolectric.buildActivity(ChangePINActivity.class).setup().get();
        View oldPin = change.findViewById(R.id.pswdPin);
        View newPin = change.findViewById(R.id.pswdPin2);
        // A wrong old PIN shows a toast, and the new-PIN keypad stays hidden.
        type(oldPin, "1111");
        assertEquals(change.getString(R.string.wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, newPin.getVisibility());
        // The right old PIN hides the first keypad and shows the second.
        type(oldPin, "4321");
        assertEquals(View.GONE, oldPin.getVisibility());
        assertEquals(View.VISIBLE, newPin.getVisibility());
        // The new PIN is followed by its confirmation.
        type(newPin, "56785678");
        assertEquals("5678", prefs.getString(SharePrefs.PASSCODE));
        assertEquals(change.getString(R.string.pin_changed), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
    }
}
