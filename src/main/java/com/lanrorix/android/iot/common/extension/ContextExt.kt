package com.lanrorix.android.iot.common.extension

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.ActivityUtils

/**
 * Context相关拓展
 */

/** Context转换为Activity */
fun Context.convertActivity(): Activity? = ActivityUtils.getActivityByContext(this)

/** Activity是否存活 */
fun Context.isActivityAlive(): Boolean = convertActivity()?.isActivityAlive() ?: false

/** Activity是否存活 */
fun Activity.isActivityAlive(): Boolean = ActivityUtils.isActivityAlive(this)
