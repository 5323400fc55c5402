/*
 * Checks MainActivity's navigation drawer. It covers items that swap the fragment in the frame and
 * set the toolbar title, items that only start other screens, the night-mode switch, the settings
 * and feedback screens, and the six home tabs. Every activity is built through launch so that the
 * After method can close it, then restore the default night mode and CurrentPage, both statics
 * shared across tests. idle runs the main looper one second ahead so that posted work and drawer
 * timing settle before the asserts.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import videoapp.hd.videoplayer.adapter.ViewPagerAdapter;
import videoapp.hd.videoplayer.fragment.*;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.pref.SharePrefs;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Controllers to be closed after each test.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Every activity this test starts; all are closed afterwards so none hears a later test's night mode. */
    private <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        launched.add(controller);
        return controller;
    }

    @After
    public void closeActivitiesAndResetNightMode() {
        // Closing each activity keeps a later night-mode change from recreating leftovers.
        for (ActivityController<?> controller : launched) {
            controller.close();
        }
        // Night mode and CurrentPage are static, so resetting them keeps test order from
        // mattering.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Constant.CurrentPage = 0;
    }

    private static void idle() {
        // Advances the paused main looper by one second of fake time, running all work posted
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide to its end, as the frames that draw it would. */
    private static void settle(DrawerLayout drawer) {
        idle();
        // computeScroll moves the drawer's scroller as a draw pass would; the idles on either side
        // let the slide reach its end.
        drawer.computeScroll();
        idle();
    }

    private MainActivity start() {
        MainActivity activity = launch(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void select(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Performs the menu item as if tapped, then idles so the fragment transaction commits.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void drawerItemsShowTheirScreensAndBackReturnsHomeThenFinishes() {
        MainActivity activity = start();
        // Toolbar titles, indexed by the fourth column of items.
        String[] titles = activity.getResources().getStringArray(R.array.nav_item_activity_titles);
        // Each row holds a menu id, fragment tag, fragment class and title index. Theme and
        // settings both show SettingsFragment, under different tags and titles. Home is last, so
        // the loop ends on it.
        Object[][] items = {
                {R.id.nav_vid_folder, "vid_folder", VideoFolderFragment.class, 1},
                {R.id.nav_all_video, "all_video", AllVideoFragment.class, 2},
                {R.id.nav_timeline, "timeline", TimelineFragment.class, 3},
                {R.id.nav_filter, "filter", FilterDupFragment.class, 5},
                {R.id.nav_recycle, "recycle", RecyclerBinFragment.class, 6},
                {R.id.nav_filemanager, "filemanager", FileManagerFragment.class, 7},
                {R.id.nav_theme, "theme", SettingsFragment.class, 8},
                {R.id.nav_settings, "settings", SettingsFragment.class, 9},
                {R.id.nav_home, "home", HomeFragment.class, 0},
        };
        for (Object[] item : items) {
            select(activity, (Integer) item[0]);
            Fragment fragment = shown(activity);
            assertEquals(item[2], fragment.getClass());
            assertEquals(item[1], fragment.getTag());
            assertEquals(titles[(Integer) item[3]], activity.getSupportActionBar().getTitle());
            NavigationView nav = activity.findViewById(R.id.nav_view);
            // The chosen item is marked checked in the drawer.
            assertTrue(nav.getMenu().findItem((Integer) item[0]).isChecked());
        }

        // Choosing the shown item again keeps that fragment and only closes the drawer.
        select(activity, R.id.nav_vid_folder);
        Fragment folders = shown(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        select(activity, R.id.nav_vid_folder);
        settle(drawer);
        // The same instance remains, so no new transaction replaced it.
        assertSame(folders, shown(activity));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Back: closes the open drawer, then goes home, then finishes.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(folders, shown(activity));
        // The second back leaves a non-home screen for home.
        activity.onBackPressed();
        idle();
        assertEquals("home", shown(activity).getTag());
        assertEquals(titles[0], activity.getSupportActionBar().getTitle());
        assertFalse(activity.isFinishing());
        // On home, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightSwitchIsStoredAndAppliedOnTheNextStart() {
        ActivityController<MainActivity> controller = launch(MainActivity.class).setup();
        idle();
        NavigationView nav = controller.get().findViewById(R.id.nav_view);
        // The switch is the night item's action view.
        SwitchCompat night = (SwitchCompat) nav.getMenu().findItem(R.id.nav_night).getActionView();
        assertFalse(night.isChecked());
        // Checking it stores ISNIGHT and sets the default mode right away.
        night.setChecked(true);
        assertTrue(SharePrefs.getInstance(app).getBoolean(SharePrefs.ISNIGHT));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // (The looper is not run from here on: AppCompat has queued the recreation of every live activity.)
        controller.close();

        // The next start applies the stored mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Only create is run; creating the splash is expected to read the stored flag and set
        // night mode again.
        launch(SplashActivity.class).create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void drawerActionsStartTheirIntents() {
        MainActivity activity = start();
        String pkg = app.getPackageName();
        // Web listing URL used as the fallback.
        String web = "http://play.google.com/store/apps/details?id=" + pkg;

        select(activity, R.id.nav_rateus);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + pkg), market.getData());

        // No store app: the web listing opens instead.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes starts of unresolved intents throw, so the market intent
        // fails; this browser entry lets only the web URL resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        select(activity, R.id.nav_rateus);
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
        // Turns the check back off for the later items.
        shadowOf(app).checkActivities(false);

        select(activity, R.id.nav_legal);
        assertEquals(Uri.parse(activity.getString(R.string.legal_link)), shadowOf(activity).getNextStartedActivity().getData());

        select(activity, R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        select(activity, R.id.nav_media_vault);
        assertEquals(MediaVaultPinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, R.id.nav_feedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // None of these actions changes the shown screen.
        assertEquals("home", shown(activity).getTag());

        // Exit finishes the activity.
        select(activity, R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpensChangeAndRecoverPin() {
        MainActivity activity = start();
        select(activity, R.id.nav_settings);
        shown(activity).getView().findViewById(R.id.change_pin).performClick();
        assertEquals(ChangePINActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shown(activity).getView().findViewById(R.id.recover_pin).performClick();
        assertEquals(RecoverPINActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesEmptyTextAndMailsTheRest() {
        FeedbackActivity activity = launch(FeedbackActivity.class).setup().get();
        // Sending with an empty text field shows a toast and starts nothing.
        activity.findViewById(R.id.feedback_send).performClick();
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.feedback_text)).setText("Nice app");
        activity.findViewById(R.id.feedback_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SENDTO mail intent with a mailto URI, the app name as subject and
        // the typed text as body.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeShowsSixTabsOpenedOnTheCurrentPage() {
        // Opens the home pager on its second tab.
        Constant.CurrentPage = 1;
        MainActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        Class<?>[] pages = {VideoFolderFragment.class, AllVideoFragment.class, GalleryFragment.class,
                OnlineVideosFragment.class, GamzyFragment.class, StatusFragment.class};
        String[] names = activity.getResources().getStringArray(R.array.home_tab_titles);
        assertEquals(6, adapter.getCount());
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        // The adapter reports the fragment at the selected position as its current one.
        assertSame(adapter.getItem(1), adapter.getCurrentFragment());
    }
}
