/*
 * Builds a three-tab message screen. Each tab shows one list page (MessagesFragment), made with
 * the type string at the same index. Each page is tagged with its tab's title, so it is added to
 * fl_container only once and is then shown or hidden as tabs change, not recreated. The tab
 * listener must be attached before the first tab is selected, because that first selection is what
 * adds the initial page.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityMessagesBinding
import com.lanrorix.android.iot.app.databinding.ItemMessageTabLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R

class MessagesActivity : BaseActivity<ActivityMessagesBinding>() {

    /**
     * titles and types are parallel arrays. The tab at position i shows titles[i], and its page
     * gets types[i], so position 0 gets "1". Both arrays must keep the same length and order.
     * Titles also become page tags, so they must be distinct.
     */
    private val titles = arrayOf("报警", "系统通知", "日志")
    private val types = arrayOf("1", "0", "2")

    override fun getLayoutId(): Int = R.layout.activity_messages

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(true, 0.3f)
            .init()

        mBinding.titlebar.uiSearchBar.setTitle("消息")
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        // The right icon is resized to a px_58 square before its image is set on the next line.
        mBinding.titlebar.ivRight.resize(ResourceUtils.getDimension(R.dimen.px_58).toInt(), ResourceUtils.getDimension(R.dimen.px_58).toInt())
        mBinding.titlebar.uiSearchBar.setRightImage(R.mipmap.icon_message_more,true)
        mBinding.titlebar.ivRight.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // isFastClick drops rapid repeat taps, so the settings route is not opened twice.
                if (CommonUtils.isFastClick()){
                    return
                }
                RouteUtils.navigation(mContext, "/setting/message_setting")
            }
        })

        // The item binding is stored in each custom view's tag, so the tab listeners can get it
        // back and restyle the title and underline.
        titles.forEach {
            val tab = mBinding.tabLayout.newTab()
            val binding = DataBindingUtil.inflate<ItemMessageTabLayoutBinding>(
                    LayoutInflater.from(mContext),
                    R.layout.item_message_tab_layout,
                    null,
                    false
            )
            binding.tvTitle.text = it
            binding.root.setTag(R.id.viewbinding_item_tag, binding)
            tab.customView = binding.root
            tab.tag = it
            // Tabs are added unselected, so no selection event fires before the listener exists.
            mBinding.tabLayout.addTab(tab, false)
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView?.getTag(R.id.viewbinding_item_tag) as? ItemMessageTabLayoutBinding)?.run {
                    tvTitle.typeface = Typeface.DEFAULT
                    vLine?.resetVisibility(false)
                }
                // A tab without a String tag falls back to "", so the lookup finds no page to
                // hide.
                val tag = tab?.tag as? String ?:""
                supportFragmentManager.findFragmentByTag(tag)
                        ?.let {
                            if (it.isVisible) {
                                FragmentUtils.hide(it)
                            }
                        }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView?.getTag(R.id.viewbinding_item_tag) as? ItemMessageTabLayoutBinding)?.run {
                    tvTitle.typeface = Typeface.DEFAULT_BOLD
                    vLine.resetVisibility(true)
                }
                val tag = tab?.tag as? String ?:""
                // An existing page is reused by tag. Otherwise a new one is made from the type at
                // the tab's position; the third tab, at position 2, gets types[2] = "2".
                var fragment = supportFragmentManager.findFragmentByTag(tag) ?: MessagesFragment.newInstance(types[tab?.position?:0])
                // A page that was hidden before is shown again. A new page is added with the tab
                // title as its tag, so the lookups above can find it later.
                if (fragment.isAdded) {
                    FragmentUtils.show(fragment)
                } else {
                    FragmentUtils.add(
                            supportFragmentManager,
                            fragment,
                            R.id.fl_container,
                            tag
                    )
                }
            }
        })
        // Selecting tab 0 after the listener is attached runs onTabSelected, which adds the first
        // page.
        mBinding.tabLayout.getTabAt(0)?.select()
    }
}
