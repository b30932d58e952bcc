/*
 * Stand-in for MPAndroidChart's YAxis (the library is not served): the axis settings, which side
 * it belongs to and where its labels go. A range taken from the data leaves room above and below
 * it, so every point stays inside the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    /**
     * A tenth of the data's range is left free below and above it (1 each way when the data is
     * flat); a minimum or maximum the app fixed is kept.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float room = dataMax > dataMin ? (dataMax - dataMin) / 10f : 1f;
        super.calculate(dataMin - room, dataMax + room);
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
