/*
 * Looks up the platform's status bar height resource and returns it in pixels, or 0 when the
 * resource is absent or cannot be read.
 */
package com.lanrorix.android.iot.common.util;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public class BarUtils {

    public static int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    private static int getInternalDimensionSize(String key) {
        try {
            int resourceId = Resources.getSystem().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                int result = Utils.getApp().getResources().getDimensionPixelSize(resourceId);
                int resourceValue = Resources.getSystem().getDimensionPixelSize(resourceId);
                // When the app's resources give a larger size than the system's, the app value is
                // scaled by system density over app density and rounded half away from zero; for
                // example 96 px with system density 3 and app density 4 gives 72.
                if (resourceValue < result) {
                    float sizeOnXXXhdpiScreen = (float) result * Resources.getSystem()
                            .getDisplayMetrics().density
                            / Utils.getApp().getResources().getDisplayMetrics().density;
                    result = (int) (sizeOnXXXhdpiScreen >= 0 ? sizeOnXXXhdpiScreen + 0.5f
                            : sizeOnXXXhdpiScreen - 0.5f);
                } else {
                    result = resourceValue;
                }
                return result;
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return 0;
    }
}
