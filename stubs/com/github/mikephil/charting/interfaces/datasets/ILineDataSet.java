/*
 * Stand-in for MPAndroidChart's ILineDataSet (the library is not served): what the stand-in chart
 * reads from a line data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getValues();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    android.graphics.DashPathEffect getDashPathEffect();

    void notifyDataSetChanged();
}
