/*
 * Stand-in for Aliyun IoT LinkKit (com.aliyun.alink), which no package registry reachable here serves.
 * A topic to subscribe to (isSubscribe) or to leave, with its QoS.
 */
package com.aliyun.alink.linksdk.cmp.connect.channel;

import com.aliyun.alink.linksdk.cmp.core.base.ARequest;

public class MqttSubscribeRequest extends ARequest {
    public String topic;
    public boolean isSubscribe;
    public int qos;
}
