/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * MQTT settings, read by the client LinkKit connects with.
 */
package com.aliyun.alink.linksdk.channel.core.persistent.mqtt;

public class MqttConfigure {
    private static int keepAliveInterval = 60;

    public static void setKeepAliveInterval(int seconds) {
        keepAliveInterval = seconds;
    }

    public static int getKeepAliveInterval() {
        return keepAliveInterval;
    }
}
