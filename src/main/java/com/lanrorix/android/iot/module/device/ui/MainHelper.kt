/*
 * Binds three menu items of a device screen (switch, lock and leakage test) to a per-shunt device
 * snapshot and turns taps into MQTT commands. Each binding method reads
 * DeviceUtils.getSnapshot(deviceKey, shuntNum) to set icon, label and enabled state, then installs
 * a click listener that drops fast repeat taps and sends a command carrying the shunt number under
 * K00010902. The switch and leakage items refuse to send while isLocalLock reports the shunt
 * locked, and every sent command is followed by a success toast.
 */
package com.lanrorix.android.iot.module.device.ui

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemMenuBinding
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.DeviceUtils
import com.lanrorix.android.iot.mqtt.MQTT
import com.yunh.anxin.R

object MainHelper {

    //开启menu按钮
    fun bindingOpenMenu(binding: ItemDeviceMainItemMenuBinding, deviceKey: String, shuntNum: Int) {
        // Read once at bind time; the click listener below picks its command from this same map,
        // so it stays as of this bind until the item is bound again.
        val snapshot = DeviceUtils.getSnapshot(deviceKey, "$shuntNum")
        // When locked only the label is disabled and the icon uses its disabled variant; the root
        // stays clickable so a tap can show the lock toast.
        val isLocalLock = isLocalLock(deviceKey, shuntNum)
        binding.tvName.setEnabled(!isLocalLock)
        // Even values 0, 2 and 4 use the open icon and odd values 1, 3 and 5 the close icon; any
        // other value, including a missing key, renders like 0.
        if (TextUtils.equals(snapshot["K00010911"], "0")) {
            binding.tvName.text = "本地分闸"
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_open_disable else R.mipmap.icon_menu_open)
        } else if (TextUtils.equals(snapshot["K00010911"], "1")) {
            binding.tvName.text = "本地合闸"
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_close_disable else R.mipmap.icon_menu_close_enable)
        } else if (TextUtils.equals(snapshot["K00010911"], "2")) {
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_open_disable else R.mipmap.icon_menu_open)
            binding.tvName.text = "远程分闸"
        } else if (TextUtils.equals(snapshot["K00010911"], "3")) {
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_close_disable else R.mipmap.icon_menu_close_enable)
            binding.tvName.text = "远程合闸"
        } else if (TextUtils.equals(snapshot["K00010911"], "4")) {
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_open_disable else R.mipmap.icon_menu_open)
            binding.tvName.text = "定时分闸"
        } else if (TextUtils.equals(snapshot["K00010911"], "5")) {
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_close_disable else R.mipmap.icon_menu_close_enable)
            binding.tvName.text = "定时合闸"
        } else {
            binding.tvName.text = "本地分闸"
            binding.ivPhoto.setImageResource(if (isLocalLock) R.mipmap.icon_menu_open_disable else R.mipmap.icon_menu_open)
        }
        binding.root.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Lock state is re-read from a fresh snapshot at tap time, unlike the switch state
            // captured above.
            if (isLocalLock(deviceKey, shuntNum)) {
                ToastUtils.showShort("本地锁定，无法远程控制")
                return@setOnClickListener
            }
            // Values 0, 2 or 4 send 3 and every other value, including a missing key, sends 2; for
            // example a captured 5 sends 2.
            if (TextUtils.equals(snapshot["K00010911"], "0")
                || TextUtils.equals(snapshot["K00010911"], "2")
                || TextUtils.equals(snapshot["K00010911"], "4")
            ) {
                MQTT.sendCommand(
                    deviceKey, action = "switch", data = mapOf("K00010911" to 3, "K00010902" to shuntNum)
                )
            } else {
                MQTT.sendCommand(
                    deviceKey, action = "switch", data = mapOf("K00010911" to 2, "K00010902" to shuntNum)
                )
            }
            // Shown as soon as sendCommand returns, without waiting for a reply.
            ToastUtils.showShort("发送成功")
        }
    }


    //锁定menu按钮
    fun bindingLockMenu(binding: ItemDeviceMainItemMenuBinding, deviceKey: String, shuntNum: Int) {
        val snapshot = DeviceUtils.getSnapshot(deviceKey, "$shuntNum")
        // A missing K00010912 counts as 2, so the lock item then shows enabled.
        val state = snapshot["K00010912"] ?: "2"
        if (TextUtils.equals(state, "1") || TextUtils.equals(state, "2") || TextUtils.equals(state, "3")) {
            binding.tvName.text = "锁定"
            // States 1 and 3 disable the root, so it ignores taps and no lock command is sent; the
            // other branches re-enable all three views in case this binding was disabled by an
            // earlier call.
            if (TextUtils.equals(state, "1") || TextUtils.equals(state, "3")) {
                binding.ivPhoto.isEnabled = false
                binding.tvName.isEnabled = false
                binding.root.isEnabled = false
                binding.ivPhoto.setImageResource(R.mipmap.icon_menu_suo_disable)
            } else {
                binding.ivPhoto.isEnabled = true
                binding.tvName.isEnabled = true
                binding.root.isEnabled = true
                binding.ivPhoto.setImageResource(R.mipmap.icon_menu_suo_enable)
            }
        } else {
            binding.ivPhoto.isEnabled = true
            binding.tvName.isEnabled = true
            binding.root.isEnabled = true
            binding.tvName.text = "解锁"
            binding.ivPhoto.setImageResource(R.mipmap.icon_menu_suo_open)
        }
        binding.root.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Toggles from the state captured at bind time: 0 sends 2, anything else sends 0, so
            // the default 2 sends 0.
            MQTT.sendCommand(
                deviceKey,
                action = "lock",
                data = mapOf("K00010912" to if (TextUtils.equals(state, "0")) 2 else 0, "K00010902" to shuntNum)
            )
            ToastUtils.showShort("发送成功")
        }
    }


    //漏电保护
    fun bindingProtectMenu(binding: ItemDeviceMainItemMenuBinding, deviceKey: String, shuntNum: Int) {
        binding.ivPhoto.setImageResource(R.mipmap.icon_menu_protect_enable)
        // The icon always stays enabled; only the label reflects the lock.
        binding.tvName.setEnabled(!isLocalLock(deviceKey, shuntNum))
        binding.tvName.text = "漏电保护"
        binding.root.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (isLocalLock(deviceKey, shuntNum)) {
                ToastUtils.showShort("本地锁定，无法远程控制")
                return@setOnClickListener
            }
            MQTT.sendCommand(
                deviceKey, action = "leaktest", data = mapOf("K00010913" to 1, "K00010902" to shuntNum)
            )
            ToastUtils.showShort("发送成功")
        }
    }

    /**
     * True only when K00010912 is exactly 1; a missing key counts as 2, and state 3 is not locked
     * here although bindingLockMenu disables the lock item for it.
     */
    private fun isLocalLock(deviceKey: String, shuntNum: Int): Boolean {
        val snapshot = DeviceUtils.getSnapshot(deviceKey, "$shuntNum")
        val state = snapshot["K00010912"]
        return TextUtils.equals(state ?: "2", "1")
    }

}
