/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), which no package registry reachable here serves.
 * How the window moves: fixed stays put; slide follows a drag and then slides to the nearer side
 * edge.
 */
package com.yhao.floatwindow;

public class MoveType {
    public static final int fixed = 0;
    public static final int slide = 1;
}
