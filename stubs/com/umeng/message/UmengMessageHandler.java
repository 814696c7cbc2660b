// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message): makes the notification for an arrived push.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** The notification to show for the message, or null to show none. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
