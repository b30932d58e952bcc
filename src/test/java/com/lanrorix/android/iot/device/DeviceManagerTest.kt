/*
 * Drives the device list page, its per-device manage sheet and the device info page under
 * Robolectric, against the stub server that TestApi exposes. Each test starts from a fresh install
 * and writes a user and devices straight into the server state. It then logs in, opens activities
 * and reads their RecyclerViews after laying them out at a fixed size. Pages started for a result
 * are built by hand from the recorded intent, and their result is handed back with receiveResult.
 * Effects on the server are checked on the same maps the stub serves, so an edit made by the app
 * shows up in the map the test kept.
 */
package com.lanrorix.android.iot.device

import android.app.Activity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.lanrorix.android.iot.app.databinding.DialogDevicesManagerLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceInfoBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDevicesManagerLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemHousesLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.common.ui.EditInputActivity
import com.lanrorix.android.iot.module.device.ui.DeviceInfoActivity
import com.lanrorix.android.iot.module.device.ui.DevicesActivity
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.lanrorix.android.iot.module.device.ui.share.DeviceShareDetailActivity
import com.lanrorix.android.iot.module.house.ui.HousesActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.login
import com.lanrorix.android.iot.testing.TestApi.tap
import com.lanrorix.android.iot.testing.TestApi.toastAfter
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device manager's grid and its manage sheet, and the device info page it opens. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {
    /**
     * A getter, so each use asks TestApi for the current server's state instead of keeping one
     * fetched before setUp ran.
     */
    private val state get() = TestApi.server.state()

    @Before
    fun setUp() {
        // Called before every test; each test then builds its own users and devices on top of this
        // install.
        TestApi.freshInstall()
    }

    /**
     * Builds an 11-digit phone from "137" and the last eight decimal digits of nanoTime,
     * zero-padded: a nanoTime ending in ...00012345 gives "13700012345".
     */
    private fun user(): ServerState.User = state.addUser("137" + (System.nanoTime() % 100000000).toString().padStart(8, '0'), "86")

    /**
     * Adds a device to the user's first house with fixed versions, identifier, config and
     * timestamps in seconds, and returns the very map the server holds, so later changes made
     * through the app can be read from it. Role "2" is used for an owned device and "1" for a
     * shared one.
     */
    private fun addDevice(user: ServerState.User, alias: String, role: String): MutableMap<String, Any?> {
        // linkedMapOf keeps insertion order, and device_key takes nanoTime so each added device
        // gets its own key.
        val device = linkedMapOf<String, Any?>(
            "product_pic" to "", "product_key" to "pk_breaker", "house_key" to user.houses[0]["house_key"],
            "device_key" to "dev" + System.nanoTime(), "identifier" to "AA:BB:CC:00:11:22", "is_online" to true,
            "created_at" to 1600000000L, "bound_at" to 1700000000L, "updated_at" to 1700003600L,
            "device_alias" to alias, "role" to role, "snapshot" to mapOf<String, String>(),
            "config" to mapOf("K00010A14" to "8", "K00010A81" to "60"),
            "module_ver" to "m1.2", "mcu_ver" to "c3.4", "desc" to "总闸"
        )
        // The server list is typed with non-null values; the cast only changes the static type and
        // does not copy, so the returned map stays the stored one.
        @Suppress("UNCHECKED_CAST")
        user.devices.add(device as MutableMap<String, Any>)
        return device
    }

    /** The bound rows of a list, laid out. */
    private fun rows(rv: RecyclerView): List<ViewDataBinding> {
        // A RecyclerView creates and binds children only after measure and layout, so it is given
        // an exact 1080 by 4000 pixel size and only the rows fitting that height come back.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Holders that are not BindingViewHolder are dropped by the safe cast instead of failing.
        return (0 until rv.childCount).mapNotNull { (rv.getChildViewHolder(rv.getChildAt(it)) as? BindingViewHolder<*>)?.binding }
    }

    /**
     * The !! fails the test at once if the page has no recycler_view.
     */
    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * Keeps only device tiles and drops any other row type in the list.
     */
    private fun grid(activity: Activity) = rows(list(activity)).filterIsInstance<ItemDeviceLayoutBinding>()

    /** Taps the device at a position and returns its manage sheet. */
    private fun sheet(devices: FragmentActivity, position: Int = 0): ItemDevicesManagerLayoutBinding {
        tap(grid(devices)[position].root)
        // The sheet is a CustomDialog shown under the tag "devices"; the first row of its own list
        // is the manage row for the tapped device.
        val dialog = devices.supportFragmentManager.findFragmentByTag("devices") as CustomDialog<*>
        return rows((dialog.mBinding as DialogDevicesManagerLayoutBinding).recyclerView)[0] as ItemDevicesManagerLayoutBinding
    }

    private fun openDevices(): DevicesActivity {
        // setup() takes the activity through create, start and resume.
        val devices = Robolectric.buildActivity(DevicesActivity::class.java).setup().get()
        // The adapter is attached after setup returns, so the test polls for it before reading
        // rows.
        TestApi.waitUntil { list(devices).adapter != null }
        return devices
    }

    @Test
    fun manageSheetRenamesMovesSharesAndUnbinds() {
        val owner = user()
        val office = linkedMapOf<String, Any>("house_key" to "office" + System.nanoTime(), "name" to "办公室", "is_default" to "false",
            "province" to "", "province_code" to "", "city" to "", "city_code" to "")
        owner.houses.add(office)
        val device = addDevice(owner, "客厅主机", "2")
        login(owner)
        // The home page stays open for the whole test, so the last step can check that it drops
        // the device too.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the home view model holds devices for the default house, so the home page
        // has loaded before the list page opens.
        TestApi.waitUntil { home.mViewModel.mainDevices(owner.houses[0]["house_key"] as String).isNotEmpty() }

        val devices = openDevices()
        assertEquals(listOf("客厅主机"), grid(devices).map { it.tvName.text.toString() })
        var sheet = sheet(devices)
        assertEquals("客厅主机", sheet.tvTitle.text.toString())
        assertEquals("我的家", sheet.tvHouse.text.toString())
        // bound_at is stored in seconds, so 1700000000 becomes 1700000000000 ms before it is
        // formatted as yyyy/MM/dd.
        assertEquals("加入时间：" + TimeUtils.millis2String(1700000000000L, "yyyy/MM/dd"), sheet.tvTime.text.toString())
        // With role "2" the share entry is visible; the third test checks that role "1" hides it.
        assertEquals(View.VISIBLE, sheet.clShare.visibility)

        // The alias opens the input page in its alias mode; saving reloads the list.
        tap(sheet.tvRemark)
        // The alias tap starts EditInputActivity for a result; the recorded intent and request
        // code are reused below to replay the answer.
        val edit = shadowOf(devices).nextStartedActivityForResult
        assertEquals(66, edit.requestCode)
        val input = Robolectric.buildActivity(EditInputActivity::class.java, edit.intent).setup().get()
        input.mBinding.etContent.setText("书房主机")
        // toastAfter runs the tap and returns the toast it raised; the server map already holds
        // the new alias when the input page finishes.
        assertEquals("保存成功", toastAfter { tap(input.mBinding.tvSubmit) })
        assertEquals("书房主机", device["device_alias"])
        assertTrue(input.isFinishing)
        // Robolectric does not pass results between activities by itself, so the input page's
        // result code and intent are delivered to the list page here.
        shadowOf(devices).receiveResult(edit.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        // Polls until the reloaded grid shows the new alias.
        TestApi.waitUntil { grid(devices).firstOrNull()?.tvName?.text == "书房主机" }
        // A fresh tap reopens the sheet so its title reflects the reloaded device.
        sheet = sheet(devices)
        assertEquals("书房主机", sheet.tvTitle.text.toString())

        // 房间 picks a house in the house list and binds the device to it.
        tap(sheet.tvHouse)
        val pick = shadowOf(devices).nextStartedActivityForResult
        // House picking is started for a result with request code 65.
        assertEquals(65, pick.requestCode)
        val houses = Robolectric.buildActivity(HousesActivity::class.java, pick.intent).setup().get()
        TestApi.waitUntil { list(houses).adapter != null }
        // Chooses the office row by its name, so the order of houses in the list does not matter.
        tap(rows(list(houses)).filterIsInstance<ItemHousesLayoutBinding>().first { it.tvName.text == "办公室" }.root)
        assertEquals(Activity.RESULT_OK, shadowOf(houses).resultCode)
        // The move happens when the list page receives the house result, which is why the toast is
        // collected around receiveResult.
        assertEquals("修改房间成功", toastAfter { shadowOf(devices).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(houses).resultIntent) })
        assertEquals(office["house_key"], device["house_key"])

        // 共享设备 opens the share detail of this device.
        tap(sheet(devices).tvShare)
        val share = shadowOf(devices).nextStartedActivity
        assertEquals(DeviceShareDetailActivity::class.java.name, share.component!!.className)
        assertEquals(device["device_key"], share.getStringExtra("device_key"))

        // 删除设备 unbinds it; the grid and the home page lose it.
        val homeDevices = { owner.houses.flatMap { home.mViewModel.mainDevices(it["house_key"] as String) } }
        assertEquals(1, homeDevices().size)
        // Unbinding empties the user's server list at once, while the grid and the home view model
        // refresh on their own.
        assertEquals("删除成功", toastAfter { tap(sheet(devices).tvSubmit) })
        assertTrue(owner.devices.isEmpty())
        // The condition is polled until both views refresh, then asserted once more after the
        // wait.
        TestApi.waitUntil { grid(devices).isEmpty() && homeDevices().isEmpty() }
        assertTrue(grid(devices).isEmpty() && homeDevices().isEmpty())
    }

    @Test
    fun deviceInfoShowsTheNineValuesInOrder() {
        val owner = user()
        addDevice(owner, "客厅主机", "2")
        login(owner)
        val devices = openDevices()
        tap(sheet(devices).tvDeviceInfo)
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, shadowOf(devices).nextStartedActivity).setup().get()
        TestApi.waitUntil { list(info).adapter != null }
        // created_at and updated_at are stored in seconds and shown as yyyy-MM-dd HH:mm:ss, so
        // each is multiplied by 1000 first.
        val time = { s: Long -> TimeUtils.millis2String(s * 1000, "yyyy-MM-dd HH:mm:ss") }
        // Compares title and value pairs as one ordered list, so one check covers the order of all
        // nine rows and each value: the two versions, desc, the config values K00010A14 and
        // K00010A81, identifier, product_key and the two timestamps.
        assertEquals(
            listOf("通讯固件版本" to "m1.2", "设备固件版本" to "c3.4", "主机描述" to "总闸", "时区" to "8", "上报频度" to "60",
                "MAC地址" to "AA:BB:CC:00:11:22", "设备Key" to "pk_breaker", "创建时间" to time(1600000000L), "最近一次更新" to time(1700003600L)),
            rows(list(info)).filterIsInstance<ItemDeviceInfoBinding>().map { it.tvTitle.text.toString() to it.tvValue.text.toString() }
        )
    }

    @Test
    fun sharedDeviceHidesShareAndFailedCallsShowTheServerMessage() {
        val member = user()
        // Role "1" marks the device as shared with this user, so the sheet hides its share entry.
        val device = addDevice(member, "共享主机", "1")
        login(member)
        val devices = openDevices()
        val sheet = sheet(devices)
        assertEquals(View.GONE, sheet.clShare.visibility)

        // The device is gone on the server: renaming and unbinding show its message.
        member.devices.clear()
        tap(sheet.tvRemark)
        val edit = shadowOf(devices).nextStartedActivityForResult
        val input = Robolectric.buildActivity(EditInputActivity::class.java, edit.intent).setup().get()
        input.mBinding.etContent.setText("新名字")
        // On failure the input page shows the server message as a toast and stays open for another
        // try.
        assertEquals("设备不存在", toastAfter { tap(input.mBinding.tvSubmit) })
        assertFalse(input.isFinishing)
        // Unbinding fails the same way. The alias in the kept map is unchanged, because the map
        // was only removed from the list and never edited.
        assertEquals("设备不存在", toastAfter { tap(sheet(devices).tvSubmit) })
        assertEquals("共享主机", device["device_alias"])
    }
}
