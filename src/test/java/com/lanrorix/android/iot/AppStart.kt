package com.lanrorix.android.iot

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanrorix.android.iot.testing.TestApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): opens the manifest's launcher activity with the app's own
 * Application under Robolectric, against the stand-in API server on loopback, and prints what the
 * first screen says. Not one of the tests (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Evaluated only for its effect, so the server is set up before the activity starts.
        TestApi.server
        val app = RuntimeEnvironment.getApplication()
        // !! fails at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Runs the work posted to the main looper, so the screen has settled before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${app.javaClass.simpleName} started ${type.simpleName}")
        println(texts(activity.window.decorView).joinToString("\n") { "  $it" })
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            println("== dialog ${it.tag}")
            println(texts(it.dialog!!.window!!.decorView).joinToString("\n") { t -> "  $t" })
        }
    }

    private fun texts(view: View): List<String> = when {
        // INVISIBLE and GONE views are skipped together with everything inside them.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
