/*
 * Binds the Mine screen's list rows: a header row for the user and menu rows from MineVM. The
 * binding class picks the row kind and the data fills it. A header with a UserProfile gets
 * ProfileClickListener, any other data gets LoginPromptClickListener, and both open the same
 * route. Menu rows read shareCnt from the activity's ViewModel to decide their dot.
 */
package com.lanrorix.android.iot.module.account.ui

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.lanrorix.android.iot.app.databinding.ItemMineHeadLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemMineItemLayoutBinding
import com.lanrorix.android.iot.bean.UserProfile
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.yunh.anxin.R

/**
 * @Description “我的”界面列表项绑定
 */
class MineQuickBindingItem(val activity: MineActivity, context: Context) :
    SimpleQuickBindingItem(context) {

    /**
     * Turns off the load-more end indicator for this list.
     */
    override fun isShowLoadMoreEnd(): Boolean {
        return false
    }

    override fun convert(
        baseBinding: ViewDataBinding,
        position: Int,
        viewType: Int,
        data: Any,
    ) {
        if (baseBinding is ItemMineHeadLayoutBinding) {
            // Any data that is not a UserProfile takes the logged-out branch below.
            if (data is UserProfile) {
                baseBinding.tvTitle.text = "Hi~ ${data.nickname}"
                baseBinding.ivPhoto.loadCircle(
                    data.avatar,
                    placeholder = R.mipmap.default_head
                )
                baseBinding.vProfile.setOnClickListener(
                    ProfileClickListener(
                        this
                    )
                )
            } else {
                // Without a profile the greeting has no name and loadCircle gets an empty path
                // with the default head as placeholder.
                baseBinding.tvTitle.text = "Hi~ "
                baseBinding.ivPhoto.loadCircle("", placeholder = R.mipmap.default_head)
                baseBinding.vProfile.setOnClickListener(
                    LoginPromptClickListener(
                        this
                    )
                )
            }
        }
        // 菜单项
        else if (baseBinding is ItemMineItemLayoutBinding) {
            if (data is MineVM.MineMenu) {
                // A non-null icon is converted with toInt and used as a resource id; null falls
                // back to icon_mine_about.
                baseBinding.ivPhoto.setImageResource(
                    if (data.icon != null) data.icon.toInt() else R.mipmap.icon_mine_about
                )
                baseBinding.tvTitle.text = data.title
                // A null top_radius or bottom_line is passed as false.
                baseBinding.vRadius.resetVisibility(if (data.top_radius != null) data.top_radius else false)
                baseBinding.vBottom.resetVisibility(if (data.bottom_line != null) data.bottom_line else false)
                // The dot depends only on the row title matching 共享设备 exactly and shareCnt being
                // above zero, so renaming that menu entry drops the dot.
                if (TextUtils.equals("共享设备", data.title)
                    && activity.mViewModel.shareCnt > 0
                ) {
                    baseBinding.vDot.resetVisibility(true)
                } else {
                    baseBinding.vDot.resetVisibility(false)
                }
                // Listeners are set again on every bind, so a recycled row always points at its
                // current menu entry.
                baseBinding.root.setOnClickListener(
                    MenuClickListener(
                        this,
                        data
                    )
                )
            }
        }

    }

}
