package com.lanrorix.android.iot.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer that keeps every label inside the chart: a label that would run past the left
 * or right edge of the content area is moved in, to at least {@code inBoundPadding} pixels from
 * that edge.
 */
public class InBoundXAxisRenderer extends XAxisRenderer {

    private final int inBoundPadding;

    public InBoundXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                                int inBoundPadding) {
        super(viewPortHandler, xAxis, trans);
        this.inBoundPadding = inBoundPadding;
    }

    @Override
    protected void drawLabel(Canvas c, String text, float x, float y) {
        float halfWidth = mAxisLabelPaint.measureText(text) / 2f;
        float min = mViewPortHandler.contentLeft() + inBoundPadding + halfWidth;
        float max = mViewPortHandler.contentRight() - inBoundPadding - halfWidth;
        // Clamps x into [min, max]. With contentLeft 40, padding 8 and a 30 px label, min is 63,
        // so x = 50 is drawn at 63. If the label is wider than the content area, min exceeds max
        // and the label sits at min.
        super.drawLabel(c, text, Math.max(min, Math.min(max, x)), y);
    }
}
