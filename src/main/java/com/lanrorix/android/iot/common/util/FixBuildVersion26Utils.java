package com.lanrorix.android.iot.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 (API 26) throws when a translucent or floating activity requests a fixed
 * orientation; these helpers detect such a window and clear the requested orientation.
 */
public class FixBuildVersion26Utils {

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Both attributes are read from the activity's theme. An attribute the theme does not set
        // counts as false.
        TypedArray ta = activity.obtainStyledAttributes(new int[] {
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a read throws.
            ta.recycle();
        }
    }

    public static boolean fixOrientation(Activity activity) {
        try {
            // Reads a non-public Activity field. If the field is missing or not accessible, the
            // method returns false and the orientation is left as it was.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
