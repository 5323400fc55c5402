/*
 * Hosts the app's navigation drawer and shows one section fragment at a time in the frame
 * container, chosen by the static navItemIndex and tagged with CURRENT_TAG. The drawer's item
 * listener is a MainNavigationListener built with this activity. handleNavItemSelected either
 * launches another screen or sets the index and tag and calls loadHomeFragment, which checks the
 * menu item, sets the toolbar title and posts the fragment swap through a Handler. The index and
 * tag are also written to the saved instance state so that a recreated activity matches its
 * restored fragment. Back first closes the drawer, then offers the event to the shown fragment,
 * then returns to home before finishing.
 */
package videoapp.hd.videoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.MainNavigationListener;

import videoapp.hd.videoplayer.fragment.AllVideoFragment;
import videoapp.hd.videoplayer.fragment.FileManagerFragment;
import videoapp.hd.videoplayer.fragment.FilterDupFragment;
import videoapp.hd.videoplayer.fragment.HomeFragment;
import videoapp.hd.videoplayer.fragment.RecyclerBinFragment;
import videoapp.hd.videoplayer.fragment.SettingsFragment;
import videoapp.hd.videoplayer.fragment.TimelineFragment;
import videoapp.hd.videoplayer.fragment.VideoFolderFragment;
import videoapp.hd.videoplayer.interfaces.IOnBackPressed;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.pref.SharePrefs;

public class MainActivity extends BaseSimpleActivity {

    /**
     * Identifies the storage permission request made by requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * While true, Back from any section other than home returns to home instead of finishing.
     */
    private boolean shouldLoadHomeFragOnBackPress = true;


    /**
     * Created in main on the thread running onCreate; loadHomeFragment posts the fragment swap to
     * it.
     */
    private Handler mHandler;

    private DrawerLayout drawer;
    private View navHeader;
    private ImageView imgNavHeaderBg, imgProfile;
    private TextView txtName, txtWebsite;
    private Toolbar toolbar;
    private NavigationView navigationView;

    private AdView adView;

    /**
     * Selected section, used as an index into activityTitles, as the case in getHomeFragment, and
     * as the menu position that selectNavMenu checks; main resets it to 0 on a fresh start.
     */
    public static int navItemIndex = 0;

    private static final String TAG_HOME = "home";
    private static final String TAG_VID_FOLDER = "vid_folder";
    private static final String TAG_ALL_VIDEO = "all_video";
    private static final String TAG_TIMELINE = "timeline";
    private static final String TAG_RECYCLE = "recycle";
    private static final String TAG_MEDIA_VAULT = "media_vault";
    private static final String TAG_SETTINGS = "settings";
    private static final String TAG_FILTER = "filter";
    private static final String TAG_THEME = "theme";

    private static final String TAG_FILEMANAGER = "filemanager";
    /**
     * Fragment tag of the current section; loadHomeFragment finds an attached fragment by it to
     * tell that the section is already shown.
     */
    public static String CURRENT_TAG = TAG_HOME;


    /**
     * Loaded in main from nav_item_activity_titles and indexed by navItemIndex, whose values run
     * up to 9, so the array needs at least ten entries.
     */
    private String[] activityTitles;

    private FrameLayout adContainerView;
    private UnifiedNativeAd nativeAd;



    private AdView mAdView;
    public static int TAG = 0;

    public MainActivity() {
    }

    @Override
    public String getAppLauncherName() {
        return null;
    }

