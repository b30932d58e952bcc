/*
 * Hosts a pull-load list inside a fragment. newInstance stores the view model and item callbacks
 * as fields, marks the instance retained and puts the string arguments in a bundle under "data".
 * When doTransaction runs, those arguments go to the view model first. Then a QuickPullLoadManager
 * is set up in the layout's container with automatic pull on.
 */
package com.lanrorix.android.iot.common.pl

import android.os.Bundle
import com.lanrorix.android.iot.app.databinding.FragmentPullLoadLayoutBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.yunh.anxin.R

class QuickPullLoadFragment : BaseFragment<FragmentPullLoadLayoutBinding>() {

    /**
     * vm and quickBindingItem are plain fields, not saved in arguments; the fragment instance is
     * retained across a configuration change, so they are still set when its view is recreated.
     */
    private var vm: QuickPullLoadVM? = null
    private var quickBindingItem: SimpleQuickBindingItem? = null

    override fun getLayoutId(): Int = R.layout.fragment_pull_load_layout

    override fun doTransaction() {
        parseArgument()
        bindingPullLoad()
    }

    private fun parseArgument() {
        val data = arguments?.getStringArray("data")
        // The arguments are applied before bindingPullLoad, so the view model has them before the
        // first automatic pull.
        data?.let { vm?.initArguments(it) }
    }

    private fun bindingPullLoad() {
        // If the fragment was built without newInstance, both fields are null and no list is
        // attached.
        vm?.let { vm ->
            quickBindingItem?.let { quickBindingItem ->
                val manager = QuickPullLoadManager(vm, quickBindingItem)
                manager.setup(mBinding.flContainer, true)
            }
        }
    }

    companion object {
        fun newInstance(
            vm: QuickPullLoadVM,
            quickBindingItem: SimpleQuickBindingItem,
            vararg args: String
        )
            : BaseFragment<*> {
            val fragment = QuickPullLoadFragment()
            fragment.vm = vm
            fragment.quickBindingItem = quickBindingItem
            fragment.retainInstance = true
            val bundle = Bundle().apply {
                putStringArray("data", args)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
