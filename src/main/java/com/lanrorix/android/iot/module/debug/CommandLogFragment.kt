/*
 * Keeps a rolling command log in one key-value string, entries joined by "|" with the newest
 * first, and shows it in a list. saveLog builds a timestamped entry and prepends it to the stored
 * string. Once 100 or more entries are stored, it also drops the last one. The fragment reads that
 * string on the Dispatcher, splits and trims it, then posts the list to the RecyclerView adapter
 * on the UI thread.
 */
package com.lanrorix.android.iot.module.debug

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.lanrorix.android.iot.app.databinding.FragmentCommandLogBinding
import com.lanrorix.android.iot.app.databinding.ItemTrackLogLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.util.KVUtils
import com.yunh.anxin.R
import java.text.SimpleDateFormat
import java.util.Date

class CommandLogFragment : BaseFragment<FragmentCommandLogBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_command_log

    override fun doTransaction() {
        // The adapter is built only once, so later doTransaction calls reuse it and only reload
        // the data.
        if (mBinding.recyclerView.adapter !is BindingQuickAdapter<*>) {
            val adapter = object : BindingQuickAdapter<String>(R.layout.item_track_log_layout) {
                override fun convert(holder: BindingViewHolder<*>, position: Int, item: String?) {
                    (holder.binding as? ItemTrackLogLayoutBinding)?.run {
                        tvLog.text = item ?: ""
                    }
                }

            }
            mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            mBinding.recyclerView.adapter = adapter
        }

        loadData()
    }

    private fun loadData() {
        Dispatcher.get().submit {
            val list = KVUtils.getData(MMID_COMMAND_LOG, KV_COMMAND_LOG, "").split("|")
            // Trailing empty pieces are cut: "a|b|" splits to ["a","b",""], logLast is 1, and the
            // list becomes ["a","b"]. An empty stored string gives [""], logLast is -1, and the
            // list is empty.
            val logLast = list.indexOfLast { it.isNotEmpty() }
            val newList = if (logLast == -1) listOf() else list.slice(0..logLast)
            // The read runs off the UI thread, so the adapter is only updated inside postUI.
            Dispatcher.get().postUI {
                (mBinding.recyclerView.adapter as? BindingQuickAdapter<String>)?.setNewData(newList)
            }
        }
    }

    companion object {
        const val KV_COMMAND_LOG = "kv_command_log"
        const val MMID_COMMAND_LOG = "mmid_command_log"

        fun saveLog(type: String, data: Any) {
            // String data is logged as is; any other object is serialized to JSON with Gson.
            val json: String = when (data) {
                !is String -> {
                    GsonUtils.toJson(data)

                }
                else -> {
                    data
                }
            }
            val log = "${SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(Date())} ==>  $type" +
                    " == $json"

            val historyLogs = KVUtils.getData(MMID_COMMAND_LOG, KV_COMMAND_LOG, "")
            // The first entry is saved alone, with no separator.
            if (TextUtils.isEmpty(historyLogs)) {
                KVUtils.saveData(MMID_COMMAND_LOG, KV_COMMAND_LOG, log)
                return
            }
            val listLogs = historyLogs.split("|").toMutableList()
            val logsStringBuilder = StringBuilder()
            // Once full, drop the oldest entry and put the new one first
            if (listLogs.size >= 100) {
                // With 100 entries, index 99 (the oldest, since new ones are prepended) is removed
                // and the new log goes to index 0, so the count stays at 100.
                listLogs.removeAt(listLogs.size - 1)
                listLogs.add(0, log)
                for (index in listLogs.indices) {
                    logsStringBuilder.append(listLogs[index])
                    if (index != listLogs.size - 1) {
                        logsStringBuilder.append("|")
                    }
                }
            } else {
                // Below the limit, the new entry is prepended to the raw stored string, so the
                // count grows by one.
                logsStringBuilder.append(log)
                logsStringBuilder.append("|")
                logsStringBuilder.append(historyLogs)
            }

            KVUtils.saveData(MMID_COMMAND_LOG, KV_COMMAND_LOG, logsStringBuilder.toString())
        }
    }
}
