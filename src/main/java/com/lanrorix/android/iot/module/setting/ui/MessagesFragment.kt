/*
 * Shows a pull-to-load list of Message or OperationLog entries. The rows come from QuickPullLoad,
 * fed by MessagesVM. The "type" argument sets the mode. For "1" and "2", a filter bar is shown,
 * shunt devices are loaded, and the device and month pickers pass choices back to the view model.
 * For any other type the bar is hidden. The view model's devicesLD and timeLD update the filter
 * labels through subscribeUI. mViewModel is lazy and reads the fragment arguments on first access,
 * so they must be set, as newInstance does, before doTransaction runs.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.TimeUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lanrorix.android.iot.app.databinding.FragmentMessages1Binding
import com.lanrorix.android.iot.app.databinding.ItemMessagesLayoutBinding
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.bean.Message
import com.lanrorix.android.iot.bean.OperationLog
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.yunh.anxin.R
import java.util.Calendar
import java.util.Date

class MessagesFragment : BaseFragment<FragmentMessages1Binding>() {
    /**
     * newInstance stores the type under "type". The view model reads it back through
     * initArguments, and the code here reads it through mViewModel.arguments().
     */
    companion object {
        @JvmStatic
        fun newInstance(type: String): Fragment {
            return MessagesFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    /**
     * The view model is scoped to this fragment. initArguments gets the arguments on first access.
     * LazyThreadSafetyMode.NONE skips locking, so access must stay on the main thread.
     */
    private val mViewModel: MessagesVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(MessagesVM::class.java).apply {
            initArguments(arguments)
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_messages1

    override fun doTransaction() {
        QuickPullLoad.attach(
                mBinding.flContainer,
                mViewModel,
                object : SimpleQuickBindingItem(mContext) {
                    // Only ItemMessagesLayoutBinding rows are filled. Any other binding or data
                    // type is left unchanged.
                    override fun convert(
                            baseBinding: ViewDataBinding,
                            position: Int,
                            viewType: Int,
                            data: Any
                    ) {
                        when (baseBinding) {
                            is ItemMessagesLayoutBinding -> {
                                when (data) {
                                    is Message -> {
                                        baseBinding.run {
                                            tvMessage.text = data.content ?: ""
                                            // created_at is in seconds
                                            data.created_at?.toLongOrNull()
                                                    ?.let {
                                                        // created_at is parsed as a Long, so "1600000000"
                                                        // becomes 1600000000000 ms. If it is null or not
                                                        // numeric, the fallback below clears the time text.
                                                        baseBinding.tvTime.text = TimeUtils.millis2String(it * 1000, "yyyy.MM.dd HH:mm:ss")
                                                    } ?: let {
                                                baseBinding.tvTime.text = ""
                                            }
                                        }
                                    }
                                    is OperationLog -> {
                                        baseBinding.run {
                                            tvMessage.text = data.operation ?: ""
                                            // A null OperationLog time shows an empty label.
                                            // Otherwise the time is in seconds and is multiplied
                                            // by 1000 before formatting.
                                            if (data.time == null){
                                                baseBinding.tvTime.text = ""
                                            }else {
                                                baseBinding.tvTime.text = TimeUtils.millis2String(data.time * 1000,"yyyy.MM.dd HH:mm:ss")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                !TextUtils.equals(mViewModel.arguments()["type"], "2") && !TextUtils.equals(mViewModel.arguments()["type"], "1")
        )
        // This uses the same type test as the last attach argument, which is true only for types
        // other than "1" and "2".
        if (TextUtils.equals(mViewModel.arguments()["type"], "2") || TextUtils.equals(mViewModel.arguments()["type"], "1")) {
            mViewModel.loadShunt()
            mBinding.llContent.resetVisibility(true)
        } else {
            mBinding.llContent.resetVisibility(false)
        }
        mBinding.llName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    return
                }
                // If no shunt devices have loaded yet, the tap does nothing.
                val shuntDevices = mViewModel.shuntDevices
                if (shuntDevices.isEmpty()) {
                    return
                }
                val pickerView =
                        OptionsPickerBuilder(mContext, object : OnOptionsSelectListener {
                            override fun onOptionsSelect(
                                    options1: Int,
                                    option2: Int,
                                    options3: Int,
                                    v: View?
                            ) {
                                // options1 indexes the same shuntDevices snapshot the picker was
                                // built from, so the index matches what was shown.
                                mViewModel.setDeviceShunt(shuntDevices[options1])
                            }
                        })
                                .isDialog(false)
                                .setDecorView(mBinding.flContainer)
                                .build<Any?>().apply {
                                    setPicker(shuntDevices)
                                }
                pickerView.show()
            }
        })
        mBinding.llDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    return
                }
                // The selectable range runs from the current date with its year set to 1970 up to
                // now.
                val startDate = Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1970)
                }
                val value = mViewModel.timeLD.value
                // timeLD holds a "yyyy-MM" string. A null or unparseable value makes the picker
                // open at today.
                val date = try {
                    if (value == null) Date() else TimeUtils.string2Date(value, "yyyy-MM")
                } catch (e: Exception) {
                    Date()
                }
                val selectDate = Calendar.getInstance().apply {
                    time = date
                }
                val pickerView =
                        TimePickerBuilder(mContext, object : OnTimeSelectListener {
                            override fun onTimeSelect(date: Date?, v: View?) {
                                val selectTime = TimeUtils.date2String(date, "yyyy-MM")
                                mViewModel.setDate(selectTime)
                            }
                        })
                                .setType(booleanArrayOf(true, true, false, false, false, false))
                                .setDate(selectDate)
                                .setRangDate(startDate, Calendar.getInstance())
                                .isDialog(false)
                                .setDecorView(mBinding.flContainer)
                                .build()
                pickerView.show()
            }
        })
        subscribeUI()
    }


    /**
     * Both observers are tied to the fragment's lifecycle. A null value shows an empty label.
     */
    private fun subscribeUI() {
        mViewModel.devicesLD.run {
            observe(this@MessagesFragment, object : androidx.lifecycle.Observer<DevicesShunts> {
                override fun onChanged(t: DevicesShunts?) {
                    mBinding.tvName.text = t?.shunt_alias ?: ""
                }
            })
        }
        mViewModel.timeLD.run {
            observe(this@MessagesFragment, object : androidx.lifecycle.Observer<String> {
                override fun onChanged(t: String?) {
                    mBinding.tvTime.text = t ?: ""
                }
            })
        }
    }
}
