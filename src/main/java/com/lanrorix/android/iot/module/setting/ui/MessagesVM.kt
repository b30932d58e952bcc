/*
 * Loads paged list data for a messages screen, chosen by the "type" argument: type "2" reads
 * operation logs, and any other type reads messages. loadShunt must run first. It fetches the
 * user's bound shunts, selects the first one, sets the filter to the current month, posts both to
 * observers and then starts a pull. The selected shunt and the month are shared state that
 * loadData sends as filters, and setDate and setDeviceShunt replace them and pull again. Operation
 * logs page with a cursor returned by the server. Messages page with page numbers and a reported
 * total.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanrorix.android.iot.bean.DevicesShunts
import com.lanrorix.android.iot.common.adapter.entity.MultiItemEntity
import com.lanrorix.android.iot.common.pl.Paging
import com.lanrorix.android.iot.common.pl.PullLoadBO
import com.lanrorix.android.iot.common.pl.QuickPullLoadVM
import com.lanrorix.android.iot.http.Facade
import com.yunh.anxin.R
import java.util.Date

class MessagesVM : QuickPullLoadVM() {

    companion object{
        /**
         * Row type ids that getLayoutMap maps to layouts. The head row is only added to message
         * lists.
         */
        const val VIEW_TYPE_MESSAGES = 0x41
        const val VIEW_TYPE_MESSAGES_HEAD = 0x46
    }

    private var selectedShunt: DevicesShunts? = null

    /**
     * Month filter in "yyyy-MM" form, such as "2024-05". It stays null until loadShunt succeeds,
     * and is then sent as "".
     */
    private var time: String? = null

    var shuntDevices = ArrayList<DevicesShunts>()

    val devicesLD  = MutableLiveData<DevicesShunts>()
    val timeLD  = MutableLiveData<String>()

    /**
     * Cursor object from the last operation-log response. It is sent back as JSON to get the next
     * page. pull clears it so a refresh starts again from the beginning.
     */
    private var next:Any? = null

    override fun getLayoutMap(): Map<Int, Int> = mapOf(
        VIEW_TYPE_MESSAGES.to(R.layout.item_messages_layout),
        VIEW_TYPE_MESSAGES_HEAD.to(R.layout.item_messages_head_layout)
    )

    fun loadShunt() {
        // A null or empty shunt list, or a failed request, ends in an empty result with no paging.
        // No list request is made with a blank shunt key.
        run2BR(Facade.service().endusersBoundShunts(), successFunc = {bean ->
            shuntDevices.clear()
            shuntDevices.addAll(bean?:ArrayList())
            selectedShunt =  bean?.firstOrNull()
            time = TimeUtils.date2String(Date(), "yyyy-MM")
            devicesLD.postValue(selectedShunt)
            timeLD.postValue(time)
            if (bean.isNullOrEmpty()) success(PullLoadBO(0, ArrayList<MultiItemEntity>(),null), null, false)
            else{
                pullWith(false)
            }
        }, errorFunc = { _, _, _ ->
            success(PullLoadBO(0, ArrayList<MultiItemEntity>(), null), null, false)
        })
    }

    override fun pull(function: () -> Unit) {
        next = null
        loadData("1",false)
    }
    override fun load(after: String, function: () -> Unit) {
        loadData(after,true)
    }

    private fun loadData(page:String,isLoad: Boolean){
        // Any type other than "2" goes to the messages endpoint. msg_type is set to the type, or
        // "0" when no type was given.
        if(TextUtils.equals(arguments()["type"],"2")){
            val params = HashMap<String, Any>()
            params["shunt_key"] = selectedShunt?.shunt_key ?: ""
            params["date"] = time ?: ""
            params["page_size"] = "20"
            next?.let {
                params["next"] = GsonUtils.toJson(it)
            }

            run2BR(Facade.service().operationLog(params), isLoad) { bean ->
                val list = ArrayList<MultiItemEntity>()
                next = bean.next
                bean.operation_logs?.forEach { item ->
                    list.add(MultiItemEntity(VIEW_TYPE_MESSAGES, item))
                }
                // The Paging values are fixed. Only whether Paging is null matters: the real
                // position travels in the next cursor.
                PullLoadBO(list.size, list, if (bean.next == null) null else Paging("1", "2"))
            }
        }else{
            val params = mutableMapOf("msg_type" to (arguments()["type"] ?: "0"))
            // Only type "1" filters messages by shunt and month. Other message types ignore both.
            if(TextUtils.equals(arguments()["type"],"1")){
                params["shunt_key"] = selectedShunt?.shunt_key ?: ""
                params["date"] = time ?: ""
            }
            run2BR(Facade.service().getMessages(params, "20", page), isLoad) { bean ->
                val list = ArrayList<MultiItemEntity>()

                bean.results?.forEach { item ->
                    list.add(MultiItemEntity(VIEW_TYPE_MESSAGES, item))
                }
                // The header is added only on a refresh that has results, so pages loaded later
                // never repeat it and an empty list shows no header.
                if(!isLoad&&list.size>0){
                    list.add(0,MultiItemEntity(VIEW_TYPE_MESSAGES_HEAD, Any()))
                }
                // No further page once everything up to the reported total has been loaded
                PullLoadBO(
                    list.size,
                    list,
                    when {
                        // The total is compared against the messages already shown (when loading
                        // more; not the header) plus this page, so e.g.
                        // 20 shown + 15 new >= total 35 ends paging; a missing or unparsable total
                        // counts as 0 and always ends paging.
                        (bean.results?.size ?: 0) + (if (isLoad) dataSet()?.count { it.itemType == VIEW_TYPE_MESSAGES } ?: 0 else 0) >= (bean.total?.toIntOrNull() ?: 0) -> null
                        else -> Paging(bean.current_page?:"0", ((bean.current_page?.toIntOrNull() ?:0)+1).toString())
                    }
                )
            }
        }

    }


    /**
     * Replaces the month filter, posts it to observers and requests the list again with the new
     * month.
     */
    fun setDate(time: String) {
        this.time = time
        this.timeLD.postValue(time)
        pullWith(false)
    }

    /**
     * Replaces the selected shunt, posts it to observers and requests the list again for that
     * shunt.
     */
    fun setDeviceShunt(shunt: DevicesShunts) {
        selectedShunt = shunt
        devicesLD.postValue(shunt)
        pullWith(false)
    }

}
