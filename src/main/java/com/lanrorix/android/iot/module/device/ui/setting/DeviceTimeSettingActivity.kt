/*
 * Edits one scheduled device action for a single slot: it shows the saved entry, lets the user
 * pick how often it repeats and at what time, and sends the result as a cron-style string through
 * DeviceTimeSettingVM. On start it reads the slot from DeviceUtils.getCrontab using the launch
 * arguments, shows the stored repeat type, and adds a delete action when the slot is active. The
 * repeat row opens a bottom picker, and weekly or monthly then opens a second dialog that fills
 * `weeks` or `days`. The time row opens a picker whose confirm reads `mRepeatType` and those
 * lists, sends the command and closes the screen. So the repeat choice has to be made before the
 * time is picked, because the time callback reads that state only when it fires.
 */
package com.lanrorix.android.iot.module.device.ui.setting

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceTimeSettingBinding
import com.lanrorix.android.iot.app.databinding.DialogTimeRepeatOpenLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogTimeRepeatTypeLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemTimeRepeatTypeLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.common.util.ViewModelProviders
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Calendar
import java.util.Date

class DeviceTimeSettingActivity : BaseActivity<ActivityDeviceTimeSettingBinding>() {

    /**
     * Built on first use, so the first read of `arguments()` in doTransaction is what creates the
     * view model.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(this, DeviceTimeSettingVM::class.java)
    }

    // 定时类型：定时断电、定时开启、定时漏电测试
    private val titleDisplays = mapOf(
        "1" to "定时断电",
        "2" to "定时开启",
        "3" to "定时漏电测试",
    )

    /**
     * Keyed by the repeat code kept in `mRepeatType`: 0 once, 1 daily, 2 weekly, 3 monthly; the
     * same codes are the repeat dialog's picker values.
     */
    val repeatDisplays = mapOf(
        0 to "仅一次",
        1 to "每天",
        2 to "每周",
        3 to "每月",
    )

    /**
     * Stays 0 (once) unless the stored slot is active or the user picks another repeat type; the
     * time picker reads it to choose its columns and the expression format.
     */
    var mRepeatType = 0

    override fun getLayoutId(): Int = R.layout.activity_device_time_setting

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .init()

        mBinding.titlebar.uiSearchBar
            .setLeftImage(R.mipmap.ic_back_dark)

        mBinding.titlebar.uiSearchBar.marginTopStatusBar()

        // The "value" argument picks the title from `titleDisplays`; an unknown or missing value
        // gives an empty title.
        mBinding.titlebar.uiSearchBar
            .setTitle(titleDisplays[mViewModel.arguments()["value"]] ?: "")

        // Slot index used in every crontab key; a missing or non-numeric argument falls back to 1.
        val number = mViewModel.arguments()["number"]?.toIntOrNull() ?: 1

        val crontab = DeviceUtils.getCrontab(
            mViewModel.arguments()["device_key"] ?: "",
            mViewModel.arguments()["device_shunt_num"],
        )
        // The four values come from keys that share the slot number and differ only in the last
        // digit 1 to 4; missing entries fall back to 0, 0, an empty string and 1.
        val status = crontab["K00010C${number}1"]?.toIntOrNull() ?: 0
        val repeat = crontab["K00010C${number}2"]?.toIntOrNull() ?: 0
        val time = crontab["K00010C${number}3"] ?: ""
        val data = crontab["K00010C${number}4"]?.toIntOrNull() ?: 1

