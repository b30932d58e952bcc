package com.lanrorix.android.iot.eventbus

/**
 * 更新用户个人信息
 */
class EBUpdateProfile
