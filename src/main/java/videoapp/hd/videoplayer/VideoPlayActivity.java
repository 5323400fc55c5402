package videoapp.hd.videoplayer;

import android.os.Bundle;

import l.b.c.i;

public class VideoPlayActivity extends i {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_play);
    }
}
