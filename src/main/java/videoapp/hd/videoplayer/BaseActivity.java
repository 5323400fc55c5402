package videoapp.hd.videoplayer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: once the content view is set, setContent() fills it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void setContent();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setContent();
    }
}
