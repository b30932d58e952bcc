/*
 * Supplies the rows and server calls for the message settings list. pull fetches the user profile
 * and keeps it in profile for the activity's binder, and it returns the same three fixed rows on
 * every call. load is empty, so the list never has more than one page. updateGetuiSwitch posts
 * both flags and gives run2BR one callback that toasts the returned status message and another
 * that pulls again, so the profile and switches are refreshed.
 */
package com.lanrorix.android.iot.module.setting.ui

import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.bean.UserProfile
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R

class MessageSettingVM : QuickPullLoadVM() {
    companion object {
        /**
         * These are the keys of getLayoutMap. A row's view type picks its item layout, and the
         * binder checks for the matching binding class.
         */
        const val VIEW_TYPE_MESSAGE_SETTING_TYPE1 = 0x41

        const val VIEW_TYPE_MESSAGE_SETTING_TYPE2 = 0x46
    }

    override fun pull(function: () -> Unit) {
        run2BR(Facade.service().endusersProfile1(), false) {
            // The profile is stored before the rows are returned, so the binder reads the fresh
            // flags when it binds them.
            profile = it

            // The rows are the master switch, then protector, then breaker. Both device rows use
            // layout type 2 and differ in their title, icon and "type" entry.
            val list = mutableListOf<MultiItemEntity>()
            list.add(
                MultiItemEntity(
                    VIEW_TYPE_MESSAGE_SETTING_TYPE1,
                    mapOf("title" to "允许消息通知")
                )
            )
            list.add(
                MultiItemEntity(
                    VIEW_TYPE_MESSAGE_SETTING_TYPE2,
                    mapOf(
                        "title" to "漏电保护器",
                        "icon" to R.mipmap.icon_protect,
                        "type" to ("protector")
                    )
                )
            )

            list.add(
                MultiItemEntity(
                    VIEW_TYPE_MESSAGE_SETTING_TYPE2,
                    mapOf(
                        "title" to "断路器",
                        "icon" to R.mipmap.icon_breaker,
                        "type" to ("breaker")
                    )
                )
            )

            // The total count equals the list size, which is 3.
            PullLoadBO(list.size, list, null)
        }
    }

    /**
     * This stays null until a pull succeeds, and until then the activity treats every flag as
     * false.
     */
    var profile: UserProfile? = null
    override fun getLayoutMap() =
        mapOf(
            VIEW_TYPE_MESSAGE_SETTING_TYPE1 to R.layout.item_message_setting_type1,
            VIEW_TYPE_MESSAGE_SETTING_TYPE2 to R.layout.item_message_setting_type2,
        )

    /**
     * There are no further pages.
     */
    override fun load(after: String, function: () -> Unit) {
    }

    fun updateGetuiSwitch(breaker: Boolean, protector: Boolean) {
        // The body is client_open holding breaker and protector, so both flags are sent on every
        // change.
        run2BR(Facade.service().updateGetuiSwitch(mapOf("client_open" to mapOf("breaker" to breaker,"protector" to protector))),
            { statusCode, statusMsg, t -> ToastUtils.showShort(statusMsg) },
            {
                pullWith(false)
            }
        )
    }

    data class MessageSetting(
        val icon: Int?,
        val title: String?,
        val value: String?,
        val type: String?,
        val code: String?,
    );
}
