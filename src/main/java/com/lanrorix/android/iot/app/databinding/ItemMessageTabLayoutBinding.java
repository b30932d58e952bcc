/*
 * Holds a tab item's title text and its line view as public final references, set once by the
 * subclass constructor.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View rather than a widget subclass, so only generic View methods apply to it.
   */
  @NonNull
  public final View vLine;

  protected ItemMessageTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }
}
