/*
 * Holds three TextViews of one item layout, tvAlias, tvCount and tvName, as public final fields
 * set once by the constructor after ViewDataBinding is initialized, so callers can set their text
 * directly.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceMainMainItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  protected ItemDeviceMainMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlias,
      TextView tvCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlias = tvAlias;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }
}
