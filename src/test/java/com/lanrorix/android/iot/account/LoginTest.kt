/*
 * Drives the account screens end to end under Robolectric against the in-process TestApi server:
 * code login, password login, forgot-password and change-password. Each test starts from
 * TestApi.freshInstall, builds activities directly, types into their bindings and taps their
 * buttons. It then checks three things: the toast text, the next started activity, and the server
 * state that the request changed. Screens are chained by passing the Intent recorded by one
 * activity into Robolectric.buildActivity for the next. A login counts as kept when UserManager's
 * access token maps to that user in server.state().accessTokens.
 */
package com.lanrorix.android.iot.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.lanrorix.android.iot.app.ui.MainActivity
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.module.account.ui.ForgotPWActivity
import com.lanrorix.android.iot.module.account.ui.LoginActivity
import com.lanrorix.android.iot.module.account.ui.LoginPWActivity
import com.lanrorix.android.iot.testing.TestApi
import com.lanrorix.android.iot.testing.TestApi.tap
import com.lanrorix.android.iot.testing.TestApi.toastAfter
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server get() = TestApi.server

    @Before
    fun setUp() {
        TestApi.freshInstall()
        server.url()
    }

    /**
     * Builds an 11-digit phone by adding four random digits to a fixed prefix, for example
     * 13800131234. The range starts at 1000, so there is no leading zero and the length stays
     * fixed. Randomness keeps tests apart in server state, but two calls can still repeat a
     * number.
     */
    private fun newPhone() = "1380013" + (1000..9999).random()

    private fun type(field: EditText, text: String) {
        field.setText(text)
        // Idling the main looper runs the field's text watchers and any posted work before the
        // caller asserts on enabled state or formatting.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page the activity started next, waiting for the route or the network. */
    private fun started(activity: Activity): Intent {
        // peekNextStartedActivity does not consume the start, so polling is harmless.
        // nextStartedActivity then removes it, which means a second call to started returns the
        // following start.
        TestApi.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun codeLoginSendsACodeCountsDownAndOpensTheDeviceHome() {
        val phone = newPhone()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.mBinding
        type(b.etPhone, phone)
        // The phone field shows the number in 3-4-4 groups, so 13800131234 reads "138 0013 1234".
        assertEquals("${phone.substring(0, 3)} ${phone.substring(3, 7)} ${phone.substring(7)}", b.etPhone.text.toString())

        tap(b.tvSendSms)
        // The button goes disabled once the send has gone through and the countdown begins, so the
        // request is recorded by the time the wait ends.
        TestApi.waitUntil { !b.tvSendSms.isEnabled }
        val sent = server.lastRequest("POST", "/api/v1/accounts/pin/login/")
        assertEquals(listOf(phone), sent.params["account"])
        assertEquals(listOf("86"), sent.params["area"])
        assertTrue(b.tvSendSms.text.toString(), Regex("\\d+s 重发").matches(b.tvSendSms.text))
        // Sixty seconds of looper time runs the countdown out, after which the button shows its
        // original text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("获取验证码", b.tvSendSms.text.toString())
        assertTrue(b.tvSendSms.isEnabled)

        // The code is taken from what the test server issued for this phone, so the login succeeds
        // only if the send used the same number.
        type(b.etSms, server.lastCode(phone))
        assertTrue(b.tvLogin.isEnabled)
        tap(b.tvLogin)
        // This is the device home MainActivity in module.device.ui, not the guest-page
        // MainActivity imported from app.ui.
        assertEquals(com.lanrorix.android.iot.module.device.ui.MainActivity::class.java.name, started(login).component!!.className)
        assertTrue(UserManager.isLogin())
        assertEquals(server.state().user(phone), server.state().accessTokens[UserManager.accessToken()])
    }

    @Test
    fun aLoginBeforeThePushSdkHasAClientIdIsKept() {
        // Sets the push SDK instance's private clientId field to null through reflection, to
        // imitate a login before registration completes. The finally block puts back the earlier
        // value so later tests see the instance as they left it.
        val push = com.igexin.sdk.PushManager.getInstance()
        val clientId = push.javaClass.getDeclaredField("clientId").apply { isAccessible = true }
        val registered = clientId.get(push)
        clientId.set(push, null)
        try {
            TestApi.login(server.state().addUser(newPhone(), "86"))
            assertTrue(UserManager.isLogin())
        } finally {
            clientId.set(push, registered)
        }
    }

    @Test
    fun codeLoginChecksThePhoneAndCodeAndShowsTheServerMessage() {
        val phone = newPhone()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.mBinding
        type(b.etSms, "123456")
        // Two rejected inputs: the same digits starting with 2 instead of 1, and the phone one
        // digit short. Each must give the toast on both buttons.
        for (bad in listOf("2380013" + phone.takeLast(4), phone.dropLast(1))) {
            type(b.etPhone, bad)
            assertEquals("请输入正确的手机号", toastAfter { tap(b.tvSendSms) })
            assertEquals("请输入正确的手机号", toastAfter { tap(b.tvLogin) })
        }
        // The short phone must not reach the server: no code was issued for it.
        assertNull(server.lastCode(phone.dropLast(1)))
        type(b.etPhone, phone)
        type(b.etSms, "")
        assertFalse(b.tvLogin.isEnabled)
        // The toast is still expected for the empty code even though the login button is disabled
        // at this point.
        assertEquals("请输入验证码", toastAfter { tap(b.tvLogin) })
        // No code was issued for this phone: the server's message, and no login is kept.
        type(b.etSms, "123456")
        assertEquals("验证码错误", toastAfter { tap(b.tvLogin) })
        assertFalse(UserManager.isLogin())
        // A null next start means the failed login opened no page.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /**
     * Registers a new phone with area "86" and sets its password on the server-side user.
     */
    private fun userWithPassword(password: String): String {
        val phone = newPhone()
        server.state().addUser(phone, "86").password = password
        return phone
    }

    @Test
    fun passwordLoginOpensFromCodeLoginWithThePhoneAndReturnsIt() {
        val phone = userWithPassword("secret88")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login.mBinding.etPhone, phone)
        assertEquals("密码登录", login.mBinding.titlebar.tvRight.text.toString())
        tap(login.mBinding.titlebar.tvRight)
        val open = started(login)
        assertEquals(LoginPWActivity::class.java.name, open.component!!.className)

        // Building from the recorded Intent carries its extras across, which is how the password
        // page receives the phone. nonSeparatorText compares without the grouping spaces.
        val pw = Robolectric.buildActivity(LoginPWActivity::class.java, open).setup().get()
        assertEquals(phone, pw.mBinding.etPhone.nonSeparatorText)
        type(pw.mBinding.etPassword, "secret88")
        tap(pw.mBinding.tvLogin)
        assertEquals(com.lanrorix.android.iot.module.device.ui.MainActivity::class.java.name, started(pw).component!!.className)
        assertEquals(server.state().user(phone), server.state().accessTokens[UserManager.accessToken()])

        // Back hands the phone (as edited there) to the code login.
        val other = newPhone()
        type(pw.mBinding.etPhone, other)
        pw.onBackPressed()
        type(login.mBinding.etPhone, "")
        // The two activities are built separately, so the result is delivered to the code login by
        // hand through receiveResult. Clearing the field first proves that the phone shown comes
        // from the result.
        shadowOf(login).receiveResult(open, shadowOf(pw).resultCode, shadowOf(pw).resultIntent)
        assertEquals(other, login.mBinding.etPhone.nonSeparatorText)
    }

    @Test
    fun passwordLoginChecksItsFieldsAndRefusesAWrongPassword() {
        val phone = userWithPassword("secret88")
        val pw = Robolectric.buildActivity(LoginPWActivity::class.java).setup().get()
        val b = pw.mBinding
        type(b.etPassword, "secret88")
        // drop(1) leaves ten digits starting with 3, which fails the phone check.
        type(b.etPhone, phone.drop(1))
        assertEquals("请输入正确的手机号", toastAfter { tap(b.tvLogin) })
        type(b.etPhone, phone)
        // A password of only spaces disables the button and gets the same toast as an empty one.
        type(b.etPassword, "   ")
        assertFalse(b.tvLogin.isEnabled)
        assertEquals("请输入密码", toastAfter { tap(b.tvLogin) })
        type(b.etPassword, "secret89")
        // A wrong password and an unknown phone produce identical messages.
        assertEquals("账号或密码不正确", toastAfter { tap(b.tvLogin) })
        // An unknown phone is refused the same way.
        type(b.etPhone, newPhone())
        type(b.etPassword, "secret88")
        assertEquals("账号或密码不正确", toastAfter { tap(b.tvLogin) })
        assertFalse(UserManager.isLogin())
        assertNull(shadowOf(pw).nextStartedActivity)
    }

    @Test
    fun forgotPasswordSetsANewPasswordWithACodeAndLogsIn() {
        val phone = userWithPassword("old-pass")
        val pw = Robolectric.buildActivity(LoginPWActivity::class.java).setup().get()
        assertEquals("忘记密码", pw.mBinding.titlebar.tvRight.text.toString())
        tap(pw.mBinding.titlebar.tvRight)
        val open = started(pw)
        assertEquals(ForgotPWActivity::class.java.name, open.component!!.className)

        val forgot = Robolectric.buildActivity(ForgotPWActivity::class.java, open).setup().get()
        val b = forgot.mBinding
        assertEquals("忘记密码", b.titlebar.tvTitle.text.toString())
        type(b.etPhone, phone)
        tap(b.tvSms)
        TestApi.waitUntil { !b.tvSms.isEnabled }
        assertTrue(Regex("\\d+s 重发").matches(b.tvSms.text))
        type(b.etSms, server.lastCode(phone))
        type(b.etPassword, "new-pass")
        tap(b.tvSubmit)
        assertEquals(com.lanrorix.android.iot.module.device.ui.MainActivity::class.java.name, started(forgot).component!!.className)
        // The server-side user now holds the new password, and the token saved locally belongs to
        // that user.
        assertEquals("new-pass", server.state().user(phone).password)
        assertEquals(server.state().user(phone), server.state().accessTokens[UserManager.accessToken()])
    }

    @Test
    fun changePasswordFromTheProfileSetsItForTheLoggedInUser() {
        val phone = userWithPassword("old-pass")
        val login = Robolectric.buildActivity(LoginPWActivity::class.java).setup().get()
        type(login.mBinding.etPhone, phone)
        type(login.mBinding.etPassword, "old-pass")
        tap(login.mBinding.tvLogin)
        // Consumes the device-home start so the profile flow begins from a logged-in state.
        started(login)

        val profile = Robolectric.buildActivity(com.lanrorix.android.iot.module.account.ui.ProfileActivity::class.java).setup().get()
        tap(profile.mBinding.tvPasswd)
        val open = started(profile)
        val change = Robolectric.buildActivity(ForgotPWActivity::class.java, open).setup().get()
        val b = change.mBinding
        // The same ForgotPWActivity opened from the profile is titled 修改密码. Here a submit finishes
        // the page with a toast instead of opening the device home.
        assertEquals("修改密码", b.titlebar.tvTitle.text.toString())
        type(b.etPhone, phone)
        tap(b.tvSms)
        // Waits for the issued code instead of the button state, because the code is needed on the
        // next line.
        TestApi.waitUntil { server.lastCode(phone) != null }
        type(b.etSms, server.lastCode(phone))
        type(b.etPassword, "new-pass")
        assertEquals("修改成功", toastAfter { tap(b.tvSubmit) })
        assertTrue(change.isFinishing)
        assertEquals("new-pass", server.state().user(phone).password)
        // The password change leaves the existing login in place for the same user.
        assertEquals(server.state().user(phone), server.state().accessTokens[UserManager.accessToken()])
    }

    @Test
    fun forgotPasswordChecksItsFieldsAndShowsTheServerMessage() {
        val phone = userWithPassword("old-pass")
        // Supplies the extra directly instead of going through the password page, with the same
        // title text the forgot flow uses.
        val forgot = Robolectric.buildActivity(ForgotPWActivity::class.java,
            Intent().putExtra("submit", "忘记密码")).setup().get()
        val b = forgot.mBinding
        type(b.etPhone, phone.dropLast(1))
        assertEquals("请输入正确的手机号", toastAfter { tap(b.tvSms) })
        assertEquals("请输入正确的手机号", toastAfter { tap(b.tvSubmit) })
        type(b.etPhone, phone)
        // Checks run in order, phone then code then password, so each toast appears only once the
        // fields before it are valid.
        assertEquals("请输入验证码", toastAfter { tap(b.tvSubmit) })
        type(b.etSms, "123456")
        assertEquals("请输入密码", toastAfter { tap(b.tvSubmit) })
        // No code issued: the server's refusal; an unregistered phone gets no code.
        type(b.etPassword, "new-pass")
        assertEquals("验证码错误", toastAfter { tap(b.tvSubmit) })
        assertEquals("old-pass", server.state().user(phone).password)
        type(b.etPhone, newPhone())
        assertEquals("该手机号未注册", toastAfter { tap(b.tvSms) })
        // A refused send starts no countdown, so the button stays enabled.
        assertTrue(b.tvSms.isEnabled)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun guestPageRegisterOpensCodeLogin() {
        // This MainActivity is the guest page; registering from it opens code login and closes the
        // guest page.
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(guest.mBinding.tvRegist)
        assertEquals(LoginActivity::class.java.name, started(guest).component!!.className)
        assertTrue(guest.isFinishing)
    }
}
