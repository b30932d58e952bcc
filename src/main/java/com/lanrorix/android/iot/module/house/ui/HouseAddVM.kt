/*
 * A BaseVM subclass whose one method, save, has an empty body.
 */
package com.lanrorix.android.iot.module.house.ui

import com.lanrorix.android.iot.common.base.BaseVM

class HouseAddVM : BaseVM() {

    fun save() {

    }
}
