package com.lanrorix.android.iot.app.ui

import android.Manifest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBinding
import com.lanrorix.android.iot.app.databinding.DialogProtocolLayoutBinding
import com.lanrorix.android.iot.common.util.KVUtils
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun dialog(activity: FragmentActivity, tag: String): CustomDialog<*>? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as CustomDialog<*>?
    }

    private fun tap(view: android.view.View) {
        // CommonUtils.isFastClick drops a tap within 200 ms of the last one.
        Thread.sleep(250)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchAsksConsentThenOpensTheGuestPage() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val protocol = dialog(welcome, "dialog_tag")!!.mBinding as DialogProtocolLayoutBinding
        val text = protocol.tvProtocol.text as Spanned
        val link = text.indexOf("《用户协议及隐私政策》")
        assertTrue(link > 0)
        assertEquals(1, text.getSpans(link, link + 1, ClickableSpan::class.java).size)

        // 取消 shows the notice; its only button brings the protocol back.
        tap(protocol.tvCancel)
        assertNull(dialog(welcome, "dialog_tag"))
        val notice = dialog(welcome, "dialog_diss")!!.mBinding as DialogCommon1buttonLayoutBinding
        assertTrue(notice.tvContent.text.contains("用户服务协议及隐私政策"))
        tap(notice.tvSure)
        val again = dialog(welcome, "dialog_tag")!!.mBinding as DialogProtocolLayoutBinding

        tap(again.tvOk)
        assertEquals("1", KVUtils.getData("is_first_open", "0"))
        // No saved login: the guest page after the splash delay, and the splash closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)

        // The next launch goes on without the dialog.
        val next = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(dialog(next, "dialog_tag"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
