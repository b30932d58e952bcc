/*
 * Declares an empty ChartWidget class with no members.
 */
package com.lanrorix.android.iot.widget;

public class ChartWidget {

}
