package com.lanrorix.android.iot.common.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

/**
 * The inflater hook for a screen: installed before the activity inflates anything, it creates the
 * views through the activity's AppCompat delegate, so AppCompat's widgets still replace the plain
 * ones.
 */
object BackgroundLibrary {

    /**
     * Call it before super.onCreate. AppCompat installs its own factory there, and after that this
     * returns at once.
     */
    @JvmStatic
    fun inject(context: Context) {
        val inflater = LayoutInflater.from(context)
        // A factory can be set only once per inflater.
        if (inflater.factory2 != null || context !is AppCompatActivity) return
        LayoutInflaterCompat.setFactory2(inflater, object : LayoutInflater.Factory2 {
            // A null result lets the inflater create the view itself.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                activityOf(context)?.delegate?.createView(parent, name, context, attrs)

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        })
    }

    /**
     * Inflation contexts may wrap the activity, for example in a theme wrapper, so wrappers are
     * unwrapped until it is found.
     */
    private fun activityOf(context: Context): AppCompatActivity? = when (context) {
        is AppCompatActivity -> context
        is android.content.ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
