/*
 * Stand-in for MPAndroidChart's XAxisRenderer (the library is not served). A chart renderer is not
 * rebuilt: this draws the x axis plainly, as its line, its grid lines and its labels spread evenly
 * over the axis range, in the dashes and formatter the axis holds.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // These paints keep fixed colors, widths and text size, unlike MPAndroidChart, whose
        // renderer takes the axis's line, grid and text settings each time it draws.
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStrokeWidth(1f);
        mGridPaint.setColor(Color.rgb(220, 220, 220));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1f);
        mAxisLabelPaint.setColor(Color.DKGRAY);
        mAxisLabelPaint.setTextSize(24f);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The pixel x of each label position, label count of them from the axis minimum to its
     * maximum.
     */
    protected float[] labelPositions() {
        int count = mXAxis.getLabelCount();
        float min = mXAxis.getAxisMinimum();
        float step = (mXAxis.getAxisMaximum() - min) / (count - 1);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            pts[i * 2] = min + step * i;
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    private float axisY() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
    }

    public void renderAxisLine(Canvas c) {
        // Only isEnabled is checked here, unlike MPAndroidChart, which also skips the line when
        // drawing the axis line is turned off on the axis.
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
        float y = axisY();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y,
                mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] pts = labelPositions();
        for (int i = 0; i < pts.length; i += 2) {
            if (pts[i] >= mViewPortHandler.contentLeft() && pts[i] <= mViewPortHandler.contentRight()) {
                c.drawLine(pts[i], mViewPortHandler.contentTop(), pts[i],
                        mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float[] pts = labelPositions();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? axisY() + mAxisLabelPaint.getTextSize() : axisY() - mAxisLabelPaint.getTextSize() / 2f;
        int count = mXAxis.getLabelCount();
        float min = mXAxis.getAxisMinimum();
        float step = (mXAxis.getAxisMaximum() - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            String text = mXAxis.getValueFormatter().getFormattedValue(min + step * i);
            if (text != null && !text.isEmpty()) {
                drawLabel(c, text, pts[i * 2], y);
            }
        }
    }

    /**
     * Draws one label centred on x.
     */
    protected void drawLabel(Canvas c, String text, float x, float y) {
        c.drawText(text, x, y, mAxisLabelPaint);
    }
}
