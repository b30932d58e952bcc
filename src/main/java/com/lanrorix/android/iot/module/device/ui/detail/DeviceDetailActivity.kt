/*
 * Shows one device's detail screen as three tabs, each matched by index to a fragment built from
 * the same intent extras. Selecting a tab restyles its custom view and shows its fragment, or adds
 * it to fl_container the first time. Unselecting a tab restyles it and hides its fragment. While
 * DeviceUtils reports the device offline, the listener pushes selection back to the first tab. The
 * screen closes at once when both device type and name are missing.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceDetailBinding
import com.lanrorix.android.iot.app.databinding.ItemMessageTabLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode

/**
 * description：设备详情
 */
class DeviceDetailActivity : BaseActivity<ActivityDeviceDetailBinding>() {

    /**
     * Used only for the online check in the tab listener.
     */
    private val deviceKey by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.getString("device_key")?:"" }
    private val type by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.getString("device_type")?:"" }
    private val shuntKey by lazy { intent?.extras?.getString("shunt_key")?:"" }
    private val deviceName by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.getString("device_name")?:"" }
    private val deviceShuntNum by lazy { intent?.extras?.getString("device_shunt_num")?:"" }

    /**
     * The order must match fragments; each title is also the tab tag and the fragment tag.
     */
    private val titles= arrayOf("用电","状态","设置")
    /**
     * Built on first access from the tab listener; every fragment receives the same extras bundle.
     */
    private val fragments by lazy {
        arrayOf(DeviceChartFragment.newInstance(intent?.extras),DeviceStatusFragment.newInstance(intent?.extras),
            DeviceSettingFragment.newInstance(intent?.extras)
        )
    }


    override fun getLayoutId(): Int = R.layout.activity_device_detail

    override fun doTransaction() {
        //状态栏白底处理
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(Color.WHITE).apply {
            autoDarkModeEnable(true,0.3f)
            statusBarDarkFont(true,0.3f)
            init()
        }
        // The screen exits only when both are empty; a name alone is enough to continue.
        if (type.isEmpty()&&deviceName.isEmpty()){
            ToastUtils.showShort("设备类型不能为空")
            onBackPressed()
            // Returning here skips the title bar and tab setup.
            return
        }
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle(deviceName)



        //初始化TabLayout
        for (title in titles) {
            val newTab = mBinding.tabLayout.newTab()
            val binding: ItemMessageTabLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.item_message_tab_layout,
                null,
                false
            )
            binding.tvTitle.text = title
            // The binding is stored on the root view so the listener can restyle the title and
            // underline later.
            binding.root.setTag(R.id.viewbinding_item_tag, binding)
            newTab.customView = binding.root
            newTab.tag = title
            mBinding.tabLayout.addTab(newTab,false)
        }

        //添加TabLayout选中监听
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab1 ->
                    if (!DeviceUtils.isOnline(deviceKey)&&tab1.position!=0){
                        mBinding.tabLayout.getTabAt(0)?.select()
                        return
                    }
                    (tab1.customView?.getTag(R.id.viewbinding_item_tag) as? ItemMessageTabLayoutBinding)
                        ?.let {
                            it.tvTitle.typeface= Typeface.DEFAULT_BOLD
                            it.vLine.resetVisibility(true)
                        }

                    (fragments[tab1.position]).let {
                        // A fragment is added once, under its title tag, and after that only shown
                        // or hidden.
                        if (it.isAdded){
                            FragmentUtils.show(fragments[tab1.position])
                        }else{
                            //添加
                            FragmentUtils.add(supportFragmentManager,it,R.id.fl_container,titles[tab1.position])
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { tab1 ->
                    if (!DeviceUtils.isOnline(deviceKey)&&tab1.position==0){
                        mBinding.tabLayout.getTabAt(0)?.select()
                        return
                    }
                    (tab1.customView?.getTag(R.id.viewbinding_item_tag) as? ItemMessageTabLayoutBinding)
                        ?.let {
                            it.tvTitle.typeface= Typeface.DEFAULT
                            it.vLine.resetVisibility(false)
                        }
                    // A fragment that was never added has nothing to hide.
                    if((fragments[tab1.position]).isAdded){
                        FragmentUtils.hide(fragments[tab1.position])
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // Because the tabs were added unselected, this call runs onTabSelected and adds the chart
        // fragment.
        mBinding.tabLayout.getTabAt(0)?.select()

    }
}
