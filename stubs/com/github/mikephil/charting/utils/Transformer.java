/*
 * Stand-in for MPAndroidChart's Transformer (the library is not served): maps chart values to
 * pixels of the content area, with the zoom and scroll of the view port, and back.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXChartMin = 0f;
    private float mDeltaX = 1f;
    private float mYChartMin = 0f;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the value range the content area shows; an empty range counts as 1.
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXChartMin = xChartMin;
        // The library uses scale 0 for an empty range; this stub counts the range as 1.
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYChartMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /**
     * Turns x, y value pairs into pixel positions in place.
     */
    public void pointValuesToPixel(float[] pts) {
        float scaleX = mViewPortHandler.getScaleX();
        float transX = mViewPortHandler.getTransX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float x = (pts[i] - mXChartMin) / mDeltaX * mViewPortHandler.contentWidth();
            pts[i] = mViewPortHandler.contentLeft() + x * scaleX + transX;
            float y = (pts[i + 1] - mYChartMin) / mDeltaY * mViewPortHandler.contentHeight();
            pts[i + 1] = mViewPortHandler.contentBottom() - y;
        }
    }

    /**
     * The x value shown at the given pixel.
     */
    public float getXValueAtPixel(float px) {
        float x = (px - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX())
                / mViewPortHandler.getScaleX();
        return x / Math.max(1f, mViewPortHandler.contentWidth()) * mDeltaX + mXChartMin;
    }
}
