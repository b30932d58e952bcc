/*
 * An activity tied to the activity_house_add layout; its doTransaction hook is empty, so it adds
 * no behaviour.
 */
package com.lanrorix.android.iot.module.house.ui

import com.lanrorix.android.iot.app.databinding.ActivityHouseAddBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.yunh.anxin.R

class HouseAddActivity : BaseActivity<ActivityHouseAddBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_house_add

    override fun doTransaction() {

    }
}
