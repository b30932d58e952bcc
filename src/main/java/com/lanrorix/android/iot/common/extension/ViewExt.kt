/*
 * Kotlin view extensions for text weight, image loading delegated to ImageLoader, size and
 * visibility updates that skip unchanged values, and RecyclerView grid spacing. setTextStyle keeps
 * its bookkeeping in view tags. setItemOffsets spaces grid cells by rewriting each child's margins
 * from a BaseItemDecoration, keyed by view type, instead of filling the offsets rectangle.
 */
package com.lanrorix.android.iot.common.extension

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrorix.android.iot.common.adapter.BaseItemDecoration
import com.lanrorix.android.iot.common.adapter.BaseQuickAdapter
import com.lanrorix.android.iot.common.third.glide.ImageLoader
import com.yunh.anxin.R

fun TextView.setTextStyle(style: String) {
    val strokePaintStyle = getTag(R.id.text_style_paint_style) as? String
    if (TextUtils.equals(strokePaintStyle, style)) {
        return
    }

    // On first use, the paint's original stroke width is saved in a tag, so later calls do not
    // overwrite it.
    val strokePaintDefaultWidth = getTag(R.id.text_style_default_paint_style)
    if (strokePaintDefaultWidth !is Float) {
        setTag(R.id.text_style_default_paint_style, paint.strokeWidth)
    }

    when {
        // Semibold is imitated on the default typeface by stroking glyph outlines 2px wide; any
        // style string other than the three listed changes nothing.
        TextUtils.equals(style, "semibold") -> {
            paint.strokeWidth = 2f
            paint.style = Paint.Style.FILL_AND_STROKE
            typeface = Typeface.DEFAULT
        }
        TextUtils.equals(style, "regular") -> {
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            typeface = Typeface.DEFAULT
        }
        TextUtils.equals(style, "bold") -> {
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            typeface = Typeface.DEFAULT_BOLD
        }
    }
}

fun ImageView.loadCircle(url: String?, quality: Boolean = true, placeholder: Int = -1, errorId: Int = -1) {
    ImageLoader.loadCircle(this, url, quality, placeholder, errorId)
}


fun ImageView.load(url: String?, quality: Boolean = true, errorId: Int = -1) {
    ImageLoader.load(this, url, quality, errorId)
}

fun View.resize(width: Int, height: Int) {
    // The view must already have layout params; reassigning them at the end makes the view apply
    // the new size.
    val lp = layoutParams
    if (lp.width != width) lp.width = width
    if (lp.height != height) lp.height = height
    layoutParams = lp
}

fun View.resetVisibility(visibility: Int) {
    // Any value other than VISIBLE, INVISIBLE or GONE is ignored, and an unchanged value is not
    // set again.
    if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
        if (getVisibility() != visibility) {
            setVisibility(visibility)
        }
    }
}

fun View.resetVisibility(visibe: Boolean) {
    // false maps to GONE, so the view also gives up its layout space.
    resetVisibility(if (visibe) View.VISIBLE else View.GONE)
}

/** The same, called with the view as the first argument. */
@JvmName("resetVisibilityOf")
fun resetVisibility(view: View, visibility: Int) = view.resetVisibility(visibility)

/**
 * Both top-level overloads are renamed on the JVM because the extensions also compile to static
 * resetVisibility(View, …) methods with the same signatures.
 */
@JvmName("resetVisibilityOf")
fun resetVisibility(view: View, visibe: Boolean) = view.resetVisibility(visibe)

/** 设置RecyclerView的ItemDecoration */
fun RecyclerView.setItemOffsets(baseItemDecoration: BaseItemDecoration, function: (Int) -> Boolean) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only grid layouts are handled; with any other layout manager, items are left
            // untouched.
            if (this@setItemOffsets.layoutManager is GridLayoutManager) {
                val gridLayoutManager = this@setItemOffsets.layoutManager as GridLayoutManager
                val position = parent.getChildAdapterPosition(view)
                var viewType: Int = -1
                var headerCount = 0
                if (parent.adapter is BaseQuickAdapter<*>) {
                    // 来自头部的偏移
                    viewType = (parent.adapter as BaseQuickAdapter<*>).getItemViewType(position)
                    // Fixed view types keep their current margins.
                    if ((parent.adapter as BaseQuickAdapter<*>).isFixedViewType(viewType)) {
                        return
                    }
                    headerCount = (parent.adapter as BaseQuickAdapter<*>).headerLayoutCount
                }
                // Columns are counted from the first non-header item and assume that each item
                // fills one cell.
                val index = position - headerCount
                // Positions before the header count, and NO_POSITION (-1) from an unbound view,
                // give a negative index and get no margins.
                if (index < 0) return
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                if (gridLayoutManager.spanSizeLookup.getSpanSize(index) == gridLayoutManager.spanCount) {
                    // 占满一行
                    layoutParams.leftMargin = baseItemDecoration.edge(viewType)
                    layoutParams.rightMargin = baseItemDecoration.edge(viewType)
                } else {
                    // Example with spanCount 3, edge 16 and mid 8: index 0 gets left 16 and right
                    // 4, index 1 gets 4 and 4, index 2 gets 4 and 16; a full-width item gets 16 on
                    // both sides.
                    if (index % gridLayoutManager.spanCount == 0) {
                        // 第一列
                        layoutParams.leftMargin = baseItemDecoration.edge(viewType)
                        layoutParams.rightMargin = baseItemDecoration.mid(viewType) / 2
                    } else {
                        // 其余列
                        layoutParams.leftMargin = baseItemDecoration.mid(viewType) / 2
                        // Middle columns get mid/2 on both sides, the last column the edge on the right.
                        layoutParams.rightMargin = if (index % gridLayoutManager.spanCount == gridLayoutManager.spanCount - 1) baseItemDecoration.edge(viewType) else baseItemDecoration.mid(viewType) / 2
                    }
                }
                layoutParams.topMargin = baseItemDecoration.top(viewType)
                layoutParams.bottomMargin = baseItemDecoration.bottom(viewType)
                // outRect stays as the superclass left it, so the spacing comes only from these
                // margins.
                view.layoutParams = layoutParams

            }
        }
    })
}
