/*
 * Opens MainActivity on home tab 4 and checks that its WebView last loaded the games_url string
 * resource.
 */
package videoapp.hd.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoapp.hd.videoplayer.model.Constant;

/** The games home tab loads its page. */
@RunWith(RobolectricTestRunner.class)
public class GamesTabTest {

    @Test
    public void gamesTabLoadsTheGamesPage() {
        // CurrentPage is static and picks the tab the home screen opens on; index 4 is the games
        // page.
        Constant.CurrentPage = 4;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(activity.getString(R.string.games_url), shadowOf(webView).getLastLoadedUrl());
    }
}
