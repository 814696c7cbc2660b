// Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message): a tapped push notification's action.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
