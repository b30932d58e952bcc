/*
 * Exposes one layout's image view, nested title bar binding and five text views as public final
 * fields. Each is set once from the constructor argument of the same name, after ViewDataBinding
 * is initialized.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPasswd;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhotoLabel;

  /**
   * Parameters follow field order, not slot order, and a subclass must pass them positionally in
   * exactly this order.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto,
      IncNativeTitlebarBinding titlebar,
      TextView tvLogout,
      TextView tvNickname,
      TextView tvPasswd,
      TextView tvPhone,
      TextView tvPhotoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.titlebar = titlebar;
    this.tvLogout = tvLogout;
    this.tvNickname = tvNickname;
    this.tvPasswd = tvPasswd;
    this.tvPhone = tvPhone;
    this.tvPhotoLabel = tvPhotoLabel;
  }
}
