/*
 * Stand-in for MPAndroidChart's ViewPortHandler (the library is not served): the content area of
 * a chart and its zoom and scroll. The stand-in zooms and scrolls along x only.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private final Matrix mMatrixTouch = new Matrix();
    private float mMinScaleX = 1f;

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
        limitTransAndScale(mMatrixTouch);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    /**
     * The smallest zoom along x, set by the chart from the most x units it may show at once.
     */
    public void setMinimumScaleX(float scaleX) {
        mMinScaleX = Math.max(1f, scaleX);
        limitTransAndScale(mMatrixTouch);
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getTransX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /**
     * Takes the zoom and scroll of the given matrix (kept within the limits) and optionally
     * redraws the chart.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    /**
     * Keeps the zoom at least the minimum and the scroll so that the content area stays covered.
     */
    private void limitTransAndScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = Math.max(mMinScaleX, values[Matrix.MSCALE_X]);
        float maxScroll = (scaleX - 1f) * mContentRect.width();
        float transX = Math.min(0f, Math.max(-maxScroll, values[Matrix.MTRANS_X]));
        // Any y zoom or scroll is dropped. The library keeps its own limits for y as well.
        matrix.setValues(new float[]{scaleX, 0f, transX, 0f, 1f, 0f, 0f, 0f, 1f});
    }
}
