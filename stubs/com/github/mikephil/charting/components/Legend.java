/*
 * Stand-in for MPAndroidChart's Legend (the library is not served). The stand-in chart draws no
 * legend; only the enabled setting is held.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
