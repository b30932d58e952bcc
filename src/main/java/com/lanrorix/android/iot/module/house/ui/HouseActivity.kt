/*
 * A screen for creating a household or showing and changing an existing one, chosen by whether the
 * house_key extra is present. In add mode it opens the name input screen and a province/city
 * picker at once, keeps the picked address in fields, and submits everything through save. In edit
 * mode it calls loadData, lets the user rename, repick the address or delete after a confirm
 * dialog, and sends changes through edit. Results come back on four LiveData observed in
 * subscribeUI, and each success closes the activity. The typed name returns from the input screen
 * through onActivityResult under requestCodeName.
 */
package com.lanrorix.android.iot.module.house.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityHouseBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonLayoutBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

/**
 * 房屋信息
 */
class HouseActivity : BaseActivity<ActivityHouseBinding>() {
    /**
     * Request code for the name input screen; onActivityResult matches it to copy the returned
     * name or, in add mode, to close the screen after a cancel.
     */
    private val requestCodeName = 65
    private val requestCodeAddress = 66
    // In add mode the picked address is kept here and saved with the new house.
    private var pickedProvince: HouseVM.Address? = null
    private var pickedCity: HouseVM.Address? = null

    /**
     * Read once on first use; null or empty selects add mode, and any other value selects edit
     * mode and is passed to loadData, edit and the name route.
     */
    private val houseKey: String? by lazy { intent?.getStringExtra("house_key") }
    /**
     * Lazy without locking, so the first access must happen on the main thread; the provider hands
     * back the same HouseVM across configuration changes of this activity.
     */
    internal val mViewModel: HouseVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(HouseVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_house

    @Suppress("DEPRECATION")
    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.parseColor("#FFFFFF"))
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        // Add mode starts the name input screen and shows the address picker straight away,
        // instead of waiting for taps on the fields.
        if (houseKey.isNullOrEmpty()) {
            // 新增
            mBinding.titlebar.uiSearchBar.setTitle("新增家庭")
            mBinding.tvSubmit.text = "确认新增"
            mBinding.tvName.hint = "请输入家庭名称"
            mBinding.tvAddress.hint = "请输入所处市区"
            mBinding.tvDevice.resetVisibility(false)
            mBinding.tvDeviceLabel.resetVisibility(false)
            setNameEvent()
            setAddressEvent()
        } else {
            // 编辑
            mBinding.titlebar.uiSearchBar.setTitle("家庭详情")
            if (!TextUtils.equals(intent.getStringExtra("is_default"), "true")) {
                // 默认家庭，不显示删除按钮
                mBinding.titlebar.uiSearchBar.setRightText("删除家庭")
                mBinding.titlebar.tvRight.setTextColor(Color.parseColor("#FF5056"))
                mBinding.titlebar.uiSearchBar.setRightClickListener {
                    if (CommonUtils.isFastClick()) return@setRightClickListener
                    val dialog = CustomDialog.Builder<DialogCommon2buttonLayoutBinding>(
                        R.layout.dialog_common_2button_layout
                    )
                        .canceledOnTouchOutside(false)
                        .dialogWindowAnimation(R.style.dialog_center_in_center_out)
                        .doTransaction { binding, dialog ->
                            binding.tvTitle.text = "确认删除家庭？"
                            binding.tvContent.text = "家中的设备将从所有成员的账号中删除。"
                            binding.tvCancel.text = "取消"
                            binding.tvSure.text = "删除"
                            binding.tvCancel.setOnClickListener {
                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                dialog.dismissAllowingStateLoss()
                            }
                            binding.tvSure.setOnClickListener {
                                if (CommonUtils.isFastClick()) return@setOnClickListener
                                dialog.dismissAllowingStateLoss()
                                mViewModel.delete(intent?.getStringExtra("house_key") ?: "")
                            }
                        }
                        .build()
                    dialog.show(supportFragmentManager, "delete_house")
                }
                // Name taps are wired only inside this branch, so for a default house the name
                // field does not open the input screen.
                mBinding.tvName.setOnClickListener {
                    if (CommonUtils.isFastClick()) return@setOnClickListener
                    setNameEvent()
                }
            }
            mBinding.tvAddress.setOnClickListener {
                if (CommonUtils.isFastClick()) return@setOnClickListener
                setAddressEvent()
            }
            mBinding.tvSubmit.text = "确认"
            // The loaded house arrives through houseLD in subscribeUI, which fills the name,
            // address and device count.
            mViewModel.loadData(houseKey ?: "")
        }

        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val nameInput: String = mBinding.tvName.text.toString().trim()
            // The mode is decided again from houseKey at click time; add mode rejects an empty
            // name, while edit mode sends whatever was typed.
            if (houseKey.isNullOrEmpty()) {
                // 新增
                if (nameInput.isEmpty()) {
                    ToastUtils.showShort("请填写名称")
                    return@setOnClickListener
                }
                // Only the name is required; if no address was picked, the province and city
                // arguments are all null.
                mViewModel.save(nameInput, pickedProvince?.name, pickedProvince?.adcode, pickedCity?.name, pickedCity?.adcode)
            } else {
                // 编辑
                mViewModel.edit(name = nameInput, house_key = houseKey ?: "")
            }
        }

        subscribeUI()
    }

    private fun setNameEvent() {
        // Arguments for the /common/edit_input route, whose answer comes back as the "result"
        // extra under requestCodeName; edit_id is empty in add mode and "house_edit" when editing.
        val params = mapOf(
            "title" to "家庭名称",
            "hint" to "请输入家庭名称",
            "submit" to "保存",
            "content" to mBinding.tvName.text.toString().trim(),
            "edit_id" to if (houseKey.isNullOrEmpty()) "" else "house_edit",
            "house_key" to (houseKey ?: "")
        )
        RouteUtils.navigation(mContext, "/common/edit_input", params, requestCodeName)
    }

    private fun setAddressEvent() {
        val builder = OptionsPickerBuilder(
            mContext,
            OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val province = mViewModel.provinces.getOrNull(options1)
                // cities is indexed first by province position and then by city position, so
                // options1=2 and options2=0 pick provinces[2] and cities[2][0]; an index out of
                // range gives null and the pick is ignored.
                val city = mViewModel.cities.getOrNull(options1)?.getOrNull(options2)
                if (null != province && null != city) {
                    if (houseKey.isNullOrEmpty()) {
                        pickedProvince = province
                        pickedCity = city
                        // Null names count as empty, so 浙江省 and 杭州市 show as 浙江省杭州市.
                        mBinding.tvAddress.text = (province.name ?: "") + (city.name ?: "")
                        return@OnOptionsSelectListener
                    }
                    // When editing a house, a pick is saved at once through edit.
                    mViewModel.edit(
                        houseKey ?: "",
                        mBinding.tvName.text.toString().trim(),
                        province.name,
                        province.adcode,
                        city.name,
                        city.adcode
                    )
                }
            }).setDecorView(findViewById<ViewGroup>(android.R.id.content))
            .isDialog(false)
            .setOutSideCancelable(false)
            .setLabels("省", "市", "")
            .build<HouseVM.Address>()
        // Two levels are passed, matching the two non-empty labels 省 and 市.
        builder.setPicker(mViewModel.provinces, mViewModel.cities)
        builder.show()
    }

    /**
     * 订阅UI
     */
    private fun subscribeUI() {
        mViewModel.houseLD()
            .observe(this, Observer<BusinessStatus> {
                // A payload that is not an EndusersHouses, including a null one, is treated as a
                // failure and its msg is shown.
                if (it.data is EndusersHouses) {
                    val data = it.data as EndusersHouses
                    mBinding.tvName.text = data.name
                    mBinding.tvAddress.text = data.province + data.city
                    // A null device_amount shows as 0个设备.
                    mBinding.tvDevice.text = (data.device_amount ?: 0).toString() + "个设备"
                } else {
                    ToastUtils.showShort(it.msg)
                }
            })
        mViewModel.deleteHouseLD()
            .observe(this, Observer<BusinessStatus> {
                // Any code other than BUSINESSS_STATUS_LOADED only shows msg and leaves the screen
                // open; the add and edit observers below follow the same rule.
                if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                    ToastUtils.showShort("删除成功")
                    finish()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            })
        mViewModel.addHouseLD()
            .observe(this, Observer<BusinessStatus> {
                if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                    ToastUtils.showShort("新增成功")
                    finish()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            })
        mViewModel.editHouseLD()
            .observe(this, Observer<BusinessStatus> {
                if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                    ToastUtils.showShort("编辑成功")
                    finish()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result that is not RESULT_OK returns here; the only case that closes the screen is
        // a cancelled name input in add mode, where submit would reject the empty name anyway.
        if (resultCode != Activity.RESULT_OK) {
            // 回退、返回
            if (requestCodeName == requestCode) {
                if (houseKey.isNullOrEmpty()) {
                    // 新增时取消输入名称，直接返回
                    finish()
                }
            }
            return
        }
        when (requestCode) {
            // Only the name result is handled; if the "result" extra is missing, the field is
            // cleared.
            requestCodeName -> {
                // 家庭名称
                mBinding.tvName.text = data?.getStringExtra("result") ?: ""
            }
        }
    }
}
