/*
 * Static checks on channel messages, where each rejection logs its reason and returns false.
 * checkMsg accepts a message only when it has a topic and its source device id equals an expected
 * id. isCurrentDeviceMsg compares a sender id with the Roki id of the device currently held by
 * DeviceManager.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

public class ChannelMsgUtil {
    /**
     * Returns false for a null message, an empty topic, a missing source device id, or a source id
     * that differs from fromDevice. The comparison is a case-sensitive equals, so a null
     * fromDevice never matches.
     */
    public static boolean checkMsg(ChannelMessageBean msgBean, String fromDevice) {

        if (msgBean == null) {
            return false;
        }

        String topic = msgBean.getTopic();
        if (TextUtils.isEmpty(topic)) {
            Logger.e("onGetAlienInfo topic is empty ");
            return false;
        }

        String from = msgBean.getSourceDevice() == null ? null : msgBean.getSourceDevice().getDeviceId();
        if (TextUtils.isEmpty(from)) {
            Logger.e("from is empty msg ignore");
            return false;
        }
        if (!from.equals(fromDevice)) {
            Logger.e("this msg is from=" + from + " filterFromDevice=" + fromDevice);
            return false;
        }
        return true;
    }

    /**
     * 是否是当前设备上传的消息
     *
     * @param msgFrom 消息id
     * @return 是不是
     */
    public static boolean isCurrentDeviceMsg(String msgFrom) {
        if (TextUtils.isEmpty(msgFrom)) {
            Logger.e("msg from is null ");
            return false;
        }

        RKDevice device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) {
            Logger.e("currentDevice is null");
            return false;
        }
        String currentId = device.getRokiId();
        // An empty id on the current device never matches, and an empty msgFrom has already been
        // rejected above.
        if (!TextUtils.isEmpty(currentId) && currentId.equals(msgFrom)) {
            return true;
        }
        Logger.e("currentDeviceId=" + currentId + " msg FromId=" + msgFrom);
        return false;
    }
}
