/*
 * Shows a single text field with a submit button, and the launching Intent decides what submitting
 * means: creating a house, renaming a house, renaming a device or a shunt through EditInputVM, or
 * simply handing the text back to the caller. doTransaction sets up the bars and wires the click
 * and text listeners. It then fills the field from the Intent extras and subscribes to the view
 * model's four LiveData streams. Each network action starts in the submit listener, and its
 * outcome comes back through the matching observer in subscribeUI, which either finishes the
 * screen (with a result, a route or an event) or shows the returned message as a toast. A touch
 * outside the focused EditText hides the keyboard.
 */
package com.lanrorix.android.iot.module.common.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityEditInputBinding
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.eventbus.EBUpdateShuntInfo
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

/**
 * 通用文本输入编辑页
 */
class EditInputActivity : BaseActivity<ActivityEditInputBinding>() {

    /**
     * Lazy without locking (NONE); every access here happens in lifecycle or view callbacks on the
     * main thread. The view model is scoped to this activity, so it and its LiveData survive
     * configuration changes.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(EditInputVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_input

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        // The title comes from the "title" extra; a missing extra or a null Intent gives an empty
        // title.
        mBinding.titlebar.uiSearchBar.setTitle(intent?.getStringExtra("title") ?: "")
        mBinding.tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //防止快速点击
                if (CommonUtils.isFastClick()) {
                    return
                }
                // The text is trimmed, so "  Home " is sent as "Home"; an empty field is not
                // checked and still goes through.
                val content = mBinding.etContent.text.toString().trim()
                val editId = intent?.extras?.getString("edit_id")
                // Order matters: "edit_id" is checked first, then the "type" extra, then
                // "device_alias_edit"; the first match wins and the rest are ignored.
                if (TextUtils.equals("house_add", editId)) {
                    //添加房屋
                    mViewModel.save(content)
                    return
                }
                if (TextUtils.equals("house_edit", editId)) {
                    //编辑房屋名称
                    val key = intent?.extras?.getString("house_key") ?: ""
                    mViewModel.edit(key, content)
                    return
                }
                if (TextUtils.equals(
                        "shunt_device_name",
                        intent?.getStringExtra("type")
                    )
                ) {
                    //分路
                    val deviceKey = intent?.getStringExtra("device_key") ?: ""
                    val shuntKey = intent?.getStringExtra("shunt_key") ?: ""
                    mViewModel.editShuntAlias(deviceKey, shuntKey, content)
                } else {
                    // With no device_alias_edit value the screen makes no request and returns the
                    // text at once in the "result" extra; any non-empty value selects device alias
                    // editing. The inner intent below shadows the activity's intent.
                    val key = intent?.extras?.getString("device_alias_edit")
                    if (key.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("result", content)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        //编辑设备名称
                        val deviceKey = intent?.extras?.getString("device_key") ?: ""
                        mViewModel.editDeviceAlias(deviceKey, content)
                    }
                }
            }
        })

        mBinding.ivDel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //防止快速点击
                if (CommonUtils.isFastClick()) {
                    return
                }
                mBinding.etContent.setText("")
            }
        })

        // The watcher is added before setText near the end of doTransaction, so the prefilled
        // content also sets the clear button's visibility.
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val content = it.toString().trim()
                    // Whitespace-only text counts as empty, e.g. "   " trims to "" and passes
                    // false.
                    mBinding.ivDel.resetVisibility(content.isNotEmpty())
                }
            }
        })
        mBinding.etContent.hint = intent?.getStringExtra("hint") ?: ""
        mBinding.etContent.setText(intent?.getStringExtra("content") ?: "")
        mBinding.etContent.requestFocus()

        subscribeUI()
    }

    private fun subscribeUI() {
        mViewModel.editHouseLD().observe(this, Observer {
            when (it.code) {
                BusinessStatus.BUSINESSS_STATUS_LOADED -> {
                    // The result is the field's text read again when the response arrives, not a
                    // value kept from the submit click.
                    val content = mBinding.etContent.text.toString().trim()
                    val intent = Intent()
                    intent.putExtra("result", content)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
        mViewModel.addHouseLD().observe(this, Observer {
            val bean = it.data
            // Success needs both the LOADED code and an EndusersHouses payload; a LOADED status
            // with other data falls to the toast branch.
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED && bean is EndusersHouses) {
                //跳转到详情页
                val route =
                    "htbt://lanrorix.com?route=houseDetail&house_key=${bean.house_key ?: ""}&is_default=${bean.is_default}"
                // A null house_key goes into the route as an empty value; this screen then
                // finishes, so going back from the detail page does not return here.
                RouteUtils.navigation(mContext, route)
                finish()
            } else {
                ToastUtils.showShort(it.msg)
            }
        })

        mViewModel.editDeviceAliasLD().observe(this, Observer {
            when (it.code) {
                BusinessStatus.BUSINESSS_STATUS_LOADED -> {
                    ToastUtils.showShort("保存成功")
                    // Only the result code is set, with no data, unlike the house-edit and
                    // plain-text paths, which return "result".
                    setResult(RESULT_OK)
                    finish()
                }
                else -> {
                    ToastUtils.showShort(it.msg ?: "")
                }
            }
        })

        mViewModel.editShuntAliasLD().observe(this, Observer {
            when (it.code) {
                BusinessStatus.BUSINESSS_STATUS_LOADED -> {
                    ToastUtils.showShort("保存成功")
                    // Shunt renames set no activity result; the change is announced through an
                    // EBUpdateShuntInfo EventBus post instead.
                    EventBus.getDefault().post(EBUpdateShuntInfo())
                    finish()
                }
                else -> {
                    ToastUtils.showShort(it.msg ?: "")
                }
            }
        })
    }

    /**
     * 按下时点击输入框以外的区域则隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //获取onTouch事件
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // Without a focused view the event is passed on unchanged.
            val v = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断触摸点是否落在获取焦点的EditText之外，是则隐藏键盘
     *
     * @param v     v
     * @param event event
     * @return 是否隐藏
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Only a focused EditText can trigger hiding; any other focused view returns false.
        if (v is EditText) {

            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]

            val top = location[1]
            // Bounds are in screen coordinates to match rawX/rawY; e.g. a field at (40, 300) sized
            // 600x120 gives right 640 and bottom 420, so a tap at rawX 700 is outside and returns
            // true. The comparisons are strict, so a tap exactly on an edge also counts as
            // outside.
            val right = left + v.width
            val bottom = top + v.height
            // 保留点击EditText的事件

            return !(event.rawX > left
                && event.rawX < right
                && event.rawY > top
                && event.rawY < bottom)
        }

        return false
    }
}
