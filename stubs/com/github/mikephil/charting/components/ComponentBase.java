/*
 * Stand-in for MPAndroidChart's ComponentBase (the library is not served by any package
 * registry reachable here). Holds whether a chart component is drawn.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
