/*
 * Holds typed references to the chart screen's views, one LineChart and four TextViews, handed in
 * by a subclass that has already found them, so callers reach each view directly instead of
 * searching by id.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDeviceChartBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMonth;

  /**
   * Each view arrives already cast by the subclass, and _localFieldCount, the number of observed
   * fields, goes straight to ViewDataBinding.
   */
  protected FragmentDeviceChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart lineChart,
      TextView tvCurrent,
      TextView tvDay,
      TextView tvDesc,
      TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.tvCurrent = tvCurrent;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvMonth = tvMonth;
  }
}
