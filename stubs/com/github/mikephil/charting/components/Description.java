/*
 * Stand-in for MPAndroidChart's Description (the library is not served). The stand-in chart
 * draws no description text; only the enabled setting is held.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
