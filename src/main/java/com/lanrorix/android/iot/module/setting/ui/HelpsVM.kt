/*
 * Supplies the help list for QuickPullLoad. Every item uses VIEW_TYPE_HELP_ITEM, which
 * getLayoutMap ties to the help item layout. pull wraps each HelpDesk returned by the helpdesks
 * call in a MultiItemEntity of that type.
 */
package com.lanrorix.android.iot.module.setting.ui

import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

class HelpsVM : QuickPullLoadVM() {
    override fun getLayoutMap(): Map<Int, Int> {
        return mapOf(VIEW_TYPE_HELP_ITEM to R.layout.item_helps_layout)
    }

    override fun pull(function: () -> Unit) {
        run2BR(Facade.service().helpdesks(), false) {
            val list = it.map { desk -> MultiItemEntity(VIEW_TYPE_HELP_ITEM, desk) }
            // The count is the list size, so 8 help entries give PullLoadBO(8, list, null).
            PullLoadBO(list.size, list, null)
        }
    }

    override fun load(after: String, function: () -> Unit) {

    }

    companion object {
        /**
         * Must match both the getLayoutMap key and the type given to each entity in pull.
         */
        const val VIEW_TYPE_HELP_ITEM = 0x41
    }

    data class HelpItem(val title: String?, val content: String?, val href: String?)
}
