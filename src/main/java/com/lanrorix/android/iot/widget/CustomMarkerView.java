/*
 * Draws the marker of a selected chart value itself on the canvas, without inflating a layout.
 * refreshContent keeps the value of the highlighted entry as text. draw then places a dot at the
 * point and a rounded bubble with the text above it. Sizes are in density-independent units,
 * scaled by the display density.
 */
package com.lanrorix.android.iot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart marker for the selected value: a dot on the point and, above it, a rounded bubble with
 * the value.
 */
public class CustomMarkerView extends View implements IMarker {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();
    private String text = "";

    public CustomMarkerView(Context context) {
        super(context);
        // Converts dp to pixels; at density 2 the text is 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        bubblePaint.setColor(Color.parseColor("#0077E4"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.parseColor("#00C0E4"));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value is shown as Java prints a float, so 23.5f reads "23.5" and 20f reads "20.0".
        text = String.valueOf(e.getY());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float density = getResources().getDisplayMetrics().density;
        float padding = 6 * density;
        float width = textPaint.measureText(text) + padding * 2;
        float height = textPaint.getTextSize() + padding * 2;
        float gap = 8 * density;
        // The bubble ends gap pixels above the point and is centred on it. With 30 px of text at
        // density 2, it is 54 px wide, 48 px high, and its bottom is 16 px above the dot.
        bubble.set(posX - width / 2f, posY - gap - height, posX + width / 2f, posY - gap);
        canvas.drawCircle(posX, posY, 4 * density, dotPaint);
        // A corner radius of half the height gives the bubble round ends.
        canvas.drawRoundRect(bubble, height / 2f, height / 2f, bubblePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the average of ascent and descent moves the baseline so the glyphs sit in
        // the bubble's vertical centre.
        canvas.drawText(text, bubble.centerX(), bubble.centerY() - (fm.ascent + fm.descent) / 2f,
                textPaint);
    }
}
