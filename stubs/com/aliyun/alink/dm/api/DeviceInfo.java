/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * The device triple the app connects as.
 */
package com.aliyun.alink.dm.api;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
}
