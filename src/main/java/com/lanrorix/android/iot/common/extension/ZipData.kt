package com.lanrorix.android.iot.common.extension

/**
 *  合并并发流数据
 */
class ZipData<K,R>(
    var k: K? = null,
    var r: R? = null
)
