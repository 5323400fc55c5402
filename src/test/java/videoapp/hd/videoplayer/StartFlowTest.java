/*
 * Walks the app's start sequence under Robolectric. The splash screen's app-status request fails
 * against a closed local port, and the splash then waits three seconds and opens Welcome. Welcome
 * asks for storage permission, and its Continue button opens Start, whose two buttons open
 * MainActivity with Constant.CurrentPage set to 0 or 1. Back on Welcome shows a dialog whose
 * positive button opens an exit screen that finishes itself. A last test checks that, when no ad
 * ever loads, the full-screen, banner, native and app-open slots stay empty and each screen still
 * moves on.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import videoapp.hd.videoplayer.ads.ads;
import videoapp.hd.videoplayer.model.Constant;
import videoapp.hd.videoplayer.network.ApiClient;

/** The start from the launcher to MainActivity, the exit dialog, and all of it with an ad SDK that never fills. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /** No network: the app-status host is a port nobody listens on, so the splash's check fails at once. */
    private static void pointBackendAtClosedPort() throws Exception {
        // Binding port 0 lets the OS choose a free port; closing the socket before use leaves
        // nothing listening there, so the connection is refused at once.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.HOST2 = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        // ApiClient caches its Retrofit instance in a static field; clearing it by reflection
        // makes the next call build a new one with the new HOST2.
        Field cached = ApiClient.class.getDeclaredField("retrofit2");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Needs an exact match on the message; ShadowLog keeps entries per tag.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void splashWaitsThreeSecondsThenWelcomeContinueStartAndPlayOpenMain() throws Exception {
        pointBackendAtClosedPort();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the failed status check (logged under "response") starts the 3 s timer
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("response").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 2.9 s of looper time falls short of the timer, so nothing has started yet; 100 ms more
        // reaches 3 s, and Welcome is started while the splash finishes.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(WelcomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        ActivityController<WelcomeActivity> welcomeController = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = welcomeController.get();
        idle();
        // Welcome asks for storage permission as soon as it is set up.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
        View btnContinue = welcome.findViewById(R.id.btnContinue);
        btnContinue.performClick();
        assertEquals(StartActivity.class.getName(), next(welcome));
        // disabled against double taps until Welcome is back in front
        assertFalse(btnContinue.isEnabled());
        // Pausing and resuming brings Welcome back to the front, which enables the button again.
        welcomeController.pause().resume();
        assertTrue(btnContinue.isEnabled());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        for (int id : new int[]{R.id.btnStart, R.id.btnplay}) { // each button shows its word over it
            View button = start.findViewById(id);
            assertEquals(button.getContentDescription().toString(),
                    ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString());
        }
        start.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        // btnStart leaves page 0, and btnplay sets page 1, before MainActivity is started.
        assertEquals(0, Constant.CurrentPage);
        start.findViewById(R.id.btnplay).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        assertEquals(1, Constant.CurrentPage);
        // Put back by hand, because CurrentPage is static and this class has no After method.
        Constant.CurrentPage = 0;
    }

    @Test
    public void backOnWelcomeAsksAndYesOpensExitWhichClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back only shows the dialog; Welcome keeps running until the positive button is pressed.
        welcome.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(welcome.isFinishing());

        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        Intent exit = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // ExitActivity finishes during its own setup.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void noAdEverFillsAndEachScreenGoesOnWithoutOne() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // Android creates the manifest's providers at process start, Robolectric on first use: the
        // lifecycle-process one is what reports the app coming to the front
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("videoapp.hd.videoplayer.lifecycle-process").close();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // With no fill, showFullScreenAd returns false and shows nothing.
        assertFalse(ads.showFullScreenAd(start, true));
        // the banner is in its slot but stays empty, the native slot is not filled
        ViewGroup banner = start.findViewById(R.id.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The AdView was added to its container but holds no child, so no banner loaded.
        assertEquals(0, ((AdView) banner.getChildAt(0)).getChildCount());
        assertEquals(0, ((FrameLayout) start.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // MainApplication's AppOpenManager asked for an app-open ad, which did not come
        assertTrue(logged("AppOpenManager", "error in loading"));

        start.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        // Back on Start finishes it, even with no ad shown.
        start.onBackPressed();
        assertTrue(start.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.onBackPressed();
        // The exit dialog has its own native ad slot, found among the dialog's views.
        FrameLayout exitSlot = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
        idle();
        // The slot exists and is still empty after the looper runs.
        assertNotNull(exitSlot);
        assertEquals(0, exitSlot.getChildCount());
    }
}
