package com.lanrorix.android.iot.module.device.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Drop-down window for choosing the current house. Subclasses build its content in
 * generateCustomView(), which is called the first time the window is shown; a tap outside or back
 * closes it.
 */
abstract class HousePopupWindow(context: Context) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Before API 23, a PopupWindow closes on an outside touch or back only if it has a
        // background. A transparent one keeps that behaviour without showing anything.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    abstract fun generateCustomView(): View

    /**
     * The shorter showAsDropDown overloads delegate to this one, so they build the content too.
     * showAtLocation does not.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // Built only once; later shows reuse the same content view.
        if (contentView == null) {
            contentView = generateCustomView()
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }
}
