/*
 * Exercises the detail page of one shunt of an online device: its usage, status and settings tabs,
 * and the setting pages those tabs open. The shunt() helper writes a user, device and shunt into
 * the stub server, logs in over MQTT and opens the home page, which loads the shunt's snapshot,
 * config and crontab. Commands the app sends show up on TestApi.device through commandAfter, and
 * device reports or replies change the values the pages show. HTTP answers and main-looper work
 * are waited for with waitUntil, shuntAnswered and explicit looper idles before rows are read.
 */
package com.lanrorix.android.iot.device

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanrorix.android.iot.app.databinding.ItemDeviceSettingLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceStatusLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.lanrorix.android.iot.module.device.ui.detail.DeviceChartFragment
import com.lanrorix.android.iot.module.device.ui.detail.DeviceDetailActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each test calls shunt() first, because the helpers read user, deviceKey and home, which only
 * shunt() sets.
 */
@RunWith(RobolectricTestRunner::class)
class ShuntDetailTest {
    private val state get() = TestApi.server.state()

    @Before
    fun setUp() {
        TestApi.freshInstall()
    }

    /**
     * lateinit fields; reading any of them before shunt() runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: ServerState.User
    private lateinit var deviceKey: String

    private lateinit var home: MainActivity

    /**
     * A logged-in user (MQTT up) with one online device and one type-1 shunt, its home page open
     * (which caches the shunt's snapshot, config and crontab); the shunt's map.
     */
    private fun shunt(snapshot: Map<String, String> = emptyMap(), config: Map<String, String> = emptyMap(), crontab: Map<String, String> = emptyMap()): MutableMap<String, Any> {
        // Phone is "136" and eight digits from nanoTime, zero-padded to eleven digits.
        user = state.addUser("136" + (System.nanoTime() % 100000000).toString().padStart(8, '0'), "86")
        deviceKey = "dev" + System.nanoTime()
        val house = user.houses[0]["house_key"] as String
        user.devices.add(linkedMapOf("device_key" to deviceKey, "house_key" to house, "is_online" to true, "device_alias" to "配电箱", "role" to "2"))
        // The shunt key is the device key plus "-1", the same key that extras() passes as
        // shunt_key and that shuntAnswered looks for in request paths.
        val shunt = linkedMapOf<String, Any>("shunt_key" to "$deviceKey-1", "shunt_num" to "1", "shunt_alias" to "厨房", "shunt_type" to "1",
            "device" to mapOf("device_key" to deviceKey, "house_key" to house), "snapshot" to snapshot, "config" to config, "crontab" to crontab)
        user.shunts.add(shunt)
        // MQTT login comes before the home page opens, so online state, commands and reports can
        // flow once the page is up.
        TestApi.mqttLogin(user)
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the app marks the device online and the home page shows card rows.
        TestApi.waitUntil { DeviceUtils.isOnline(deviceKey) && cards().isNotEmpty() }
        return shunt
    }

    /**
     * The home container's first child keeps its binding as a view tag; before that child exists
     * the result is an empty list that waitUntil can poll.
     */
    private fun cards() = (home.mBinding.llContainer.getChildAt(0)?.getTag(com.yunh.anxin.R.id.viewbinding_item_tag) as com.lanrorix.android.iot.app.databinding.ItemMainDeviceChildPageBinding?)
        ?.let { rows<com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemBinding>(it.recyclerView) } ?: emptyList()

    /**
     * Type and name default to a normal launch; passing null leaves that extra out, which the
     * first test uses to make the page close.
     */
    private fun extras(type: String? = "1", name: String? = "厨房") = Intent().apply {
        type?.let { putExtra("device_type", it) }
        name?.let { putExtra("device_name", it) }
        putExtra("device_key", deviceKey)
        putExtra("device_shunt_num", "1")
        putExtra("shunt_key", "$deviceKey-1")
    }

    private fun open(intent: Intent = extras()): DeviceDetailActivity {
        // setClass targets the detail page on the given intent, and the looper is idled so work
        // posted during creation has run before the test reads the page.
        val page = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun tab(page: DeviceDetailActivity, index: Int) {
        page.mBinding.tabLayout.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles the main looper so pending adapter updates apply, then lays the list out at 1080 by
     * 5000; bindings of other types are dropped by the reified cast.
     */
    private inline fun <reified B> rows(list: RecyclerView): List<B> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        @Suppress("UNCHECKED_CAST")
        return (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? BindingViewHolder<*>)?.binding as? B }
    }

