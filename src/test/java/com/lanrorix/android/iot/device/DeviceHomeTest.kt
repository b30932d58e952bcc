package com.lanrorix.android.iot.device

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.lanrorix.android.iot.app.databinding.DialogDeviceShareLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemMenuBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainMainItemBinding
import com.lanrorix.android.iot.app.databinding.ItemMainDeviceChildPageBinding
import com.lanrorix.android.iot.app.databinding.PwHousesSelectBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.login
import com.lanrorix.android.iot.testing.TestApi.tap
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceHomeTest {
    /**
     * A getter, so each use reaches the current server state.
     */
    private val state get() = TestApi.server.state()

    @Before
    fun setUp() {
        TestApi.freshInstall()
    }

    /**
     * nanoTime modulo 10^8 is padded to 8 digits after "135". For example, a nanoTime ending in
     * 00123456 gives 13500123456, so numbers differ between calls.
     */
    private fun user(): ServerState.User =
        state.addUser("135" + (System.nanoTime() % 100000000).toString().padStart(8, '0'), "86")

    /**
     * Returns the key of the user's house at that index. A new user's house 0 is the one the page
     * shows as 我的家.
     */
    private fun house(user: ServerState.User, index: Int = 0) = user.houses[index]["house_key"] as String

    /** A main device in a house with one shunt (type 1, numbered from 1) per snapshot; its key. */
    private fun addDevice(user: ServerState.User, house: String, alias: String, vararg snapshots: Map<String, String>): String {
        // nanoTime makes each device key distinct within a run.
        val key = "dev" + System.nanoTime()
        user.devices.add(linkedMapOf("device_key" to key, "house_key" to house, "is_online" to true, "device_alias" to alias, "role" to "2"))
        // Shunt n, counting from 1, gets the key "<device>-n", the alias "<alias>-n" and the nth
        // snapshot. For example, alias 配电箱 with two snapshots gives cards 配电箱-1 and 配电箱-2.
        snapshots.forEachIndexed { i, snapshot ->
            user.shunts.add(linkedMapOf("shunt_key" to "$key-${i + 1}", "shunt_num" to "${i + 1}", "shunt_alias" to "$alias-${i + 1}",
                "shunt_type" to "1", "device" to mapOf("device_key" to key, "house_key" to house), "snapshot" to snapshot))
        }
        return key
    }

    private fun openHome(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until cards are bound or the empty view flNone is visible, so tests with and
        // without devices both return after the first load.
        TestApi.waitUntil { cards(home).isNotEmpty() || home.mBinding.flNone.visibility == View.VISIBLE }
        return home
    }

    /**
     * Idles first so pending adapter updates are laid out. It then returns the binding of each
     * attached child in order, which covers only the children the RecyclerView has laid out.
     */
    private fun <B> rows(list: RecyclerView): List<B> {
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as BindingViewHolder<*>).binding as B }
    }

    private fun cards(home: MainActivity): List<ItemDeviceMainItemBinding> {
        // The first child of llContainer carries its page binding in the viewbinding_item_tag tag.
        // If there is no page, the result is no cards.
        val page = home.mBinding.llContainer.getChildAt(0)?.getTag(R.id.viewbinding_item_tag) as ItemMainDeviceChildPageBinding?
        return page?.let { rows(it.recyclerView) } ?: emptyList()
    }

    /**
     * The tiles of a card are the rows of that card's own RecyclerView.
     */
    private fun tiles(home: MainActivity, card: Int = 0): List<ItemDeviceMainItemMenuBinding> = rows(cards(home)[card].recyclerView)

    /** The command the device stand-in heard after action(), or null. */
    private fun commandAfter(action: () -> Unit): JsonObject? {
        // The command count is taken before the action, and the first command past that count is
        // returned, so commands from earlier steps are skipped.
        val before = TestApi.device.commands().size
        action()
        TestApi.waitUntil { TestApi.device.commands().size > before }
        return TestApi.device.commands().drop(before).firstOrNull()
    }

    private fun refresh(home: MainActivity) {
        // SwipeRefreshLayout keeps its listener in the private mListener field, which has no
        // getter. The listener is read by reflection and called the way a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(home.mBinding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun homeShowsTheHouseItsDevicesShuntCardsAndAnInvitation() {
        val user = user()
        // Shunt 1's snapshot values 1234 and 456 show as 123.4W and 4.56kWh, and its K00010912 "1"
        // shows as (本地锁定). Shunt 2 has K00010914 "1", the fault that hides its tiles.
        addDevice(user, house(user), "配电箱", mapOf("K00010944" to "1234", "K00010981" to "456", "K00010912" to "1"), mapOf("K00010914" to "1", "K00010912" to "0"))
        // An unread message of type 1 gives the 报警·1 label. A pending invitation (status 0) brings
        // up the share_dialog naming its admin.
        user.messages.add(mutableMapOf("message_type" to "1", "has_read" to false))
        user.invitations.add(mutableMapOf("invitation_key" to "inv" + System.nanoTime(), "status" to 0, "admin_name" to "张三", "admin_avatar" to ""))
        login(user)
        val home = openHome()

        assertEquals("我的家", home.mBinding.incHead.tvHome.text.toString())
        val page = DataBindingUtil.getBinding<ItemDeviceMainMainItemBinding>(home.mBinding.incHead.viewPager.getChildAt(0))!!
        assertEquals("设备在线", page.tvName.text.toString())
        assertEquals("配电箱", page.tvAlias.text.toString())
        // Two shunts exist, so the count ends in " /2".
        assertTrue(page.tvCount.text.toString(), page.tvCount.text.endsWith(" /2"))
        val (first, second) = cards(home)
        assertEquals("配电箱-1", first.tvName.text.toString())
        assertEquals("有功功率：123.4W", first.tvPower.text.toString())
        assertEquals("累计电量：4.56kWh", first.tvFlow.text.toString())
        assertEquals("(本地锁定)", first.tvSuo.text.toString())
        assertEquals(listOf("本地分闸", "锁定", "漏电保护"), tiles(home).map { it.tvName.text.toString() })
        // A fault swaps the tiles for 清除故障.
        assertEquals("(解锁)", second.tvSuo.text.toString())
        assertEquals(View.VISIBLE, second.tvClear.visibility)
        assertEquals(View.GONE, second.recyclerView.visibility)
        assertEquals("报警·1", home.mBinding.incHead.tvMessages.text.toString())
        @Suppress("UNCHECKED_CAST")
        val share = home.supportFragmentManager.findFragmentByTag("share_dialog") as CustomDialog<DialogDeviceShareLayoutBinding>
        assertEquals("张三共享设备给你", share.mBinding.tvName.text.toString())

        // Pull to refresh loads again.
        user.shunts[0]["shunt_alias"] = "厨房"
        refresh(home)
        TestApi.waitUntil { cards(home).firstOrNull()?.tvName?.text?.toString() == "厨房" }
        assertEquals("厨房", cards(home)[0].tvName.text.toString())
    }

    @Test
    fun theChosenHouseIsSavedAndRestoredOnTheNextStart() {
        val user = user()
        // A second house, 老家, holds the device 二楼, whose card reads 二楼-1.
        user.houses.add(linkedMapOf("house_key" to "h" + System.nanoTime(), "name" to "老家", "is_default" to "false"))
        addDevice(user, house(user), "一楼", mapOf("K00010912" to "0"))
        addDevice(user, house(user, 1), "二楼", mapOf("K00010912" to "0"))
        login(user)
        val home = openHome()
        assertEquals("我的家", home.mBinding.incHead.tvHome.text.toString())

        // vHouse opens a popup window of houses, and tapping its second row selects 老家.
        tap(home.mBinding.incHead.vHouse)
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = DataBindingUtil.getBinding<PwHousesSelectBinding>(window.contentView)!!.recyclerView
        tap(rows<androidx.databinding.ViewDataBinding>(list)[1].root)
        TestApi.waitUntil { cards(home).firstOrNull()?.tvName?.text?.toString() == "二楼-1" }
        assertEquals("老家", home.mBinding.incHead.tvHome.text.toString())
        assertFalse(window.isShowing)
        // The choice is stored in CommonUtils as the current house.
        assertEquals(house(user, 1), CommonUtils.getCurrentHouse())

        // A second home page, built later in the same run, opens on 老家 with its card, so the
        // choice was kept.
        val next = openHome()
        assertEquals("老家", next.mBinding.incHead.tvHome.text.toString())
        assertEquals("二楼-1", cards(next)[0].tvName.text.toString())
    }

    @Test
    fun withNoHouseTheEmptyPageShows() {
        // A house without devices is left out, so this user has none.
        login(user())
        val home = openHome()
        assertEquals(View.VISIBLE, home.mBinding.flNone.visibility)
        assertNotNull(home.supportFragmentManager.findFragmentByTag("no_device"))
    }

    @Test
    fun headerAndCardsOpenTheirPagesAndBackAsksAgain() {
        val user = user()
        val device = addDevice(user, house(user), "配电箱", mapOf("K00010912" to "0"))
        login(user)
        val home = openHome()
        // Taps the view and takes the intent it started.
        fun opened(view: View): android.content.Intent {
            tap(view)
            return shadowOf(home).nextStartedActivity
        }
        assertTrue(opened(home.mBinding.incHead.ivMessages).component!!.className.endsWith(".MessagesActivity"))
        assertTrue(opened(home.mBinding.incHead.ivAddDevice).component!!.className.endsWith(".DeviceAddInitActivity"))
        assertTrue(opened(home.mBinding.incHead.ivPhoto).component!!.className.endsWith(".MineActivity"))
        val detail = opened(cards(home)[0].root)
        assertTrue(detail.component!!.className.endsWith(".DeviceDetailActivity"))
        // The detail intent carries the device key, the shunt number 1 and a device_type of 1.
        assertEquals(device, detail.getStringExtra("device_key"))
        assertEquals("1", detail.getStringExtra("device_shunt_num"))
        assertEquals("1", detail.getStringExtra("device_type"))

        // One real second passes before the back press. The press shows only the prompt toast, and
        // the page stays open.
        Thread.sleep(1100)
        home.onBackPressed()
        assertEquals("再按一次退出云智联", TestApi.latestToast())
        assertFalse(home.isFinishing)
    }

    @Test
    fun openTilePublishesSwitchAndTheDeviceStatusUpdatesTheCard() {
        val user = user()
        // K00010911 "2" with K00010912 "0" makes the first tile read 远程分闸.
        val device = addDevice(user, house(user), "配电箱", mapOf("K00010911" to "2", "K00010912" to "0"))
        TestApi.mqttLogin(user)
        val home = openHome()
        assertEquals("远程分闸", tiles(home)[0].tvName.text.toString())

        // The tap publishes a switch command with the device key, the user key, K00010911 3 and
        // K00010902 1.
        val command = commandAfter { tap(tiles(home)[0].root) }!!
        assertEquals("发送成功", TestApi.latestToast())
        assertEquals("switch", command["action"].asString)
        assertEquals(device, command["deviceId"].asString)
        assertEquals(user.userKey, command["enduserId"].asString)
        assertEquals(3, command["K00010911"].asInt)
        assertEquals(1, command["K00010902"].asInt)
        // Once the device's status comes back, the same tile reads 远程合闸.
        TestApi.waitUntil { tiles(home)[0].tvName.text.toString() == "远程合闸" }
        assertEquals("远程合闸", tiles(home)[0].tvName.text.toString())
    }

    @Test
    fun lockLeakTestAndClearFaultPublishTheirCommandsAndTheDeviceCountsItsShunts() {
        val user = user()
        addDevice(user, house(user), "配电箱", mapOf("K00010912" to "0"), mapOf("K00010914" to "1"))
        TestApi.mqttLogin(user)
        val home = openHome()

        // The lock tile publishes action lock with K00010912 2, and the card then shows (远程锁定).
        val lock = commandAfter { tap(tiles(home)[1].root) }!!
        assertEquals(listOf("lock", 2, 1), listOf(lock["action"].asString, lock["K00010912"].asInt, lock["K00010902"].asInt))
        TestApi.waitUntil { cards(home)[0].tvSuo.text.toString() == "(远程锁定)" }
        // Locked remotely, the tile unlocks.
        val unlock = commandAfter { tap(tiles(home)[1].root) }!!
        assertEquals(0, unlock["K00010912"].asInt)
        // The leak test tile publishes leaktest with K00010913 1, and a success toast follows.
        val leak = commandAfter { tap(tiles(home)[2].root) }!!
        assertEquals(listOf("leaktest", 1, 1), listOf(leak["action"].asString, leak["K00010913"].asInt, leak["K00010902"].asInt))
        assertEquals("发送成功", TestApi.latestToast())

        // tvClear on the faulted second card publishes clearfault with K00010914 0. Its K00010902
        // is 2, where the first card's commands carry 1.
        val clear = commandAfter { tap(cards(home)[1].tvClear) }!!
        assertEquals(listOf("clearfault", 0, 2), listOf(clear["action"].asString, clear["K00010914"].asInt, clear["K00010902"].asInt))
        // The device's answer clears the fault: the tiles come back.
        TestApi.waitUntil { cards(home)[1].tvClear.visibility == View.GONE }
        assertEquals(View.VISIBLE, cards(home)[1].recyclerView.visibility)
        // Both shunts have answered: the device page counts them online.
        fun count() = DataBindingUtil.getBinding<ItemDeviceMainMainItemBinding>(home.mBinding.incHead.viewPager.getChildAt(0))!!.tvCount.text.toString()
        TestApi.waitUntil { count() == "2 /2" }
        assertEquals("2 /2", count())
    }

    @Test
    fun aLocallyLockedShuntRefusesRemoteControl() {
        val user = user()
        // K00010912 "1" is the state shown as (本地锁定), and remote control is refused while it
        // holds.
        addDevice(user, house(user), "配电箱", mapOf("K00010911" to "3", "K00010912" to "1"))
        TestApi.mqttLogin(user)
        val home = openHome()
        val before = TestApi.device.commands().size
        for (tile in listOf(0, 2)) {
            // Clears earlier toasts so each tap's own toast is read.
            ShadowToast.reset()
            tap(tiles(home)[tile].root)
            assertEquals("本地锁定，无法远程控制", TestApi.latestToast())
        }
        // The lock tile is disabled.
        assertFalse(tiles(home)[1].root.isEnabled)
        Thread.sleep(300)
        assertEquals(before, TestApi.device.commands().size)
    }
}
