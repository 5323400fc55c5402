/*
 * An abstract DrawerLayout base for a video player view. Subclasses supply loading, track lists,
 * volume, mute, repeat, fullscreen, controller visibility, overlay text, the rendering surface and
 * state queries. At construction the base captures the context and its resources, a fixed app name
 * and a user-agent string derived from that name. It also replaces drawer lock-mode lookup so that
 * a drawer must resolve to the left or right edge before the superclass is asked.
 */
package app.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public abstract class BasePlayerLayout extends DrawerLayout {

  public abstract void setVideoUri(Uri uri);

  /**
   * INVISIBLE and GONE both count as not visible.
   */
  public boolean isWindowVisible() {
    return getWindowVisibility() == View.VISIBLE;
  }

  public abstract void setTrackList(List<Format> list);

  public abstract void setPlayWhenReady(boolean playWhenReady);

  public abstract void setVolume(float volume);

  public abstract void setMuted(boolean muted);

  public abstract void setSurfaceSize(int width, int height);

  public abstract void setFullscreen(boolean isFullscreen);

  public abstract void setRepeatMode(int repeatMode);

  public abstract void setControllerVisible(boolean visible);

  public abstract void showOverlayText(CharSequence text, Rect rect);

  public abstract boolean isReady();

  public abstract boolean isBuffering();

  public abstract boolean isPlaying();

  public abstract void play();

  public abstract void pause();

  public abstract void stop();

  public abstract void release();

  public abstract Surface getSurface();

  public final Context context;
  public final Resources resources;
  public final String appName;
  public final String appLabel;

  public BasePlayerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BasePlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.resources = getResources();
    this.appName = "Video Player";
    // Built by ExoPlayer's Util.getUserAgent from appName and the app's package version info.
    this.appLabel = Util.getUserAgent(context, appName);
  }

  // Only drawers laid out on the left or right edge are accepted.
  @Override
  public int getDrawerLockMode(View drawerView) {
    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
    final int gravity = layoutParams.gravity;
    // Resolving against the layout direction turns START and END into LEFT or RIGHT, e.g. START in
    // a right-to-left layout becomes RIGHT.
    final int horizontalGravity =
        Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    if ((horizontalGravity & Gravity.LEFT) != Gravity.LEFT
        && (horizontalGravity & Gravity.RIGHT) != Gravity.RIGHT) {
      // Reached for drawers whose gravity has no horizontal edge, such as TOP or CENTER_VERTICAL
      // alone.
      throw new IllegalArgumentException(
          "View " + drawerView + " is not a drawer with appropriate layout_gravity");
    }
    // Passes the unresolved relative bits (START and END kept) so that the superclass overload
    // resolves the edge itself.
    return getDrawerLockMode(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity
        & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
  }

}
