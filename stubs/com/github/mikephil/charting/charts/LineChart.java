/*
 * Stand-in for MPAndroidChart's LineChart, which no package registry reachable here serves.
 * It exists so that fragment_device_chart can be inflated and FragmentDeviceChartBinding can
 * declare its lineChart field. The chart members that DeviceChartFragment calls (description,
 * legend, axes, data, viewport, marker, listeners, ...) are not here: they come with the chart
 * job. This view draws nothing yet.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
