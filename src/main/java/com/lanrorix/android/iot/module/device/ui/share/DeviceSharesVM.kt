/*
 * Feeds the share list and carries out the accept action. pull fetches the invitations and wraps
 * each one in a MultiItemEntity of VIEW_TYPE_ITEM. getLayoutMap maps that type to the row layout
 * the activity's binder expects. shareDeviceOperation sends status "1" for one invitation key. Its
 * second callback posts a device-count event and pulls again. load does nothing, so only the
 * pulled list is ever shown.
 */
package com.lanrorix.android.iot.module.device.ui.share

import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.bean.DeviceShareMsg
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceCount
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R
import org.greenrobot.eventbus.EventBus

class DeviceSharesVM : QuickPullLoadVM()
{
    private val layoutMap = mapOf(
        VIEW_TYPE_ITEM to R.layout.item_device_shares_layout
    )

    override fun getLayoutMap(): Map<Int, Int>
    {
        return layoutMap
    }

    /**
     * Left empty: there are no further pages to load.
     */
    override fun load(after: String, function: () -> Unit)
    {
    }

    override fun pull(function: () -> Unit)
    {
        run2BR(Facade.service().shareDeviceAuthList(), false)
        { shareDevices: List<DeviceShareMsg> ->
            val list = arrayListOf<MultiItemEntity>()
            for (shareDevice in shareDevices)
            {
                // Order follows the response. An empty response gives an empty list with size 0.
                list += MultiItemEntity(VIEW_TYPE_ITEM, shareDevice)
            }
            PullLoadBO(list.size, list, null)
        }
    }

    fun shareDeviceOperation(invitationKey: String)
    {
        // One callback shows the returned message as a toast. The other runs the event post and
        // refresh below.
        run2BR(Facade.service().shareDeviceOperation(invitationKey, mapOf("status" to "1")),
            { i: Int, msg: String?, data: Any? ->
                ToastUtils.showShort(msg)
            },
            {
                EventBus.getDefault().post(EBUpdateDeviceCount())
                // Fetches the list again, so the accepted row is rebound with its new status.
                pullWith(false)
            })
    }

    companion object
    {
        // Links the layout map to every item that pull creates.
        const val VIEW_TYPE_ITEM = 0X41
    }
}
