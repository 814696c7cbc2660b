/*
 * Sends control and query messages to the current device through the channel manager, each wrapped
 * in a ForwardMessage published on the forward topic to the current device id. requestPlayInfo
 * walks the configured internal app list and queues a NativeAppInfoTask for each app whose id
 * passes checkParams. That task calls requestInitialInfo, which asks the device for the app's info
 * with a ServiceRequestBean. Each send method builds an NLP bean with the native app id as domain
 * and the command as intent, serializes it to JSON and forwards it. playByRemote does the same but
 * adds an item list and an index. Each send method and playByRemote runs checkParams first and
 * returns silently when it fails.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.thread.TaskExecutor;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ServiceRequestBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.natives.params.PlayParams;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.mobile.InternalAppConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

public class MediaNativeControl {
    private static volatile MediaNativeControl instance;

    /**
     * Lazily creates the single instance with double-checked locking on the volatile field, so
     * concurrent first calls share one object.
     */
    public static MediaNativeControl getInstance() {
        if (null == instance) {
            synchronized (MediaNativeControl.class) {
                if (null == instance) {
                    instance = new MediaNativeControl();
                }
            }
        }
        return instance;
    }

    private MediaNativeControl() {
    }


    /*
    获取对应api 下的数据,开线程去请求
   */
    public final void requestPlayInfo() {
        // Tasks run on TaskExecutor, so this method returns once they are queued, before any info
        // request is published.
        Logger.i("getPlayinfo is called ..");
        // The app list is read from InternalAppConfig on every call; an empty list is logged and
        // no task is started.
        List<InternalAppBean> mediaList = InternalAppConfig.getAppConfigManager().getAppList();
        if (CollectionUtils.isEmpty(mediaList)) {
            Logger.e("getInitialInfo mediaList is empty do nothing");
            return;
        }
        for (InternalAppBean internalAppBean : mediaList) {
            // A failed check skips only this entry; later apps in the list are still requested.
            if (!checkParams(internalAppBean.getNativeAppId())) {
                continue;
            }
            //每个api 开一个线程去请求
            TaskExecutor.getInstance().execute(new NativeAppInfoTask(this, internalAppBean));
        }
    }

    /*
    播放 原生Api 播放的逻辑
     */
    public static void sendDislike(String nativeAppId) {
        // The check needs a non-empty app id and a current device with a non-empty qualerix id;
        // otherwise nothing is sent and the call returns silently.
        if (!checkParams(nativeAppId)) {
            return;
        }

        // The NLP bean gets version 1.0, empty slots and params, the app id as domain and the
        // command as intent. The nine send methods differ only in this intent string.
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "dislike");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        // The content is the NLP bean serialized to a JSON string, whereas requestInitialInfo sets
        // its ServiceRequestBean as the content object directly.
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        // From is the logged-in user's id and To is the current device id; that same device id is
        // also the publish target below.
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        // No callback is passed to publishMessage, so this method neither waits for nor reports
        // the outcome of the publish.
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }

    /**
     * Sends intent pause, built and published exactly like sendDislike.
     */
    public static void sendPause(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "pause");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }

    /**
     * Sends intent resume, built and published exactly like sendDislike.
     */
    public static void sendResume(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "resume");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Sends intent next, built and published exactly like sendDislike.
     */
    public static void sendNext(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "next");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Sends intent previous, built and published exactly like sendDislike.
     */
    public static void sendPrevious(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "previous");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }

    /**
     * Sends intent loop, built and published exactly like sendDislike.
     */
    public static void sendLoop(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "loop");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Sends intent cancel_loop, built and published exactly like sendDislike.
     */
    public static void sendCancelLoop(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "cancel_loop");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Sends intent like, built and published exactly like sendDislike.
     */
    public static void sendLike(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "like");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Sends intent cancel_like, built and published exactly like sendDislike.
     */
    public static void sendCancelLike(String nativeAppId) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        NlpMsgBean.MessageBean.NlpBean<Object> nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        initNlpBean(nlpBean, nativeAppId, "cancel_like");
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }

    /**
     * Returns quietly on a null bean, and logs and returns when the rc domain, descriptor or
     * native app id is empty. The native app id is checked here but never put into the message.
     * checkParams is not called in this method; when NativeAppInfoTask runs it, requestPlayInfo
     * has already checked the app id and device before queuing the task.
     */
    static void requestInitialInfo(InternalAppBean internalAppBean) {
        if (null == internalAppBean) {
            return;
        }
        String rcdoamin = internalAppBean.getRcDomain();
        if (TextUtils.isEmpty(rcdoamin)) {
            Logger.e("getInitialInfo rcDomain is empty ");
            return;
        }

        String descriptor = internalAppBean.getDescriptor();

        if (TextUtils.isEmpty(descriptor)) {
            Logger.e("getInitialInfo descriptor is empty");
            return;
        }
        if (TextUtils.isEmpty(internalAppBean.getNativeAppId())) {
            Logger.w("RKMediaNativeControl getPlayInfoByAppId nativeAppid is null");
            return;
        }
        //初始化发送 播放列表 播放历史等 之类的消息
        ServiceRequestBean serviceRequestBean = ServiceRequestBean.builder()
                .domain(rcdoamin)
                .type("1")
                .descriptor(descriptor)
                .build();
        // Here the rc domain, not the native app id, serves as both the forward domain and the
        // getInfos value, and the request bean is passed as an object rather than as a JSON
        // string.
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(rcdoamin);
        forwardMessage.setContent(serviceRequestBean);
        forwardMessage.setGetInfos(rcdoamin);
        // The app id comes from getAppId, a separate field from the native app id checked above.
        forwardMessage.setAppId(internalAppBean.getAppId());
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }


    /**
     * Requires a valid app id, a valid device and a non-empty item list. The index is handed to
     * PlayParams as given, with no range check in this method.
     */
    static void playByRemote(String nativeAppId, int index, List<MediaItem> items) {
        if (!checkParams(nativeAppId)) {
            return;
        }
        if (CollectionUtils.isEmpty(items)) {
            Logger.e("mediaItems list is empty  send error");
            return;
        }
        NlpMsgBean.MessageBean.NlpBean nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        // initNlpBean resets params to an empty object, so the PlayParams must be set after this
        // call; setting them before it would send empty params.
        initNlpBean(nlpBean, nativeAppId, "play_by_remote");
        PlayParams<MediaItem> playParams = new PlayParams<>(index, items);
        // The play params carry version 3.0.0, while the NLP bean itself keeps version 1.0 from
        // initNlpBean.
        playParams.setVersion("3.0.0");
        nlpBean.setParams(playParams);
        nlpBean.setSlots(new Object());
        ForwardMessage forwardMessage = new ForwardMessage<>();
        forwardMessage.setDomain(nativeAppId);
        forwardMessage.setContent(JsonUtils.toJson(nlpBean));
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(DeviceManager.getInstance().getCurrentDeviceId());
        // Serializes the bean a second time only for the log; the forward message content already
        // holds the same JSON.
        Logger.d("playByRemoteV3 =" + JsonUtils.toJson(nlpBean));
        ChannelManager.getInstance().publishMessage(DeviceManager.getInstance()
                        .getCurrentDeviceId(),
                "forward", forwardMessage, null);
    }

    /**
     * Gate for the command methods. It logs and returns false at the first failing check, in this
     * order: empty app id, no current device, empty device id. It returns true only when all three
     * checks pass.
     */
    private static boolean checkParams(String nativeAppId) {
        if (TextUtils.isEmpty(nativeAppId)) {
            Logger.e("checkParams nativeAppId is empty do nothing");
            return false;
        }
        RKDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (null == currentDevice) {
            Logger.e("currentDevice is null !");
            return false;
        }
        if (TextUtils.isEmpty(currentDevice.getRokiId())) {
            Logger.e("qualerixId is null !");
            return false;
        }
        return true;
    }


    /**
     * Sets slots and params to fresh empty objects and fills in version, domain and intent; a
     * caller that needs real params must set them after this call.
     */
    private static void initNlpBean(NlpMsgBean.MessageBean.NlpBean nlpBean, String domain, String intent) {
        nlpBean.setSlots(new Object());
        nlpBean.setParams(new Object());
        nlpBean.setVersion("1.0");
        nlpBean.setDomain(domain);
        nlpBean.setIntent(intent);
    }
}
