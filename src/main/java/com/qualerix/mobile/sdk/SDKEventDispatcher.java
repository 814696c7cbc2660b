/*
 * Bridges library events to SDK events on the default EventBus: each subscriber takes a library
 * event, copies its fields into the matching SDK event through its builder, and posts it back to
 * the same bus. Null channel messages and media events are dropped with a log, and binder status
 * is re-posted as sticky so later subscribers still get the latest one.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.binder.EventBinderStatus;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.sdk.event.SDKBinderStatusEvent;
import com.qualerix.mobile.sdk.event.SDKChannelMessage;
import com.qualerix.mobile.sdk.event.SDKMediaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event分发
 */
public final class SDKEventDispatcher {

    SDKEventDispatcher() {
        // Registration happens in the constructor, so the subscriber methods start receiving
        // events as soon as an instance exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * BACKGROUND mode delivers on a background thread when the event was posted from the main
     * thread, otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onReceivedChannelMessage(ChannelMessageBean message) {
        if (message == null) {
            Logger.w("The message is invalid.");
            return;
        }
        Logger.d("onReceivedChannelMessage - " + message.toString());
        SDKChannelMessage sdkMessage = SDKChannelMessage.builder()
                .receiveDevice(message.getReviceDevice())
                .sourceDevice(message.getSourceDevice())
                .messageId(message.getMessageId())
                .reqId(message.getReqId())
                .topic(message.getTopic())
                .text(message.getText())
                .expireTime(message.getExpireTime())
                .build();
        EventBus.getDefault().post(sdkMessage);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onReceivedMediaEvent(EventMediaV3 mediaEvent) {
        if (mediaEvent == null) {
            Logger.e("The event is invalid.");
            return;
        }
        Logger.d("onReceivedMediaEvent - " + mediaEvent.toString());
        SDKMediaEvent sdkEvent = SDKMediaEvent.builder()
                .appId(mediaEvent.getAppid())
                .event(mediaEvent.getEvent())
                .version(mediaEvent.getVersion())
                .template(mediaEvent.getTemplateBean())
                .build();
        EventBus.getDefault().post(sdkEvent);
    }

    /**
     * Being sticky, this subscriber also receives the last posted EventBinderStatus at
     * registration, and it always runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onBindStatus(EventBinderStatus status) {
        Logger.d("onReceivedBindStatusMessage: " + status);
        SDKBinderStatusEvent statusEvent = SDKBinderStatusEvent.builder()
                .deviceId(status.getDeviceId())
                .sCode(status.getSCode())
                .sMsg(status.getSMsg())
                .build();
        EventBus.getDefault().postSticky(statusEvent);
    }

}
