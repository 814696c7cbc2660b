// Stand-in for Getui's PushManager (com.igexin.sdk): the push service, which a run of the project cannot reach.
package com.igexin.sdk;

import android.content.Context;

/** No client id is given and no message arrives, as no push service answers here. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
    }
}
