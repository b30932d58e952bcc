/*
 * Holds app-wide helpers in one singleton. It filters rapid repeat clicks and stores the house
 * list and the current house key through KVUtils. It parses device configuration JSON from assets
 * into maps keyed by device type or item key, and turns raw integer readings into display text
 * using each item's accuracy and unit. It also sends the user to the main route when a token is
 * invalid, and turns crontab strings into HH:mm text. The asset maps are built lazily on first
 * access and then shared for the life of the process.
 */
package com.lanrorix.android.iot.common.util

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.ui.MainActivity
import com.lanrorix.android.iot.app.ui.WelcomeActivity
import com.lanrorix.android.iot.bean.DeviceMenu
import com.lanrorix.android.iot.bean.DeviceType
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.extension.isActivityAlive
import com.lanrorix.android.iot.common.manager.ExceptionManager
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.account.ui.LoginActivity
import com.lanrorix.android.iot.module.account.ui.LoginPWActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.log10

object CommonUtils {
    /**
     * Shared by every caller, so a click on any view within 200 ms of the last accepted click
     * counts as fast.
     */
    private var sLastClickTime: Long = 0

    /**
     * 防止快速重复点击
     * 200 毫秒内的重复点击将会过滤
     *
     * @return {@code true} 是快速点击，{@code false} 非快速点击
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        // The timestamp only moves when a click is accepted, so the window runs from the last
        // accepted click: clicks at 0, 150 and 250 ms give false, true, false.
        if (time - sLastClickTime < 200) {
            return true
        }
        sLastClickTime = time
        return false
    }

    private const val KV_HOUSE = "kv_house"
    fun saveHouses(houses: ArrayList<EndusersHouses>) {
        KVUtils.saveData(KV_HOUSE, houses)
    }

    fun saveCurrentHouse(houseKey: String?) {
        KVUtils.saveData("current_house", houseKey)
    }

    fun getCurrentHouse(): String {
        return KVUtils.getData("current_house", "")
    }

    /**
     * Re-parses the value stored by saveHouses on each access and returns a new list, so changes
     * to the result are not kept unless saveHouses is called again. A null parse result becomes an
     * empty list.
     */
    val houses: ArrayList<EndusersHouses> get() {
        val list: ArrayList<EndusersHouses>? = GsonUtils.fromJson(
            KVUtils.getData(KV_HOUSE, ""),
            object : TypeToken<ArrayList<EndusersHouses>>() {}.type
        )
        return list ?: ArrayList()
    }