        // A non-zero status counts as an existing entry: it gets the red delete action and its
        // stored repeat type; otherwise the defaults stay in place.
        if (status != 0) {
            mBinding.titlebar.uiSearchBar
                .setRightText("删除")
            mBinding.titlebar.tvRight
                .setTextColor(Color.parseColor("#FF5056"))
            mBinding.titlebar.uiSearchBar
                .setRightClickListener {
                    // Deleting resends the slot with the first value set to 0 and the other three
                    // unchanged, together with the shunt number, or -1 when that argument is
                    // absent.
                    mViewModel.sendCommand(
                        mapOf(
                            "K00010C${number}1" to 0,
                            "K00010C${number}2" to repeat,
                            "K00010C${number}3" to time,
                            "K00010C${number}4" to data,
                            "K00010C02" to (mViewModel.arguments()["device_shunt_num"]?.toInt()
                                ?: -1),
                        )
                    )
                    // The toast and finish run right after the send call returns, whatever the
                    // result of the command.
                    ToastUtils.showShort("删除成功")
                    finish()
                }
            mRepeatType = repeat
        }


        // Shows the repeat label once on start; the dialogs update this text again whenever the
        // repeat type changes.
        mBinding.tvContent
            .setText(repeatDisplays[mRepeatType] ?: "")

        mBinding.clRepeat
            .setOnClickListener {
                if (CommonUtils.isFastClick()) {
                    return@setOnClickListener
                }
                showRepeatDialog()
            }

        mBinding.clTime
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    if (CommonUtils.isFastClick()) {
                        return
                    }

                    // The six flags are the picker's year, month, day, hour, minute and second
                    // columns. A one-off entry needs a full date and time; the repeating types
                    // show only hour and minute.
                    val type = if (mRepeatType == 0) booleanArrayOf(
                        true,
                        true,
                        true,
                        true,
                        true,
                        false
                    ) else booleanArrayOf(false, false, false, true, true, false)

                    // Any picker still on screen is dismissed before the field is pointed at a new
                    // one, so the cancel and confirm buttons always act on the picker now showing.
                    timePickerView?.dismiss()
                    timePickerView = TimePickerBuilder(
                        this@DeviceTimeSettingActivity,
                        object : OnTimeSelectListener {

                            override fun onTimeSelect(date: Date, view: View?) {
                                timePickerView?.dismiss()

                                val repeatType = mRepeatType

                                val calendar = Calendar.getInstance()
                                calendar.time = date

                                // For a one-off entry, minute 5, hour 14, day 9 and Calendar.MONTH
                                // 2 give "0 5 14 9 3 * " followed by the year; MONTH is
                                // zero-based, so 1 is added.
                                if (repeatType == 0) {
                                    mViewModel.sendCommand(
                                        repeatType,
                                        "0 ${calendar.get(Calendar.MINUTE)} ${calendar.get(Calendar.HOUR_OF_DAY)} ${
                                            calendar.get(
                                                Calendar.DAY_OF_MONTH
                                            )
                                        } ${(calendar.get(Calendar.MONTH)) + 1} * ${
                                            calendar.get(
                                                Calendar.YEAR
                                            )
                                        }"
                                    )
                                } else if (repeatType == 1) {
                                    // Daily entries fix only minute and hour, for example "0 30 7
                                    // * * ? *" for 07:30.
                                    mViewModel.sendCommand(
                                        repeatType,
                                        "0 ${calendar.get(Calendar.MINUTE)} ${calendar.get(Calendar.HOUR_OF_DAY)} * * ? *"
                                    )
                                } else if (repeatType == 2) {
                                    // With no weekday chosen, no command is sent; a toast asks for
                                    // one and the screen stays open.
                                    if (weeks.isEmpty()) {
                                        ToastUtils.showShort("请选择每周几")
                                        return
                                    } else {
                                        // Weekday numbers are joined with commas and the trailing
                                        // comma is cut off, so weeks [2, 4] gives "0 m h ? ? 2,4
                                        // *".
                                        val week = StringBuilder()
                                        for (i in weeks) {
                                            week.append(i)
                                            week.append(",")
                                        }
                                        mViewModel.sendCommand(
                                            repeatType,
                                            "0 ${calendar.get(Calendar.MINUTE)} ${calendar.get(Calendar.HOUR_OF_DAY)} ? ? ${
                                                week.substring(0, week.length - 1)
                                            } *"
                                        )
                                    }
                                } else if (repeatType == 3) {
                                    // Chosen days of the month go into the fourth field. For
                                    // example, days [5, 20] gives "0 m h 5,20 * ? *". With an
                                    // empty list, nothing is sent and the screen stays open.
                                    if (days.isNotEmpty()) {
                                        val day = StringBuilder()
                                        for (i in days) {
                                            day.append(i)
                                            day.append(",")
                                        }
                                        mViewModel.sendCommand(
                                            repeatType,
                                            "0 ${calendar.get(Calendar.MINUTE)} ${calendar.get(Calendar.HOUR_OF_DAY)} ${
                                                day.substring(0, day.length - 1)
                                            } * ? *"
                                        )
                                    } else {
                                        ToastUtils.showShort("请选择每月几号")
                                        return
                                    }
                                }

