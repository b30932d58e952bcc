/*
 * Runs the device home screen: a header pager of main devices for the chosen house, a horizontal
 * strip of pages listing each main device's shunts, a compact header that fades in on scroll,
 * message badges, a house picker and a device-share invitation dialog. doTransaction wires
 * listeners, attaches observers in subscribeUI and calls pull on the view model. Each finished
 * pull triggers initMainDevice, which rebuilds both the strip and the pager. The pager's
 * instantiateItem fills the matching strip page, and its scroll callback drives the strip's
 * scrollX so the two move together. Page bindings, the selected page and the header binding are
 * kept in fields shared across rebuilds.
 */
package com.lanrorix.android.iot.module.device.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceMainBinding
import com.lanrorix.android.iot.app.databinding.DialogDeviceShareLayoutBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemMenuBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainMainItemBinding
import com.lanrorix.android.iot.app.databinding.ItemMainDeviceChildPageBinding
import com.lanrorix.android.iot.app.databinding.ItemPwHousesSelectBinding
import com.lanrorix.android.iot.app.databinding.PwHousesSelectBinding
import com.lanrorix.android.iot.bean.DeviceMenu
import com.lanrorix.android.iot.bean.DeviceShareMsg
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.bean.MainDeviceDetail
import com.lanrorix.android.iot.bean.MessageCount
import com.lanrorix.android.iot.bean.UserProfile
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.extension.resize
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.util.BarUtils
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.CommonUtils.isFastClick
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.common.util.ResourceUtils.getDimension
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.lanrorix.android.iot.module.device.ui.share.DeviceSharesActivity
import com.lanrorix.android.iot.mqtt.MQTT
import com.igexin.sdk.PushManager
import com.yunh.anxin.R

