package com.lanrorix.android.iot.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonNotitleLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemHousesLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.lanrorix.android.iot.module.device.ui.link.DeviceAddInitActivity
import com.lanrorix.android.iot.module.device.ui.link.DeviceBindingActivity
import com.lanrorix.android.iot.module.device.ui.link.DeviceFailActivity
import com.lanrorix.android.iot.module.device.ui.link.DeviceSuccessActivity
import com.lanrorix.android.iot.module.device.ui.link.DeviceWifiActivity
import com.lanrorix.android.iot.module.house.ui.HousesActivity
import com.lanrorix.android.iot.stub.device.BindingDevice
import com.lanrorix.android.iot.stub.server.BindEndpoints
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceAddTest {
    /**
     * Read through a getter, so each use gets the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestApi.freshInstall()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first, so a dialog shown by a view that was just tapped is attached. Returns the
     * binding of the CustomDialog under the tag, or null when no fragment has that tag. The cast
     * to T is unchecked, so a wrong binding type fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> dialog(activity: FragmentActivity, tag: String): T? {
        idle()
        return (activity.supportFragmentManager.findFragmentByTag(tag) as CustomDialog<*>?)?.mBinding as T?
    }

    /**
     * Adds a user with a random phone number to the stub server state and logs in through TestApi.
     * The user is returned so tests can check its userKey, houses and devices.
     */
    private fun login(): ServerState.User {
        val state = TestApi.server.state()
        val user = state.addUser("136" + (10000000..99999999).random(), "86")
        TestApi.login(user)
        return user
    }

    /** The phone joins a Wi-Fi network, as its Wi-Fi settings would. */
    private fun joinWifi(ssid: String, mhz: Int) {
        // A new WifiInfo with this SSID and frequency becomes WifiManager's connection info. The
        // frequency decides the band: 2412 and 2437 MHz are 2.4 GHz channels, 5180 MHz is a 5 GHz
        // one.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setFrequency(mhz)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /**
     * Location is turned on, and the three permissions are granted or denied, before the page is
     * built because the page acts on them at setup. On a denial it immediately starts a
     * permission-request activity, which the 5 GHz test follows.
     */
    private fun wifiPage(grant: Boolean = true): DeviceWifiActivity {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val asked = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        if (grant) shadowOf(app).grantPermissions(*asked) else shadowOf(app).denyPermissions(*asked)
        return Robolectric.buildActivity(DeviceWifiActivity::class.java).setup().get()
    }

    /**
     * Takes the next intent the activity started, or null if there is none. Each call consumes one
     * intent, unlike peekNextStartedActivity.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /**
     * Collects the text of every TextView under the view, depth first. Views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun confirmNeedsTheTickThenOpensTheWifiStep() {
        // Without the tick, submit only shows a toast and starts nothing.
        val page = Robolectric.buildActivity(DeviceAddInitActivity::class.java).setup().get()
        tap(page.mBinding.tvSubmit)
        assertEquals("请先完成设备初始化操作", TestApi.latestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        // Once ivCheck is ticked, the Wi-Fi page starts and the init page stays open, so the
        // binding test can later see it finish.
        tap(page.mBinding.ivCheck)
        tap(page.mBinding.tvSubmit)
        assertEquals(DeviceWifiActivity::class.java.name, started(page).component!!.className)
        assertFalse(page.isFinishing)
    }

    @Test
    fun wifiStepFillsTheHomeNetworkAndGoesOnFromTheDeviceAccessPoint() {
        // 2437 MHz is in the 2.4 GHz band, so the SSID is filled in and the 2.4 GHz hint shows.
        joinWifi("MyHome", 2437)
        val page = wifiPage()
        val b = page.mBinding
        assertEquals("MyHome", b.etSsid.text.toString())
        assertEquals("仅支持2.4GWifi，暂不支持5GWifi", b.tvContent.text.toString())

        // Typing shows ivDel. ivEye switches the field's inputType from 129 to 144 and back. ivDel
        // empties the field and hides itself.
        b.etPassword.setText("pw-1234")
        assertEquals(View.VISIBLE, b.ivDel.visibility)
        tap(b.ivEye)
        assertEquals(144, b.etPassword.inputType)
        tap(b.ivEye)
        assertEquals(129, b.etPassword.inputType)
        tap(b.ivDel)
        assertEquals("", b.etPassword.text.toString())
        assertTrue(b.ivDel.visibility != View.VISIBLE)
        // The password is typed again because ivDel cleared it, and the binding intent must carry
        // it.
        b.etPassword.setText("pw-1234")

        // Still on the home network: the dialog sends the user to the Wi-Fi settings.
        tap(b.tvSubmit)
        tap(dialog<DialogCommon2buttonNotitleLayoutBinding>(page, "connect")!!.tvSure)
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", picker.intent.action)

        // Back from the settings on the device's access point: the binding step with the home network.
        joinWifi("anxin_smart_ap", 2412)
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, null)
        idle()
        val binding = started(page)
        assertEquals(DeviceBindingActivity::class.java.name, binding.component!!.className)
        assertEquals("MyHome", binding.getStringExtra("ssid"))
        assertEquals("pw-1234", binding.getStringExtra("password"))
        // 下一步 on the access point goes straight on.
        tap(b.tvSubmit)
        assertEquals(DeviceBindingActivity::class.java.name, started(page).component!!.className)
    }

    @Test
    fun wifiStepWarnsOn5GHzAndSendsADenialToTheAppSettings() {
        // 5180 MHz puts the phone on 5 GHz, so the hint already differs at setup.
        joinWifi("MyHome-5G", 5180)
        val page = wifiPage()
        assertEquals("暂不支持5GWiFi，请更换为2.4GWiFi", page.mBinding.tvContent.text.toString())
        tap(page.mBinding.tvSubmit)
        // On 5 GHz, submit first shows the "tips" dialog.
        val tips = dialog<DialogCommon1buttonLayoutBinding>(page, "tips")!!
        assertEquals("仅支持2.4G网络，请更换网络", tips.tvContent.text.toString())
        // 继续: asked once, then the access point is asked for.
        tap(tips.tvSure)
        assertTrue(dialog<DialogCommon2buttonNotitleLayoutBinding>(page, "connect")!!.tvContent.text.contains("anxin_smart_ap"))
        assertNull(shadowOf(page).nextStartedActivity)

        // Location and phone permissions refused: the dialog opens the app's settings.
        val denied = wifiPage(grant = false)
        val ask = started(denied)
        val trans = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val request = shadowOf(trans).lastRequestedPermission
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        // After the denial, the "permission" dialog appears over the Wi-Fi page.
        val notice = dialog<DialogCommon1buttonLayoutBinding>(denied, "permission")!!
        assertEquals("配网需要您的定位权限", notice.tvContent.text.toString())
        // Its confirm opens the app details settings screen for a result, with request code 67.
        tap(notice.tvSure)
        val settings = shadowOf(denied).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(67, settings.requestCode)
        // The dialog closes, so none is left over the page on return.
        assertNull(dialog<DialogCommon1buttonLayoutBinding>(denied, "permission"))
    }

    /**
     * Builds the binding page with the home SSID and password as extras. It returns the controller
     * rather than the activity, so tests reach the page with get() and destroy it when done.
     */
    private fun bindingPage() = Robolectric.buildActivity(DeviceBindingActivity::class.java,
        Intent(app, DeviceBindingActivity::class.java).putExtra("ssid", "MyHome").putExtra("password", "pw-1234")).setup()

    @Test
    fun bindingSendsTheDeviceTheConfigAndOpensSuccessOnceBound() {
        // The init page is built first so the test can check that binding success closes it.
        val user = login()
        val earlier = Robolectric.buildActivity(DeviceAddInitActivity::class.java).setup().get()
        val device = BindingDevice(TestApi.server, "pk_breaker", "dev" + System.nanoTime()).start()
        val page = bindingPage()
        // peekNextStartedActivity waits without consuming the intent, so started() can take it
        // afterwards.
        TestApi.waitUntil { shadowOf(page.get()).peekNextStartedActivity() != null }
        val success = started(page.get())
        assertEquals(DeviceSuccessActivity::class.java.name, success.component!!.className)
        assertEquals(device.deviceKey, success.getStringExtra("device_key"))
        // The flow's pages close: back from success does not return into it.
        assertTrue(page.get().isFinishing && earlier.isFinishing)

        val config = device.config
        assertEquals(listOf("MyHome", "pw-1234", user.userKey), listOf(config["ssid"], config["password"], config["enduser_key"]))
        val polled = TestApi.server.lastRequest("GET", "/api/v1/endusers/bind/result/")
        assertEquals(config["bindcode"], polled.param("bind_code"))
        // Destroyed at the end so the page does not stay alive after the test.
        page.destroy()
    }

    @Test
    fun bindingFailsOnTimeoutAndOnADroppedLinkAndRetryReturnsToTheHomePage() {
        login()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val init = Robolectric.buildActivity(DeviceAddInitActivity::class.java).setup().get()
        val page = bindingPage()
        // No device is started, so only main looper time moves the page on. At 40 s the progress
        // reads "50 %".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals("50 %", page.get().mBinding.tvBinding.text.toString())
        // By 81 s the page has started the failure page and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        val failed = started(page.get())
        assertEquals(DeviceFailActivity::class.java.name, failed.component!!.className)
        assertTrue(page.get().isFinishing)
        // 重新添加 closes the failure page and the add pages: the device home is left.
        val fail = Robolectric.buildActivity(DeviceFailActivity::class.java, failed).setup().get()
        // tvRetry finishes the failure page and the init page, while the device home page below
        // them stays open.
        tap(fail.mBinding.tvRetry)
        assertTrue(init.isFinishing && fail.isFinishing)
        assertFalse(home.isFinishing)
        page.destroy()

        // powerFailsAfterHello is set before start(), and this dropped link also ends on the
        // failure page.
        val device = BindingDevice(TestApi.server, "pk_breaker", "dev" + System.nanoTime())
        device.powerFailsAfterHello = true
        device.start()
        val dropped = bindingPage()
        TestApi.waitUntil { shadowOf(dropped.get()).peekNextStartedActivity() != null }
        assertEquals(DeviceFailActivity::class.java.name, started(dropped.get()).component!!.className)
        dropped.destroy()
    }

    @Test
    fun successPutsTheDeviceInThePickedHouseAndHomeShowsIt() {
        val user = login()
        val office = "h" + System.nanoTime()
        // The office house is added while holding the server state's monitor, so the add does not
        // interleave with other code that synchronizes on the same state object.
        synchronized(TestApi.server.state()) {
            user.houses.add(mutableMapOf("house_key" to office, "name" to "公司", "is_default" to "false"))
        }
        val deviceKey = "dev" + System.nanoTime()
        // Records the device as bound to this user under a bind code without running the binding
        // flow, so the success page can be opened directly.
        BindEndpoints.deviceBound(TestApi.server, user.userKey, "code$deviceKey", "pk_breaker", deviceKey)
        // The home page below the flow has loaded the houses.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // CommonUtils.houses reaching 2 shows that the home page has loaded both houses.
        TestApi.waitUntil { CommonUtils.houses.size == 2 }

        val page = Robolectric.buildActivity(DeviceSuccessActivity::class.java,
            Intent(app, DeviceSuccessActivity::class.java).putExtra("device_key", deviceKey)).setup().get()
        // The success page starts on the default house, 我的家.
        assertEquals("我的家", page.mBinding.tvHouse.text.toString())
        // tvHouse opens HousesActivity for a result, with is_edit set to true.
        tap(page.mBinding.tvHouse)
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(HousesActivity::class.java.name, pick.intent.component!!.className)
        assertTrue(pick.intent.getBooleanExtra("is_edit", false))
        val picker = Robolectric.buildActivity(HousesActivity::class.java, pick.intent).setup().get()
        val recycler = picker.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun rows() = recycler.children.mapNotNull {
            (recycler.getChildViewHolder(it) as? BindingViewHolder<*>)?.binding as? ItemHousesLayoutBinding
        }.toList()
        TestApi.waitUntil { rows().size == 2 }
        // Tapping the second row sets the picker's result, which the test hands back to the
        // success page itself with receiveResult.
        tap(rows()[1].root)
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("公司", page.mBinding.tvHouse.text.toString())

        // tvGoHome saves the device to the chosen house on the server and then finishes the page.
        // The server's record must show the office house key.
        tap(page.mBinding.tvGoHome)
        TestApi.waitUntil { page.isFinishing }
        assertEquals(office, user.devices.first { it["device_key"] == deviceKey }["house_key"])
        assertFalse(home.isFinishing)
        // EBUpdateDeviceCount reloads the home page: the device shows, in the office.
        TestApi.waitUntil { home.mViewModel.mainDevices(office).isNotEmpty() }
        assertEquals(deviceKey, home.mViewModel.mainDevices(office).single().device_key)
        assertTrue(texts(home.window.decorView).contains(deviceKey))
    }
}