    /**
     * Depth-first: returns the view if it is a RecyclerView, else the first one found among its
     * children in order, or null when none exists.
     */
    private fun find(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * Fragment tags are the tab titles such as "状态" and "设置"; the !! fails the test if that tab
     * was never created.
     */
    private fun list(page: DeviceDetailActivity, tag: String): RecyclerView = find(page.supportFragmentManager.findFragmentByTag(tag)!!.requireView())!!

    /**
     * Counts the commands the device stub has received, runs the action, waits for at least one
     * more and returns the first new one.
     */
    private fun commandAfter(action: () -> Unit): JsonObject? {
        val before = TestApi.device.commands().size
        action()
        TestApi.waitUntil { TestApi.device.commands().size > before }
        return TestApi.device.commands().drop(before).firstOrNull()
    }

    @Test
    fun detailShowsItsTabsOnlyUsageWhileOfflineAndClosesWithoutTypeOrName() {
        shunt()
        val page = open()
        assertEquals("厨房", page.mBinding.titlebar.tvTitle.text.toString())
        tab(page, 2)
        // Index 2 is the settings tab, and its fragment is found under the tag "设置".
        assertEquals(2, page.mBinding.tabLayout.selectedTabPosition)
        assertTrue(page.supportFragmentManager.findFragmentByTag("设置")!!.isVisible)

        // With the device marked offline, selecting the status tab at index 1 leaves the selection
        // on index 0, the usage tab.
        DeviceUtils.putOnline(deviceKey, false)
        tab(page, 1)
        assertEquals(0, page.mBinding.tabLayout.selectedTabPosition)

        // Without device_type and device_name the page shows a toast and finishes.
        val closed = open(extras(type = null, name = null))
        assertEquals("设备类型不能为空", TestApi.latestToast())
        assertTrue(closed.isFinishing)
    }

    @Test
    fun usageChartLoadsDayAndMonthPoints() {
        val shunt = shunt()
        // The day data is stored as date 1 → 1.5 and date 2 → 2.5, and the month data as 30, 40,
        // 50.
        shunt["data"] = mapOf("day" to listOf(mapOf("date" to "1", "value" to "1.5"), mapOf("date" to "2", "value" to "2.5")),
            "month" to listOf(mapOf("date" to "1", "value" to "30"), mapOf("date" to "2", "value" to "40"), mapOf("date" to "3", "value" to "50")))
        val page = open()
        val chart = page.supportFragmentManager.findFragmentByTag("用电") as DeviceChartFragment
        // Y values of the chart's first data set, or empty while the chart has no data.
        fun points() = chart.mBinding.lineChart.data.getDataSetByIndex(0)?.values?.map { it.y } ?: emptyList()
        TestApi.waitUntil { points().isNotEmpty() }
        // The answer comes newest first; the chart shows it oldest first.
        assertEquals(listOf(2.5f, 1.5f), points())
        // The last request ending in /data/ is the day query the chart made on load.
        val day = TestApi.server.requests().last { it.path.endsWith("/data/") }
        // A selected value is shown by the app's marker.
        assertTrue(chart.mBinding.lineChart.marker is com.lanrorix.android.iot.widget.CustomMarkerView)
        assertEquals(listOf("day"), day.params["date_type"])

        Thread.sleep(250)
        chart.mBinding.tvMonth.performClick()
        TestApi.waitUntil { points().size == 3 }
        // Month points are reversed the same way: 30, 40, 50 become 50, 40, 30.
        assertEquals(listOf(50f, 40f, 30f), points())
        assertEquals("当月用电量", chart.mBinding.tvDesc.text.toString())
    }

    @Test
    fun statusRowsComeFromTheSnapshotAskTheDeviceAndFollowItsReports() {
        // The snapshot holds raw integers, which the status tab scales for display.
        shunt(snapshot = mapOf("K00010911" to "2", "K0001094B" to "2205", "K00010944" to "1234", "K00010981" to "456"))
        val page = open()
        // Selecting the status tab sends a subquery command to the device, and its K00010902 field
        // is 1.
        val query = commandAfter { tab(page, 1) }!!
        assertEquals(listOf("subquery", 1), listOf(query["action"].asString, query["K00010902"].asInt))
        val list = list(page, "状态")
        fun values() = rows<ItemDeviceStatusLayoutBinding>(list).associate { it.tvTitle.text.toString() to it.tvValue.text.toString() }
        // 2205 shows as 220.5V, 1234 as 123.4W and 456 as 4.56kWh.
        TestApi.waitUntil { values()["A相电压"] == "220.5V" }
        // The keys come back in row order, so the order of the six rows is checked too.
        assertEquals(listOf("开关状态", "锁定状态", "A相电压", "A相电流", "有功功率", "累计电量"), values().keys.toList())
        assertEquals("123.4W", values()["有功功率"])
        assertEquals("4.56kWh", values()["累计电量"])

        // The device reports a new reading.
        TestApi.device.report(deviceKey, "1", mapOf("K00010944" to "500"))
        TestApi.waitUntil { values()["有功功率"] == "50.0W" }
        assertEquals("50.0W", values()["有功功率"])

        // The home card's switch reaches the device; reopened, the status shows the state it reported.
        val switched = commandAfter { tap(rows<com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemMenuBinding>(cards()[0].recyclerView)[0].root) }!!
        assertEquals(listOf("switch", 3), listOf(switched["action"].asString, switched["K00010911"].asInt))
        // Waits until the app's cached snapshot holds the state the device reported.
        TestApi.waitUntil { DeviceUtils.getSnapshot(deviceKey, "1")["K00010911"] == "3" }
        // Requests are counted before reopening so that shuntAnswered only accepts the GET made by
        // the new page.
        val before = TestApi.server.requests().size
        val again = open()
        tab(again, 1)
        shuntAnswered(before)
        // The reopened status tab shows 3 for 开关状态, the value the device reported.
        assertEquals("3", rows<ItemDeviceStatusLayoutBinding>(list(again, "状态")).first { it.tvTitle.text.toString() == "开关状态" }.tvValue.text.toString())
    }

    /** Waits until a GET of the shunt made after the first `before` requests is answered and handled. */
    private fun shuntAnswered(before: Int) {
        TestApi.waitUntil {
            // A request being logged does not mean its response was handled, so the OkHttp
            // dispatcher must also have no running calls.
            TestApi.server.requests().drop(before).any { it.method == "GET" && it.path.endsWith("/shunts/$deviceKey-1/") } &&
                com.lanrorix.android.iot.common.http.OkHttpManager.get().okHttpClient.dispatcher().runningCallsCount() == 0
        }
        // A finished call's callback may still be posted to the main thread; the short sleep and
        // the idle let it apply its result.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(page: android.app.Activity): Intent = shadowOf(page).nextStartedActivity

    /**
     * Intent(intent) copies the caller's intent, so setClass does not change it; the page is built
     * through setup and the looper is idled.
     */
    private fun <A : android.app.Activity> launch(type: Class<A>, intent: Intent): A {
        val page = Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun settingsRenameTheShuntOpenTheirPagesAndReset() {
        // Config K00010A81 of 120 shows as "120s" in the second settings row.
        val shunt = shunt(config = mapOf("K00010A81" to "120"))
        val page = open()
        tab(page, 2)
        val list = list(page, "设置")
        // The settings rows appear asynchronously, so the test waits for all five.
        TestApi.waitUntil { rows<ItemDeviceSettingLayoutBinding>(list).size == 5 }
        val rows = rows<ItemDeviceSettingLayoutBinding>(list)
        assertEquals(listOf("名称", "上报间隔", "时区", "保护功能", "定时"), rows.map { it.tvTitle.text.toString() })
        assertEquals(listOf("厨房", "120s"), rows.take(2).map { it.tvValue.text.toString() })
        // Each row opens its page by type.
        val pages = rows.map { tap(it.root); started(page) }
        assertEquals(listOf("EditInputActivity", "DeviceSettingInputActivity", "DeviceSettingInputActivity", "DeviceSupportSWActivity", "DeviceTimeActivity"),
            pages.map { it.component!!.shortClassName.substringAfterLast('.') })
        // The third row, 时区, opens the input page with command K00010A14.
        assertEquals("K00010A14", pages[2].getStringExtra("command"))

        // The name row's intent is replayed into EditInputActivity, which saves the alias on the
        // server and finishes.
        val edit = launch(com.lanrorix.android.iot.module.common.ui.EditInputActivity::class.java, pages[0])
        edit.mBinding.etContent.setText("客厅")
        tap(edit.mBinding.tvSubmit)
        TestApi.waitUntil { edit.isFinishing }
        assertEquals("保存成功", TestApi.latestToast())
        assertEquals("客厅", shunt["shunt_alias"])
        // The settings list and the home card both pick up the new alias without reopening.
        TestApi.waitUntil { rows<ItemDeviceSettingLayoutBinding>(list)[0].tvValue.text.toString() == "客厅" }
        assertEquals("客厅", rows<ItemDeviceSettingLayoutBinding>(list)[0].tvValue.text.toString())
        // The home card shows the new name.
        TestApi.waitUntil { cards().firstOrNull()?.tvName?.text?.toString() == "客厅" }
        assertEquals("客厅", cards()[0].tvName.text.toString())

        val settingFragment = page.supportFragmentManager.findFragmentByTag("设置")!!
        // Reset sends setparamater with fixed values: K00010A02 1, K00010A81 60, K00010A14 8 and
        // K00010A30 7.
        val reset = commandAfter { tap(settingFragment.requireView().findViewById<View>(com.yunh.anxin.R.id.tv_reset)!!) }!!
        assertEquals("重置成功", TestApi.latestToast())
        assertEquals(listOf("setparamater", 1, 60, 8, 7), listOf(reset["action"].asString, reset["K00010A02"].asInt,
            reset["K00010A81"].asInt, reset["K00010A14"].asInt, reset["K00010A30"].asInt))
    }

    @Test
    fun parameterInputChecksTheNumberAndItsRangeThenSendsIt() {
        shunt()
        // Opens the input page directly with command K00010A81 and current value 60; its title,
        // unit and range text follow from the command.
        val intent = extras().putExtra("command", "K00010A81").putExtra("value", "60")
        val page = launch(com.lanrorix.android.iot.module.device.ui.DeviceSettingInputActivity::class.java, intent)
        assertEquals("当前上报间隔", page.mBinding.tvTitle.text.toString())
        assertEquals("60", page.mBinding.etContent.text.toString())
        assertEquals("s", page.mBinding.tvUnit.text.toString())
        assertEquals("可设置上报间隔范围：10-3600 s", page.mBinding.tvSubTitle.text.toString())
        val before = TestApi.device.commands().size
        // "abc" is not a number and gets 请输入相关值; "5" is under the lower bound of 10 and gets
        // 请注意区间范围.
        for ((input, toast) in listOf("abc" to "请输入相关值", "5" to "请注意区间范围")) {
            page.mBinding.etContent.setText(input)
            tap(page.mBinding.tvSubmit)
            assertEquals(toast, TestApi.latestToast())
        }
        // Neither rejected input sent a command to the device.
        assertEquals(before, TestApi.device.commands().size)
        page.mBinding.etContent.setText("300")
        val sent = commandAfter { tap(page.mBinding.tvSubmit) }!!
        // 300 lies inside 10-3600 and is sent together with K00010A02 1.
        assertEquals(listOf("setparamater", 300, 1), listOf(sent["action"].asString, sent["K00010A81"].asInt, sent["K00010A02"].asInt))
    }

    @Test
    fun protectionSwitchesFollowTheMaskBitsAndSubmitTheNewMaskKeepingTheParameters() {
        // The mask value 5 sits both in the snapshot and in the config.
        val shunt = shunt(snapshot = mapOf("K00010A30" to "5"), config = mapOf("K00010A81" to "300", "K00010A30" to "5"))
        // A parameter set first: the device's answer is what the page sends again with the mask.
        val input = launch(com.lanrorix.android.iot.module.device.ui.DeviceSettingInputActivity::class.java, extras().putExtra("command", "K00010A81").putExtra("value", "300"))
        // Sets K00010A81 to 45 and waits until the device's answer has reached the app's config
        // cache.
        input.mBinding.etContent.setText("45")
        commandAfter { tap(input.mBinding.tvSubmit) }
        TestApi.waitUntil { DeviceUtils.getConfig(deviceKey, "1")["K00010A81"] == "45" }
        val intent = extras().putExtra("command", "K00010A30")
        // Requests are counted first so that shuntAnswered waits for the switch page's own shunt
        // GET.
        var before = TestApi.server.requests().size
        val page = launch(com.lanrorix.android.iot.module.device.ui.setting.DeviceSupportSWActivity::class.java, intent)
        val list = find(page.mBinding.flContainer)!!
        fun switches(list: RecyclerView) = rows<com.lanrorix.android.iot.app.databinding.ItemDeviceSupportSwLayoutBinding>(list)
        TestApi.waitUntil { switches(list).size == 3 && switches(list)[0].btnSwitch.isChecked }
        shuntAnswered(before)
        assertEquals(listOf("过压保护", "欠压保护", "过流保护"), switches(list).map { it.tvTitle.text.toString() })
        // 5 is binary 101, so the first and third switches are on and the second is off.
        assertEquals(listOf(true, false, true), switches(list).map { it.btnSwitch.isChecked })
        Thread.sleep(250)
        // Turning the second switch on gives binary 111, sent as 7, along with K00010A81 45 from
        // the app's config and not the 300 first stored on the server.
        switches(list)[1].btnSwitch.isChecked = true
        val sent = commandAfter { tap(page.mBinding.tvSubmit) }!!
        assertEquals(listOf("setparamater", 7, 1, 45), listOf(sent["action"].asString, sent["K00010A30"].asInt, sent["K00010A02"].asInt, sent["K00010A81"].asInt))

        // Reopened, the page shows the mask sent, once the app and the server have the device's report.
        TestApi.waitUntil {
            // Both the app snapshot and the server's shunt map must show 7, because the reopened
            // page loads the shunt from the server; the server map is read under a lock on state.
            DeviceUtils.getSnapshot(deviceKey, "1")["K00010A30"] == "7" && synchronized(state) { (shunt["snapshot"] as Map<*, *>)["K00010A30"] == "7" }
        }
        before = TestApi.server.requests().size
        val again = find(launch(com.lanrorix.android.iot.module.device.ui.setting.DeviceSupportSWActivity::class.java, intent).mBinding.flContainer)!!
        shuntAnswered(before)
        assertEquals(listOf(true, true, true), switches(again).map { it.btnSwitch.isChecked })

        // putExtra replaces the shunt number on the same intent with a non-number, and the page
        // then shows a toast and finishes.
        launch(com.lanrorix.android.iot.module.device.ui.setting.DeviceSupportSWActivity::class.java, intent.putExtra("device_shunt_num", "x")).let {
            assertEquals("设备分路号错误", TestApi.latestToast())
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun timersListTheCrontabSlotsToggleAddEditAndDelete() {
        // Slot 1 opens at 07:30 every day.
        shunt(crontab = mapOf("K00010C11" to "2", "K00010C12" to "1", "K00010C13" to "0 30 7 * * ? *", "K00010C14" to "2"))
        // Opens the timer list for the shunt, with the crontab already loaded by shunt().
        val times = launch(com.lanrorix.android.iot.module.device.ui.setting.DeviceTimeActivity::class.java, extras())
        val list = find(times.mBinding.flContainer)!!
        fun slots() = rows<com.lanrorix.android.iot.app.databinding.ItemDeviceTimeLayoutBinding>(list)
        // Slot 1 uses keys K00010C11 to K00010C14, and its cron with minute 30 and hour 7 shows as
        // 07:30.
        assertEquals(listOf("07:30" to "开启 | 每天"), slots().map { it.tvTime.text.toString() to it.tvContent.text.toString() })
        assertTrue(slots()[0].btnSwitch.isChecked)
        // Switching it off sends settimer; the device's command_down reply updates the slot.
        val off = commandAfter { Thread.sleep(250); slots()[0].btnSwitch.isChecked = false }!!
        assertEquals(listOf("settimer", 1, 1, "0 30 7 * * ? *", 2, 1), listOf(off["action"].asString, off["K00010C11"].asInt,
            off["K00010C12"].asInt, off["K00010C13"].asString, off["K00010C14"].asInt, off["K00010C02"].asInt))
        TestApi.waitUntil { DeviceUtils.getCrontab(deviceKey, "1")["K00010C11"] == "1" }
        assertEquals(false, slots()[0].btnSwitch.isChecked)

        // + offers the three kinds on the first free slot.
        tap(times.mBinding.titlebar.ivRight)
        @Suppress("UNCHECKED_CAST")
        val add = times.supportFragmentManager.findFragmentByTag("add") as com.lanrorix.android.iot.common.widget.CustomDialog<com.lanrorix.android.iot.app.databinding.DialogAddTimeLayoutBinding>
        tap(add.mBinding.tvOpen)
        val editor = started(times)
        assertEquals(listOf("2", "2"), listOf(editor.getStringExtra("number"), editor.getStringExtra("value")))

        // The editor: weekly without a day is refused; every day at the picked time is sent.
        val Editor = com.lanrorix.android.iot.module.device.ui.setting.DeviceTimeSettingActivity::class.java
        // Opens the "repeat" dialog, sets its picker and confirms: index 1 gives 每天, 2 gives 每周
        // and 3 the monthly choice.
        fun repeat(page: com.lanrorix.android.iot.module.device.ui.setting.DeviceTimeSettingActivity, index: Int) {
            tap(page.mBinding.clRepeat)
            @Suppress("UNCHECKED_CAST")
            val dialog = page.supportFragmentManager.findFragmentByTag("repeat") as com.lanrorix.android.iot.common.widget.CustomDialog<com.lanrorix.android.iot.app.databinding.DialogTimeRepeatOpenLayoutBinding>
            dialog.mBinding.numberPicker.value = index
            tap(dialog.mBinding.tvSure)
        }
        val weekly = launch(Editor, editor)
        assertEquals("定时开启", weekly.mBinding.titlebar.tvTitle.text.toString())
        repeat(weekly, 2)
        @Suppress("UNCHECKED_CAST")
        val days = weekly.supportFragmentManager.fragments.last() as com.lanrorix.android.iot.common.widget.CustomDialog<com.lanrorix.android.iot.app.databinding.DialogTimeRepeatTypeLayoutBinding>
        tap(days.mBinding.tvSure)
        assertEquals("每周", weekly.mBinding.tvContent.text.toString())
        tap(weekly.mBinding.clTime)
        // returnData() confirms the time picker as if the user accepted it, which runs the check
        // that a weekday was picked.
        weekly.timePickerView!!.returnData()
        assertEquals("请选择每周几", TestApi.latestToast())
        // Monthly without a day likewise; the page stays open to pick one.
        repeat(weekly, 3)
        // The monthly day dialog is confirmed through its tv_sure view, so its binding type is not
        // needed.
        tap((weekly.supportFragmentManager.fragments.last() as com.lanrorix.android.iot.common.widget.CustomDialog<*>).requireView().findViewById<View>(com.yunh.anxin.R.id.tv_sure)!!)
        tap(weekly.mBinding.clTime)
        weekly.timePickerView!!.returnData()
        assertEquals("请选择每月几号", TestApi.latestToast())
        assertEquals(false, weekly.isFinishing)

        val daily = launch(Editor, editor)
        repeat(daily, 1)
        assertEquals("每天", daily.mBinding.tvContent.text.toString())
        tap(daily.mBinding.clTime)
        // Slot 2 uses keys K00010C21 to K00010C24. The picked time is not fixed, so the cron is
        // only checked for the shape of zero seconds, a minute, an hour and stars for every day.
        val set = commandAfter { daily.timePickerView!!.returnData() }!!
        assertEquals(listOf("settimer", 2, 1, 2, 1), listOf(set["action"].asString, set["K00010C21"].asInt, set["K00010C22"].asInt, set["K00010C24"].asInt, set["K00010C02"].asInt))
        assertTrue(set["K00010C23"].asString, Regex("0 \\d+ \\d+ \\* \\* \\? \\*").matches(set["K00010C23"].asString))
        // The new slot appears in the list once the device's reply reaches the app.
        TestApi.waitUntil { slots().size == 2 }
        assertEquals("开启 | 每天", slots()[1].tvContent.text.toString())

        // Deleting slot 1 clears its state.
        val existing = launch(Editor, extras().putExtra("number", "1").putExtra("value", "2"))
        // The editor opened for slot 1 deletes it from the title bar, sending K00010C11 0 and
        // K00010C02 1.
        val delete = commandAfter { tap(existing.mBinding.titlebar.tvRight) }!!
        assertEquals(listOf(0, 1), listOf(delete["K00010C11"].asInt, delete["K00010C02"].asInt))
        assertEquals("删除成功", TestApi.latestToast())
        TestApi.waitUntil { DeviceUtils.getCrontab(deviceKey, "1")["K00010C11"] == "0" }
        // The list then drops slot 1 and keeps only slot 2.
        assertEquals(1, slots().size)

        // With every slot taken, + refuses.
        DeviceUtils.putCrontab(deviceKey, "1", (1..4).flatMap { listOf("K00010C${it}1" to "2", "K00010C${it}4" to "1") }.toMap())
        tap(times.mBinding.titlebar.ivRight)
        assertEquals("当前可设定定时已达最大数量", TestApi.latestToast())
    }
}
