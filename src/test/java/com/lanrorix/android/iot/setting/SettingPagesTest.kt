/*
 * Robolectric tests for the setting pages: notification switches, help, feedback, about, protocol
 * and settings. Each test starts from a fresh install with a new logged-in user, builds an
 * activity, reads RecyclerView rows after forcing a layout, and taps views. Outcomes are checked
 * in what the page shows, in the newest toast, and in the user's fields and the request log on the
 * stub server. Some tests log the user out on the server to see how a refused request is handled.
 */
package com.lanrorix.android.iot.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.app.databinding.ItemFeedbackLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemHelpsLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType1Binding
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType2Binding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.module.setting.ui.AboutActivity
import com.lanrorix.android.iot.module.setting.ui.FeedbackActivity
import com.lanrorix.android.iot.module.setting.ui.HelpsActivity
import com.lanrorix.android.iot.module.setting.ui.MessageSettingActivity
import com.lanrorix.android.iot.module.setting.ui.ProtocolActivity
import com.lanrorix.android.iot.module.setting.ui.SettingActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {
    private val server get() = TestApi.server
    private lateinit var user: ServerState.User

    @Before
    fun setUp() {
        TestApi.freshInstall()
        user = server.state().addUser("1390014" + (1000..9999).random(), "86")
        TestApi.login(user)
    }

    /** The bound rows of the first RecyclerView under a view, once at least count are there. */
    private fun rows(root: View, count: Int): List<ViewDataBinding> {
        // Finds the list by the shared id recycler_view, so each page must hold one under the
        // given root.
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Forces a 1000 px wide layout on every poll so rows bind without scrolling. Holders that
        // are not BindingViewHolder are dropped.
        fun bound(): List<ViewDataBinding> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            list.layout(0, 0, 1000, list.measuredHeight)
            return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { (list.findViewHolderForAdapterPosition(it) as? BindingViewHolder<*>)?.binding }
        }
        // Waits for at least count rows, so a longer list also passes.
        TestApi.waitUntil { bound().size >= count }
        return bound()
    }

    private fun started(activity: Activity): String? {
        // Waits because the start may follow posted work. nextStartedActivity then consumes the
        // intent, so the next call sees the next start.
        TestApi.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    /**
     * Reads the title bar text through the id tv_title.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.tv_title)!!.text.toString()

    /** The switches as [master, protector, breaker] once the page shows them. */
    private fun switches(page: MessageSettingActivity): List<Boolean> {
        // The first row must use the master layout and every later row the device layout, or the
        // casts throw.
        val rows = rows(page.mBinding.flContainer, 3)
        return listOf((rows[0] as ItemMessageSettingType1Binding).btnSwitch.isChecked) +
            rows.drop(1).map { (it as ItemMessageSettingType2Binding).btnSwitch.isChecked }
    }

    /**
     * Counts only requests to the switch endpoint made as this user.
     */
    private fun switchRequests() = server.requests().filter { it.path == "/api/v1/endusers/getui/switch/" && it.user == user }

    @Test
    fun notificationSwitchesShowAndSaveTheProfileFlags() {
        // With only the protector off before loading, the page is expected to show master on,
        // protector off, breaker on.
        user.protectorOpen = false
        val page = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get()
        assertEquals("设备消息通知", title(page))
        assertEquals(listOf(true, false, true), switches(page))
        // Each device row carries its own label.
        assertEquals(listOf("允许消息通知", "漏电保护器", "断路器"), rows(page.mBinding.flContainer, 3).map {
            (it as? ItemMessageSettingType1Binding)?.tvTitle?.text?.toString() ?: (it as ItemMessageSettingType2Binding).tvTitle.text.toString()
        })

        // The protector row sends its new value with the breaker's saved one.
        (rows(page.mBinding.flContainer, 3)[1] as ItemMessageSettingType2Binding).btnSwitch.isChecked = true
        // Setting isChecked fires the row's listener as a tap would, and the wait lasts until the
        // server's flag changes.
        TestApi.waitUntil { user.protectorOpen }
        // The body carries both device flags, including the breaker's unchanged one.
        assertEquals("""{"client_open":{"breaker":true,"protector":true}}""", switchRequests().last().json.toString())
        assertEquals(listOf(true, true, true), switches(page))
    }

    @Test
    fun masterSwitchSetsBothAndARefusalIsShown() {
        val page = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get()
        (rows(page.mBinding.flContainer, 3)[0] as ItemMessageSettingType1Binding).btnSwitch.isChecked = false
        // Turning the master off is expected to clear both flags and redraw all three switches
        // off.
        TestApi.waitUntil { !user.breakerOpen && !user.protectorOpen && switches(page) == listOf(false, false, false) }
        assertEquals(listOf(false, false, false), switches(page))
        // Showing the saved state sends nothing more.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, switchRequests().size)

        // A refused change shows the server's message.
        server.state().logout(UserManager.accessToken())
        // Clears earlier toasts so the wait sees only the refusal's.
        ShadowToast.reset()
        (rows(page.mBinding.flContainer, 3)[2] as ItemMessageSettingType2Binding).btnSwitch.isChecked = true
        TestApi.waitUntil { TestApi.latestToast() != null }
        assertEquals("token无效，请重新登录", TestApi.latestToast())
        // The refused breaker change leaves the server flag false.
        assertFalse(user.breakerOpen)
        // The refused login goes back to the main page, closing this one.
        TestApi.waitUntil { page.isFinishing }
        assertTrue(page.isFinishing)
    }

    @Test
    fun helpOpensOneAnswerAtATimeAndLeadsToFeedback() {
        // Replaces the help entries under the lock so the page lists exactly these two, numbered 0
        // and 1.
        synchronized(server.state()) {
            server.state().helpdesk.clear()
            listOf("如何添加设备" to "点首页的加号", "忘记密码" to "用验证码重设").forEachIndexed { i, (q, a) ->
                server.state().helpdesk.add(mutableMapOf("number" to "$i", "question" to q, "answer" to a))
            }
        }
        val page = Robolectric.buildActivity(HelpsActivity::class.java).setup().get()
        // Pairs each title with whether its answer is open, judged by a layout height of
        // WRAP_CONTENT.
        fun open() = rows(page.mBinding.flContainer, 2).map { it as ItemHelpsLayoutBinding }
            .map { it.tvTitle.text.toString() to (it.tvContent.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) }
        assertEquals(listOf("如何添加设备" to false, "忘记密码" to false), open())
        assertEquals("点首页的加号", (rows(page.mBinding.flContainer, 2)[0] as ItemHelpsLayoutBinding).tvContent.text)

        // Tapping opens one answer, tapping another moves the open state to it, and tapping the
        // open one again closes all.
        tap(rows(page.mBinding.flContainer, 2)[0].root)
        assertEquals(listOf(true, false), open().map { it.second })
        tap(rows(page.mBinding.flContainer, 2)[1].root)
        assertEquals(listOf(false, true), open().map { it.second })
        tap(rows(page.mBinding.flContainer, 2)[1].root)
        assertEquals(listOf(false, false), open().map { it.second })

        // The bottom button leads from help to the feedback page.
        tap(page.mBinding.tvSubmit)
        assertEquals(FeedbackActivity::class.java.name, started(page))
    }

    @Test
    fun feedbackSubmitsTextAndUploadedPictures() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        assertEquals("意见反馈", title(page))
        // A three-byte file whose bytes are read back from the uploaded URL at the end.
        val photo = File(page.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        tap((rows(page.mBinding.root, 1)[0] as ItemFeedbackLayoutBinding).ivPhoto)
        // The photo cell asks for content with ACTION_GET_CONTENT, and the file's Uri comes back
        // as the result.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The picture, then the add cell.
        assertEquals(2, rows(page.mBinding.root, 2).size)

        // The surrounding spaces are expected to be trimmed from the content sent.
        page.mBinding.etContent.setText("  开关没反应  ")
        tap(page.mBinding.tvSubmit)
        // Waits for either outcome, so a failure toast is also caught.
        TestApi.waitUntil { page.isFinishing || TestApi.latestToast() != null }
        assertEquals("提交成功", TestApi.latestToast())
        assertTrue(page.isFinishing)
        val sent = user.feedbacks.single()
        assertEquals("开关没反应", sent["content"])
        val url = (sent["pics"] as List<*>).single().toString()
        // The picture URL points at the local stub server and serves the same bytes.
        assertTrue(url.startsWith("http://127.0.0.1:") && url.endsWith(".jpg"))
        assertEquals(listOf<Byte>(1, 2, 3), java.net.URL(url).readBytes().toList())
    }

    @Test
    fun feedbackNeedsTextAndStopsWhenAStepFails() {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Empty text is refused before anything is sent.
        tap(page.mBinding.tvSubmit)
        TestApi.waitUntil { TestApi.latestToast() != null }
        assertEquals("请输入您的问题或建议", TestApi.latestToast())

        // A picture that cannot be uploaded: nothing is submitted.
        val photo = File(page.cacheDir, "p.png").apply { writeBytes(byteArrayOf(9)) }
        tap((rows(page.mBinding.root, 1)[0] as ItemFeedbackLayoutBinding).ivPhoto)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Deleting the file after it is picked makes its upload fail.
        photo.delete()
        page.mBinding.etContent.setText("内容")
        // Counts feedback posts from all users, to compare before and after.
        val feedbacks = { server.requests().count { it.path == "/api/v1/endusers/feedbacks/" } }
        val before = feedbacks()
        ShadowToast.reset()
        tap(page.mBinding.tvSubmit)
        TestApi.waitUntil { TestApi.latestToast() != null }
        assertEquals("图片上传失败", TestApi.latestToast())
        // The failed upload stops the submit before the feedback post.
        assertEquals(before, feedbacks())

        // Without the picture, refused by the server: its message, and nothing is kept.
        tap((rows(page.mBinding.root, 2)[0] as ItemFeedbackLayoutBinding).ivDel)
        // Deleting the picture leaves only the add cell.
        assertEquals(1, rows(page.mBinding.root, 1).size)
        // Logging out on the server makes the next request refused.
        server.state().logout(UserManager.accessToken())
        ShadowToast.reset()
        tap(page.mBinding.tvSubmit)
        TestApi.waitUntil { TestApi.latestToast() != null }
        assertEquals("token无效，请重新登录", TestApi.latestToast())
        // This time the post is sent once and refused, so no feedback is stored.
        assertEquals(before + 1, feedbacks())
        assertTrue(user.feedbacks.isEmpty())
        // The refused login also closes the page.
        TestApi.waitUntil { page.isFinishing }
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheProtocol() {
        val page = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("关于", title(page))
        // The version text is expected to be "Version 1.0.0".
        assertEquals("Version 1.0.0", page.mBinding.tvName.text.toString())
        tap(page.mBinding.clProtocol)
        assertEquals(ProtocolActivity::class.java.name, started(page))
    }

    @Test
    fun protocolAndSettingsShowTheirPages() {
        val protocol = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        assertEquals("用户协议及隐私政策", title(protocol))
        // Searches every TextView under the content for text that starts with the protocol's
        // heading.
        assertTrue(protocol.findViewById<View>(android.R.id.content)!!.let { texts(it) }.any { it.startsWith("用户协议及隐私政策\n\n欢迎使用") })
        assertEquals("设置", title(Robolectric.buildActivity(SettingActivity::class.java).setup().get()))
    }

    /**
     * Collects the text of every TextView depth-first. Views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
