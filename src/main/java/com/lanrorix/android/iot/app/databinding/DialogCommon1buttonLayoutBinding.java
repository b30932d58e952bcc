/*
 * Holds the three TextViews of the one-button dialog layout, set once by the subclass constructor
 * and final afterwards.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommon1buttonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in name order (tvContent, tvSure, tvTitle), not in layout order.
   */
  protected DialogCommon1buttonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }
}
