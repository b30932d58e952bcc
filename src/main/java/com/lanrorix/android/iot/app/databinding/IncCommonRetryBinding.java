package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncCommonRetryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final ProgressBar progressBarRetry;

  @NonNull
  public final TextView tvReloadRetry;

  protected IncCommonRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRetry,
      ProgressBar progressBarRetry,
      TextView tvReloadRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRetry = llRetry;
    this.progressBarRetry = progressBarRetry;
    this.tvReloadRetry = tvReloadRetry;
  }
}
