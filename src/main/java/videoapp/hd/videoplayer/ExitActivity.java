package videoapp.hd.videoplayer;

import android.app.Activity;
import android.os.Bundle;

/** Opened by the exit dialog's "yes": closes the app, taking its task off the recent apps. */
public class ExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
