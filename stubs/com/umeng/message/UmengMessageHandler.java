// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message): makes the notification for an arrived push.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** The notification to show for the message, or null to show none. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** The small icon of the message's notification: the app's own icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }

    /** The large icon of the message's notification; none here. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return null;
    }
}
