/*
 * Shows an image loaded with Glide from the "image" extra. When the image is tapped, it opens the
 * store page of the package named by the "button" extra. Double quotes are stripped from both
 * extras first. The market: link is tried first, and if no app handles it, the web page link is
 * used.
 */
package videoapp.hd.videoplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class PlaystoreActivity extends AppCompatActivity {
    private String PackageName = "";
    private String ImageUrl = "";

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playstore);
        // Every double-quote character is removed, so an extra holding abc wrapped in quotes
        // becomes abc.
        PackageName = getIntent().getStringExtra("button").replace("\"", "");
        ImageUrl = getIntent().getStringExtra("image").replace("\"", "");
        Glide.with(this).load(ImageUrl).into((ImageView) findViewById(R.id.logo));
        ((ImageView) findViewById(R.id.logo)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The package name is appended after id= exactly as it was read from the
                    // extra.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + PackageName)));
                } catch (ActivityNotFoundException e) {
                    // no store app installed: open the store page in a browser
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(PackageName).toString())));
                }
            }
        });
    }
}
