/*
 * Stand-in for MPAndroidChart's LineDataSet (the library is not served): the points of one line
 * and the styling the app gives it. The stand-in chart draws the line with its color, width and
 * dash; the other settings (circles, fill, gradient, form, curve mode, ...) are held only.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private List<Entry> mValues;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private int mColor = Color.rgb(140, 234, 255);
    private int mGradientStartColor;
    private int mGradientEndColor;
    private boolean mGradient = false;
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private boolean mDrawFilled = false;
    private Drawable mFillDrawable;
    private DashPathEffect mDashPathEffect;
    private DashPathEffect mHighlightDashPathEffect;
    private DashPathEffect mFormLineDashEffect;
    private float mFormLineWidth = Float.NaN;
    private float mFormSize = Float.NaN;
    private float mValueTextSize = 17f;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values == null ? new ArrayList<Entry>() : values;
        mLabel = label;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<Entry>() : values;
        notifyDataSetChanged();
    }

    /**
     * Nothing is cached per set: LineData.notifyDataChanged computes the range of the points.
     */
    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    public void setCubicIntensity(float intensity) {
        // The intensity is kept as given, unlike MPAndroidChart, which holds it between 0.05 and
        // 1.
        mCubicIntensity = intensity;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        // Choosing a plain color drops the gradient in this stub, unlike MPAndroidChart, where the
        // gradient setting stays alongside the color list.
        mGradient = false;
    }

    /**
     * The line runs from the start color to the end color; the stand-in chart draws it in the
     * start color.
     */
    public void setGradientColor(int startColor, int endColor) {
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
        mGradient = true;
        mColor = startColor;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        // The width is stored as given, unlike MPAndroidChart, which caps it at 10 and turns it
        // from dp into pixels.
        mLineWidth = width;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        // Any radius is kept here, unlike MPAndroidChart, which turns it from dp into pixels and
        // refuses one below 1.
        mCircleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        mFormLineDashEffect = dashPathEffect;
    }

    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }
}