    /**
     * Order in the asset matters because getMenus takes the first entry whose server_type matches.
     */
    private val deviceTypes: ArrayList<DeviceType> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/device_type.json"),
            object : TypeToken<ArrayList<DeviceType>>() {}.type
        )
    }

    /**
     * Maps a server-side type to an internal type, then looks up menus by that type. The return
     * inside forEach exits getMenus at the first match, and a missing type or missing menu gives
     * an empty list.
     */
    fun getMenus(server_type: String): ArrayList<DeviceMenu> {
        deviceTypes.forEach {
            if (TextUtils.equals(it.server_type, server_type)) {
                return deviceMenu[it.type] ?: ArrayList()
            }
        }
        return ArrayList()
    }

    /**
     * 主页设备
     */
    private val deviceItemList: HashMap<String, ArrayList<String>> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/device_item.json"),
            object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
        )
    }

    /**
     * 设备详情，主页第二级页面
     */
    private val deviceStatusItems: HashMap<String, ArrayList<String>> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/device_status_item.json"),
            object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
        )
    }

    /**
     *设备设置
     */
    private val deviceSettingItemList: HashMap<String, ArrayList<String>> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/device_setting_item.json"),
            object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
        )
    }

    /**
     * 所有的属性参数。
     */
    private val deviceItems: HashMap<String, HashMap<String, String>> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/device_all_items.json"),
            object : TypeToken<HashMap<String, HashMap<String, String>>>() {}.type
        )
    }
    private val deviceMenu: HashMap<String, ArrayList<DeviceMenu>> by lazy {
        GsonUtils.fromJson(
            ResourceUtils.readAssets2String("device/menu.json"),
            object : TypeToken<HashMap<String, ArrayList<DeviceMenu>>>() {}.type
        )
    }

    fun getDeviceItems(deviceType: String?): List<String>? {
        // A null or empty type gives null rather than an empty list, and so does an unknown type
        // through the map lookup; the two sibling getters below behave the same way.
        if (deviceType.isNullOrEmpty()) {
            return null
        }
        return deviceItemList[deviceType]
    }

    fun getDeviceStatusItems(deviceType: String?): List<String>? {
        if (deviceType.isNullOrEmpty()) {
            return null
        }
        return deviceStatusItems[deviceType]
    }

    fun getDeviceSettingItems(deviceType: String?): List<String>? {
        if (deviceType.isNullOrEmpty()) {
            return null
        }
        return deviceSettingItemList[deviceType]
    }

    fun getDeviceItem(key: String?): HashMap<String, String> {
        if (key.isNullOrEmpty()) {
            return HashMap()
        }
        // Copies the cached entry into a new map so a caller can change the result without
        // altering the shared configuration; an unknown or empty key gives an empty map.
        val map = HashMap<String, String>()
        deviceItems[key]?.let {
            map.putAll(it)
        }
        return map
    }

    fun getDeviceItemShowValue(key: String?, value: String?): String {
        // A missing or non-numeric accur falls back to 1, and a missing unit to an empty suffix.
        val accur = getDeviceItem(key)["accur"]?.toIntOrNull() ?: 1
        val unit = getDeviceItem(key)["unit"] ?: ""
        val v = value?.toIntOrNull()
        // Any value that is not an integer string, including null, is shown as NaN followed by the
        // unit.
        if (v == null) {
            return "NaN$unit"
        } else {
            val f = 1F * v / accur
            // Built from the float's string form so the BigDecimal carries the short decimal text
            // rather than the float's full binary expansion.
            val bigDecimal = BigDecimal(f.toString())
            // Digits after the point come from log10 of accur, e.g. value "235" with accur 10
            // gives f = 23.5 and size 1, so the text is "23.5" plus the unit.
            val size = log10(accur.toDouble()).toInt()
            // BigDecimal.equals also compares scale, so both sides are set to the same scale; a
            // zero reading with accur 10 then shows "0" instead of "0.0".
            return if (bigDecimal.setScale(size) == BigDecimal.ZERO.setScale(size)) {
                "0$unit"
            } else {
                bigDecimal.setScale(size, RoundingMode.HALF_UP).toString() + unit
            }
        }
    }

    /**
     * Routes to "/main/main" from any screen except the welcome, main and two login screens, then
     * passes the arrived postcard to RouteUtils.cleanOthers.
     */
    fun tokenInvalidUI() {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity !is WelcomeActivity
            && topActivity !is MainActivity
            && topActivity !is LoginActivity
            && topActivity !is LoginPWActivity
        ) {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { context ->
                if (!context.isActivityAlive()) {
                    // Returns from tokenInvalidUI itself, because let is inline; a top activity
                    // that is no longer alive gets no navigation.
                    return
                }
                RouteUtils.navigation(context, "/main/main", callback = object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        RouteUtils.cleanOthers(postcard)
                    }
                })
            }
        }
    }

    private var dialog: CustomDialog<DialogCommon1buttonLayoutBinding>? = null
    /**
     * Navigates to the same main route as tokenInvalidUI. Unlike that method, it skips only
     * MainActivity, so it also runs from the welcome and login screens.
     */
    fun showTokenInvalidDialog() {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { context ->
            if (!context.isActivityAlive()) {
                return
            }
            if (context is MainActivity) {
                return
            }
            RouteUtils.navigation(context, "/main/main", callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    RouteUtils.cleanOthers(postcard)
                }
            })
        }
    }

    /**
     * 将后台返回的crontab格式的时间转换成 00:01的格式
     * 第二段为分钟，第三段为小时，多个值时取第一个
     */
    fun convertTime(crontab: String): String {
        // Takes the first value of the second field as minutes and of the third field as hours,
        // e.g. "0 30 8,20 * * ?" gives "08:30". A non-numeric field counts as 0.
        try {
            val arr = crontab.trim().replace("  ", "").split(" ")
            if (arr.isEmpty()) {
                return ""
            }
            if (arr.size < 2) {
                return ""
            }
            // 获取时间
            val min: Int = if (arr[1].contains(",")) {
                arr[1].split(",")[0].trim().toIntOrNull() ?: 0
            } else {
                arr[1].trim().toIntOrNull() ?: 0
            }
            val hour = if (arr[2].contains(",")) {
                arr[2].split(",")[0].trim().toIntOrNull()
            } else {
                arr[2].trim().toIntOrNull()
            } ?: 0
            // 格式化数据
            val hourShow = if (hour < 10) "0$hour" else hour.toString()
            val minShow = if (min < 10) "0$min" else min.toString()
            return hourShow + ":" + minShow
        } catch (e: Exception) {
            // Any exception, such as indexing a third field that is not there, is reported and
            // turns into an empty string.
            ExceptionManager.get()?.report(e)
            return ""
        }
    }

    fun weekLabels(): ArrayList<String> {
        // Index 0 is Monday and index 6 is Sunday.
        return arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    }

    fun dayLabels(): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        // The range is inclusive, giving 28 labels from "1 日" to "28 日".
        for (element in (1..28)) {
            list.add("$element 日")
        }
        return list
    }

    /**
     * 获取设备的默认值。
     */
    fun getDefaultValues(type: String?): HashMap<String, Int> {
        // Types "4" and "5" share one asset and "6" and "7" share another; any other value, null
        // included, uses the default asset. The file is read again on every call.
        val data =
            if (type == "4" || type == "5") {
                ResourceUtils.readAssets2String("device/device_default_value2.json")
            } else if (type == "6" || type == "7") {
                ResourceUtils.readAssets2String("device/device_default_value3.json")
            } else {
                ResourceUtils.readAssets2String("device/device_default_value.json")
            }
        try {
            return GsonUtils.fromJson(
                data, object : TypeToken<HashMap<String, Int>>() {}.type
            )
        } catch (e: Exception) {
            // Unparsable asset content yields an empty map instead of an exception.
            return HashMap()
        }
    }

    fun needRefreshToken(path: String): Boolean {
        // Returns false for every path.
        return false
    }
}
