/*
 * Lists the user's houses with QuickPullLoad on top of HousesVM and renders each EndusersHouses
 * item as a name and an address line. Tapping a row either hands the chosen house back to the
 * caller as the activity result, when launched with the is_edit extra, or routes to the house's
 * href. The bottom button opens the shared edit-input screen tagged with edit_id house_add, and
 * HousesVM refreshes the list itself when an EBUpdateHouses event arrives.
 */
package com.lanrorix.android.iot.module.house.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color

import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityHousesBinding
import com.lanrorix.android.iot.app.databinding.ItemHousesLayoutBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.setTextStyle
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

class HousesActivity : BaseActivity<ActivityHousesBinding>() {

    /**
     * No locking is used, so this must only be read from one thread.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(HousesVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_houses

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("家庭管理")

        QuickPullLoad.attach(
            mBinding.flContainer,
            mViewModel,
            object : SimpleQuickBindingItem(this) {
                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any
                ) {
                    // Rows whose binding or data have any other type are left unbound.
                    if (baseBinding is ItemHousesLayoutBinding && data is EndusersHouses) {
                        val binding = baseBinding
                        binding.tvName.text = data.name
                        binding.tvName.setTextStyle("semibold")
                        // Null parts are dropped, so province "P" with no city shows just "P".
                        binding.tvAddress.text = "${data.province ?: ""}${data.city ?: ""}"
                        binding.root.setOnClickListener {
                            if (CommonUtils.isFastClick()) return@setOnClickListener
                            // This reads the activity's launching intent; the local intent
                            // declared inside the branch shadows it only for building the result.
                            if (intent.getBooleanExtra("is_edit", false)) {
                                val intent = Intent()
                                intent.putExtra("house", data)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else
                                RouteUtils.navigation(mContext, data.href())
                        }
                    }
                }

                // HousesVM.load fetches nothing, so the whole list arrives from pull and no
                // end-of-list footer is shown.
                override fun isShowLoadMoreEnd(): Boolean {
                    return false
                }

            })

        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            RouteUtils.navigation(
                mContext, "/common/edit_input", mapOf(
                    "title" to "家庭名称",
                    "hint" to "请输入家庭名称",
                    "submit" to "保存",
                    "content" to "",
                    "edit_id" to "house_add"
                )
            )
        }
    }
}
