/*
 * Typed view holder for items_whatsapp_view, exposing the root CardView, two RelativeLayouts and
 * two ImageViews as final fields. The static inflate and bind factories all pass
 * R.layout.items_whatsapp_view to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * generated subclass fills the fields through the constructor.
 */
package videoapp.hd.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;


import videoapp.hd.videoplayer.R;

public abstract class ItemsWhatsappViewBinding extends ViewDataBinding {
  public final RelativeLayout RLM;

  public final CardView crdMain;

  public final ImageView ivPlay;

  public final ImageView pcw;

  public final RelativeLayout rlMain;

  /**
   * Argument order follows field declaration order, and the subclass must map array slots onto it,
   * for example pcw from slot 3 and ivPlay from slot 4.
   */
  public ItemsWhatsappViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLM, CardView crdMain, ImageView ivPlay, ImageView pcw,
      RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLM = RLM;
    this.crdMain = crdMain;
    this.ivPlay = ivPlay;
    this.pcw = pcw;
    this.rlMain = rlMain;
  }

  public static ItemsWhatsappViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemsWhatsappViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemsWhatsappViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_whatsapp_view, root, attachToRoot, component);
  }

  /**
   * Detached inflation, with no parent and no attachment, so the caller must place the returned
   * root view.
   */
  public static ItemsWhatsappViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemsWhatsappViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemsWhatsappViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.items_whatsapp_view, null, false, component);
  }

  public static ItemsWhatsappViewBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemsWhatsappViewBinding bind(View view, Object component) {
    return (ItemsWhatsappViewBinding)bind(component, view, R.layout.items_whatsapp_view);
  }
}
