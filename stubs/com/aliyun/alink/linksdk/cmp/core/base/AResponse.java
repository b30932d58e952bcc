/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * The answer to a sent request.
 */
package com.aliyun.alink.linksdk.cmp.core.base;

public class AResponse {
}
