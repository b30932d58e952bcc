/*
 * Robolectric tests for the messages page and its three tabs (alarms, notices and the operation
 * log), each found by fragment tag. Setup logs in a new user with two shunts. Helpers write
 * messages and log entries straight into that user's stub server state. The rows helper lays the
 * list out, scrolls to its end so more pages load, and waits until the shown texts match. The pick
 * helper sets wheel values on the picker laid over the list and confirms. Tests compare the rows
 * with the requests the stub server recorded.
 */
package com.lanrorix.android.iot.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lanrorix.android.iot.app.databinding.ItemMessagesLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.module.setting.ui.MessageSettingActivity
import com.lanrorix.android.iot.module.setting.ui.MessagesActivity
import com.lanrorix.android.iot.module.setting.ui.MessagesFragment
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val server get() = TestApi.server
    private lateinit var user: ServerState.User
    /**
     * Seconds since the epoch, the unit these tests use for created_at and log time.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * The current month as yyyy-MM in the default locale and time zone, the form the alarm
     * request's date parameter is expected to take.
     */
    private val thisMonth = SimpleDateFormat("yyyy-MM").format(Date())

    @Before
    fun setUp() {
        TestApi.freshInstall()
        // A random four-digit suffix keeps this user apart from others in the same server state.
        user = server.state().addUser("1390013" + (1000..9999).random(), "86")
        TestApi.login(user)
        synchronized(server.state()) {
            // Two shunts, keyed userKey + "a" and userKey + "b" and aliased 回路a and 回路b. The alarm
            // tab is expected to start on the first.
            for (key in listOf("a", "b")) {
                user.shunts.add(mutableMapOf("shunt_key" to user.userKey + key, "device_key" to "dev", "house_key" to "h",
                    "shunt_num" to "1", "shunt_alias" to "回路$key", "shunt_type" to "1"))
            }
        }
    }

    /**
     * An unread message of the given type created at `at` seconds. shunt may be null, as for the
     * notice not tied to any shunt.
     */
    private fun message(type: String, shunt: String?, content: String, at: Long = now) = synchronized(server.state()) {
        user.messages.add(mutableMapOf("message_type" to type, "shunt_key" to shunt, "device_key" to "dev",
            "content" to content, "created_at" to at.toString(), "has_read" to false))
    }

    /**
     * Log entry i is timed now - 100 + i, so a higher i is newer. Of 25 entries, entry 24 shows
     * first.
     */
    private fun log(shunt: String, i: Int) = synchronized(server.state()) {
        user.operationLogs.add(mutableMapOf("device_key" to "dev", "shunt_key" to shunt, "line" to 1,
            "time" to now - 100 + i, "operation" to "日志$i", "command" to "switch"))
    }

    /**
     * Idles the main looper first so a pending tab transaction has run before the lookup by tag.
     */
    private fun fragment(page: MessagesActivity, tab: String): MessagesFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return page.supportFragmentManager.findFragmentByTag(tab) as MessagesFragment
    }

    private fun recycler(fragment: MessagesFragment) =
        fragment.mBinding.flContainer.findViewById<RecyclerView>(R.id.recycler_view)!!

    /** The texts of the message rows, once the list (loading more at its end) shows the expected ones. */
    private fun rows(fragment: MessagesFragment, expected: List<String>): List<String> {
        val list = recycler(fragment)
        // Each poll scrolls to the last item, so reaching the end can ask for the next page, then
        // compares the texts.
        TestApi.waitUntil { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; texts(list) == expected }
        // Nothing more arrives.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50); list.scrollToPosition(list.adapter!!.itemCount - 1); texts(list) }
        return texts(list)
    }

    private fun texts(list: RecyclerView): List<String> {
        // Measures at 1000 px wide with unbounded height and lays out at the measured height, so
        // rows are bound without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1000, list.measuredHeight)
        // Positions without a message-row binding are skipped, such as a header row, so the result
        // can be shorter than itemCount.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            ((list.findViewHolderForAdapterPosition(it) as? BindingViewHolder<*>)?.binding as? ItemMessagesLayoutBinding)?.tvMessage?.text?.toString()
        }
    }

    /** Sets the picker laid over the list to the given wheel values and confirms it. */
    private fun pick(fragment: MessagesFragment, vararg values: Int) {
        // The picker is taken to be the last child of the fragment's container.
        val overlay = fragment.mBinding.flContainer.let { it.getChildAt(it.childCount - 1) as ViewGroup }
        val views = ArrayList<View>()
        fun walk(v: View) { views.add(v); if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(overlay)
        // Wheels are paired with values in tree order, and wheels without a value keep theirs.
        views.filterIsInstance<NumberPicker>().zip(values.toList()).forEach { (wheel, value) -> wheel.value = value }
        // Clicks the first 確定 text found, with no check that it is shown.
        views.filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsListAlarmsNoticesAndTheLogPageByPage() {
        // 25 alarms on shunt a need a second page. The one alarm on shunt b and the notice must
        // not appear in this tab.
        repeat(25) { message("1", user.userKey + "a", "报警$it") }
        message("1", user.userKey + "b", "别的回路")
        message("0", null, "系统通知")
        repeat(25) { log(user.userKey + "a", it) }
        val page = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()

        // Alarms of the first shunt this month, newest first; the rest load at the end of the list.
        val alarms = (24 downTo 0).map { "报警$it" }
        assertEquals(alarms, rows(fragment(page, "报警"), alarms))
        val sent = server.lastRequest("GET", "/api/v1/endusers/messages/")!!
        // The last alarm request asked for page 2, with type 1, the first shunt's key and this
        // month.
        assertEquals(listOf("1", user.userKey + "a", thisMonth, "2"), listOf("msg_type", "shunt_key", "date", "page").map { sent.param(it) })

        page.mBinding.tabLayout.getTabAt(1)!!.select()
        assertEquals(listOf("系统通知"), rows(fragment(page, "系统通知"), listOf("系统通知")))

        // The log's second page is asked for with the cursor the first one gave.
        page.mBinding.tabLayout.getTabAt(2)!!.select()
        val logs = (24 downTo 0).map { "日志$it" }
        assertEquals(logs, rows(fragment(page, "日志"), logs))
        // The log's paging cursor is JSON with an optime field. A first page of 20 runs from entry
        // 24 down to entry 5, so the cursor is now - 100 + 5 = now - 95.
        val next = server.lastRequest("GET", "/api/v1/endusers/operation_log/")!!.param("next")!!
        assertEquals(now - 100 + 5, GsonUtils.fromJson(next, Map::class.java)["optime"].toString().toDouble().toLong())
    }

    @Test
    fun pickersReloadAndPagingCountsTheMessagesOfTheNewChoice() {
        repeat(25) { message("1", user.userKey + "a", "甲$it") }
        // 21 rows: one more than a page, past the header row.
        repeat(21) { message("1", user.userKey + "b", "乙$it") }
        // Setting day 1 before subtracting a month keeps the date inside last month whatever
        // today's day is.
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        // This message shows only once the date picker moves to last month.
        message("1", user.userKey + "b", "上月", lastMonth.timeInMillis / 1000)
        val page = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val alarms = fragment(page, "报警")
        val first = (24 downTo 0).map { "甲$it" }
        assertEquals(first, rows(alarms, first))

        tap(alarms.mBinding.llName)
        // Wheel value 1 selects the second shunt, b.
        pick(alarms, 1)
        assertEquals("回路b", alarms.mBinding.tvName.text)
        val second = (20 downTo 0).map { "乙$it" }
        // Paging on the new shunt counts its own 21 messages, so all of them load and none of
        // shunt a's remain.
        assertEquals(second, rows(alarms, second))

        tap(alarms.mBinding.llDate)
        // The year, then a one-based month, because Calendar months start at zero.
        pick(alarms, lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1)
        assertEquals(SimpleDateFormat("yyyy-MM").format(lastMonth.time), alarms.mBinding.tvTime.text)
        assertEquals(listOf("上月"), rows(alarms, listOf("上月")))
    }

    @Test
    fun titleBarIconOpensNotificationSettings() {
        val page = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        tap(page.mBinding.titlebar.ivRight)
        // Waits, since the start may happen after work posted by the click.
        TestApi.waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(MessageSettingActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
