/*
 * Lets the user enter a new value for one device setting and publish it over MQTT. The launching
 * intent supplies the device key, shunt number, device type, the setting's command key and its
 * current raw value. CommonUtils.getDeviceItem maps the command key to the setting's title, unit,
 * bounds and accur scale factor. doTransaction shows the raw value divided by accur via
 * convertValue. On submit it validates the input, multiplies it back by accur, publishes it and
 * closes the screen.
 */
package com.lanrorix.android.iot.module.device.ui

import android.graphics.Color

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSettingInputBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.log10

class DeviceSettingInputActivity : BaseActivity<ActivityDeviceSettingInputBinding>() {

    private val deviceKey: String by lazy {
        intent?.extras?.getString("device_key") ?: ""
    }

    private val shuntNum: Int by lazy {
        // Falls back to 0 when the extra is absent or not an integer; this number is sent with
        // every submitted command.
        intent?.extras?.getString("device_shunt_num")?.toIntOrNull()?:0
    }

    private val settingItem: HashMap<String, String> by lazy {
        // Empty map when there is no command extra, so every lookup below yields null and both the
        // range hint and the range check are skipped.
        intent?.extras?.getString("command")?.let { CommonUtils.getDeviceItem(it) }
            ?: HashMap<String, String>()
    }

    private val deviceType: String by lazy {
        intent?.extras?.getString("device_type") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_device_setting_input

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()

        mBinding.apply {
            mBinding.titlebar.uiSearchBar.apply {
                setTitle("设置")
                setLeftImage(R.mipmap.ic_back_dark)
                marginTopStatusBar()
            }

            tvTitle.text = "当前" + settingItem["title"]
            tvUnit.text = settingItem["unit"] ?: ""
            val minValue = settingItem["min_value"]?.toBigDecimalOrNull()
            val maxValue = settingItem["max_value"]?.toBigDecimalOrNull()
            if (minValue != null && maxValue != null) {
                tvSubTitle.text = "可设置" + settingItem["title"] + "范围：$minValue-$maxValue ${settingItem["unit"]}"
            }
            etContent.hint = "输入" + settingItem["title"]

            val command = intent?.extras?.getString("command") ?: ""
            val value = intent?.extras?.getString("value") ?: ""
            etContent.setText(convertValue(command, value))
            etContent.setSelection(etContent.text.toString().length)

            tvSubmit.setOnClickListener {
                if (CommonUtils.isFastClick())
                    return@setOnClickListener
                val commandKey = intent?.extras?.getString("command")?:return@setOnClickListener

                val decimal = etContent.text.toString().toBigDecimalOrNull()
                if (decimal == null) {
                    ToastUtils.showShort("请输入相关值")
                    return@setOnClickListener
                }
                // Defaults to 1, so a setting without a scale factor is sent as entered.
                val accur = settingItem["accur"]?.toIntOrNull() ?: 1

                // Bounds are inclusive, and the check is skipped when either bound is missing or
                // unparseable.
                if (!(minValue == null || maxValue == null)) {
                    if (decimal < minValue || decimal > maxValue) {
                        ToastUtils.showShort("请注意区间范围")
                        return@setOnClickListener
                    }
                }
                // Converts back to the raw integer form; toInt drops any fraction left after
                // scaling, e.g. 23.57 with accur 10 gives 235.7 and sends 235.
                val setValue = decimal.multiply(BigDecimal.valueOf(accur.toLong())).toInt()
                MQTT.sendCommand(
                    deviceKey,
                    "setparamater",
                    mapOf(
                        commandKey to setValue,
                        "K00010A02" to shuntNum
                    ),
                    deviceType
                )

                // Closes the screen 200 ms after publishing, without waiting for any reply from
                // the device.
                Dispatcher.get().postUIDelay(Runnable {
                    (onBackPressed())
                },200)
            }
        }

    }

    /**
     * Divides the raw reading by accur and keeps log10(accur) decimals, e.g. value 235 with accur
     * 10 gives 23.5 at scale 1; a missing or non-integer value counts as 0.
     */
    private fun convertValue(key: String, value: String): String {
        //得到设备精度
        val accur = CommonUtils.getDeviceItem(key)?.get("accur")?.let {
            it.toIntOrNull()
        } ?: 1
        val displayValue = (value.toIntOrNull()?:0) * 1f / accur
        val decimal = BigDecimal(displayValue.toString())

        val scale = log10(accur.toDouble()).toInt()
        // Rounded to that scale, since the quotient may have more digits than it allows (e.g.
        // accur 2); compare against zero at the same scale because BigDecimal equality also checks
        // scale.
        if (decimal.setScale(scale, RoundingMode.HALF_UP) == BigDecimal.ZERO.setScale(scale)) {
            // Any value that rounds to zero, e.g. 0.04 at scale 1, is shown as a bare "0" rather
            // than "0.0".
            return "0"
        } else {
            //四舍五入
            return decimal.setScale(scale, RoundingMode.HALF_UP).toString()
        }
    }
}
