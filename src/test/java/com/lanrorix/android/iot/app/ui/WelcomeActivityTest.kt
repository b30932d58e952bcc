/*
 * Tests the splash screen: the first-launch consent dialog, the permission check, the saved-login
 * refresh and which page opens next. Consent is stored under "is_first_open" in KVUtils, and
 * setting it to "1" up front skips the dialog. Dialogs are found as fragments by tag after idling
 * the main looper. Timing is driven by idleFor on the main looper, so the splash delay passes
 * without real waiting. A saved login is built from a server login reply and must be refreshed
 * before the device home opens.
 */
package com.lanrorix.android.iot.app.ui

import android.Manifest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogProtocolLayoutBinding
import com.lanrorix.android.iot.bean.AccountsLogin
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.KVUtils
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.lanrorix.android.iot.common.widget.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Before
    fun grantPermissions() {
        TestApi.freshInstall()
        // All six permissions are granted by default so the splash does not stop to ask unless a
        // test denies one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun dialog(activity: FragmentActivity, tag: String): CustomDialog<*>? {
        // Idling first lets pending fragment transactions commit. The lookup returns null when no
        // dialog with that tag is showing.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as CustomDialog<*>?
    }

    @Test
    fun firstLaunchAsksConsentThenOpensTheGuestPage() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val protocol = dialog(welcome, "dialog_tag")!!.mBinding as DialogProtocolLayoutBinding
        val text = protocol.tvProtocol.text as Spanned
        val link = text.indexOf("《用户协议及隐私政策》")
        assertTrue(link > 0)
        // The agreement link must appear after the start of the text and carry exactly one
        // ClickableSpan on its first character.
        assertEquals(1, text.getSpans(link, link + 1, ClickableSpan::class.java).size)

        // 取消 shows the notice; its only button brings the protocol back.
        tap(protocol.tvCancel)
        // Cancelling removes the protocol dialog, and the notice appears under its own tag,
        // "dialog_diss".
        assertNull(dialog(welcome, "dialog_tag"))
        val notice = dialog(welcome, "dialog_diss")!!.mBinding as DialogCommon1buttonLayoutBinding
        assertTrue(notice.tvContent.text.contains("用户服务协议及隐私政策"))
        tap(notice.tvSure)
        val again = dialog(welcome, "dialog_tag")!!.mBinding as DialogProtocolLayoutBinding

        // The dialog outlives a rotation of the splash.
        val rotated = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // A second splash is built and recreated. The protocol dialog is still found after
        // recreation, restored by the fragment manager.
        assertTrue(dialog(rotated.recreate().get(), "dialog_tag")!!.mBinding is DialogProtocolLayoutBinding)

        tap(again.tvOk)
        // Agreeing stores "1"; the lookup defaults to "0" when the key is absent.
        assertEquals("1", KVUtils.getData("is_first_open", "0"))
        // No saved login: the guest page after the splash delay, and the splash closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)

        // The next launch goes on without the dialog.
        val next = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The stored "1" from the earlier consent suppresses the dialog on this launch.
        assertNull(dialog(next, "dialog_tag"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedPermissionIsAskedForAndTheSplashWaitsUntilItIsGranted() {
        KVUtils.saveData("is_first_open", "1")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The first start is a page that asks for permissions. It is built from its own Intent,
        // with the class loaded by name.
        val ask = shadowOf(welcome).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val trans = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<android.app.Activity>, ask).setup().get()
        val request = shadowOf(trans).lastRequestedPermission
        // Only the denied CAMERA permission is requested, not the granted ones.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Only the system's permission request was started: the splash waits.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).nextStartedActivity.action)
        // After the system request, nothing else has been started: the splash has not moved on.
        assertNull(shadowOf(welcome).nextStartedActivity)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // IntArray(1) is all zeros, which is PERMISSION_GRANTED, so this reports the single
        // permission as granted.
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyPermissionRefusedStillOpensTheGuestPage() {
        KVUtils.saveData("is_first_open", "1")
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val ask = shadowOf(welcome).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val trans = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<android.app.Activity>, ask).setup().get()
        val request = shadowOf(trans).lastRequestedPermission
        // Every entry -1 is PERMISSION_DENIED; the splash still goes on to the guest page.
        trans.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    /** The page opened after the splash, and the refresh token that was sent. */
    private fun startedAfterSplash(refreshToken: String): Pair<String, String> {
        KVUtils.saveData("is_first_open", "1")
        val server = TestApi.server
        val user = server.state().addUser("1380013" + (1000..9999).random(), "86")
        val reply = server.state().login(user)
        if (refreshToken.isNotEmpty()) reply["refresh_token"] = refreshToken
        UserManager.saveUserInfo(GsonUtils.fromJson(GsonUtils.toJson(reply), AccountsLogin::class.java))
        val sent = reply["refresh_token"]
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        TestApi.waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(sent, server.lastRequest("POST", "/api/v1/accounts/refresh_tokens/").params["refresh_token"]!![0])
        return shadowOf(welcome).nextStartedActivity.component!!.className to sent.toString()
    }

    @Test
    fun savedLoginIsRefreshedAndOpensTheDeviceHome() {
        val (page, sent) = startedAfterSplash("")
        assertEquals(com.lanrorix.android.iot.module.device.ui.MainActivity::class.java.name, page)
        // The new tokens are saved.
        assertTrue(UserManager.refreshToken() != sent && TestApi.server.state().refreshTokens.containsKey(UserManager.refreshToken()))
    }

    @Test
    fun refusedRefreshOpensTheGuestPage() {
        // "expired" was never issued, so the refresh is refused and the guest page opens.
        assertEquals(MainActivity::class.java.name, startedAfterSplash("expired").first)
    }

    @Test
    fun guestPageLoginOpensCodeLogin() {
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicks the view directly and then idles so the click's posted work runs before the start
        // is read.
        guest.mBinding.tvLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.lanrorix.android.iot.module.account.ui.LoginActivity", shadowOf(guest).nextStartedActivity.component!!.className)
    }
}
