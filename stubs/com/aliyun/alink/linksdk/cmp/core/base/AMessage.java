/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * A message that arrived on a subscribed topic; data holds the payload bytes.
 */
package com.aliyun.alink.linksdk.cmp.core.base;

public class AMessage {
    public Object data;
}