    @Override
    public ArrayList<Integer> getAppIconIDs() {
        return null;
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted, checked against the
     * application context.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        updateCheck();

        // A launch extra equal to "player", ignoring case, means the intent data holds a video
        // URL; it is opened in the online player as a one-item list, and setup of this activity
        // continues underneath.
        String flag = getIntent().getStringExtra(Constant.KEY_LAUNCH);

        if (flag != null && flag.equalsIgnoreCase("player" )) {

            Constant.CurrentPage = 2;
            Constant.PUSHURL = getIntent().getData().toString();
            // the pushed URL plays in the online player as a one-video list
            Constant.OnlineVideos = new ArrayList<>(Collections.singletonList(Constant.PUSHURL));
            startActivity(new Intent(this, OnlineVideoPlayActivity.class));

        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The request is asynchronous, so setup carries on at once and the request repeats on each
        // creation until the permission is granted.
        if (!checkPermission()) {

            requestPermission();
        }

        /**
         * Load navigation view header
         * */
        main(savedInstanceState);

    }


    /**
     * Initialises the ads SDK, creates a banner for the ad_banner_id unit, adds it to the ad
     * container and hands off to loadBanner.
     */
    private void LoadAds() {
        MobileAds.initialize(this);
        adContainerView = (FrameLayout) findViewById(videoapp.hd.video.player.sax.maxplayer.hdvideoplayer.onlinevideoplayer.hdsax.bhojpuri.R.id.ad_view_container);

        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_id));

        adContainerView.addView(adView);

