/*
 * Exercises device sharing between two users on one install against the stub server from TestApi.
 * A device is shared by looking up a phone, confirming the found user and posting an invitation.
 * The invitee then sees the invitation in the shares list, and accepting it adds the device to
 * their home page. The share detail page lists the device's users and removes one after a long
 * press and confirmation. Tests switch user by logging in again and check the requests the stub
 * recorded, such as the invitation POST and the accept PUT.
 */
package com.lanrorix.android.iot.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogDeviceShareLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailMobileBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailUserBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceSharesLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.device.ui.MainActivity
import com.lanrorix.android.iot.module.device.ui.share.DeviceShareDetailActivity
import com.lanrorix.android.iot.module.device.ui.share.DeviceSharePhoneActivity
import com.lanrorix.android.iot.module.device.ui.share.DeviceShareUserActivity
import com.lanrorix.android.iot.module.device.ui.share.DeviceSharesActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.login
import com.lanrorix.android.iot.testing.TestApi.tap
import com.lanrorix.android.iot.testing.TestApi.toastAfter
import com.yunh.anxin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing a device between two users: by phone, the invitations list, the users of a device. */
@RunWith(RobolectricTestRunner::class)
class DeviceShareTest {
    /**
     * Both are getters, so they read the server of the install made in setUp.
     */
    private val server get() = TestApi.server
    private val state get() = server.state()

    @Before
    fun setUp() {
        TestApi.freshInstall()
    }

    /**
     * Phones here start with "136"; the rejection test relies on that, since "135..." then matches
     * no user.
     */
    private fun user(): ServerState.User = state.addUser("136" + (System.nanoTime() % 100000000).toString().padStart(8, '0'), "86")

    /** An admin (role "2") with a bound device; returns its device_key. */
    private fun adminDevice(admin: ServerState.User): String {
        val key = "dev" + System.nanoTime()
        // Only the fields the share pages read are set; house_key uses !!, so a user without a
        // house fails at once.
        admin.devices.add(linkedMapOf("device_key" to key, "house_key" to admin.houses[0]["house_key"]!!,
            "device_alias" to "客厅主机", "role" to "2", "product_key" to "pk_breaker", "is_online" to true))
        return key
    }

