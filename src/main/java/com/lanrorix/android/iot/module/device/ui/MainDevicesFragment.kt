/*
 * Builds the main devices screen by attaching a pull-load list to the fragment's container, with
 * MainDevicesVM supplying rows, span sizes and layouts, and an anonymous SimpleQuickBindingItem
 * binding each row. The binding callback dispatches on the binding's class: head rows get a status
 * bar spacer, avatar, home label and navigation buttons, while device cards get a horizontal inner
 * list and a tap that opens the detail route. Both binders store the bound data object as a view
 * tag and return early when the same object comes back, so listeners and image loads are not
 * repeated. Pull refresh and load more are both switched off.
 */
package com.lanrorix.android.iot.module.device.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.lanrorix.android.iot.app.databinding.FragmentMainDevicesBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemBinding
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.third.glide.ImageLoader
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.yunh.anxin.R
import kotlin.LazyThreadSafetyMode

class MainDevicesFragment : BaseFragment<FragmentMainDevicesBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = MainDevicesFragment()
    }

    /**
     * Created on first use and scoped to this fragment, so the same MainDevicesVM instance is
     * returned for the fragment's lifetime.
     */
    private val mViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this)[MainDevicesVM::class.java] }
    override fun getLayoutId(): Int = R.layout.fragment_main_devices
    /**
     * Wires the list in one call: the container hosts the list, the view model decides which rows
     * and layouts exist, and this object binds rows and spaces them.
     */
    override fun doTransaction() {
        QuickPullLoad.attach(mBinding.flContainer, mViewModel, object : SimpleQuickBindingItem(mContext) {
            // Bindings of any other class fall through the when and are left unbound.
            override fun convert(baseBinding: ViewDataBinding, position: Int, viewType: Int, data: Any) {
                when (baseBinding) {
                    is ItemDeviceMainHeadBinding -> {
                        convertDeviceHead(baseBinding, data)
                    }
                    is ItemDeviceMainItemBinding -> {
                        convertDeviceItem(baseBinding, data)
                    }
                }
            }

            override fun addItemDecoration(recyclerView: RecyclerView) {
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Margins go straight into the child's layout params rather than outRect, for
                    // example position 1 gets left px_58 and right px_21, position 2 the reverse.
                    // Position 0 and NO_POSITION (-1) both fail the position > 0 test and keep
                    // their margins.
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val position = parent.getChildAdapterPosition(view)
                        val layoutParams = view.layoutParams
                        // Two-column grid: mirror the side margins for odd and even positions, skipping position 0
                        if (layoutParams is ViewGroup.MarginLayoutParams && position > 0) {
                            layoutParams.topMargin = ResourceUtils.getDimension(R.dimen.px_43).toInt()
                            if (position % 2 == 1) {
                                layoutParams.leftMargin = ResourceUtils.getDimension(R.dimen.px_58).toInt()
                                layoutParams.rightMargin = ResourceUtils.getDimension(R.dimen.px_21).toInt()
                            } else {
                                layoutParams.rightMargin = ResourceUtils.getDimension(R.dimen.px_58).toInt()
                                layoutParams.leftMargin = ResourceUtils.getDimension(R.dimen.px_21).toInt()
                            }
                            // Assigning the params back makes the view request a new layout so the
                            // changed margins take effect.
                            view.layoutParams = layoutParams
                        }
                    }
                })
            }

            // Left empty so no scroll or other listeners are added to the list.
            override fun registerRecyclerViewListener(recyclerView: RecyclerView) {
            }

            override fun isEnablePullRefresh(): Boolean {
                //disable pull refresh
                return false
            }

            override fun isEnableLoadMore(): Boolean {
                //disable load more
                return false
            }

        })
    }

    private fun convertDeviceHead(binding: ItemDeviceMainHeadBinding, data: Any) {
        // Skips rebinding when this view already shows the same object, so click listeners and the
        // avatar load are not redone. The check uses equals, which for plain Any instances is
        // identity.
        if (binding.root.getTag(R.id.viewbinding_item_tag) == data) {
            return
        }
        binding.root.setTag(R.id.viewbinding_item_tag, data)
        // Keeps the head content below the system status bar by sizing a full-width spacer to its
        // height.
        binding.vStatusbar.resize(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())
        ImageLoader.loadCircle(binding.ivPhoto, "https://img0.example/header.jpg", false, 0, R.mipmap.default_head)
        binding.tvHome.text = "示例家园"

        // Each handler drops taps that CommonUtils.isFastClick reports as too quick before routing
        // to its screen.
        binding.ivAddDevice.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            Dispatcher.get().submit {
                if (CommonUtils.isFastClick()) {
                    return@submit
                }
            }
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        binding.ivPhoto.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/main")
        }
        binding.tvMessages.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
    }

    /**
     * Binds one device card, following the same tag check as the head binder.
     */
    private fun convertDeviceItem(binding: ItemDeviceMainItemBinding, data: Any) {
        if (binding.root.getTag(R.id.viewbinding_item_tag) == data) {
            return
        }
        binding.root.setTag(R.id.viewbinding_item_tag, data)

        // True when the inner list has no adapter yet or one of another type, so the adapter and
        // horizontal layout manager are set up once per card view and reused on later binds.
        if (binding.recyclerView.adapter as? BindingQuickAdapter<*> == null) {
            // The inner adapter's convert is empty and no items are given to it here, so its rows
            // stay unbound.
            binding.recyclerView.adapter = object : BindingQuickAdapter<Any>(R.layout.item_device_main_item_menu) {
                override fun convert(holder: BindingViewHolder<*>, position: Int, item: Any?) {
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }

        // Every card routes to the same detail path; nothing from data goes with the navigation.
        binding.root.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/device/detail")
        }
    }
}
