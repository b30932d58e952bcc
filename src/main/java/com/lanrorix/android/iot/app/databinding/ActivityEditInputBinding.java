/*
 * Declares final, non-null references to an EditText, an ImageView, a TextView and a nested title
 * bar binding for one layout. A subclass fills them in once, through the constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Views are stored in the order the parameters arrive, and _localFieldCount goes to
   * ViewDataBinding to size its observed-field table.
   */
  protected ActivityEditInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      ImageView ivDel,
      IncNativeTitlebarBinding titlebar,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivDel = ivDel;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }
}
