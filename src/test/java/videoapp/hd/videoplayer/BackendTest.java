/*
 * Runs the PIN-recovery and splash screens under Robolectric against a local Backend HTTP server.
 * The server writes each sent mail into an outbox folder and answers the app-status call from a
 * properties file. Before any screen is built, each test resets the SharePrefs singleton, starts
 * the server on a free port in a fresh temp folder, and points both ApiClient hosts at it.
 * Requests finish on other threads, so await polls a condition while advancing the main looper.
 * The tests read the mailed OTP back from the outbox file and type it in.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import videoapp.hd.videoplayer.network.ApiClient;
import videoapp.hd.videoplayer.pref.SharePrefs;

/** Recover PIN by the mailed OTP and the splash's app-status check, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Fresh temporary folder for each test; it holds the outbox folder and the status.properties
     * file that the server reads.
     */
    private File dir;
    /**
     * Reassigned when a test restarts the server, so tearDown stops whichever instance is live.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the cached SharePrefs instance by reflection, so this test's stored email and PIN
        // don't mix with a previous test's.
        Field prefs = SharePrefs.class.getDeclaredField("mSharedPreference");
        prefs.setAccessible(true);
        prefs.set(null, null);
        dir = Files.createTempDirectory("backend").toFile();
        // Port 0 lets the OS pick a free port; the real port is read back from the server's
        // address.
        server = Backend.start(0, new File(dir, "outbox"), new File(dir, "status.properties"));
        pointAt(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    /** The hosts setting: ApiClient may be loaded already, so its hosts are set and its cached clients dropped. */
    private static void pointAt(int port) throws Exception {
        // Both hosts point at the same local server and end with a slash, as a Retrofit base URL
        // must.
        ApiClient.HOST = ApiClient.HOST2 = "http://127.0.0.1:" + port + "/";
        // Nulling the cached Retrofit fields makes ApiClient build new clients on the next call
        // with the new host; without this, a client made in an earlier test would keep its old
        // port.
        for (String name : new String[]{"retrofit", "retrofit2"}) {
            Field cached = ApiClient.class.getDeclaredField(name);
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times. Each round sleeps 20 ms of real time for the server thread,
        // then runs main-looper work due within 100 ms so posted callbacks run. It returns
        // silently when the rounds run out, leaving the caller's assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Starts the app at its launcher screen and returns the screen the splash opens. */
    private static Intent startedAfterSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes the intent from the queue, so it must be kept on the first non-null read.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void recoverPinMailsAnOtpWhoseRightValueSetsTheNewPinAndAWrongOneIsRefused() throws Exception {
        // Recovery needs a stored email; the screen is expected to mail the OTP to it as soon as
        // it opens.
        SharePrefs.getInstance(RuntimeEnvironment.getApplication()).putString(SharePrefs.RECOVERYEMAIL, "me@example.com");
        RecoverPINActivity recover = Robolectric.buildActivity(RecoverPINActivity.class).setup().get();
        await(() -> "OTP sent to your email. Please check your inbox.".equals(ShadowToast.getTextOfLatestToast()));
        // The server writes each mail to outbox/<address>.txt, beginning with a To: line.
        String mail = new String(Files.readAllBytes(new File(dir, "outbox/me@example.com.txt").toPath()));
        assertTrue(mail, mail.startsWith("To: me@example.com"));
        // The OTP is four digits taken from the mail body.
        Matcher otp = Pattern.compile("Your OTP is (\\d{4})").matcher(mail);
        assertTrue(mail, otp.find());

        // Picks a code sure to differ from the mailed one: 0000, unless the OTP is 0000, in which
        // case 1111.
        recover.etOtp.setText(otp.group(1).equals("0000") ? "1111" : "0000");
        recover.btnContinue.performClick();
        assertEquals(recover.getString(R.string.enter_valid_pin), ShadowToast.getTextOfLatestToast());
        // A refused code keeps the passcode keypad hidden.
        assertEquals(View.GONE, recover.lyPasscode.getVisibility());

        recover.etOtp.setText(otp.group(1));
        recover.btnContinue.performClick();
        assertEquals(View.VISIBLE, recover.lyPasscode.getVisibility());
        // The new PIN is typed twice, once to enter it and once to confirm it.
        MediaVaultTest.type(recover.passcodeView, "2468");
        MediaVaultTest.type(recover.passcodeView, "2468");
        SharePrefs prefs = SharePrefs.getInstance(recover);
        assertEquals("2468", prefs.getString(SharePrefs.PASSCODE));
        assertTrue(prefs.getBoolean(SharePrefs.ISPASSCODESET));
        assertTrue(recover.isFinishing());
    }

    /** Reads the OTP of the last mail to me@example.com. */
    private String mailedOtp() throws Exception {
        Matcher otp = Pattern.compile("Your OTP is (\\d{4})").matcher(new String(Files.readAllBytes(new File(dir, "outbox/me@example.com.txt").toPath())));
        assertTrue(otp.find());
        return otp.group(1);
    }

    @Test
    public void afterThreeWrongCodesTheMailedCodeIsRefused() throws Exception {
        SharePrefs.getInstance(RuntimeEnvironment.getApplication()).putString(SharePrefs.RECOVERYEMAIL, "me@example.com");
        RecoverPINActivity recover = Robolectric.buildActivity(RecoverPINActivity.class).setup().get();
        await(() -> "OTP sent to your email. Please check your inbox.".equals(ShadowToast.getTextOfLatestToast()));
        String otp = mailedOtp();
        recover.etOtp.setText(otp.equals("0000") ? "1111" : "0000");
        // Three wrong tries in a row with the same wrong code.
        for (int i = 0; i < 3; i++) recover.btnContinue.performClick();
        recover.etOtp.setText(otp);
        // Even the right code is now refused, so the keypad stays hidden.
        recover.btnContinue.performClick();
        assertEquals(View.GONE, recover.lyPasscode.getVisibility());
    }

    @Test
    public void whenTheFirstMailFailsContinueMailsAFreshCodeThatWorks() throws Exception {
        SharePrefs.getInstance(RuntimeEnvironment.getApplication()).putString(SharePrefs.RECOVERYEMAIL, "me@example.com");
        int port = server.getAddress().getPort();
        // Stops the server before the screen opens, so its first mail request fails.
        server.stop(0);
        RecoverPINActivity recover = Robolectric.buildActivity(RecoverPINActivity.class).setup().get();
        // Waits until the progress dialog of the failed request is gone.
        await(() -> !recover.materialDialog.isShowing());
        // Restarts on the same port, so the hosts already set in ApiClient still reach it.
        server = Backend.start(port, new File(dir, "outbox"), new File(dir, "status.properties"));
        // With no code mailed yet, Continue is expected to request a new mail.
        recover.btnContinue.performClick();
        await(() -> "OTP sent to your email. Please check your inbox.".equals(ShadowToast.getTextOfLatestToast()));
        recover.etOtp.setText(mailedOtp());
        recover.btnContinue.performClick();
        assertEquals(View.VISIBLE, recover.lyPasscode.getVisibility());
    }

    @Test
    public void statusZeroOpensThePlaystoreScreenWhoseImageOpensTheStoreListing() throws Exception {
        // status=0, with an image URL and a package name under button; the splash is expected to
        // open the store screen.
        Files.write(new File(dir, "status.properties").toPath(),
                ("status=0\nimg=" + ApiClient.HOST2 + "banner.png\nbutton=com.example.game\n").getBytes());
        Intent next = startedAfterSplash();
        assertEquals(PlaystoreActivity.class.getName(), next.getComponent().getClassName());
        // The image extra holds the URL wrapped in double quotes.
        assertEquals("\"" + ApiClient.HOST2 + "banner.png\"", next.getStringExtra("image"));

        PlaystoreActivity store = Robolectric.buildActivity(PlaystoreActivity.class, next).setup().get();
        // Tapping the image opens the market listing for the package named in button.
        store.findViewById(R.id.logo).performClick();
        Intent listing = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("market://details?id=com.example.game", listing.getDataString());
    }

    @Test
    public void statusOneOpensWelcome() throws Exception {
        Files.write(new File(dir, "status.properties").toPath(), "status=1\n".getBytes());
        assertEquals(WelcomeActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void aServerThatDoesNotAnswerLeadsToWelcome() throws Exception {
        // Grabs a free port and closes the socket at once, so nothing listens there and the
        // request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            pointAt(closed.getLocalPort());
        }
        // A failed status call still goes on to Welcome.
        assertEquals(WelcomeActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }
}
