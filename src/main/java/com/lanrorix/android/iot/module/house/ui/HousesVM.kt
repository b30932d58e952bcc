/*
 * Feeds the pull-load list with the user's houses: pull fetches them all and wraps each in a
 * MultiItemEntity of the single view type mapped to item_houses_layout. Registering with EventBus
 * in init makes an EBUpdateHouses event re-run the pull.
 */
package com.lanrorix.android.iot.module.house.ui

import com.lanrorix.android.iot.bean.EndusersHouses
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.Paging
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.eventbus.EBUpdateHouses
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HousesVM : QuickPullLoadVM() {

    companion object {
        const val VIEW_TYPE_HOUSES_ITEM = 0x41
    }

    private val layoutMap: Map<Int, Int>

    init {
        EventBus.getDefault().register(this)
        layoutMap = mapOf(VIEW_TYPE_HOUSES_ITEM to R.layout.item_houses_layout)
    }

    override fun getLayoutMap(): Map<Int, Int> {
        return layoutMap
    }

    /**
     * Left empty because every house comes in one pull, with no further pages.
     */
    override fun load(after: String, function: () -> Unit) {
    }

    override fun pull(function: () -> Unit) {
        run2BR(Facade.service().endusersHouses(), false) { response: ArrayList<EndusersHouses> ->
            data2domain(this ?: Paging(), response)
        }
    }

    @Subscribe
    fun onRefreshHouses(event: EBUpdateHouses) {
        pullWith(false)
    }

    private fun data2domain(paging: Paging, response: ArrayList<EndusersHouses>): PullLoadBO {
        val panels = response.fold(ArrayList<MultiItemEntity>()) { container, h ->
            container.add(MultiItemEntity(VIEW_TYPE_HOUSES_ITEM, h))
            container
        }
        // The item count is the first argument, so three houses give PullLoadBO(3, items, null).
        return PullLoadBO(panels.size, panels, null)
    }

}
