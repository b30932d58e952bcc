/*
 * Holds typed references to a message screen's container FrameLayout, three LinearLayouts and two
 * TextViews, supplied already cast by a subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMessages1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow alphabetical field order, so the subclass passes its slots to match this
   * list rather than layout order.
   */
  protected FragmentMessages1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      LinearLayout llContent,
      LinearLayout llDate,
      LinearLayout llName,
      TextView tvName,
      TextView tvTime) {
    // All six references are final and set once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llName = llName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }
}
