/*
 * Shows a bottom-anchored dialog with two tabs, each backed by a child fragment placed in
 * fl_container. doTransaction marks the dev dialog as showing in FloatWindowManager, and onDismiss
 * clears that mark. Selecting a tab hides every child fragment, then adds the matching one on its
 * first selection or shows it again afterwards.
 */
package com.lanrorix.android.iot.module.debug

import android.content.DialogInterface
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.tabs.TabLayout
import com.lanrorix.android.iot.app.databinding.FragmentDevDialogBinding
import com.lanrorix.android.iot.common.base.BaseDialogFragment
import com.lanrorix.android.iot.common.base.BaseFragment
import com.yunh.anxin.R

class DevDialogFragment : BaseDialogFragment<FragmentDevDialogBinding>() {
    /**
     * Titles are matched to the fragments array by index, so both orders must agree.
     */
    private val tabTitles = arrayOf("埋点", "其他")

    /**
     * The lazy value is created once without locking; all shown reads come from tab selection
     * callbacks.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayOf<BaseFragment<out ViewDataBinding>>(
            CommandLogFragment(),
            DevOptionFragment()
        )
    }


    override fun getLayoutId(): Int = R.layout.fragment_dev_dialog

    override fun dialogWindowAnimation(): Int? = R.style.dialog_bottom_in_bottom_out

    override fun gravity(): Int = Gravity.BOTTOM

    override fun onDismiss(dialog: DialogInterface) {
        FloatWindowManager.setDevDialogShowing(false)
        super.onDismiss(dialog)

    }

    override fun doTransaction() {
        FloatWindowManager.setDevDialogShowing(true)
        tabTitles.forEach {
            val tab = mBinding.flTab.newTab().apply {
                text = it
            }
            // Tabs are added unselected so nothing is selected before the listener exists.
            mBinding.flTab.addTab(tab, false)
        }
        mBinding.flTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.run {
                    val tabIndex = this.position
                    // Hiding all children first leaves only the selected fragment visible.
                    FragmentUtils.hide(childFragmentManager)
                    if (!fragments[tabIndex].isAdded) {
                        FragmentUtils.add(childFragmentManager, fragments[tabIndex], R.id.fl_container)
                    } else {
                        FragmentUtils.show(fragments[tabIndex])
                    }
                }
            }

        })
        // No tab is selected yet, so selecting tab 0 fires onTabSelected and adds the log
        // fragment.
        mBinding.flTab.getTabAt(0)?.select()
    }

    companion object {
        fun newInstance(): DialogFragment {
            return DevDialogFragment()
        }
    }
}
