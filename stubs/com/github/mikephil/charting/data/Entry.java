/*
 * Stand-in for MPAndroidChart's Entry (the library is not served): one point, with an optional
 * object the app attaches to it.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private float mY;
    private Object mData;

    public Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