        loadBanner();
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent width; for example, 1080 pixels at
        // density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.a(this, adWidth);
        }

         /**
          * Needs adView to exist already; it builds the request, sizes the banner to the screen
          * width from getAdSize and starts loading.
          */
         private void loadBanner() {
         AdRequest.Builder builder = new AdRequest.Builder();

         builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");  // register a test device

         AdRequest adRequest = builder.build();
         AdSize adSize = getAdSize();
         adView.setAdSize(adSize);
         adView.loadAd(adRequest);
    }

    /***
     * Load navigation menu header information
     * like background image, profile image,
     * name and website
     */


    private void main(Bundle savedInstanceState) {

        // Binds the drawer and header views, loads the titles and wires the menu before any
        // section is shown, because selectNavMenu and setToolbarTitle depend on them.
        mHandler = new Handler();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Navigation view header
        navHeader = navigationView.getHeaderView(0);
        txtName = (TextView) navHeader.findViewById(R.id.name);
        txtWebsite = (TextView) navHeader.findViewById(R.id.website);
        imgNavHeaderBg = (ImageView) navHeader.findViewById(R.id.img_header_bg);
        imgProfile = (ImageView) navHeader.findViewById(R.id.img_profile);
        // load toolbar titles from string resources
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        setUpNavigationView();

        // On a fresh start the statics may still hold values from an earlier instance in the same
        // process, so they are reset and home is loaded.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        }
        // After the process was killed the statics start at home again; the saved ones match the
        // restored fragment.
        if (savedInstanceState != null) {
            // Only the menu check and the title are redone here, because the FragmentManager
            // restores the fragment itself; the current statics serve as defaults if a key is
            // absent.
            navItemIndex = savedInstanceState.getInt("navItemIndex", navItemIndex);
            CURRENT_TAG = savedInstanceState.getString("CURRENT_TAG", CURRENT_TAG);
            selectNavMenu();
            setToolbarTitle();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys have to match the ones read back in main.
        outState.putInt("navItemIndex", navItemIndex);
        outState.putString("CURRENT_TAG", CURRENT_TAG);
    }

    private void selectNavMenu() {
        // Selects by menu position, so the menu's item order has to follow the index values that
        // handleNavItemSelected assigns.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }


    @SuppressLint("NonConstantResourceId")
    private void setUpNavigationView() {
        // The night switch is the action view of the nav_night item; its start state comes from
        // the ISNIGHT preference.
        SwitchCompat switchCompat = (SwitchCompat) navigationView.getMenu().findItem(R.id.nav_night).getActionView();
        switchCompat.setChecked(SharePrefs.getInstance(this).getBoolean(SharePrefs.ISNIGHT));
        switchCompat.setOnCheckedChangeListener((compoundButton, ischecked) -> {
            // Stores the choice before applying it with setDefaultNightMode, which recreates
            // started activities, so the recreated screen reads the new value; the title is then
            // set to the home entry.
            SharePrefs.getInstance(MainActivity.this).putBoolean(SharePrefs.ISNIGHT, ischecked);
            AppCompatDelegate.setDefaultNightMode(ischecked ? AppCompatDelegate.MODE_NIGHT_YES
                    : AppCompatDelegate.MODE_NIGHT_NO);
            getSupportActionBar().setTitle(activityTitles[0]);
        });

        //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        // Ties the toolbar's navigation button to the drawer; both overridden callbacks only defer
        // to the superclass.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        // Draws the toggle icon to match whether the drawer is currently open or closed.
        actionBarDrawerToggle.syncState();
    }


    /**
     * Sets the texts of the update prompt, limits how often it appears with setShowEvery, and
     * hides the message for an app that is already current before the check starts.
     */
    private void updateCheck() {
        AppUpdater updateCheck = new AppUpdater(this);
        updateCheck.setShowEvery(5);
        updateCheck.setTitleOnUpdateAvailable("Update available");
        updateCheck.setContentOnUpdateAvailable("Check out the latest version available of my app!");
        updateCheck.setTitleOnUpdateNotAvailable("Update not available");
        updateCheck.setContentOnUpdateNotAvailable("No update available. Check for updates again later!");
        updateCheck.setButtonUpdate("Update now?");
        updateCheck.setButtonDismiss("Maybe later");
        updateCheck.setButtonDoNotShowAgain("Huh, not interested");
        updateCheck.showAppUpdated(false);

        updateCheck.c();
    }


    /**
     * Shows the section chosen by navItemIndex and CURRENT_TAG, so callers must set both first; if
     * a fragment with that tag is already attached it only closes the drawer.
     */
    private void loadHomeFragment() {
        // selecting appropriate nav menu item
        selectNavMenu();

        // set toolbar title
        setToolbarTitle();

        // if user select the current navigation menu again, don't do anything
        // just close the navigation drawer
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();

            toggleFab();
            return;
        }

        // The fragment is loaded through a runnable with a cross fade effect
        Runnable mPendingRunnable = () -> {
            // update the main content by replacing fragments
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.frame, getHomeFragment(), CURRENT_TAG);
            // Allows the posted transaction to commit even if state was saved between posting and
            // running, at the risk of the change being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        };

        // Posting lets the current click handling and the drawer close start before the replace
        // runs.
        mHandler.post(mPendingRunnable);

        toggleFab();

        //Closing drawer on item click
        drawer.closeDrawers();

        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    /**
     * Builds a new fragment for navItemIndex: index 4 has no case, 8 and 9 both give settings, and
     * any other value falls back to home.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 1:
                // videoFolder
                VideoFolderFragment videoFolder = new VideoFolderFragment();
                return videoFolder;
            case 2:
                // all_video
                AllVideoFragment allVideo = new AllVideoFragment();
                return allVideo;
            case 3:
                // timeline
                TimelineFragment timelineFragment = new TimelineFragment();
                return timelineFragment;
            case 5:
                // duplicate filter
                FilterDupFragment filterDupFragment = new FilterDupFragment();
                return filterDupFragment;
            case 6:
                // recycler bin
                RecyclerBinFragment rb = new RecyclerBinFragment();
                return rb;
            case 7:
                // file manager
                FileManagerFragment fb = new FileManagerFragment();
                return fb;
            case 8:
            case 9:
                //theme

                SettingsFragment st = new SettingsFragment();
                return st;
            case 0:
            default:
                // home
                HomeFragment home = new HomeFragment();
                return home;

        }
    }

    private void toggleFab() {

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handling navigation view item event
     */
    public boolean handleNavItemSelected(MenuItem menuItem) {

        // Section items set the index and tag, then reach loadHomeFragment and return true; action
        // items return false early, leaving the index, tag and shown fragment unchanged. For
        // example, nav_filter sets index 5 and tag "filter", so getHomeFragment builds a
        // FilterDupFragment.
        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                break;

            case R.id.nav_vid_folder:
                navItemIndex = 1;
                CURRENT_TAG = TAG_VID_FOLDER;
                break;

            case R.id.nav_all_video:
                navItemIndex = 2;
                CURRENT_TAG = TAG_ALL_VIDEO;
                break;

            case R.id.nav_timeline:
                navItemIndex = 3;
                CURRENT_TAG = TAG_TIMELINE;
                break;

            case R.id.nav_filemanager:
                navItemIndex = 7;
                CURRENT_TAG = TAG_FILEMANAGER;
                break;

            case R.id.nav_filter:
                navItemIndex = 5;
                CURRENT_TAG = TAG_FILTER;
                break;

            case R.id.nav_recycle:
                navItemIndex = 6;
                CURRENT_TAG = TAG_RECYCLE;
                break;

            case R.id.nav_media_vault:

                // The vault opens only when VAULTMODE equals "PIN", which is also the default when
                // nothing is stored; any other mode does nothing here.
                if (SharePrefs.getInstance(this).getString(SharePrefs.VAULTMODE, "PIN").equalsIgnoreCase("PIN")) {
                    startActivity(new Intent(MainActivity.this, MediaVaultPinActivity.class));
                }

                return false;
            case R.id.nav_settings:
                navItemIndex = 9;
                CURRENT_TAG = TAG_SETTINGS;
                break;

            case R.id.nav_theme:
                navItemIndex = 8;
                CURRENT_TAG = TAG_THEME;
                break;

            case R.id.nav_night:
                return false;

            case R.id.nav_rateus:

                // Tries the store app's market scheme first and falls back to the web store page
                // when no activity can handle it.
                final String appName = getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                return false;

            case R.id.nav_legal:
                // The address comes from the legal_link string resource and opens in whatever
                // handles ACTION_VIEW.
                final String legal = getString(R.string.legal_link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(legal));
                startActivity(intent);
                return false;

            case R.id.nav_feedback:
                Intent i1 = new Intent(MainActivity.this, FeedbackActivity.class);
                startActivity(i1);
                return false;

            case R.id.nav_share:

                // Builds a plain-text invite holding the app name and a store page address formed
                // from the package name.
                String refer_by = getApplicationContext().getPackageName();
                String appNaming = getResources().getString(R.string.app_name);
                String shareBody = "New Free " + appNaming + " Download Now \n " + appNaming + " \n https://play.google.com/store/apps/details?id=" + refer_by;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appNaming);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);

                return false;

            case R.id.nav_exit:
                finish();
                return false;

            // An unknown item resets the index to 0 but keeps CURRENT_TAG, then continues as a
            // section load.
            default:
                navItemIndex = 0;
        }

        //Checking if the item is in checked state or not, if not make it in checked state
        if (menuItem.isChecked()) {
            menuItem.setChecked(false);
        } else {
            menuItem.setChecked(true);
        }
        menuItem.setChecked(true);

        loadHomeFragment();

        return true;
    }

    @Override
    public void onBackPressed() {
        // The order matters: an open drawer takes Back first, then a fragment implementing
        // IOnBackPressed may take it by returning true, then a section other than home returns to
        // home; only from home does the activity finish.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {

            if (shouldLoadHomeFragOnBackPress) {
                // checking if user is on other navigation menu
                // rather than home
                if (navItemIndex != 0) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    loadHomeFragment();
                    return;
                }
            }

            finish();
        }
    }

    /**
     * Lets a fragment show a title other than the activityTitles entry for its section.
     */
    public void setToolbarTitleFrag(String title) {
        getSupportActionBar().setTitle(title);

    }

    /**
     * Needs the support action bar set in onCreate and activityTitles loaded in main.
     */
    public void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

}
