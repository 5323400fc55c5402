/*
 * Callback for download and share taps, each given the video URL.
 */
package videoapp.hd.videoplayer.util;

public interface OnVideoDownloadShareClick {
    void onVideoDownloadClicked(String url);

    void onVideoShareClicked(String url);
}
