/*
 * One screen whose send button does all the work in a click listener set up in onCreate, reading
 * the text field at tap time.
 */
package videoapp.hd.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sends the typed feedback through an e-mail app picked in the system's chooser (mailto:, subject
 * app_name); empty text is refused.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText feedback = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            // Read inside the listener, so the text sent is what was typed up to the tap.
            String text = feedback.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // ACTION_SENDTO with a bare mailto: URI is answered only by apps that handle mailto
            // links, so the chooser lists mail apps, with no recipient filled in.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // With a null title, createChooser shows the system picker even when a default mail
            // app is set.
            startActivity(Intent.createChooser(intent, null));
        });
    }
}
