/*
 * Exposes the views of the fragment_whatsapp_image layout as typed final fields, with static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and both bind
 * overloads go through ViewDataBinding.bind. The data binding runtime then builds the concrete
 * subclass, which fills the three fields.
 */
package videoapp.hd.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import videoapp.hd.videoplayer.R;

public abstract class FragmentWhatsappImageBinding extends ViewDataBinding {
  public final RecyclerView rvFileList;

  public final SwipeRefreshLayout swiperefresh;

  public final TextView tvNoResult;

  /**
   * Each field is assigned exactly once here, from views the subclass has already looked up;
   * _localFieldCount is the number of observable fields to track, and the shown subclass passes
   * zero.
   */
  public FragmentWhatsappImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFileList, SwipeRefreshLayout swiperefresh, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFileList = rvFileList;
    this.swiperefresh = swiperefresh;
    this.tvNoResult = tvNoResult;
  }

  public static FragmentWhatsappImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentWhatsappImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentWhatsappImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_image, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, so the caller must add the
   * returned root view itself.
   */
  public static FragmentWhatsappImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentWhatsappImageBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentWhatsappImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_whatsapp_image, null, false, component);
  }

  public static FragmentWhatsappImageBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentWhatsappImageBinding bind(View view, Object component) {
    return (FragmentWhatsappImageBinding)bind(component, view, R.layout.fragment_whatsapp_image);
  }
}
