/*
 * Creates a new AnxinAPI implementation from RetrofitManager.get() each time service() is called.
 */
package com.lanrorix.android.iot.http

import com.lanrorix.android.iot.common.http.RetrofitManager

/**
 * retrofit
 */
object Facade {

    @JvmStatic
    fun service(): AnxinAPI {
        return RetrofitManager.get().create(AnxinAPI::class.java)
    }

}
