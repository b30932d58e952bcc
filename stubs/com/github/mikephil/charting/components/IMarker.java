/*
 * Stand-in for MPAndroidChart's IMarker (the library is not served): what the chart draws at a
 * selected value.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The library's IMarker also asks the marker for its offsets.
 */
public interface IMarker {

    /**
     * Called before drawing with the selected entry.
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the marker for the selected value at the given pixel position.
     */
    void draw(Canvas canvas, float posX, float posY);
}
