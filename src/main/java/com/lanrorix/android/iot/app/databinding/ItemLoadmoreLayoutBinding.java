/*
 * Abstract binding for a load-more footer that exposes three state views as public final fields:
 * an end text, a failure text and a loading LinearLayout. They are set once in the constructor
 * from views the subclass maps.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoadmoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView vEnd;

  @NonNull
  public final TextView vFail;

  @NonNull
  public final LinearLayout vLoading;

  protected ItemLoadmoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vEnd,
      TextView vFail,
      LinearLayout vLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vEnd = vEnd;
    this.vFail = vFail;
    this.vLoading = vLoading;
  }
}