    /**
     * Returns empty when the page has no recycler_view yet, so callers can poll it inside
     * waitUntil without throwing.
     */
    private fun rows(activity: Activity): List<ViewDataBinding> {
        // The list gets an exact 1080 by 4000 size and is laid out so its rows are bound, and
        // holders that are not BindingViewHolder are skipped.
        val rv = activity.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).mapNotNull { (rv.getChildViewHolder(rv.getChildAt(it)) as? BindingViewHolder<*>)?.binding }
    }

    /**
     * A null intent builds the page as if launched plainly; the home page's started intent can be
     * passed to open it the way the invitation dialog does. Waits for the first rows, then returns
     * the page with its invitation rows only.
     */
    private fun shares(intent: Intent? = null): Pair<DeviceSharesActivity, List<ItemDeviceSharesLayoutBinding>> {
        val page = Robolectric.buildActivity(DeviceSharesActivity::class.java, intent).setup().get()
        TestApi.waitUntil { rows(page).isNotEmpty() }
        return page to rows(page).filterIsInstance<ItemDeviceSharesLayoutBinding>()
    }

    /**
     * The phone page gets the device to share through its device_key extra.
     */
    private fun phonePage(deviceKey: String) = Robolectric.buildActivity(DeviceSharePhoneActivity::class.java,
        Intent().putExtra("device_key", deviceKey)).setup().get()

    @Test
    fun shareByPhoneSendsAnInvitationTheUserSees() {
        val admin = user()
        val friend = user()
        val key = adminDevice(admin)
        login(admin)
        val phone = phonePage(key)
        phone.mBinding.etContent.setText(friend.phone)
        tap(phone.mBinding.tvSubmit)
        // The user lookup is asynchronous, so the test waits until the confirm page has been
        // started before taking its intent.
        TestApi.waitUntil { shadowOf(phone).peekNextStartedActivity() != null }
        val confirm = Robolectric.buildActivity(DeviceShareUserActivity::class.java, shadowOf(phone).nextStartedActivity).setup().get()
        // The confirm page shows the nickname of the user found for the entered phone.
        assertEquals(friend.nickname, confirm.mBinding.tvName.text.toString())
        assertEquals("邀请发送成功", toastAfter { tap(confirm.mBinding.tvSubmit) })
        assertTrue(confirm.isFinishing)
        // The invitation POST path holds the device key, and its JSON body names the invited user
        // by enduser_key; lastRequest reads that body from what the stub recorded.
        assertEquals(friend.userKey, server.lastRequest("POST", "/api/v1/endusers/auth/$key/invitation/").json.asJsonObject["enduser_key"].asString)

        // Logging in as the friend on the same install; the shares list shows the one invitation
        // the server now holds for them.
        login(friend)
        val row = shares().second.single()
        assertEquals("${admin.nickname}共享设备给你", row.tvTitle.text.toString())
        assertEquals("接受", row.tvSubmit.text.toString())
    }

    @Test
    fun sharePhoneRejectsBadPhonesAndUnknownUsers() {
        val admin = user()
        val key = adminDevice(admin)
        login(admin)
        val phone = phonePage(key)
        // An empty field and a 7-digit number both get the same toast.
        for (bad in listOf("", "1360000")) {
            phone.mBinding.etContent.setText(bad)
            assertEquals("请输入正确的手机号", toastAfter { tap(phone.mBinding.tvSubmit) })
        }
        phone.mBinding.etContent.setText("13500000000")
        // 13500000000 is well formed but cannot match a test user, since theirs start with "136",
        // so the lookup finds no user and no confirm page starts.
        assertEquals("无法找到该用户", toastAfter { tap(phone.mBinding.tvSubmit) })
        assertNull(shadowOf(phone).nextStartedActivity)
        // Exactly one lookup carrying this device_key shows that the two malformed numbers never
        // reached the server.
        assertTrue(server.requests().count { it.path == "/api/v1/endusers/auth/user/" && it.param("device_key") == key } == 1)
    }

    @Test
    fun sharedToMeAcceptsAPendingInvitationAndLabelsTheOthers() {
        val admin = user()
        val me = user()
        val key = adminDevice(admin)
        // Pending last so the home page's first unread names it; the list shows them newest first.
        for ((status, invitationKey) in listOf(3 to "x3", 2 to "x2", 1 to "x1", 0 to "inv" + System.nanoTime()))
            me.invitations.add(0, linkedMapOf("invitation_key" to invitationKey, "created_at" to 1700000000L, "product_name" to "断路器",
                "admin_name" to admin.nickname, "status" to status, "admin_avatar" to "", "device_key" to key, "admin_key" to admin.userKey))
        login(me)

        // The home page's invitation dialog opens the list.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog appears only after the home page fetches invitations, so the test waits for
        // its fragment tag.
        TestApi.waitUntil { home.supportFragmentManager.findFragmentByTag("share_dialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("share_dialog") as CustomDialog<*>
        tap((dialog.mBinding as DialogDeviceShareLayoutBinding).tvSubmit)
        val (page, rows) = shares(shadowOf(home).nextStartedActivity)
        // Statuses 0 to 3 show as 接受, 已接受, 拒绝 and 已失效, in list order.
        assertEquals(listOf("接受", "已接受", "拒绝", "已失效"), rows.map { it.tvSubmit.text.toString() })

        tap(rows[0].tvSubmit)
        // Rows are read again because the accepted row is rebound with its new label.
        TestApi.waitUntil { rows(page).filterIsInstance<ItemDeviceSharesLayoutBinding>().firstOrNull()?.tvSubmit?.text == "已接受" }
        // me.invitations[0] is still the pending invitation; its operation PUT carries status "1".
        assertEquals("1", server.lastRequest("PUT", "/api/v1/endusers/auth/${me.invitations[0]["invitation_key"]}/operation/").json.asJsonObject["status"].asString)
        // Accepting makes the shared device appear under the user's default house on the home
        // page, still open from earlier.
        TestApi.waitUntil { home.mViewModel.mainDevices(me.houses[0]["house_key"] as String).isNotEmpty() }
        assertEquals(key, home.mViewModel.mainDevices(me.houses[0]["house_key"] as String).single().device_key)
    }

    @Test
    fun shareDetailListsTheUsersAndRemovesOneOnLongPress() {
        val admin = user()
        val member = user()
        val key = adminDevice(admin)
        // The member holds the admin's device with role "1", so the admin's detail page lists one
        // user.
        member.devices.add(linkedMapOf("device_key" to key, "house_key" to member.houses[0]["house_key"]!!, "role" to "1"))
        login(admin)
        val detail = Robolectric.buildActivity(DeviceShareDetailActivity::class.java, Intent().putExtra("device_key", key)).setup().get()
        // Two rows are expected: the add-by-phone row first, then the member.
        TestApi.waitUntil { rows(detail).size == 2 }
        val (mobile, user) = rows(detail)
        user as ItemDeviceShareDetailUserBinding
        assertEquals(member.nickname to member.phone, user.tvName.text.toString() to user.tvMobile.text.toString())

        // Tapping the phone row opens the phone page for the same device_key.
        tap((mobile as ItemDeviceShareDetailMobileBinding).vBg)
        val phone = shadowOf(detail).nextStartedActivity
        assertEquals(DeviceSharePhoneActivity::class.java.name to key, phone.component!!.className to phone.getStringExtra("device_key"))

        user.vBg.performLongClick()
        // The confirm dialog is added by a fragment transaction that runs on the main looper, so
        // the looper is idled before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = (detail.supportFragmentManager.findFragmentByTag("remove_tag") as CustomDialog<*>).mBinding as DialogCommon2buttonLayoutBinding
        assertEquals("确认删除该用户？", ask.tvContent.text.toString())
        assertEquals("删除成功", toastAfter { tap(ask.tvSure) })
        // Confirming removes the member's binding on the server; the detail list then shrinks to
        // the phone row alone.
        assertTrue(member.devices.isEmpty())
        TestApi.waitUntil { rows(detail).size == 1 }
        assertTrue(rows(detail).single() is ItemDeviceShareDetailMobileBinding)
    }
}
