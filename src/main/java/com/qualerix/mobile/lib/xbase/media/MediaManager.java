/*
 * A process-wide singleton that records which media app is current and looks up entries in
 * InternalAppConfig's app list. The current id is guarded by a private lock, so a write on one
 * thread is seen by readers on another; getCurrentAppBean reads that id and resolves it through
 * getAppBean. Every lookup scans the configured list in order, skips null entries, and matches an
 * id against either the native or the cloud app id. It returns the first hit, or null. Static
 * accessors hand out other media singletons without creating any state here.
 */
package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.media.control.MediaControl;
import com.qualerix.mobile.lib.xbase.media.control.PlayIntentRequest;
import com.qualerix.mobile.lib.xbase.media.allin.MediaAllInHelper;
import com.qualerix.mobile.lib.xbase.media.allin.PlayerController;
import com.qualerix.mobile.lib.xbase.media.helper.MediaVolumeHelper;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.mobile.InternalAppConfig;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {

    /**
     * Volatile is required for the double-checked locking in getInstance; without it, another
     * thread could see a non-null reference before the constructor has finished.
     */
    private static volatile MediaManager instance;

    private String currentAppId;

    /**
     * Guards only currentAppId. It is separate from the class-level monitor used in getInstance,
     * so reading or setting the id never contends with singleton creation.
     */
    private final Object lock = new Object();

    private MediaManager() {

    }


    public static MediaManager getInstance() {
        if (null == instance) {
            synchronized (MediaManager.class) {
                // Re-checking inside the block covers two threads that both passed the first null
                // check; only the first to enter constructs the instance.
                if (null == instance) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    private static PlayerController getPlayerController() {
        return PlayerController.getInstance();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Engine Methods.
    ///////////////////////////////////////////////////////////////////////////

    public static MediaControl getAppRepository() {
        return MediaControl.getInstance();
    }

    private static MediaVolumeHelper getMediaHelper() {
        return MediaVolumeHelper.getInstance();
    }


    private static MediaAllInHelper getMediaStore() {
        return MediaAllInHelper.getInstance();
    }

    private static PlayIntentRequest getPlaybackHelper() {
        return PlayIntentRequest.getInstance();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Current app getter and setter methods.
    ///////////////////////////////////////////////////////////////////////////

    public final void setCurrentAppId(String packageId) {
        synchronized (lock) {
            Logger.d("updateCurrentPlayerAppid =" + packageId);
            this.currentAppId = packageId;
        }
    }

    public final String getCurrentAppId() {
        synchronized (lock) {
            return currentAppId;
        }
    }

    public final InternalAppBean getCurrentAppBean() {
        // The id is read once into a local, so the emptiness check and the lookup see the same
        // value even if another thread changes it in between.
        String currentAppId = getCurrentAppId();
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        return getAppBean(currentAppId);
    }

    /**
     * Returns null, not an empty list, when groupId is empty or the config list is empty, and an
     * empty list when nothing matches. Entries with a null or empty group id are never included.
     */
    private static List<InternalAppBean> getAppBeansByGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        List<InternalAppBean> appBeans = InternalAppConfig.getAppConfigManager().getAppList();
        if (CollectionUtils.isEmpty(appBeans)) {
            return null;
        }
        List<InternalAppBean> result = new ArrayList<>();
        for (InternalAppBean appBean : appBeans) {
            if (appBean == null) {
                continue;
            }
            String oneGroupId = appBean.getGroupId();
            if (TextUtils.isEmpty(oneGroupId)) {
                continue;
            }

            if (oneGroupId.equals(groupId)) {
                result.add(appBean);
            }
        }
        return result;
    }

    public static InternalAppBean getAppBean(String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("getAppBean AppId is null");
            return null;
        }
        List<InternalAppBean> configApps = InternalAppConfig.getAppConfigManager().getAppList();
        if (CollectionUtils.isEmpty(configApps)) {
            Logger.e("getAppBean config mediaList is empty ");
            return null;
        }
        for (InternalAppBean app : configApps) {
            if (null == app) {
                continue;
            }
            // Native and cloud ids share one namespace here. For example, with entries [{native
            // "a"}, {cloud "a"}], appId "a" returns the first entry, so the earlier entry wins on
            // duplicates.
            if (appId.equals(app.getNativeAppId()) || appId.equals(app.getCloudAppId())) {
                return app;
            }
        }
        return null;
    }

    public static InternalAppBean getAppBeanByType(String appId, String datatType) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("getAppBeanByType appid is null");
            return null;
        }
        // An empty dataType means the type is ignored and the plain id lookup is used instead.
        if (TextUtils.isEmpty(datatType)) {
            return getAppBean(appId);
        }
        List<InternalAppBean> configApps = InternalAppConfig.getAppConfigManager().getAppList();
        if (CollectionUtils.isEmpty(configApps)) {
            Logger.e("getAppBean config mediaList is empty ");
            return null;
        }
        for (InternalAppBean app : configApps) {
            if (null == app) {
                continue;
            }
            // Both conditions must hold: the id matches the native or the cloud id, and the data
            // type matches exactly. Calling equals on datatType means an entry with a null data
            // type simply fails the match.
            if ((appId.equals(app.getNativeAppId()) || appId.equals(app.getCloudAppId())) && datatType.equals(app.getDataType())) {
                return app;
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Release methods.
    ///////////////////////////////////////////////////////////////////////////

    private void release() {
        Logger.i("Start to release the media manager.");
        // Setting an empty string rather than null is fine here, because getCurrentAppBean treats
        // both alike through TextUtils.isEmpty.
        setCurrentAppId("");
    }

}
