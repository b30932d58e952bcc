/*
 * Groups enums that pair a zero-based integer code with a Chinese label, numbered in declaration
 * order.
 */
package com.lanrorix.android.iot.mqtt;

public class Command {

    /**
     * Six codes, 0 to 5, whose labels cover local, remote and timed switch-off and switch-on.
     */
    public enum K00010911 {

        K00010911_01(0, "本地分闸"),
        K00010911_02(1, "本地合闸"),
        K00010911_03(2, "远程分闸"),
        K00010911_04(3, "远程合闸"),
        K00010911_05(4, "定时分闸"),
        K00010911_06(5, "定时合闸");

        private int code;
        private String message;

        K00010911(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Three codes, 0 to 2, for local, remote and timed leakage-protection self-tests.
     */
    public enum K00010913 {

        K00010913_01(0, "本地漏保自检"),
        K00010913_02(1, "远程漏保自检"),
        K00010913_03(2, "定时漏保自检");

        private int code;
        private String message;

        K00010913(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

}
