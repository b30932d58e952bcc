/*
 * Holds final references to an inflated layout's views: two FrameLayouts, an ImageView and the
 * nested binding of an included retry layout, all filled in once by a concrete subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final IncCommonRetryBinding incRetry;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Parameters follow field-name order, which differs from the binding-slot order the subclass
   * reads them from.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent,
      FrameLayout flLoading,
      IncCommonRetryBinding incRetry,
      ImageView ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flLoading = flLoading;
    this.incRetry = incRetry;
    this.ivLoading = ivLoading;
  }
}
