/*
 * Drives the debug tools through Robolectric in three tests. In the first, five taps on the Mine
 * page's search bar show a floating window, a tap on that window opens the dev dialog, and the
 * dialog's second tab turns command logging on and removes the window, with each step checked
 * through KVUtils keys under "float_window_mmid". The second test sends MQTT commands with logging
 * off and then on, and checks the stored "|"-joined log and the dialog's list. The third feeds
 * push payloads through PushManager and watches EventBus share events and the login state.
 */
package com.lanrorix.android.iot.debug

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.igexin.sdk.PushManager
import com.lanrorix.android.iot.app.databinding.FragmentDevDialogBinding
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.eventbus.EBDeviceShare
import com.lanrorix.android.iot.module.account.ui.MineActivity
import com.lanrorix.android.iot.module.debug.CommandLogFragment
import com.lanrorix.android.iot.module.debug.DevDialogFragment
import com.lanrorix.android.iot.module.debug.FloatWindowManager
import com.lanrorix.android.iot.mqtt.MQTT
import com.lanrorix.android.iot.testing.TestApi
import com.yhao.floatwindow.FloatWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DebugTest {

    @Before
    fun setUp() {
        // freshInstall runs first so the stored KV flags start from the install state. Overlay
        // permission is granted so that Settings.canDrawOverlays reports true to the float window
        // code.
        TestApi.freshInstall()
        ShadowSettings.setCanDrawOverlays(true)
        // A dialog left open by another test in this sandbox would keep the window's taps ignored.
        FloatWindowManager.setDevDialogShowing(false)
    }

    /**
     * Runs every task queued on the paused main looper, so that posted UI work such as fragment
     * transactions and window changes has happened before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fiveQuickTapsOnMineToggleTheFloatWindowWhichOpensTheDebugDialog() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val bar = mine.mBinding.titlebar.uiSearchBar
        // Four taps are not enough: after them no window exists yet, so the count must reach five.
        repeat(4) { bar.performClick() }
        idle()
        assertNull(FloatWindow.get())
        // The fifth tap stores kv_show_float as true and shows the window.
        bar.performClick()
        idle()
        assertEquals(true, KVUtils.getData("float_window_mmid", "kv_show_float", false))
        assertTrue(FloatWindow.get()!!.isShowing)
        // The floating view is found through the window manager, not through the activity, because
        // the window is added outside the activity's view tree.
        floatView()!!.performClick()
        idle()
        // The dialog opens on the 埋点 tab, whose only child fragment is CommandLogFragment.
        val dialog = mine.supportFragmentManager.findFragmentByTag("dev_dialog") as DevDialogFragment
        val tabs = (dialog.mBinding as FragmentDevDialogBinding).flTab
        assertEquals(listOf("埋点", "其他"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(dialog.childFragmentManager.fragments.single() is CommandLogFragment)

        // 其他: 指令提示 flips the command log switch; 关闭悬浮窗 takes the window away.
        tabs.getTabAt(1)!!.select()
        idle()
        // After the tab switch, the newest child fragment holds the options view, and its buttons
        // are found by their text.
        val options = dialog.childFragmentManager.fragments.last().requireView()
        fun button(text: String) = options.findViewsWithText(text).first() as Button
        button("指令提示").performClick()
        // 指令提示 stores command_log_open as 1. The second test sets the same key and value directly
        // to turn logging on.
        assertEquals(1, KVUtils.getData("float_window_mmid", "command_log_open", 0))
        button("关闭悬浮窗").performClick()
        idle()
        // 关闭悬浮窗 stores kv_show_float as false and removes the window both from FloatWindow and
        // from the window manager's view list.
        assertEquals(false, KVUtils.getData("float_window_mmid", "kv_show_float", true))
        assertNull(FloatWindow.get())
        assertNull(floatView())
    }

    /** The "调试" view among the windows the window manager holds. */
    private fun floatView(): TextView? {
        // WindowManagerGlobal is a hidden API, so it and its private mViews list are reached by
        // reflection. That list holds the root view of every added window.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // lastOrNull picks the most recently added match if earlier "调试" views are still in the
        // list.
        return views.filterIsInstance<TextView>().lastOrNull { it.text == "调试" }
    }

    /**
     * Wraps View.findViewsWithText, which fills a list the caller supplies, so callers get the
     * list back. FIND_VIEWS_WITH_TEXT matches on displayed text.
     */
    private fun android.view.View.findViewsWithText(text: String) =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun withTheSwitchOnSentCommandsAreLoggedNewestFirstAtMostAHundred() {
        // A random eight-digit number after "136" gives each run its own phone number in the stub
        // server.
        val user = TestApi.server.state().addUser("136" + (10000000..99999999).random(), "86")
        TestApi.mqttLogin(user)
        // command_log_open is still unset here, so a sent command leaves the stored log empty.
        MQTT.sendCommand("dev1", "leaktest", mapOf("K00010913" to 1))
        assertEquals("", KVUtils.getData(CommandLogFragment.MMID_COMMAND_LOG, CommandLogFragment.KV_COMMAND_LOG, ""))

        KVUtils.saveData("float_window_mmid", "command_log_open", 1)
        // 101 commands go out with K00010902 values 0 to 100. The log keeps 100 entries, and its
        // first entry holds 100, the last value sent. So new entries go in front and the oldest
        // one, value 0, is dropped.
        repeat(101) { MQTT.sendCommand("dev1", "switch", mapOf("K00010902" to it)) }
        val log = KVUtils.getData(CommandLogFragment.MMID_COMMAND_LOG, CommandLogFragment.KV_COMMAND_LOG, "").split("|")
        assertEquals(100, log.size)
        assertTrue(log.first().contains("switch") && log.first().contains("\"K00010902\":100"))

        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The dialog's first child fragment shows the same stored log, and its list must reach all
        // 100 entries.
        DevDialogFragment.newInstance().show(mine.supportFragmentManager, "dev_dialog")
        TestApi.waitUntil {
            val list = mine.supportFragmentManager.findFragmentByTag("dev_dialog")?.childFragmentManager?.fragments
                ?.firstOrNull()?.view?.findViewById<RecyclerView>(com.yunh.anxin.R.id.recycler_view)
            list?.adapter?.itemCount == 100
        }
    }

    /**
     * Counts EBDeviceShare events received while this test instance is registered on the default
     * EventBus.
     */
    private var shares = 0

    @Subscribe
    fun onShare(event: EBDeviceShare) {
        shares++
    }

    @Test
    fun pushMessagesSignOutOrAnnounceAShare() {
        // The instance is registered only around the share pushes. Unregistering before the
        // sign-out part keeps later events out of the count.
        EventBus.getDefault().register(this)
        // A push_type 3 payload posts one EBDeviceShare, and deliverTransmitMessage returns true
        // for it.
        assertTrue(PushManager.getInstance().deliverTransmitMessage("""{"push_type":3,"zh":{"title":"t","body":"b"}}""".toByteArray()))
        assertEquals(1, shares)
        // A notice without its localized text is acted on too.
        PushManager.getInstance().deliverTransmitMessage("""{"push_type":3}""".toByteArray())
        assertEquals(2, shares)
        EventBus.getDefault().unregister(this)

        val user = TestApi.server.state().addUser("137" + (10000000..99999999).random(), "86")
        TestApi.mqttLogin(user)
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // A push_type 1 payload signs the user out, and the Mine page then starts the app's
        // MainActivity.
        PushManager.getInstance().deliverTransmitMessage("""{"push_type":1,"zh":{"title":"t","body":"b"}}""".toByteArray())
        idle()
        assertFalse(UserManager.isLogin())
        assertEquals("com.lanrorix.android.iot.app.ui.MainActivity", shadowOf(mine).nextStartedActivity.component!!.className)
    }
}