                                // The screen closes once a command was sent.
                                finish()
                            }
                        }
                    ).setType(type)
                        .setOutSideCancelable(false)
                        .setLabel("年", "月", "日", "时", "分", "")
                        .setRangDate(Calendar.getInstance(), null)
                        .setLayoutRes(
                            R.layout.dialog_time_open_layout
                        ) { view: View ->
                            view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                                // Clicks that CommonUtils.isFastClick flags are dropped, here and
                                // in every other button handler on this screen.
                                if (CommonUtils.isFastClick()) {
                                    return@setOnClickListener
                                }
                                timePickerView?.dismiss()
                            }
                            view.findViewById<View>(R.id.tv_sure).setOnClickListener {
                                if (CommonUtils.isFastClick()) {
                                    return@setOnClickListener
                                }
                                // Asks the picker to deliver its current wheel values, which runs
                                // onTimeSelect above; that is the only path that sends a schedule.
                                timePickerView?.returnData()
                            }
                            val textView = view.findViewById<TextView>(R.id.tv_title)
                            // The picker's title follows the repeat type chosen at the time it is
                            // opened.
                            textView.text = repeatDisplays[mRepeatType] ?: ""
                        }
                        .isDialog(false)
                        .isCyclic(true)
                        .build()
                    timePickerView?.show(true)
                }
            })
    }

    /**
     * Shared by the time row's click handler, the picker's own buttons and onTimeSelect so that
     * each can dismiss or confirm the current picker.
     */
    var timePickerView: TimePickerView? = null

    /**
     * Hold 1-based weekday and month-day numbers toggled in the repeat-type dialog; onTimeSelect
     * reads them later to build the weekly or monthly expression.
     */
    val weeks = ArrayList<Int>()
    val days = ArrayList<Int>()

    /**
     * First step of choosing a repeat type: a bottom sheet with a four-value picker whose confirm
     * either applies "once"/"daily" directly or hands off to the weekday/day dialog.
     */
    private fun showRepeatDialog() {
        CustomDialog.Builder<DialogTimeRepeatOpenLayoutBinding>(
            R.layout.dialog_time_repeat_open_layout
        )
            .gravity(Gravity.BOTTOM)
            .canceledOnTouchOutside(true)
            .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
            .doTransaction { binding, dialog ->

                binding.tvTitle.setText("重复设置")

                binding.tvCancel.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    dialog.dismissAllowingStateLoss()
                }

                binding.tvSure.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }

                    val selected = binding.numberPicker.value

                    // The value is read before dismissing, so the choice is taken from the picker
                    // as the user left it.
                    dialog.dismissAllowingStateLoss()

                    when (selected) {
                        2 -> {
                            showRepeatTypeDialog(2)
                        }

                        3 -> {
                            showRepeatTypeDialog(3)
                        }

                        else -> {
                            // Only 0 and 1 reach this branch, since the picker is limited to 0..3
                            // and 2 and 3 are handled above.
                            mRepeatType = selected
                            mBinding.tvContent.setText(
                                when (mRepeatType) {
                                    0 -> "仅一次"
                                    1 -> "每天"
                                    else -> ""
                                }
                            )
                        }
                    }
                }

                // Labels line up with picker values 0..3 and with the keys of `repeatDisplays`.
                binding.numberPicker.displayedValues = arrayOf(
                    "仅一次",
                    "每天",
                    "每周",
                    "每月",
                )

                binding.numberPicker.minValue = 0
                binding.numberPicker.maxValue = 3
            }
            .build().show(supportFragmentManager, "repeat")
    }

    /**
     * Second step for weekly (2) or monthly (3) repeats: a list of labels where tapping toggles a
     * number in `weeks` or `days`, and confirm records the type.
     */
    internal fun showRepeatTypeDialog(type: Int) {
        // Any type other than 2 gets the day labels.
        val data = if (type == 2) CommonUtils.weekLabels() else CommonUtils.dayLabels()

        // Both lists are emptied on every opening, so each weekly or monthly choice starts from no
        // selection and the other type's leftovers are not sent.
        weeks.clear()
        days.clear()

        CustomDialog.Builder<DialogTimeRepeatTypeLayoutBinding>(
            R.layout.dialog_time_repeat_type_layout
        )
            .gravity(Gravity.BOTTOM)
            .canceledOnTouchOutside(false)
            .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
            .doTransaction { binding, dialog ->

                if (type == 2) {
                    binding.tvTitle.setText("每周")
                } else if (type == 3) {
                    binding.tvTitle.setText("每月")
                }

                binding.tvCancel.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    dialog.dismissAllowingStateLoss()
                }

                binding.tvSure.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }

                    dialog.dismissAllowingStateLoss()

                    // Confirm only stores the type and the label; the chosen numbers stay in
                    // `weeks` or `days` until the time picker uses them.
                    mRepeatType = type

                    mBinding.tvContent.setText(
                        when (mRepeatType) {
                            2 -> "每周"
                            3 -> "每月"
                            else -> ""
                        }
                    )
                }

                binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
                binding.recyclerView.adapter =
                    object :
                        BindingQuickAdapter<String>(R.layout.item_time_repeat_type_layout) {

                        override fun convert(
                            holder: BindingViewHolder<*>,
                            position: Int,
                            item: String?
                        ) {

                            // A holder whose binding is of another type is left unbound.
                            val itemBinding = holder.binding as? ItemTimeRepeatTypeLayoutBinding

                            itemBinding?.let {
                                it.tvTitle.text = item

                                // Row positions are 0-based while stored values are 1-based, so
                                // the first label stands for 1; selected rows are painted red, the
                                // rest white.
                                if (type == 2) {
                                    if (weeks.contains(position + 1)) {
                                        it.root.setBackgroundColor(Color.RED)
                                    } else {
                                        it.root.setBackgroundColor(Color.WHITE)
                                    }
                                } else {
                                    if (days.contains(position + 1)) {
                                        it.root.setBackgroundColor(Color.RED)
                                    } else {
                                        it.root.setBackgroundColor(Color.WHITE)
                                    }
                                }

                                // Toggling adds the number if absent and removes it if present;
                                // `remove` gets an Int here and removes by index, not by value.
                                // Values go in the order they are tapped, which is the order they
                                // appear in the expression.
                                it.root.setOnClickListener {
                                    if (CommonUtils.isFastClick()) {
                                        return@setOnClickListener
                                    }
                                    if (type == 2) {
                                        if (weeks.contains(position + 1)) {
                                            weeks.remove(position + 1)
                                        } else {
                                            weeks.add(position + 1)
                                        }
                                    } else {
                                        if (days.contains(position + 1)) {
                                            days.remove(position + 1)
                                        } else {
                                            days.add(position + 1)
                                        }
                                    }

                                    // The whole list is redrawn so the tapped row's background
                                    // reflects the new selection.
                                    binding.recyclerView.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                (binding.recyclerView.adapter as? BindingQuickAdapter<String>)?.setNewData(data)
            }
            .build().show(supportFragmentManager, "repeat_type")
    }

}
