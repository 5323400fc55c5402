/*
 * Callback that lets a component answer a back press with a boolean result.
 */
package videoapp.hd.videoplayer.interfaces;

public interface IOnBackPressed {
    boolean onBackPressed();
}
