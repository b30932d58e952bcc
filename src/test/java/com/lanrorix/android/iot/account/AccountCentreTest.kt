/*
 * Robolectric tests of the account screens, covering the Mine list, profile, nickname, avatar
 * upload, logout and phone change, run against the TestApi server. Each test starts from a fresh
 * install, usually registers and logs in a new server user, and builds the real activities.
 * Because replies arrive asynchronously, the tests poll with TestApi.waitUntil before asserting.
 * Results are checked both on screen and in the server's recorded state and requests. Activity
 * results are passed back by hand with receiveResult.
 */
package com.lanrorix.android.iot.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanrorix.android.iot.app.databinding.DialogSelectPhotoLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemMineHeadLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemMineItemLayoutBinding
import com.lanrorix.android.iot.app.ui.MainActivity
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.account.ui.MineActivity
import com.lanrorix.android.iot.module.account.ui.ProfileActivity
import com.lanrorix.android.iot.module.account.ui.UpdatePhoneActivity
import com.lanrorix.android.iot.module.common.ui.EditInputActivity
import com.lanrorix.android.iot.stub.server.ServerState
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.lanrorix.android.iot.testing.TestApi.toastAfter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountCentreTest {
    /**
     * A getter, so each use reads the current server state.
     */
    private val state get() = TestApi.server.state()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Wipes local data before the server is touched, so no login or cached profile carries
        // over between tests.
        TestApi.freshInstall()
        TestApi.server
    }

    /**
     * Gives 11 digits starting with "1", the form the phone screens accept, with a random tail so
     * tests rarely share a number.
     */
    private fun newPhone() = "1390013" + (1000..9999).random()

    /** A new user logged in; the cached profile is fetched again, as the device home does. */
    private fun login(): ServerState.User {
        val user = state.addUser(newPhone(), "86")
        TestApi.login(user)
        // Drops the cached profile, so the next screen loads the new user's.
        UserManager.invalidateProfile()
        return user
    }

    /** The bound rows of the Mine list. */
    private fun rows(mine: MineActivity): List<ViewDataBinding> {
        // Depth-first search that returns the first RecyclerView in the container.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(mine.mBinding.flContainer) ?: return emptyList()
        // Only rows that are laid out as children are returned, each with its data binding.
        return (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) }
    }

    private fun openMine(title: String): Pair<MineActivity, ItemMineHeadLayoutBinding> {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The list fills after the pull completes, so the test waits for a header showing the
        // expected greeting; single() then insists on exactly one header row.
        TestApi.waitUntil { rows(mine).any { it is ItemMineHeadLayoutBinding && it.tvTitle.text == title } }
        return mine to rows(mine).filterIsInstance<ItemMineHeadLayoutBinding>().single()
    }

    private fun menu(mine: MineActivity, title: String) =
        rows(mine).filterIsInstance<ItemMineItemLayoutBinding>().first { it.tvTitle.text == title }

    private fun openProfile(user: ServerState.User): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Waits for the profile request, then checks that the nickname came with it.
        TestApi.waitUntil { profile.mBinding.tvPhone.text == user.phone }
        assertEquals(user.nickname, profile.mBinding.tvNickname.text.toString())
        return profile
    }

    @Test
    fun mineShowsTheProfileAndOpensProfileAndMenus() {
        val user = login()
        // A status of 0 counts as a pending invitation in MineVM, which shows the dot on the
        // sharing menu only.
        user.invitations.add(mutableMapOf("invitation_key" to "inv1", "status" to 0, "product_name" to "断路器"))
        val (mine, head) = openMine("Hi~ ${user.nickname}")
        assertEquals(View.VISIBLE, menu(mine, "共享设备").vDot.visibility)
        assertEquals(View.GONE, menu(mine, "家庭管理").vDot.visibility)

        tap(head.vProfile)
        // nextStartedActivity takes intents from a queue, so each assertion sees the start caused
        // by the tap just before it.
        assertEquals(ProfileActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
        tap(menu(mine, "家庭管理").root)
        assertEquals("com.lanrorix.android.iot.module.house.ui.HousesActivity",
            shadowOf(mine).nextStartedActivity.component!!.className)
    }

    @Test
    fun mineLoggedOutOrWithoutPendingInvitationsAndTheFiveTapToggle() {
        // Logged out: no name, no dot; an answered invitation does not count either.
        val (guestMine, _) = openMine("Hi~ ")
        assertEquals(View.GONE, menu(guestMine, "共享设备").vDot.visibility)
        val user = login()
        // Status 1 is not pending, so the count stays 0 and no dot shows.
        user.invitations.add(mutableMapOf("invitation_key" to "inv2", "status" to 1))
        val (mine, _) = openMine("Hi~ ${user.nickname}")
        assertEquals(View.GONE, menu(mine, "共享设备").vDot.visibility)

        // Four quick taps on the title bar do nothing; the fifth switches the debug window on.
        val bar = mine.mBinding.titlebar.uiSearchBar
        // Tapping the title bar should toggle a stored flag, and only on the fifth quick tap.
        repeat(4) { bar.performClick() }
        assertFalse(KVUtils.getData("float_window_mmid", "kv_show_float", false))
        bar.performClick()
        assertTrue(KVUtils.getData("float_window_mmid", "kv_show_float", false))
    }

    @Test
    fun nicknameIsEditedAndSaved() {
        val user = login()
        val profile = openProfile(user)
        tap(profile.mBinding.tvNickname)
        val edit = shadowOf(profile).nextStartedActivityForResult
        assertEquals(EditInputActivity::class.java.name, edit.intent.component!!.className)
        assertEquals(user.nickname, edit.intent.getStringExtra("content"))

        val input = Robolectric.buildActivity(EditInputActivity::class.java, edit.intent).setup().get()
        // The surrounding spaces must be trimmed before saving.
        input.mBinding.etContent.setText("  小蓝 ")
        tap(input.mBinding.tvSubmit)
        assertTrue(input.isFinishing)
        // Robolectric does not deliver the result by itself, so the input page's result is handed
        // to the profile by hand.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        TestApi.waitUntil { profile.mBinding.tvNickname.text == "小蓝" }
        assertEquals("小蓝", profile.mBinding.tvNickname.text.toString())
        assertEquals("小蓝", user.nickname)

        // An empty result sends nothing.
        val puts = TestApi.server.requests().count { it.path == "/api/v1/endusers/profile/" && it.method == "PUT" }
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("result", ""))
        // Gives any background request time to go out before the main looper is drained and the
        // count compared.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(puts, TestApi.server.requests().count { it.path == "/api/v1/endusers/profile/" && it.method == "PUT" })
        assertEquals("小蓝", user.nickname)
    }

    @Test
    fun logoutClearsTheLoginAndClosesTheOtherPages() {
        val user = login()
        val mine = openMine("Hi~ ${user.nickname}").first
        val profile = openProfile(user)
        tap(profile.mBinding.tvLogout)
        // The login is cleared locally, the app's main page is started, and both open pages are
        // finishing.
        assertFalse(UserManager.isLogin())
        assertEquals(MainActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertTrue(mine.isFinishing && profile.isFinishing)
    }

    private fun photoDialog(profile: ProfileActivity): DialogSelectPhotoLayoutBinding {
        tap(profile.mBinding.tvPhotoLabel)
        @Suppress("UNCHECKED_CAST")
        val dialog = profile.supportFragmentManager.findFragmentByTag("photo_dialog") as CustomDialog<DialogSelectPhotoLayoutBinding>
        return dialog.mBinding
    }

    @Test
    fun cameraPhotoIsUploadedAndBecomesTheAvatar() {
        // Granting first means no permission prompt comes between the tap and the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val user = login()
        val profile = openProfile(user)
        tap(photoDialog(profile).tvCamera)
        val capture = shadowOf(profile).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes the photo into the cache file the app's FileProvider hands out.
        val photo = byteArrayOf(1, 2, 3, 4, 5)
        // The output address must come from the file provider, and its last segment names the
        // cache file the app reads, so writing there plays the camera's part.
        val out = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("${app.packageName}.utilcode.fileprovider", out.authority)
        File(app.cacheDir, out.lastPathSegment!!).writeBytes(photo)
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null)

        // The upload is asynchronous; the avatar address is set on the server user only when it is
        // done, and reading it must return the same bytes.
        TestApi.waitUntil { user.avatar.isNotEmpty() }
        assertTrue(user.avatar, user.avatar.endsWith(".jpg"))
        assertArrayEquals(photo, URL(user.avatar).readBytes())
    }

    @Test
    fun galleryPhotoIsUploadedAndAvatarErrorsAreShown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val user = login()
        val profile = openProfile(user)
        // The picker (Matisse) asks for one image.
        tap(photoDialog(profile).tvPhoto)
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker must allow only one image.
        assertFalse(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
        val photo = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        TestApi.waitUntil { user.avatar.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), URL(user.avatar).readBytes())

        // A picked file that cannot be read is not uploaded.
        val avatar = user.avatar
        // A file that does not exist must produce the upload-failure toast and leave the avatar
        // unchanged.
        assertEquals("图片上传失败", toastAfter {
            shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.png"))))
        })
        assertEquals(avatar, user.avatar)

        // Camera and storage refused: the camera is not opened.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = photoDialog(profile).tvCamera
        // The permission request runs in an activity of its own; it is built from the started
        // intent and every requested permission is answered with -1, the denied value.
        val refused = toastAfter {
            tap(camera)
            val ask = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val asking = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
            val request = shadowOf(asking).lastRequestedPermission
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { -1 })
        }
        assertEquals("需要拍照和存储卡权限", refused)
        // Drains every queued start and requires that none of them opened the camera.
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivityForResult }
            .none { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
    }

    @Test
    fun phoneIsChangedWithACodeAndShownOnTheProfile() {
        val user = login()
        val profile = openProfile(user)
        tap(profile.mBinding.tvPhone)
        val open = shadowOf(profile).nextStartedActivityForResult
        assertEquals(UpdatePhoneActivity::class.java.name, open.intent.component!!.className)
        val page = Robolectric.buildActivity(UpdatePhoneActivity::class.java, open.intent).setup().get()
        val b = page.mBinding
        val phone = newPhone()
        b.etPhone.setText(phone)
        tap(b.tvSms)
        // The countdown text proves the code was accepted, and the button stays disabled while it
        // runs.
        TestApi.waitUntil { b.tvSms.text.endsWith("s 重发") }
        assertFalse(b.tvSms.text.toString(), b.tvSms.isEnabled)
        // The new number and the area code must be the parameters sent.
        val sent = TestApi.server.lastRequest("POST", "/api/v1/accounts/pin/phone/change/")
        assertEquals(listOf(phone), sent.params["new_phone"])
        assertEquals(listOf("86"), sent.params["area"])

        // Uses the code the server issued for that number.
        b.etSms.setText(state.codes[phone])
        tap(b.tvSubmit)
        TestApi.waitUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(phone, user.phone)
        shadowOf(profile).receiveResult(open.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        TestApi.waitUntil { profile.mBinding.tvPhone.text == phone }
        assertEquals(phone, profile.mBinding.tvPhone.text.toString())
    }

    @Test
    fun phoneChangeChecksItsFieldsAndTheCode() {
        login()
        val page = Robolectric.buildActivity(UpdatePhoneActivity::class.java).setup().get()
        val b = page.mBinding
        // With no number, both buttons stop at the number check; with a number but no code, submit
        // stops at the code check.
        assertEquals("请输入正确的手机号码", toastAfter { tap(b.tvSms) })
        assertEquals("请输入正确的手机号码", toastAfter { tap(b.tvSubmit) })
        val phone = newPhone()
        b.etPhone.setText(phone)
        assertEquals("请输入正确的验证码", toastAfter { tap(b.tvSubmit) })

        // A number someone already uses gets no code and no countdown.
        b.etPhone.setText(state.addUser(newPhone(), "86").phone)
        assertEquals("该手机号已注册", toastAfter { tap(b.tvSms) })
        assertTrue(b.tvSms.isEnabled)

        // A wrong code is refused by the server and the page stays.
        b.etPhone.setText(phone)
        tap(b.tvSms)
        // Picks a code that is sure to differ from the one the server issued.
        b.etSms.setText("000000".takeIf { it != state.codes[phone] } ?: "111111")
        assertEquals("验证码错误", toastAfter { tap(b.tvSubmit) })
        assertFalse(page.isFinishing)
    }
}
