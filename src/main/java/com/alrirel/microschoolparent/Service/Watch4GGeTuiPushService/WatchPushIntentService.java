/*
 * GeTui push intent service that turns every incoming transmit message into a low-battery check on
 * the 4G watch. When a message arrives, it builds a terminalread request from the terminal id,
 * user id and key held by UsiApplication, sends it through a Watch4GSocket, and shows a system
 * notification only when the decoded reply lists a low-battery entry. It also saves the push
 * client id on the application object and only logs online state, command results and notification
 * events.
 */
package com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.alrirel.microschoolparent.Bean.Watch4GBean.LowBatteryResultBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.Notification;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.net.Socket.RequestCallback;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

import java.util.HashMap;

/**
 * 自定义推送消息处理，处理手表4G低电量通知
 */
public class WatchPushIntentService extends GTIntentService {

    /**
     * Android creates services through a public no-argument constructor.
     */
    public WatchPushIntentService() {

    }


    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    /**
     * The message payload is never read; its arrival alone triggers a fresh battery query.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Each message gets its own Watch4GSocket instance, built with the two numbers shown.
        Watch4GSocket watch4GSocket = new Watch4GSocket(11645, 5000);
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "terminalread");
        // The credentials are read from UsiApplication at call time; if a getter returns null,
        // HashMap stores that null as the value.
        params.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
        params.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        params.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
        watch4GSocket.requestData(params, new RequestCallback<LowBatteryResultBean>() {
            @Override
            public void onResult(LowBatteryResultBean result) {
                // A reply counts only when its code is 0 and its result is non-null; any other
                // code is dropped without a toast or log.
                if (result.getCode() == 0 && result.getResult() != null) {
                    // The alert fires only when islowbat is a non-empty list: one entry or three
                    // entries both lead to a single sendNotification call.
                    if (result.getResult().getIslowbat() != null && result.getResult().getIslowbat().size() > 0) {
                        sendNotification();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Socket failures reach the user only as a toast showing the error text.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // The client id the SDK delivers is stored on the application object.
        UsiApplication.getUisapplication().setAPushClientId(s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // The online state is only logged, with no other effect.
        AppLog.e("  onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        AppLog.e(" onReceiveCommandResult  " + cmdMessage.getClientId() + "  1 " + cmdMessage.getAction() +
                "  2  " + cmdMessage.getPkgName());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        AppLog.e(" onNotificationMessageArrived  " + gtNotificationMessage.getTaskId() + "  1 " + gtNotificationMessage.getMessageId() +
                "  2  " + gtNotificationMessage.getTitle() + "   3  " + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        AppLog.e(" onNotificationMessageClicked  " + gtNotificationMessage.getTaskId() + "  1 " + gtNotificationMessage.getMessageId() +
                "  2  " + gtNotificationMessage.getTitle() + "   3  " + gtNotificationMessage.getContent());
    }

    //发送通知
    private void sendNotification() {
        String title = "电量通知";
        String message = "您孩子手表电量过低，请及时充电。";
        new Notification.Builder(UsiApplication.getUisapplication()).
                setNotificationID(1).
                setSmallIcon(R.mipmap.icon_app).
                setTitle(title).
                setText(message).
                show();

    }
}
