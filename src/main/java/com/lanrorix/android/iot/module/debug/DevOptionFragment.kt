/*
 * Developer options page whose ClickListener is bound to the layout through data binding. Its
 * handlers toggle the float window and flip a 0/1 command-log flag kept under this fragment's own
 * key-value ids. Another handler throws on purpose to simulate a crash.
 */
package com.lanrorix.android.iot.module.debug

import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.app.databinding.FragmentDevOptionBinding
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.util.KVUtils
import com.yunh.anxin.R

class DevOptionFragment : BaseFragment<FragmentDevOptionBinding>() {
    private val KV_MM_ID = "float_window_mmid"
    private val KV_COMMAND_LOG = "command_log_open"
    override fun getLayoutId(): Int = R.layout.fragment_dev_option

    override fun doTransaction() {
        mBinding.click = ClickListener()
    }

    inner class ClickListener {

        fun onCloseFloatClick() {
            FloatWindowManager.switchFloatWindow()
        }

        fun onOpenSettingClick() {
        }

        fun onCommandTip() {
            // A flag of 0 becomes 1 silently, and 1 becomes 0 with a toast. Any other value is
            // left unchanged.
            val isTrackPoint = KVUtils.getData(KV_MM_ID, KV_COMMAND_LOG, 0)
            if (isTrackPoint == 0) {
                KVUtils.saveData(KV_MM_ID, KV_COMMAND_LOG, 1)
            } else if (isTrackPoint == 1) {
                KVUtils.saveData(KV_MM_ID, KV_COMMAND_LOG, 0)
                ToastUtils.showShort("埋点日志关闭")
            }

        }

        fun onCrashClick() {
            throw NullPointerException("模拟crash异常")
        }
    }
}
