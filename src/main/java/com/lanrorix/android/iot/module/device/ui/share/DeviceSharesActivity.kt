/*
 * Shows the user's incoming device-share invitations as a pull-to-refresh list. doTransaction sets
 * up the system bars and title bar, then attaches the list container to DeviceSharesVM with a row
 * binder that fills each row from a DeviceShareMsg. A row with status 0 gets a gradient button
 * whose click passes the invitation key to the view model's shareDeviceOperation. Statuses 1 to 3
 * show a grey label with a click listener that does nothing. After the view model's operation
 * callback, it pulls the list again, so the rows are bound again.
 */
package com.lanrorix.android.iot.module.device.ui.share

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSharesBinding
import com.lanrorix.android.iot.app.databinding.ItemDeviceSharesLayoutBinding
import com.lanrorix.android.iot.bean.DeviceShareMsg
import com.lanrorix.android.iot.common.background.drawable.DrawableCreator
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.extension.loadCircle
import com.lanrorix.android.iot.common.extension.resetVisibility
import com.lanrorix.android.iot.common.pl.QuickPullLoad
import com.lanrorix.android.iot.common.pl.SimpleQuickBindingItem
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.common.util.ViewModelProviders
import com.yunh.anxin.R

class DeviceSharesActivity : BaseActivity<ActivityDeviceSharesBinding>()
{

    override fun getLayoutId(): Int = R.layout.activity_device_shares

    /**
     * Created lazily, so the view model is only requested when attach or an accept click first
     * reads it.
     */
    private val mViewModel: DeviceSharesVM by lazy {
        ViewModelProviders.of(this, DeviceSharesVM::class.java)
    }

    override fun doTransaction()
    {
        // Makes the status bar transparent with dark icons, sets a white navigation bar and lets
        // the library switch for dark mode.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()

        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.setTitle("设备共享")
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()

        // The view model supplies the items and the layout map. This anonymous binder turns each
        // item into a row.
        QuickPullLoad.attach(mBinding.flContainer, mViewModel, object : SimpleQuickBindingItem(mContext)
        {
            override fun convert(baseBinding: ViewDataBinding, position: Int, viewType: Int, data: Any)
            {
                // Rows whose binding or data is of another type are skipped without any change.
                if (baseBinding !is ItemDeviceSharesLayoutBinding) return
                if (data !is DeviceShareMsg) return
                val binding = baseBinding
                binding.ivPhoto.loadCircle(data.admin_avatar, placeholder = R.mipmap.default_head)
                // A null admin_name gives a title that starts directly with the fixed text.
                binding.tvTitle.text = "${data.admin_name ?: ""}共享设备给你"
                // created_at is multiplied by 1000, so it is treated as seconds; for example, 90
                // becomes 90000 ms. The text is the formatted time, a space, then the product
                // name. When created_at is null, the whole line is empty, including the product
                // name.
                binding.tvContent.text = if (data.created_at == null) "" else "${TimeUtils.millis2String(data.created_at!!.toLong() * 1000, "MM/dd HH:mm")} ${data.product_name ?: ""}"

                // Without a status, the action button is hidden.
                if (data.status == null)
                {
                    binding.tvSubmit.resetVisibility(false)
                }
                else
                {
                    // Each branch sets visibility, text, background and click listener, so nothing
                    // from an earlier binding of the same views carries over.
                    when (data.status)
                    {
                        // Pending invitation: the only state with a working button.
                        0 ->// 未操作
                        {
                            binding.tvSubmit.resetVisibility(true)
                            binding.tvSubmit.text = "接受"
                            // Blue gradient at a 90-degree angle, with the corner radius taken
                            // from the px_55 dimension.
                            binding.tvSubmit.background = DrawableCreator.Builder()
                                .setGradientColor(Color.parseColor("#0077E4"), Color.parseColor("#00A0E4"))
                                .setGradientAngle(90)
                                .setCornersRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.px_55))
                                .build()
                            binding.tvSubmit.setOnClickListener(object : View.OnClickListener
                            {
                                override fun onClick(view: View)
                                {
                                    // A null invitation_key is sent as an empty string.
                                    mViewModel.shareDeviceOperation(data.invitation_key ?: "")
                                }
                            })
                        }
                        // Accepted. This matches the status "1" that shareDeviceOperation sends.
                        1 ->// 已接受
                        {
                            binding.tvSubmit.resetVisibility(true)
                            binding.tvSubmit.text = "已接受"
                            binding.tvSubmit.background = DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor("#D8D8D8"))
                                .setCornersRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.px_55))
                                .build()
                            // The empty listener replaces any accept listener set while these
                            // views showed a pending row.
                            binding.tvSubmit.setOnClickListener(object : View.OnClickListener
                            {
                                override fun onClick(view: View)
                                {
                                }
                            })
                        }
                        // Rejected, shown in the same grey style as accepted.
                        2 ->// 拒绝
                        {
                            binding.tvSubmit.resetVisibility(true)
                            binding.tvSubmit.text = "拒绝"
                            binding.tvSubmit.background = DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor("#D8D8D8"))
                                .setCornersRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.px_55))
                                .build()
                            binding.tvSubmit.setOnClickListener(object : View.OnClickListener
                            {
                                override fun onClick(view: View)
                                {
                                }
                            })
                        }
                        // Expired, shown in the same grey style.
                        3 ->// 已失效
                        {
                            binding.tvSubmit.resetVisibility(true)
                            binding.tvSubmit.text = "已失效"
                            binding.tvSubmit.background = DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor("#D8D8D8"))
                                .setCornersRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.px_55))
                                .build()
                            binding.tvSubmit.setOnClickListener(object : View.OnClickListener
                            {
                                override fun onClick(view: View)
                                {
                                }
                            })
                        }
                    }
                }
            }
        }, true)
    }
}