class MainActivity : BaseActivity<ActivityDeviceMainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_device_main

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from the main thread,
     * as it does from doTransaction and the observers.
     */
    val mViewModel: MainVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(MainVM::class.java)
    }

    /**
     * The order matters: the view model is read by initHead, and initHead must run before the
     * scroll listener can fire, because moveHeadView resizes the avatar through mHeadItemBinding,
     * which initHead sets.
     */
    override fun doTransaction() {

        ImmersionBar.with(this)
            .navigationBarColorInt(Color.WHITE)
            .transparentStatusBar()
            .autoDarkModeEnable(true, 0.3f)
            .statusBarDarkFont(false, 0.3F)
            .init()

        PushManager.getInstance().initialize(this)

        //状态栏占位高度
        mBinding.vStatusbar.resize(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())
        //消费头部点击事件
        mBinding.clHead.setOnClickListener {  }
        //下拉刷新
        mBinding.refreshLayout.setOnRefreshListener{ mViewModel.pull() }

        //增加设备
        mBinding.ivAddDevice.setOnClickListener {
            // isFastClick guards every tap handler in this class, dropping a repeated tap so a
            // double tap does not open the same page twice.
            if (isFastClick()) {
                return@setOnClickListener
            }
            Dispatcher.get().submit(Runnable {
                if (isFastClick()) {
                }
            })
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        //个人中心
        mBinding.ivPhoto.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/main")
        }
        mBinding.tvMessages.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
        mBinding.ivMessages.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }

        initHead(mBinding.incHead)
        // setOnClickListener replaces any earlier listener, so ivAddDevice, tvMessages and ivPhoto
        // on the shadow head end up with the listeners from initShadowHead; ivMessages keeps the
        // one set above.
        initShadowHead(mBinding)
        //设置滚动监听
        mBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.e(TAG, "scrollView => scrollY=$scrollY")
            moveHeadView(scrollY)
        })
        //监听
        this.subscribeUI()
        //拉取后台数据
        mViewModel.pull()
    }

    /**
     * Maps the scroll offset to the compact header's alpha and the avatar's size. Past the
     * threshold the header is fully opaque and shown; within it, alpha rises linearly from 0 and
     * the avatar shrinks from max toward min.
     */
    private fun moveHeadView(dy : Int){
        if(dy > HEAD_DIFF_MAX_HEIGHT){
            if(mBinding.clHead.alpha < 1){
                mBinding.clHead.alpha = 1f
                // A fling past the threshold may skip the last sizes: the avatar ends at min.
                mHeadItemBinding?.ivPhoto?.resize(min.toInt(), min.toInt())
            }
            mBinding.clHead.resetVisibility(true)
        }else{
            // For example, with a threshold of 44 and dy of 22, the fraction is 0.5, giving the
            // header an alpha of 0.5.
            val fraction = dy.toFloat() / HEAD_DIFF_MAX_HEIGHT.toFloat()
            mBinding.clHead.alpha = if(fraction > 1f) 1f else fraction
            mBinding.clHead.resetVisibility(false)

            // Linear interpolation between max and min: with max 88, min 72 and threshold 44, dy
            // 22 gives 88 - 16 * 0.5 = 80; dy 0 gives 88.
            val width = (max - (max - min)*(dy.toFloat()/HEAD_DIFF_MAX_HEIGHT.toFloat())).toInt()
            // The ends of the range are applied too, so a fling back to the top restores max.
            if(width >= min.toInt() && width <= max.toInt()){
                val headBinding = mHeadItemBinding ?: return
                headBinding.ivPhoto.resize(width, width)
            }
            Log.e(TAG, "dy < HEAD_DIFF_MAX_HEIGHT    ======> $dy  $width")
        }
    }

    /**
     * Rebuilds the main-device pager and the strip of child pages for the current house. The
     * cached page bindings are cleared and the strip's children removed first, so nothing from an
     * earlier house survives. One strip page is inflated per main device, each tagged with its
     * binding so initBottomMainPage can find it by index later.
     */
    private fun initMainDevice(binding: ItemDeviceMainHeadBinding){
        mainDeviceViews.clear()
        //状态栏占位高度
        binding.vStatusbar.resize(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())

        mBinding.llContainer.removeAllViews()
        // With no current house the key is empty, and the list comes from mainDevices("").
        val house_key = mViewModel.currentHouse()?.house_key ?: ""
        val list = mViewModel.mainDevices(house_key)
        // The strip is one screen wide per device, so three devices make it three screen widths;
        // the pager scrolls it sideways rather than swiping it.
        mBinding.llContainer.resize(ScreenUtils.getScreenWidth()*list.size, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (d in list) {
            val childBinding = DataBindingUtil.inflate<ItemMainDeviceChildPageBinding>(
                this.layoutInflater,
                R.layout.item_main_device_child_page,
                mBinding.llContainer,
                false
            )
            //给子页面根布局设置Tag
            childBinding.root.setTag(R.id.viewbinding_item_tag, childBinding)
            // Each child page takes exactly one screen width, which is what the scrollX arithmetic
            // in onPageScrolled assumes.
            val params = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            mBinding.llContainer.addView(childBinding.root, params)
        }
        // Pager pages are separate from the strip pages; both are indexed by the same position
        // into list.
        val adapter = object : PagerAdapter(){

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return list.size
            }

            // Fills the strip page for this position first, then reuses the cached card binding
            // for the position or inflates and caches one.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                initBottomMainPage(position, list)
                // A card whose page was destroyed is reused from mainDevicesViews; destroyItem has
                // removed its root from the container, so it can be added again below.
                var binding = mainDeviceViews[position]
                if(binding == null){
                    binding = DataBindingUtil.inflate<ItemDeviceMainMainItemBinding>(
                        this@MainActivity.layoutInflater, R.layout.item_device_main_main_item,
                        null, false)
                    mainDeviceViews.put(position, binding)
                }

                if(list.size > position) {
                    val device = list.get(position)
                    val count = DeviceUtils.getSubDeviceNum(device.device_key)
                    // Builds a two-part label: the getSubDeviceNum value, large, bold and green,
                    // then " /" and the childDevices count in smaller grey; 3 and 5 show as "3
                    // /5".
                    SpanUtils.with(binding.tvCount)
                            .append(count.toString())
                            .setForegroundColor(Color.parseColor("#00E131"))
                            .setFontSize(getDimension(R.dimen.px_40).toInt())
                            .setBold()
                            .append(" /${mViewModel.childDevices(device.device_key ?: "").size}")
                            .setFontSize(getDimension(R.dimen.px_24).toInt())
                            .setForegroundColor(Color.parseColor("#646B7E"))
                            .create()

                    // The status text reads online or offline according to DeviceUtils.isOnline
                    // for the device key; a null alias shows as empty text.
                    binding.tvName.setText(if (DeviceUtils.isOnline(device.device_key ?: "")) "设备在线" else "设备离线")
                    binding.tvAlias.setText(if (device.device_alias == null) "" else device.device_alias)
                }

                container.addView(binding.root)
                return binding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        // The pager's page width, the screen less two px_40 insets, plus the px_20 page margin:
        // one page step in pager pixels.
        val viewpagerWidth = ScreenUtils.getScreenWidth() - 2*getDimension(R.dimen.px_40) + getDimension(R.dimen.px_20).toInt()
        // Each rebuild replaces the last rebuild's listener instead of adding another.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            /**
             *
             * @param position 当前页面，及你点击滑动的页面
             * @param positionOffset 当前页面偏移的百分比
             * @param positionOffsetPixels 当前页面偏移的像素位置
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Converts pager pixels to strip pixels. On a 1080 wide screen with insets of 40
                // and a margin of 20, viewpagerWidth is 1020; at position 1 with 510 px offset, dx
                // is 1080 + 1080/1020*510 = 1620, halfway to the third strip page.
                val dx = ScreenUtils.getScreenWidth()*position + (ScreenUtils.getScreenWidth()*1f/viewpagerWidth*positionOffsetPixels).toInt()
                mBinding.llContainer.setScrollX(dx)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            /**
             * 当新的页面被选中时调用
             */
            override fun onPageSelected(position: Int) {
                // Remembered so the next rebuild can return to the same page.
                currentPosition = position
            }

        })
        binding.viewPager.adapter = adapter
        binding.viewPager.pageMargin = getDimension(R.dimen.px_20).toInt()
        // Keeps up to three pages on each side alive, so instantiateItem, and with it
        // initBottomMainPage, also runs for those neighbours early.
        binding.viewPager.offscreenPageLimit = 3
        // Set after the adapter, so after a pull the pager returns to the page last selected.
        binding.viewPager.currentItem = currentPosition
    }

    /**
     * Card bindings by pager position; cleared on each rebuild in initMainDevice.
     */
    private val mainDeviceViews : SparseArray<ItemDeviceMainMainItemBinding> = SparseArray()

    /**
     * Index of the last selected pager page; it persists across rebuilds.
     */
    private var currentPosition = 0

    /**
     * Loads the shunt list into the strip page at position, only when the strip already has a
     * child there. The recycler's tag records which house key the list was loaded for.
     */
    private fun initBottomMainPage(position: Int, list: List<MainDeviceDetail>){
        if(mBinding.llContainer.childCount > position){
            if (mBinding.llContainer.childCount == 0)
                return
            val child = mBinding.llContainer.getChildAt(position)
            val itemDeviceChildPageBinding = child?.getTag(R.id.viewbinding_item_tag) as? ItemMainDeviceChildPageBinding
            itemDeviceChildPageBinding?.let {
                // Strip pages are inflated anew on each rebuild, so this tag starts null after
                // every pull; the check only saves a reload when the pager instantiates the same
                // page again within one build. A null house key also never matches, so it always
                // reloads.
                val loadedHouseKey = itemDeviceChildPageBinding.recyclerView.getTag(R.id.viewbinding_item_tag_01)
                //如果房屋 key 未变化，则无需重新加载子项设备列表
                if (loadedHouseKey != null && loadedHouseKey == mViewModel.currentHouse()?.house_key)
                    return

                itemDeviceChildPageBinding.recyclerView.setTag(
                    R.id.viewbinding_item_tag_01,
                    mViewModel.currentHouse()?.house_key
                )

                // The list that built the llContainer children: a pull in flight refills the map.
                val deviceKey = list[position].device_key
                initSingleChildDevices(itemDeviceChildPageBinding, deviceKey ?: "")
            }

        }
    }

    /**
     * Fills one strip page's two-column grid of shunts. The adapter, layout manager and item
     * decoration are created only on the page's first load; later calls only replace the data with
     * the childDevices list for deviceKey.
     */
    private fun initSingleChildDevices(binding: ItemMainDeviceChildPageBinding, deviceKey: String? = null){
        val recyclerView = binding.recyclerView
        var itemAdapter = recyclerView.adapter as? BindingQuickAdapter<DevicesShunts>
        // A page's recycler without an adapter is on its first load; this branch is where the
        // decoration is added, so it is added only once.
        if(itemAdapter == null) {
            itemAdapter = object : BindingQuickAdapter<DevicesShunts>(R.layout.item_device_main_item) {

                override fun convert(holder: BindingViewHolder<*>, position: Int, item: DevicesShunts?) {
                    val binding = (holder.binding as? ItemDeviceMainItemBinding) ?: return
                    item?.let {
                        binding.tvName.setText("${item.shunt_alias?:""}")
                        // Readings for this shunt come from the snapshot map keyed by device key
                        // and shunt number; every value below is read from it.
                        val map = DeviceUtils.getSnapshot(item.device_key, item.shunt_num)
                        // Shunt types 4 through 7 read power and energy from a second pair of
                        // keys; every other type, including a null one, uses the first pair.
                        val powerValue = if(!TextUtils.equals(item.shunt_type, "4") &&
                            !TextUtils.equals(item.shunt_type, "5") &&
                            !TextUtils.equals(item.shunt_type, "6") &&
                            !TextUtils.equals(item.shunt_type, "7")
                        ) CommonUtils.getDeviceItemShowValue("K00010944", map["K00010944"]) else {
                            CommonUtils.getDeviceItemShowValue("K00010957", map["K00010957"])
                        }
                        val flowValue = if(!TextUtils.equals(item.shunt_type, "4") &&
                            !TextUtils.equals(item.shunt_type, "5") &&
                            !TextUtils.equals(item.shunt_type, "6") &&
                            !TextUtils.equals(item.shunt_type, "7")
                        ) CommonUtils.getDeviceItemShowValue("K00010981", map["K00010981"])else {
                            CommonUtils.getDeviceItemShowValue("K00010986", map["K00010986"])
                        }
                        //有功功率
                        binding.tvPower.setText("有功功率：${powerValue}")
                        binding.tvFlow.setText("累计电量：${flowValue}")

                        // A missing lock entry counts as "2", so a shunt with no reading shows the
                        // remote-lock label.
                        val lock_status = map["K00010912"] ?: "2"
                        when {
                            //本地锁
                            TextUtils.equals(lock_status, "1") -> {
                                binding.tvSuo.setText("(本地锁定)")
                            }
                            //远程锁
                            TextUtils.equals(lock_status, "2") -> {
                                binding.tvSuo.setText("(远程锁定)")
                            }
                            //本地&远程
                            TextUtils.equals(lock_status, "3") -> {
                                binding.tvSuo.setText("(本地&远程锁定)")
                            }
                            //解锁
                            else -> {
                                binding.tvSuo.setText("(解锁)")
                            }
                        }
                        //默认隐藏清除故障按钮
                        binding.tvClear.resetVisibility(false)
                        // Offline shunts get a 0.6 alpha mask whose tap opens the detail page, and
                        // their menu is shown.
                        if(!DeviceUtils.isOnline(item.device_key)) {
                            binding.recyclerView.resetVisibility(true)
                            binding.vMask.alpha = 0.6f
                            binding.vMask.setOnClickListener {
                                RouteUtils.navigation(
                                    mContext,
                                    "/device/detail",
                                    params = mapOf(
                                        "device_type" to item.shunt_type,
                                        "device_name" to item.shunt_alias,
                                        "device_key" to item.device_key,
                                        "device_shunt_num" to item.shunt_num,
                                        "shunt_key" to item.shunt_key
                                    )
                                )
                            }
                        } else {
                            // Online shunts clear the mask completely: transparent, no listener
                            // and not clickable. Recycled views may carry the offline state, so
                            // each of these resets is needed.
                            binding.vMask.alpha = 0f
                            binding.vMask.setOnClickListener(null)
                            binding.vMask.isClickable = false
                            //如果有故障则显示清除故障
                            val value = map["K00010914"] ?: "0"
                            // A fault flag of "1" swaps the menu grid for the clear button; any
                            // other value, or a missing one read as "0", keeps the menu.
                            if(TextUtils.equals(value, "1")){
                                binding.recyclerView.resetVisibility(false)
                                binding.tvClear.resetVisibility(true)
                                binding.tvClear.setOnClickListener {
                                    if(CommonUtils.isFastClick()){
                                        return@setOnClickListener
                                    }
                                    val device = item.device_key ?: ""
                                    // An unparsable or null shunt number is sent as 0.
                                    val shunt_num = item.shunt_num?.toIntOrNull()?:0
                                    MQTT.sendCommand(device,
                                        "clearfault",
                                        mapOf(
                                            "K00010902" to shunt_num,
                                            "K00010914" to 0
                                        )
                                    )
                                }
                            } else {
                                binding.recyclerView.resetVisibility(true)
                            }
                        }
                        //添加子项菜单
                        val menuView = binding.recyclerView
                        var menuAdapter = menuView.adapter as? BindingQuickAdapter<DeviceMenu>
                        // The menu adapter is stored on the nested recycler, so it is built once
                        // per item view and only its data changes on later binds.
                        if (menuAdapter == null) {
                            menuAdapter = object : BindingQuickAdapter<DeviceMenu>(R.layout.item_device_main_item_menu) {
                                override fun convert(holder: BindingViewHolder<*>, position: Int, viewItem: DeviceMenu?) {
                                    val menuBinding = (holder.binding as? ItemDeviceMainItemMenuBinding) ?: return
                                    viewItem?.let {
                                        // A menu cell is bound only when the shunt number parses
                                        // as an integer; otherwise it stays as it was.
                                        item.shunt_num?.toIntOrNull()?.let { shunt_num ->
                                            //锁定菜单
                                            if (TextUtils.equals(viewItem.type, "suo"))
                                                MainHelper.bindingLockMenu(menuBinding, item.device_key?:"", shunt_num)
                                            //开关菜单
                                            else if (TextUtils.equals(viewItem.type, "open"))
                                                MainHelper.bindingOpenMenu(menuBinding, item.device_key?:"", shunt_num)
                                            //保护菜单
                                            else if (TextUtils.equals(viewItem.type, "protect"))
                                                MainHelper.bindingProtectMenu(menuBinding, item.device_key?:"", shunt_num)
                                            else {
                                                // An empty listener makes the cell clickable, so a
                                                // tap on an unrecognised entry is consumed there.
                                                menuBinding.root.setOnClickListener { }
                                            }
                                        }
                                    }
                                }
                            }

                            menuView.setLayoutManager(GridLayoutManager(mContext, 3))
                            menuView.setAdapter(menuAdapter)
                        }

                        // The menu entries depend on the shunt type; a null type is passed as an
                        // empty string.
                        menuAdapter.setNewData(CommonUtils.getMenus(item.shunt_type ?: ""))

                        // A tap on the card opens the detail page with the same parameters the
                        // offline mask passes.
                        binding.root.setOnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            RouteUtils.navigation(
                                mContext,
                                "/device/detail",
                                params = mapOf(
                                    "device_type" to item.shunt_type,
                                    "device_name" to item.shunt_alias,
                                    "device_key" to item.device_key,
                                    "device_shunt_num" to item.shunt_num,
                                    "shunt_key" to item.shunt_key
                                )
                            )
                        }
                    }
                }
            }

            // Margins are written into the child's layout params, not outRect. Even adapter
            // positions sit in the left column of the two-column grid and get the wide margin on
            // the left; odd ones mirror it. Position 2 therefore gets px_40 left and px_15 right.
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val index = parent.getChildAdapterPosition(view)
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        lp.topMargin = getDimension(R.dimen.px_30).toInt()
                        if(index%2==0){
                            lp.leftMargin = getDimension(R.dimen.px_40).toInt()
                            lp.rightMargin = getDimension(R.dimen.px_15).toInt()
                        } else {
                            lp.rightMargin = getDimension(R.dimen.px_40).toInt()
                            lp.leftMargin = getDimension(R.dimen.px_15).toInt()
                        }
                        view.layoutParams = lp
                    }
                }
            })

            recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            recyclerView.adapter = itemAdapter
        }
        // Runs on every load, refreshing the data even when the adapter already exists.
        itemAdapter.setNewData(mViewModel.childDevices(deviceKey ?: ""))
    }

    /**
     * Set in initHead; read by moveHeadView and the profile observer, both of which skip work
     * while it is null.
     */
    private var mHeadItemBinding : ItemDeviceMainHeadBinding? = null

    /**
     * Binds the main header: the house name, the house picker, and navigation for adding devices,
     * messages and the account page.
     */
    private fun initHead(binding: ItemDeviceMainHeadBinding){
        mHeadItemBinding = binding
        val house = mViewModel.currentHouse()
        binding.tvHome.setText(house?.name ?: "")
        binding.vHouse.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            showSelectHousesWindow(binding.vHouse, mViewModel.houses)
        }

        //增加设备
        binding.ivAddDevice.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        binding.tvMessages.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
        binding.ivMessages.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
        //头像
        binding.ivPhoto.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/main", params = mapOf("enter_anim" to R.anim.slide_left_in))
        }
    }

    /**
     * Binds the compact header that fades in on scroll, with the same targets as the main header.
     */
    private fun initShadowHead(binding: ActivityDeviceMainBinding){
        //增加设备
        binding.ivAddDevice.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/device/add_init")
        }
        binding.tvMessages.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/setting/messages")
        }
        //头像
        binding.ivPhoto.setOnClickListener {
            if (isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/main", params = mapOf("enter_anim" to R.anim.slide_left_in))
        }
    }

    /**
     * The one picker currently shown, kept so it can be dismissed before another opens or after a
     * house is picked.
     */
    private var popupWindow: HousePopupWindow? = null
    private fun showSelectHousesWindow(view: View, list: ArrayList<EndusersHouses>) {
        // Dismisses any earlier picker first, so only one is open at a time.
        popupWindow?.dismiss()
        popupWindow = object : HousePopupWindow(mContext) {
            override fun generateCustomView(): View {
                val binding = DataBindingUtil.inflate<PwHousesSelectBinding>(LayoutInflater.from(mContext), R.layout.pw_houses_select, null, false)
                val adapter = object : BindingQuickAdapter<EndusersHouses>(R.layout.item_pw_houses_select){

                    override fun convert(holder: BindingViewHolder<*>, position: Int, item: EndusersHouses?) {
                        val binding = (holder.binding as? ItemPwHousesSelectBinding) ?: return
                        binding.tvName.setText(item?.name)
                        binding.root.setOnClickListener {
                            if (isFastClick()) {
                                return@setOnClickListener
                            }
                            // Picking a house stores it, starts a new pull whose result rebuilds
                            // the pages, then closes the picker.
                            mViewModel.currentHouse(item)
                            mViewModel.pull()
                            this@MainActivity.popupWindow?.dismiss()
                        }
                    }
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
                binding.recyclerView.adapter = adapter
                // The list shows at most four rows, one px_165 each: two houses give two rows, six
                // houses give four rows and scroll.
                binding.recyclerView.layoutParams.height = (getDimension(R.dimen.px_165)*if(list.size <= 4) list.size else 4).toInt()
                adapter.setNewData(list)
                return binding.root
            }
        }
        popupWindow?.let {
            // The window is the list height plus px_15, shown below the anchor and shifted left by
            // px_10.
            it.height = (getDimension(R.dimen.px_165)*if(list.size <= 4) list.size else 4).toInt() + getDimension(R.dimen.px_15).toInt()
            it.showAsDropDown(view, -1*getDimension(R.dimen.px_10).toInt(), 0, Gravity.BOTTOM)
        }
    }

    //用来保存最后点击的时间
    private var mLastClickTime: Long = System.currentTimeMillis()

    /**
     * A press more than one second after the stored time only shows the toast and stores the new
     * time; a second press within that second exits the app.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - mLastClickTime > 1000) {
            mLastClickTime = System.currentTimeMillis()
            ToastUtils.showShort("再按一次退出云智联")
            return
        }
        AppUtils.exitApp()
    }

    /**
     * 订阅逻辑
     */
    private fun subscribeUI() {

        //刷新结束后回调
        mViewModel.pullLoadedLD().observe(this, Observer<BusinessStatus>{
            // Every completed pull rebuilds the pager and strip and stops the refresh spinner.
            initMainDevice(mBinding.incHead)
            mBinding.refreshLayout.setRefreshing(false)
        })

        //当前房屋变化
        mViewModel.currentHouseLD().observe(this, Observer<EndusersHouses>{
            // Updates the house name and, through showHideEmptyView, switches between the empty
            // screen and the content.
            mBinding.incHead.tvHome.setText(it?.name)
            showHideEmptyView()
        })

        UserManager.loadProfile().observe(this, Observer<UserProfile?> {
            // Both avatars follow the profile; a null profile loads a null avatar, which falls
            // back to the placeholder.
            mHeadItemBinding?.ivPhoto?.loadCircle(it?.avatar, placeholder = R.mipmap.default_head)
            mBinding.ivPhoto.loadCircle(it?.avatar, placeholder = R.mipmap.default_head)
        })

        mViewModel.messageCountLD().observe(this, Observer<List<MessageCount>>{
            // Sums totals by message type: "1" counts as alarms, "2" as tips, anything else as
            // other. A null list counts as empty and a null total as zero.
            var alarm = 0
            var tips = 0
            var other = 0
            for (message in (it?:ArrayList<MessageCount>())) {
                if(TextUtils.equals(message.message_type, "1")){
                    alarm += (message.total?:0)
                }else if(TextUtils.equals(message.message_type, "2")){
                    tips += (message.total?:0)
                }else{
                    other += (message.total?:0)
                }
            }
            // The tips dot exists only on the main header.
            if(tips > 0){
                mBinding.incHead.vTips.resetVisibility(true)
            }else{
                mBinding.incHead.vTips.resetVisibility(false)
            }
            // Alarms take priority: with any alarms both headers show the text count instead of
            // the icon, so two alarms and one other message show the alarm count of 2.
            if(alarm > 0){
                mBinding.incHead.ivMessages.resetVisibility(false)
                mBinding.incHead.tvMessages.resetVisibility(true)

                mBinding.ivMessages.resetVisibility(false)
                mBinding.tvMessages.resetVisibility(true)
                mBinding.incHead.tvMessages.setText("报警·${alarm}")
                mBinding.tvMessages.setText("报警·${alarm}")
            }else{
                mBinding.incHead.ivMessages.resetVisibility(true)
                mBinding.incHead.tvMessages.resetVisibility(false)

                mBinding.ivMessages.resetVisibility(true)
                mBinding.tvMessages.resetVisibility(false)
                // Without alarms, any other message switches both icons to the red variant at
                // px_56 by px_50; otherwise they use the plain icon at px_42 by px_48.
                if(other > 0){
                    mBinding.incHead.ivMessages.setImageResource(R.mipmap.icon_bettle_red)
                    mBinding.incHead.ivMessages.resize(getDimension(R.dimen.px_56).toInt(), getDimension(R.dimen.px_50).toInt())

                    mBinding.ivMessages.setImageResource(R.mipmap.icon_bettle_red)
                    mBinding.ivMessages.resize(getDimension(R.dimen.px_56).toInt(), getDimension(R.dimen.px_50).toInt())
                } else {
                    mBinding.incHead.ivMessages.setImageResource(R.mipmap.icon_bettle)
                    mBinding.incHead.ivMessages.resize(getDimension(R.dimen.px_42).toInt(), getDimension(R.dimen.px_48).toInt())

                    mBinding.ivMessages.setImageResource(R.mipmap.icon_bettle)
                    mBinding.ivMessages.resize(getDimension(R.dimen.px_42).toInt(), getDimension(R.dimen.px_48).toInt())
                }
            }
        })

        //共享设备邀请消息推送
        mViewModel.shareDeviceMsg.observe(this, Observer<DeviceShareMsg>{
            // Only invitations whose status is 0 open the dialog.
            if(it?.status != null && it?.status == 0){
                //如果拥有共享设备邀请弹出邀请确认对话框
                showShareDialog(it)
            }
        })

    }

    /**
     * 当前没有房屋时显示空界面，否则隐藏空界面
     */
    private fun showHideEmptyView(){
        // With no current house, the fragment tagged "no_device" is found or created, then added
        // to fl_none or shown if already added. With a house, it is hidden if visible and fl_none
        // is hidden.
        if(mViewModel.currentHouse() == null) {
            var fragment = FragmentUtils.findFragment(supportFragmentManager, "no_device")
            if (fragment == null) {
                fragment = MainNoneFragment.newInstance()
            }
            if (!fragment.isAdded) {
                FragmentUtils.add(supportFragmentManager, fragment, R.id.fl_none, "no_device")
            } else {
                FragmentUtils.show(fragment)
            }
            mBinding.flNone.resetVisibility(true)
        } else {
            val fragment = FragmentUtils.findFragment(supportFragmentManager, "no_device")
            if(fragment != null && fragment.isVisible){
                FragmentUtils.hide(fragment)
            }
            mBinding.flNone.resetVisibility(false)

            // The status and navigation bar styling is applied again with the same settings as in
            // doTransaction.
            ImmersionBar.with(this)
                .navigationBarColorInt(Color.WHITE)
                .transparentStatusBar()
                .autoDarkModeEnable(true, 0.3f)
                .statusBarDarkFont(false, 0.3F)
                .init()
        }
    }

    /**
     * Shows a bottom-sheet invitation with the sender's avatar and name; status is checked again,
     * so only 0 opens it.
     */
    private fun showShareDialog(deviceShareMsg: DeviceShareMsg){
        deviceShareMsg.status?.let {
            if (deviceShareMsg.status == 0) {
                CustomDialog.Builder<DialogDeviceShareLayoutBinding>(R.layout.dialog_device_share_layout)
                    .gravity(Gravity.BOTTOM)
                    .canceledOnTouchOutside(true)
                    .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
                    .doTransaction { binding, dialog ->
                        binding.ivPhoto.loadCircle(
                            deviceShareMsg.admin_avatar,
                            placeholder = R.mipmap.default_head
                        )
                        binding.tvName.setText("${deviceShareMsg.admin_name ?: ""}共享设备给你")
                        binding.tvSubmit.setOnClickListener {
                            if (CommonUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            val intent = Intent(mContext, DeviceSharesActivity::class.java)
                            intent.putExtra("invitation_key", deviceShareMsg.invitation_key)
                            startActivity(intent)
                            // Opens the share screen with the invitation key, then dismisses while
                            // allowing state loss, so dismissal does not fail once the activity
                            // has saved its state.
                            dialog.dismissAllowingStateLoss()
                        }
                    }.build().show(supportFragmentManager, "share_dialog")
            }
        }
    }

    /**
     * The avatar's largest and smallest sizes, and the scroll distance over which it moves between
     * them, used by moveHeadView.
     */
    private val max = getDimension(R.dimen.px_88)
    private val min = getDimension(R.dimen.px_72)
    private val HEAD_DIFF_MAX_HEIGHT = getDimension(R.dimen.px_44)
}
