/*
 * Runnable that MediaNativeControl.requestPlayInfo queues for one app. It sends that app's
 * initial-info request, then sleeps 100 ms on its worker thread before finishing.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.os.SystemClock;

import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

final class NativeAppInfoTask implements Runnable {
    final  MediaNativeControl control;
    final InternalAppBean appBean;

    NativeAppInfoTask(MediaNativeControl control, InternalAppBean appBean) {
        this.control = control;
        this.appBean = appBean;
    }

    @Override
    public final void run() {
        MediaNativeControl.requestInitialInfo(appBean);
        //防止每次请求过快
        SystemClock.sleep(100);
    }
}
