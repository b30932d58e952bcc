/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * A request sent on the connection.
 */
package com.aliyun.alink.linksdk.cmp.core.base;

public class ARequest {
}
