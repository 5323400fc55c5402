/*
 * Holds typed references to the views of items_online_cat_view and creates them through static
 * factories that either inflate the layout or bind an existing view. Every path reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.items_online_cat_view. The
 * generated subclass then passes five views to the constructor, including the root CardView as
 * crdMain.
 */
package videoapp.hd.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;


import videoapp.hd.videoplayer.R;

public abstract class ItemsOnlineCatViewBinding extends ViewDataBinding {
  public final RelativeLayout RLM;

  public final CardView crdMain;

  public final ImageView pcw;

  public final RelativeLayout rlMain;

  public final TextView tvTitle;

  /**
   * Stores each view once; the shown subclass passes zero for _localFieldCount and tracks no
   * observable fields.
   */
  public ItemsOnlineCatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLM, CardView crdMain, ImageView pcw, RelativeLayout rlMain,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLM = RLM;
    this.crdMain = crdMain;
    this.pcw = pcw;
    this.rlMain = rlMain;
    this.tvTitle = tvTitle;
  }

  public static ItemsOnlineCatViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemsOnlineCatViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemsOnlineCatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_online_cat_view, root, attachToRoot, component);
  }

  public static ItemsOnlineCatViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemsOnlineCatViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemsOnlineCatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_online_cat_view, null, false, component);
  }

  public static ItemsOnlineCatViewBinding bind(View view) {
    return bind(view, null);
  }

  /**
   * The component argument is passed straight through to ViewDataBinding.bind; the one-argument
   * form passes null.
   */
  @Deprecated
  public static ItemsOnlineCatViewBinding bind(View view, Object component) {
    return (ItemsOnlineCatViewBinding)bind(component, view, R.layout.items_online_cat_view);
  }
}
