/*
 * Shows the last step after a device is linked, where the user picks the house the device belongs
 * to before returning to the device main page. The shown house starts as the first cached house
 * and can be replaced by one chosen from the house list, which comes back through the activity
 * result. Leaving the screen binds the device to that house through DeviceSuccessVM. Its update
 * LiveData then triggers the final navigation.
 */
package com.lanrorix.android.iot.module.device.ui.link

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSuccessBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceCount
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.yunh.anxin.R
import org.greenrobot.eventbus.EventBus

class DeviceSuccessActivity : BaseActivity<ActivityDeviceSuccessBinding>() {
    /**
     * NONE is enough because the view model is only read from lifecycle and click callbacks, which
     * run on the main thread.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(DeviceSuccessVM::class.java)
    }
    override fun getLayoutId() = R.layout.activity_device_success

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .init()

        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("")
        // Going home runs the same logic as the back key, so the house binding is sent either way.
        mBinding.tvGoHome.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            onBackPressed()
        }
        mBinding.tvHouse.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // Request code 65 must match the check in onActivityResult, which reads the chosen
            // house back.
            RouteUtils.navigation(mContext, "/house/list", mapOf("is_edit" to true), 65)
        }
        subscribeUI()
        // The tag holds the house object that onBackPressed reads. With no cached houses the tag
        // stays null, and back then skips the server update.
        CommonUtils.houses.firstOrNull()?.let { house ->
            mBinding.tvHouse.apply {
                text = house.name
                tag = house
            }
        }
    }

    private fun subscribeUI() {
        // Every value posted by either run2BR callback is handled the same way: the value is
        // ignored, the device count is refreshed, and the stack is reset to MainActivity before
        // the device main page opens.
        mViewModel.updateLD().observe(this, Observer<BusinessStatus> { _ ->
            EventBus.getDefault().post(EBUpdateDeviceCount())
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
            RouteUtils.navigation(mContext, "/device/main")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 65 && resultCode == Activity.RESULT_OK) {
            // Only a Serializable EndusersHouses under "house" replaces the current choice. Any
            // other result falls through to super.
            data?.let { intent ->
                if (intent.getSerializableExtra("house") is EndusersHouses) {
                    val house = intent.getSerializableExtra("house") as EndusersHouses
                    mBinding.tvHouse.run {
                        text = house.name
                        tag = house
                    }
                    return
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is never called, so back never simply closes this screen. It either navigates at once
     * or waits for updateLD to do so.
     */
    override fun onBackPressed() {
        val house = mBinding.tvHouse.tag as? EndusersHouses
        val houseKey = house?.house_key
        val deviceKey = intent?.getStringExtra("device_key")
        // Without a house key or a device_key extra there is nothing to bind, so the same exit as
        // the observer runs immediately.
        if (houseKey.isNullOrEmpty() || deviceKey.isNullOrEmpty()) {
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
            RouteUtils.navigation(mContext, "/device/main")
            EventBus.getDefault().post(EBUpdateDeviceCount())
            return
        }
        mViewModel.updateDeviceHouse(houseKey, deviceKey)
    }


}
