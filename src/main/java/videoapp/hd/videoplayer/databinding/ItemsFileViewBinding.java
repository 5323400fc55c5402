/*
 * Typed holder for the views of the items_file_view layout, with static factories that inflate
 * that layout or bind to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.items_file_view. The
 * generated subclass supplies the four views to the constructor.
 */
package videoapp.hd.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import videoapp.hd.videoplayer.R;

public abstract class ItemsFileViewBinding extends ViewDataBinding {
  public final ImageView ivPlay;

  public final ImageView pc;

  public final RelativeLayout rlMain;

  public final TextView tvFileName;

  /**
   * Views arrive already resolved by the subclass, so every field is set exactly once and can be
   * read as soon as construction ends.
   */
  public ItemsFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ImageView pc, RelativeLayout rlMain, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.pc = pc;
    this.rlMain = rlMain;
    this.tvFileName = tvFileName;
  }

  /**
   * Delegates to the deprecated overload with a null component; attachToRoot decides whether the
   * inflated root is added to the given parent.
   */
  public static ItemsFileViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemsFileViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemsFileViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_file_view, root, attachToRoot, component);
  }

  public static ItemsFileViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemsFileViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemsFileViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_file_view, null, false, component);
  }

  public static ItemsFileViewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemsFileViewBinding bind(View view, Object component) {
    return (ItemsFileViewBinding)bind(component, view, R.layout.items_file_view);
  }
}
