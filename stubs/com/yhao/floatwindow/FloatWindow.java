/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), which no package registry reachable here serves.
 * with(...) starts a builder; build() makes the one window that get() returns until destroy().
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

public class FloatWindow {

    private static IFloatWindow window;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    /**
     * The built window, or null before build or after destroy.
     */
    public static IFloatWindow get() {
        return window;
    }

    /**
     * Takes the window off the screen and forgets it.
     */
    public static void destroy() {
        if (window != null) {
            window.hide();
            window = null;
        }
    }

    public static class B {
        final Context context;
        View view;
        boolean desktopShow;
        int x;
        int yScreen;
        float yRatio;
        int moveType = MoveType.fixed;
        long slideDuration;
        TimeInterpolator slideInterpolator;
        PermissionListener permissionListener;

        private B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * True draws the window over other apps as well; this stand-in always does.
         */
        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        /**
         * Left edge in pixels.
         */
        public B setX(int x) {
            this.x = x;
            return this;
        }

        /**
         * Top edge as a ratio of the screen's width or height ([Screen]).
         */
        public B setY(int screenType, float ratio) {
            this.yScreen = screenType;
            this.yRatio = ratio;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * Duration and interpolator of the slide to the edge after a drag.
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.slideDuration = duration;
            this.slideInterpolator = interpolator;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /**
         * Makes the window (not yet shown); a window built before is kept.
         */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // A second build keeps the first window and ignores this builder. The library instead
            // throws when a window with the same tag was already built.
            if (window == null) {
                window = new IFloatWindow(this);
            }
        }
    }
}
