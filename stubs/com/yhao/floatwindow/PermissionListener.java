/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), which no package registry reachable here serves.
 * Told whether the window may be drawn over other apps (desktop show).
 */
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
