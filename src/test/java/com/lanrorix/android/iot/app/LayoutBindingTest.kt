/*
 * Checks the generated data-binding layer as a whole: every layout that DataBinderMapperImpl
 * recognises inflates into its BindingImpl class. Every public view field in that class must be
 * non-null and inside the inflated root. Bound layouts are discovered by reading R.layout through
 * reflection and asking the mapper for each "layout/<name>_0" tag. A second test checks that the
 * mapper rejects a root whose tag names a different layout.
 */
package com.lanrorix.android.iot.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    /**
     * The AppTheme wrapper lets theme attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = DataBinderMapperImpl()

    /** The layouts the mapper binds: those whose root tag it knows. */
    private fun boundLayouts(): List<Pair<String, Int>> = R.layout::class.java.fields
        .map { it.name to it.getInt(null) }
        .filter { (name, _) -> mapper.getLayoutId("layout/${name}_0") != 0 }

    @Test
    fun everyLayoutInflatesIntoItsBindingWithAllItsViews() {
        val layouts = boundLayouts()
        // The count is fixed, so adding or removing a bound layout fails this test until the
        // number is updated.
        assertEquals(102, layouts.size)
        for ((name, id) in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, FrameLayout(context), false)
            assertNotNull(name, binding)
            // Turns a layout name into the generated class name: activity_login becomes
            // ActivityLoginBindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, expected, binding.javaClass.simpleName)
            assertFieldsBound(name, binding)
        }
    }

    private fun assertFieldsBound(name: String, binding: ViewDataBinding) {
        // The public view fields are declared on the Impl's superclass, the binding class itself,
        // so that is the class read here.
        for (field in binding.javaClass.superclass.declaredFields) {
            if (!Modifier.isPublic(field.modifiers) || Modifier.isStatic(field.modifiers)) continue
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            when (value) {
                is ViewDataBinding -> assertFieldsBound("$name.${field.name}", value)
                is View -> assertTrue("$name.${field.name} outside the root", isInside(value, binding.root))
            }
        }
    }

    private fun isInside(view: View, root: View): Boolean {
        // Walks parent links up from the view and returns true as soon as it reaches the root; if
        // the chain runs out first, the view is not inside.
        var v: View? = view
        while (v != null) {
            if (v === root) return true
            v = v.parent as? View
        }
        return false
    }

    @Test
    fun rootWithAWrongTagIsRefused() {
        val root = LayoutInflater.from(context).inflate(R.layout.activity_main, FrameLayout(context), false) as ViewGroup
        root.tag = "layout/activity_login_0"
        try {
            mapper.getDataBinder(null, root, R.layout.activity_main)
            fail("a wrong tag was accepted")
        } catch (e: IllegalArgumentException) {
            // The mapper throws IllegalArgumentException naming the expected layout and the tag it
            // received.
            assertEquals("The tag for activity_main is invalid. Received: layout/activity_login_0", e.message)
        }
    }
}
