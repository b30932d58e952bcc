/*
 * Shows help questions as an accordion list that HelpsVM fills through QuickPullLoad, plus a
 * button that opens the feedback page. lastPosition holds the single expanded row, or -1 for none.
 * convert draws each row expanded or collapsed from that value. A row tap changes it and asks the
 * view model to rebind all rows, so opening one row closes the one open before.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityHelpsBinding
import com.lanrorix.android.iot.app.databinding.ItemHelpsLayoutBinding
import com.lanrorix.android.iot.bean.HelpDesk
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

/**
 * 帮助和反馈
 */
class HelpsActivity :
    BaseActivity<ActivityHelpsBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_helps
    //记录上一次点击item的位置
    private var lastPosition = -1

    override fun doTransaction() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(Color.WHITE)
            .statusBarDarkFont(true, 0.3f).init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("帮助和反馈")

        //接入快速下拉刷新
        QuickPullLoad.attach(mBinding.flContainer,
            mViewModel,
            object : SimpleQuickBindingItem(this) {
                // No end-of-list footer is shown for this list.
                override fun isShowLoadMoreEnd() = false
                override fun convert(
                    baseBinding: ViewDataBinding,
                    position: Int,
                    viewType: Int,
                    data: Any
                ) {
                    // Rows whose binding or data is not the help item type are left as they are.
                    if (baseBinding !is ItemHelpsLayoutBinding || data !is HelpDesk) {
                        return
                    }
                    baseBinding.tvTitle.text = data.question
                    baseBinding.tvContent.text = data.answer
                    // The unrotated arrow drawable is the source for both branches, and collapsed
                    // rows show it as is.
                    val bitmap = (resources.getDrawable(R.mipmap.arrow_next) as BitmapDrawable).bitmap
                    if (lastPosition == position) {//展开时箭头旋转90度
                        val matrix = Matrix()
                        matrix.setRotate(90f)
                        val rotateBitmap =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        // Width and height swap compared with the collapsed branch, 22×14 instead
                        // of 14×22, because the bitmap has been turned 90 degrees.
                        baseBinding.ivArrow.resize(
                            ResourceUtils.getDimension(R.dimen.px_22).toInt(),
                            ResourceUtils.getDimension(R.dimen.px_14).toInt()
                        )
                        baseBinding.ivArrow.setImageBitmap(rotateBitmap)
                        // WRAP_CONTENT shows the full answer, with a px_40 gap above it.
                        baseBinding.tvContent.layoutParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        (baseBinding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            ResourceUtils.getDimension(R.dimen.px_40).toInt()

                    } else {
                        baseBinding.ivArrow.setImageBitmap(bitmap)
                        baseBinding.ivArrow.resize(
                            ResourceUtils.getDimension(R.dimen.px_14).toInt(),
                            ResourceUtils.getDimension(R.dimen.px_22).toInt()
                        )
                        // Collapsing sets the answer's height and top margin to 1 pixel, which
                        // hides the text while the view stays in the row.
                        baseBinding.tvContent.layoutParams.height = 1
                        (baseBinding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            1
                    }
                    // Example: with row 2 open, tapping row 5 sets lastPosition to 5, and the
                    // rebind collapses row 2. Tapping row 5 again sets it to -1, so every row is
                    // collapsed.
                    baseBinding.root.setOnClickListener {
                        if (CommonUtils.isFastClick()) return@setOnClickListener //防抖
                        //点击已展开的项则收起，否则展开当前项
                        lastPosition = if (lastPosition == position)
                            -1
                        else
                            position
                        //重新绘制界面
                        mViewModel.notifyDataSetChanged()
                    }

                }

            })

        // Opens the feedback page, and fast repeat taps are ignored.
        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            RouteUtils.navigation(mContext, "/setting/feedback")
        }

    }

    /**
     * Created on first access with no locking (NONE). It is only read in doTransaction and in row
     * click handlers, both on the UI thread.
     */
    internal val mViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(HelpsVM::class.java)
    }
}
