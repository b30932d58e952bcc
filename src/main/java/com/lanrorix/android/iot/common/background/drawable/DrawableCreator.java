/*
 * Collects fill and corner settings and turns them into one rectangular GradientDrawable in build.
 * When both a gradient and a solid color are set, the gradient is used. With neither set, the
 * drawable has no fill. The angle is normalized and mapped to one of eight GradientDrawable
 * orientations.
 */
package com.lanrorix.android.iot.common.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds background drawables in code: a solid color or a gradient, with rounded corners.
 */
public class DrawableCreator {

    public static class Builder {

        /**
         * Boxed so that null means no solid color was set, as every int is a valid color.
         */
        private Integer solidColor;
        private int[] gradientColors;
        private int gradientAngle = 0;
        private float cornersRadius = 0f;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /**
         * The gradient runs from startColor to endColor in the direction of the gradient angle.
         */
        public Builder setGradientColor(int startColor, int endColor) {
            // A later call replaces the earlier pair.
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        /**
         * The angle in degrees, a multiple of 45 as in a gradient drawable XML: 0 runs left to
         * right, 90 bottom to top.
         */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setCornersRadius(int radius) {
            // Integer overload, so callers can pass pixel sizes without a cast.
            return setCornersRadius((float) radius);
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // For example, after both setSolidColor and setGradientColor, only the gradient is
            // drawn.
            if (gradientColors != null) {
                drawable.setOrientation(orientation(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            // A radius of 0, the default, gives square corners.
            drawable.setCornerRadius(cornersRadius);
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            // The double modulo brings negative angles into 0..359. For example, -90 % 360 is -90,
            // and adding 360 then taking % 360 gives 270, which is TOP_BOTTOM.
            switch (((angle % 360) + 360) % 360) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                // Reached for 0 and for any angle that is not a multiple of 45, such as 30.
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
