/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), which no package registry reachable here serves.
 * Which screen side a ratio in setX / setY is taken of.
 */
package com.yhao.floatwindow;

public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
