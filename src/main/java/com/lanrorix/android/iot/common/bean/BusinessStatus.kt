/*
 * Pairs a status code with an optional message and payload; the companion constants give the codes
 * for loading, loaded, error and empty.
 */
package com.lanrorix.android.iot.common.bean

/** 业务状态 */
data class BusinessStatus(
    var code: Int,
    var msg: String? = null,
    var data: Any? = null
) {

    companion object {
        /** 正在加载中 */
        const val BUSINESSS_STATUS_LOADING = 0x41
        /** 加载完成 */
        const val BUSINESSS_STATUS_LOADED = 0x42
        /** 加载错误 */
        const val BUSINESSS_STATUS_ERROR = 0x43
        /** 数据为空 */
        const val BUSINESSS_STATUS_EMPTY = 0x44
    }

}
