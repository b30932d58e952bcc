/*
 * Receives push SDK callbacks, of which only message data is handled. The payload is parsed as
 * JSON and its push_type field picks the action. Type 1 clears the saved user, shuts down MQTT and
 * shows the token-invalid screen. Type 3 posts an EBDeviceShare event on the default EventBus. The
 * other callbacks are empty.
 */
package com.lanrorix.android.iot.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.lanrorix.android.iot.common.manager.UserManager;
import com.lanrorix.android.iot.common.util.CommonUtils;
import com.lanrorix.android.iot.eventbus.EBDeviceShare;
import com.lanrorix.android.iot.mqtt.MQTT;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

public class IGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.e("GTIntentService", new String(msg.getPayload()));
        JSONObject jsonObject = JSON.parseObject(new String(msg.getPayload()));
        if (jsonObject == null) {
            return;
        }
        Integer push_type = jsonObject.getInteger("push_type");
        // The zh object is optional, so title and body fall back to null when it is absent.
        JSONObject zh = jsonObject.getJSONObject("zh");
        String title = zh == null ? null : zh.getString("title");
        String body = zh == null ? null : zh.getString("body");
        // A missing push_type, or any value other than 1 or 3 (for example 2), is ignored.
        if (push_type != null) {
            if (push_type == 1) {
                // The stored user is cleared before the MQTT connection is torn down and the
                // token-invalid UI is shown.
                UserManager.INSTANCE.saveUserInfo(null);
                LogUtils.e("收到个推断开连接");
                MQTT.INSTANCE.doDeInit();
                CommonUtils.INSTANCE.tokenInvalidUI();
            } else if (push_type == 3) {
                // 收到共享设备
                EventBus.getDefault().post(new EBDeviceShare());
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

}
