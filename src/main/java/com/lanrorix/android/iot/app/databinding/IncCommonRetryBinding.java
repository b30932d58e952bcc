/*
 * Declares the retry panel's binding: a LinearLayout, a ProgressBar and a TextView found in the
 * inflated layout, plus a click handler that the concrete subclass pushes onto the views.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.common.util.NODataUtil;

public abstract class IncCommonRetryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final ProgressBar progressBarRetry;

  @NonNull
  public final TextView tvReloadRetry;

  @Bindable
  protected NODataUtil.ClickEvent mClick;

  protected IncCommonRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRetry,
      ProgressBar progressBarRetry,
      TextView tvReloadRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRetry = llRetry;
    this.progressBarRetry = progressBarRetry;
    this.tvReloadRetry = tvReloadRetry;
  }

  /**
   * The shown implementation stores the handler and schedules a rebind; null removes the retry
   * area's listener.
   */
  public abstract void setClick(@Nullable NODataUtil.ClickEvent click);

  @Nullable
  public NODataUtil.ClickEvent getClick() {
    return mClick;
  }
}
