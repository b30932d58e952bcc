/*
 * Holds no data, so any instance is the same as any other one.
 */
package com.lanrorix.android.iot.eventbus

class EBUpdateMQTTInfo
