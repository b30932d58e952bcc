/*
 * Provides a custom title bar that looks up its child views by id once inflation finishes and then
 * lets callers set the title, back button, search field and right-side actions. Every view
 * reference is nullable and used through safe calls, so a layout lacking an id turns the matching
 * setter into a no-op. The right-side setters and setRightClickListener each make the shared right
 * container visible, so calling any one of them reveals that area.
 */
package com.lanrorix.android.iot.common.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrorix.android.iot.common.extension.convertActivity
import com.lanrorix.android.iot.common.extension.isActivityAlive
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.util.BarUtils
import com.yunh.anxin.R

class UiSearchBar : ConstraintLayout {

    private var mTvTitle: TextView? = null
    private var mIvLeft: ImageView? = null
    private var mVStatusBar:View? = null
    private var mIvRigth: ImageView? = null
    private var mIvRigthMore: ImageView? = null
    private var mTvRight: TextView? = null

    private var mRightContainer: ViewGroup? = null

    private var mRlSearchBar: View? = null
    private var mEtSearch: EditText? = null
    private var mVLine: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after the XML children are attached. Setters called before this point change nothing
     * because the fields are still null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mTvTitle = findViewById(R.id.tv_title)
        mIvLeft = findViewById(R.id.iv_left)
        mVStatusBar = findViewById(R.id.v_statusbar)
        mRightContainer = findViewById(R.id.cl_right)
        mIvRigth = findViewById(R.id.iv_right)
        mIvRigthMore = findViewById(R.id.iv_right_more)
        mTvRight = findViewById(R.id.tv_right)
        mVLine = findViewById(R.id.v_line)

        // Default back action: resolves the hosting activity from the context and calls
        // onBackPressed only while that activity is alive. setLeftClickListener replaces this
        // listener.
        mIvLeft?.setOnClickListener {
            context.convertActivity()?.let { activity ->
                if (!activity.isActivityAlive()) return@setOnClickListener
                activity.onBackPressed()
            }
        }

        mRlSearchBar = findViewById(R.id.rl_search)
        mEtSearch = findViewById(R.id.et_search)

        // A 2px stroke with FILL_AND_STROKE thickens the title glyphs, giving a bold look without
        // a bold typeface.
        mTvTitle?.paint?.apply {
            strokeWidth = 2.0f
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    fun setTitle(title: String) {
        mTvTitle?.text = title
    }

    fun setSearchBar(show: Boolean, hint: String, listener: OnClickListener?) {
        // When shown, the hint and click listener go on the edit field and the title gets
        // resetVisibility(false). The other branch touches only the search row and leaves the
        // title as it was.
        if (show) {
            mRlSearchBar?.resetVisibility(true)
            mEtSearch?.hint = hint
            mEtSearch?.setOnClickListener(listener)
            mTvTitle?.resetVisibility(false)
        } else {
            mRlSearchBar?.resetVisibility(false)
        }
    }

    fun setEdtActionSearch(listener: TextView.OnEditorActionListener?) {
        mEtSearch?.setOnEditorActionListener(listener)
    }

    fun setLeftImage(resId: Int) {
        mIvLeft?.setImageResource(resId)
    }

    fun setLeftClickListener(listener: OnClickListener?) {
        mIvLeft?.setOnClickListener(listener)
    }

    fun marginTopStatusBar() {
        //设置statux高度
        val statusBr = BarUtils.getStatusBarHeight()

        // Only the height in the spacer's existing layout params is changed. If the spacer has no
        // params yet, nothing happens.
        mVStatusBar?.layoutParams?.let {
            it.height = statusBr
        }

    }

    fun setRightImage(resId: Int?,showRightImg :Boolean? = true) {
        mRightContainer?.setVisibility(View.VISIBLE)
        // Only a literal true shows the image, so false or null hides it with GONE. A null resId
        // keeps the current drawable.
        mIvRigth?.setVisibility(if(showRightImg == true) View.VISIBLE else View.GONE)
        resId?.let {
            mIvRigth?.setImageResource(it)
        }
    }

    fun setRightMoreImage(resId: Int?, listener: OnClickListener?) {
        setRightMoreImage(resId, listener, null, null)
    }

    fun setRightMoreImage(resId: Int?, listener: OnClickListener?, width: Int?, height: Int?) {
        mRightContainer?.setVisibility(View.VISIBLE)
        mIvRigthMore?.setVisibility(View.VISIBLE)

        // Width and height, when given, overwrite the icon's layout params in pixels, and null
        // keeps the XML size. The listener is set even when it is null, which clears any earlier
        // one.
        width?.let {
            mIvRigthMore?.layoutParams?.let {
                it.width = width
            }
        }

        height?.let {
            mIvRigthMore?.layoutParams?.let {
                it.height = height
            }
        }

        resId?.let {
            mIvRigthMore?.setImageResource(it)
        }
        mIvRigthMore?.setOnClickListener(listener)
    }

    fun setRightText(text: String) {
        mRightContainer?.setVisibility(View.VISIBLE)
        mTvRight?.setVisibility(View.VISIBLE)
        mTvRight?.text = text
    }

    /**
     * One listener serves both the right image and the right text. The "more" image keeps the
     * listener given to setRightMoreImage.
     */
    fun setRightClickListener(listener: OnClickListener?) {
        mRightContainer?.setVisibility(View.VISIBLE)
        mIvRigth?.setOnClickListener(listener)
        mTvRight?.setOnClickListener(listener)
    }

    fun leftImage(): ImageView? {
        return mIvLeft
    }

    fun rightImage(): ImageView? {
        return mIvRigth
    }
    fun rightContainer(): ViewGroup? {
        return mRightContainer
    }

    fun setBottomLineVisibility(visible: Boolean) {
        mVLine?.resetVisibility(visible)
    }

    /**
     * Returns [width, height] of the badge drawn in a bold, antialiased paint at the given size.
     * Height is descent minus ascent, so an ascent of -20 and a descent of 5 give 25. Null or
     * empty text returns two zeros.
     */
    private fun measureText(textSize: Float, badge: String?): FloatArray {
        if (badge.isNullOrEmpty()) return FloatArray(2)
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.isSubpixelText = true
        textPaint.isFakeBoldText = true
        textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        textPaint.textSize = textSize
        val width = textPaint.measureText(badge)
        val fontMetrics = textPaint.fontMetrics
        val height = fontMetrics.descent - fontMetrics.ascent
        return floatArrayOf(width, height)
    }
}
