package com.lanrorix.android.iot.eventbus

/**
 * 更新家庭列表
 */
class EBUpdateHouses
