/*
 * Callback with one method that receives a long result when an asynchronous task finishes.
 */
package videoapp.hd.videoplayer.interfaces;

public interface AsyncResponse {
    void processFinish(long downloadfile);
}
