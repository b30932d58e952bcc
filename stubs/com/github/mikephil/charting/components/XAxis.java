/*
 * Stand-in for MPAndroidChart's XAxis (the library is not served): the axis settings and where
 * its labels go.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * This stub has only two of the library's positions.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
