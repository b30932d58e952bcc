/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * The state of the connection.
 */
package com.aliyun.alink.linksdk.cmp.core.base;

public enum ConnectState {
    DISCONNECTED
}
