package com.lanrorix.android.iot.eventbus

/**
 * 更新电表信息
 */
class EBUpdateShuntInfo
