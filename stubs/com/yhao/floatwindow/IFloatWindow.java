/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), which no package registry reachable here serves.
 * The built window: show adds its view to the WindowManager, hide removes it.
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class IFloatWindow {

    private final Context context;
    private final View view;
    private final int moveType;
    private final long slideDuration;
    private final TimeInterpolator slideInterpolator;
    private final PermissionListener permissionListener;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;

    IFloatWindow(FloatWindow.B b) {
        context = b.context;
        view = b.view;
        moveType = b.moveType;
        slideDuration = b.slideDuration;
        slideInterpolator = b.slideInterpolator;
        permissionListener = b.permissionListener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.x = b.x;
        params.y = (int) ((b.yScreen == Screen.width ? screenWidth : screenHeight) * b.yRatio);
        // Always drawn over other apps, as desktop show asks (the app's only use).
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        if (moveType == MoveType.slide) {
            view.setOnTouchListener(new SlideTouchListener());
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Adds the view to the WindowManager. Drawing over other apps needs the overlay permission:
     * without it the listener hears onFail and nothing is shown.
     */
    public void show() {
        if (showing) {
            return;
        }
        // Without the overlay permission this stub only reports onFail and returns, while the
        // FloatWindow library opens a screen that asks the user to grant the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            if (permissionListener != null) {
                permissionListener.onFail();
            }
            return;
        }
        windowManager.addView(view, params);
        showing = true;
        if (permissionListener != null) {
            permissionListener.onSuccess();
        }
    }

    /**
     * Removes the view from the WindowManager.
     */
    public void hide() {
        if (!showing) {
            return;
        }
        windowManager.removeView(view);
        showing = false;
    }

    /**
     * Follows a drag and on release slides to the nearer side edge; a touch that does not move
     * past the touch slop stays a click for the view.
     */
    private class SlideTouchListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        v.setPressed(false);
                    }
                    if (dragging && showing) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(view, params);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int endX = params.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
                    ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
                    animator.setDuration(slideDuration);
                    if (slideInterpolator != null) {
                        animator.setInterpolator(slideInterpolator);
                    }
                    animator.addUpdateListener(animation -> {
                        if (showing) {
                            params.x = (int) animation.getAnimatedValue();
                            windowManager.updateViewLayout(view, params);
                        }
                    });
                    animator.start();
                    return true;
                default:
                    return false;
            }
        }
    }
}
