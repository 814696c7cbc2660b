/*
 * Keeps one cached copy of the current device's playback template, rebuilds it from incoming
 * EventMediaV3 messages and reposts it over EventBus whenever it changes. Media events arrive on
 * an EventBus background thread and are routed by play state (PLAYING, PAUSED, STOPPED) or by
 * like/loop kind. PAUSED and STOPPED events from an app other than MediaManager's current one are
 * ignored while the cache shows active playback. Device, channel and login events either clear the
 * cache or ask for fresh play info, which reuses the cache when one exists. A MediaPositionHelper
 * runs the offset task for PLAYING, and getters expose the cached item, offset and duration.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.EventUserLogout;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;
import com.qualerix.mobile.lib.xbase.util.ChannelMsgUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于处理、缓存、维护当前播放状态
 */
public class MediaEventHelper {

    /**
     * 正在请求playInfo消息时，设为true
     */
    static AtomicBoolean requestingPlayInfo = new AtomicBoolean(false);
    /**
     * Delay in milliseconds before playInfoRunnable runs after a request is sent; a media event
     * that arrives earlier removes it first.
     */
    private final static int REQUEST_DELAY_MS = 5000;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before the constructor has finished.
     */
    private static volatile MediaEventHelper instance = null;
    /**
     * Bound to the main looper, so playInfoRunnable always runs on the main thread, whatever
     * thread asked for play info.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable playInfoRunnable = new ResetFlagTask(this);
    /**
     * Cached template; volatile because background-thread EventBus handlers write it while the
     * main-thread handler and the public getters read it. Null means nothing is cached.
     */
    volatile MediaEventTemplate currentEvent = null;
    private MediaPositionHelper positionHelper;
    /**
     * Holds a single listener: setting a new one replaces the old one. While it is null,
     * notifyOffsetChange does nothing.
     */
    OffsetChangeListener offsetChangeListener;

    private void setOffsetChangeListener(OffsetChangeListener offsetChangeListener) {
        this.offsetChangeListener = offsetChangeListener;
    }

    private void clearOffsetChangeListener() {
        this.offsetChangeListener = null;
    }

    void notifyOffsetChange(int last, int duration) {
        if (null != offsetChangeListener) {
            offsetChangeListener.offsetChange(last, duration);
        }
    }

    /**
     * 私有化构造方法
     */
    private MediaEventHelper() {
        Logger.d("MediaEventHelper constructor is called ");
        // Registering here means the first getInstance call subscribes the singleton to every
        // @Subscribe handler below; from then on media, device, channel and login events reach it.
        EventBus.getDefault().register(this);
        positionHelper = new MediaPositionHelper();
        positionHelper.setFinishCallback(new MediaEventQueueFinishCallback(this));
    }

    /**
     * 获取单例
     */
    public static MediaEventHelper getInstance() {
        // The unsynchronized check avoids taking the lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from building two instances
        // and registering twice with EventBus.
        if (null == instance) {
            synchronized (MediaEventHelper.class) {
                if (null == instance) {
                    instance = new MediaEventHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Its only effect is creating the singleton, and with it the EventBus registration.
     */
    private static void initInstance() {
        getInstance();
    }

    /**
     * 请求playInfo 已有缓存时直接推送缓存
     */
    private void requestPlayInfo() {
        // When a cache exists, no request is sent: the cached template is simply reposted, so
        // subscribers get the state at once.
        if (null != currentEvent) {
            pushEvent();
            return;
        }
        RKDevice rkDevice = DeviceManager.getInstance().getCurrentDevice();
        // No request is sent for a missing or offline device; the cache stays empty until a later
        // online or connect event calls back in.
        if (rkDevice == null || !rkDevice.isOnline()) {
            Logger.w("MediaEventHelper requestPlayInfo but currentDevice offline do nothing");
            return;
        }
        // getAndSet makes the check and the claim one atomic step. Only the caller that flips
        // false to true sends the request; every call made while the flag is true returns
        // silently. Example: a channel-connect event and an online-status event arriving together
        // send one request, not two.
        boolean requesting = requestingPlayInfo.getAndSet(true);
        if (!requesting) {
            Logger.d("MediaEventHelper requestPlayInfo for http or rc is called ");
            // The delayed runnable is posted before the request goes out, so it is already pending
            // even if the reply comes back at once; onMediaEvent removes it.
            mainHandler.postDelayed(playInfoRunnable, REQUEST_DELAY_MS);
            MediaManager.getAppRepository().requestPlayInfo();
        }
    }

    /**
     * 核心逻辑的处理 处理播放状态事件及like、loop事件
     *
     * @param eventMedia 媒体事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMediaEvent(EventMediaV3 eventMedia) {
        // Any media event counts as an answer to a pending request. The runnable is dropped and
        // the flag cleared before the sender or the content is checked.
        mainHandler.removeCallbacks(playInfoRunnable);
        requestingPlayInfo.set(false);
        // An event from a device other than the current one changes nothing beyond the request
        // flag.
        if (!ChannelMsgUtil.isCurrentDeviceMsg(eventMedia.getFrom())) {
            Logger.w("MediaEventHelper received  onMediaEvent is not currentDevice ignore");
            return;
        }
        if (!MediaUtil.checkMediaEvent(eventMedia)) {
            return;
        }
        String event = eventMedia.getEvent();
        // These are two separate ifs rather than an else-if, so an event that matched both tests
        // would pass through both handlers.
        if (MediaUtil.isPlayStateEvent(event)) {
            handleStateEvent(eventMedia);
        }
        if (!TextUtils.isEmpty(event)
                && ("ON_LIKED".equals(event) || "ON_DISLIKED".equals(event) || "ON_LIKE_CANCELED".equals(event)
                || "ON_LOOP".equals(event) || "ON_LOOP_CANCELED".equals(event))) {
            handleLikeLoopEvent(eventMedia);
        }
    }

    private void handleStateEvent(EventMediaV3 eventMedia) {
        // Control state is synced from the event before any cache decision, even when the state
        // handler later ignores the event.
        MediaUtil.syncControlState(eventMedia);
        String playState = eventMedia.getTemplateBean().getControlInfo().getState();
        Logger.i("MediaEventHelper received " + playState + " Bind_Status from=" + eventMedia.getAppid());
        // Any other state is only logged; the cache and the position task are left as they were.
        switch (playState) {
            case "PLAYING":
                handlePlayingEvent(eventMedia);
                break;
            case "PAUSED":
                handlePausedEvent(eventMedia);
                break;
            case "STOPPED":
                handleStoppedEvent(eventMedia);
                break;
            default:
                Logger.e("MediaEventHelper handleStateEvent playState no such ");
        }

    }

    private void handleLikeLoopEvent(EventMediaV3 eventMedia) {
        MediaUtil.syncControlState(eventMedia);
        Logger.i("MediaEventHelper received " + eventMedia.getEvent() + " from=" + eventMedia.getAppid());
        // The volatile field is read once, so both checks and the post below work on the same
        // object even if another thread replaces currentEvent.
        MediaEventTemplate cached = currentEvent;
        if (null != cached) {
            // Like is copied only when the event's app is MediaManager's current app and its item
            // id equals the cached item's id, so a like for another track leaves the cache
            // untouched.
            if (isLikeEvent(eventMedia)) {
                Logger.d("MediaEventHelper received event=" + eventMedia.getEvent() + " update Like");
                cached.getControlInfo().setLike(eventMedia.getTemplateBean().getControlInfo().isLike());
            }
        }
        if (null != cached) {
            // Loop needs only the app id to match; the item is not compared.
            if (isLoopEvent(eventMedia)) {
                Logger.d("MediaEventHelper received event=" + eventMedia.getEvent() + " update loop");
                cached.getControlInfo().setLoop(eventMedia.getTemplateBean().getControlInfo().isLoop());
            }
        }
        //可能是丢了缓存播放状态的event，但是又发来了like or loop event 再次缓存
        if (null == cached && MediaUtil.checkMediaItem(eventMedia.getTemplateBean().getItem())) {
            Logger.d("MediaEventHelper cache event is null media version is 2.0 cache Event");
            cached = eventMedia.getTemplateBean();
            currentEvent = cached;
        }
        //loop like变化的情况下 触发更新事件
        if (null != cached) {
            // The post happens whenever a cache exists, even when neither check above matched and
            // nothing was changed.
            EventBus.getDefault().post(cached);
        }
    }

    private static boolean isLoopEvent(EventMediaV3 eventMedia) {
        if (!MediaUtil.checkMediaEvent(eventMedia)) {
            return false;
        }
        if (!eventMedia.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLoop AppId is different ");
            return false;
        }
        String event = eventMedia.getEvent();
        return "ON_LOOP".equals(event) || "ON_LOOP_CANCELED".equals(event);
    }

    private boolean isLikeEvent(EventMediaV3 eventMedia) {
        if (!MediaUtil.checkMediaEvent(eventMedia)) {
            return false;
        }
        if (!eventMedia.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLike AppId is different ");
            return false;
        }
        MediaItem replaceMediaItem = eventMedia.getTemplateBean().getItem();
        MediaItem currentItem = getCurrentItem();
        if (null == replaceMediaItem || null == currentItem) {
            Logger.i("MediaEventHelper checkLike mediaItem or currentItem is null");
            return false;
        }
        if (!currentItem.getId().equals(replaceMediaItem.getId())) {
            Logger.i("MediaEventHelper checkLike mediaItem is not same");
            return false;
        }
        String event = eventMedia.getEvent();
        return "ON_LIKED".equals(event) || "ON_DISLIKED".equals(event) || "ON_LIKE_CANCELED".equals(event);
    }

    private void handlePlayingEvent(EventMediaV3 eventMedia) {
        // A PLAYING event must carry a complete item; otherwise nothing changes, not even the app
        // id.
        if (!MediaUtil.checkMediaItem(eventMedia.getTemplateBean().getItem())) {
            Logger.e("MediaEventHelper handleStateEvent not Conform to the playing event ignore event");
            return;
        }
        setCurrentAppId(eventMedia.getAppid());
        // The whole cache is replaced, so like and loop come from the new template rather than
        // being carried over from the old one.
        currentEvent = eventMedia.getTemplateBean();
        // The offset task starts only after the cache is replaced, because startPositionTask reads
        // the item from currentEvent.
        startPositionTask();
        pushEvent();
    }

    private void handlePausedEvent(EventMediaV3 eventMedia) {
        String currentPlayState = getCurrentPlayState();
        // While the cache shows PLAYING, a PAUSED event from another app is dropped. Example: the
        // cache is PLAYING from app A and a PAUSED event arrives from app B; the method returns
        // with the cache, the app id and the position task untouched.
        if (!TextUtils.isEmpty(currentPlayState) && "PLAYING".equals(currentPlayState)) {
            if (!eventMedia.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
                Logger.w("MediaEventHelper received PAUSED but  currentPlayState is " + currentPlayState + " so ignore");
                return;
            }
        }
        MediaItem replaceMediaItem = eventMedia.getTemplateBean().getItem();
        // For the same app, only the state and the offset are patched into the existing cache,
        // which keeps its item and other fields. Example: cache PLAYING at offset 30, then PAUSED
        // from the same app with offset 95, leaves the cache PAUSED at 95.
        if (eventMedia.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            //和当前的播放状态是同一来源
            if (null != currentEvent) {
                //有状态缓存 更新state和offset
                String playState = eventMedia.getTemplateBean().getControlInfo().getState();
                currentEvent.getControlInfo().setState(playState);
                String offset = "";
                //replaceMediaItem可能为空，需要判空
                if (null != replaceMediaItem) {
                    offset = replaceMediaItem.getOffset();
                }
                // An empty offset leaves the cached offset as it was.
                if (null != currentEvent.getItem() && !TextUtils.isEmpty(offset)) {
                    Logger.d("MediaEventHelper doPauseState replace mediaItem offset=" + offset);
                    currentEvent.getItem().setOffset(offset);
                }
            }
        } else {
            //需要判断新的对象是否完全
            if (MediaUtil.checkMediaItem(replaceMediaItem)) {
                Logger.d("MediaEventHelper doPauseState different appId replace all info");
                currentEvent = eventMedia.getTemplateBean();
            }
        }
        // The app id switches to the event's app whichever branch ran above, unless the event's
        // appid is null or empty.
        setCurrentAppId(eventMedia.getAppid());
        //缓存为空且新的对象完整时缓存
        if (null == currentEvent) {
            if (MediaUtil.checkMediaItem(replaceMediaItem)) {
                currentEvent = eventMedia.getTemplateBean();
            }
        }
        // The offset task stops for every PAUSED event that gets this far, and the cache is
        // reposted even if it was not changed.
        positionHelper.stopTask();
        pushEvent();
    }

    private void handleStoppedEvent(EventMediaV3 eventMedia) {
        String currentPlayState = getCurrentPlayState();
        // A STOPPED event from another app is dropped while the cache shows PLAYING or PAUSED. One
        // from the current app, or one arriving with no cached state, always goes through.
        if (!TextUtils.isEmpty(currentPlayState) && !eventMedia.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            if ("PLAYING".equals(currentPlayState) || "PAUSED".equals(currentPlayState)) {
                Logger.w("MediaEventHelper received STOPPED but currentPlayState is " + currentPlayState + " so ignore");
                return;
            }
        }
        Logger.d("MediaEventHelper received STOPPED clean appId");
        setCurrentAppId("");
        positionHelper.stopTask();
        // The STOPPED template replaces the cache without any item check, so the cache may now
        // hold an incomplete item.
        currentEvent = eventMedia.getTemplateBean();
        pushEvent();
    }

    /**
     * Null or empty ids are ignored, so an event without an appid never overwrites the current
     * one.
     */
    private static void setCurrentAppId(String appIds) {
        if (!TextUtils.isEmpty(appIds)) {
            MediaManager.getInstance().setCurrentAppId(appIds);
        }
    }

    /**
     * 获取当前缓存的播放状态
     */
    private String getCurrentPlayState() {
        // Returns "" when nothing is cached, so the TextUtils.isEmpty checks in the callers treat
        // an empty cache as having no state.
        if (null == currentEvent) {
            return "";
        }
        MediaPlayControlInfo currentControl = currentEvent.getControlInfo();
        if (null == currentControl) {
            return "";
        }
        return currentControl.getState();
    }

    /**
     * 清理缓存 停止进度任务
     */
    private void clearCacheEvent() {
        Logger.i("MediaEventHelper clearCacheEvent is called ");
        // After clearing, the next requestPlayInfo goes to the device instead of reposting, and
        // pushEvent only logs an error until something is cached again.
        currentEvent = null;
        positionHelper.stopTask();
    }

    /**
     * 更新之后调用 同步状态
     */
    private void pushEvent() {
        if (null == currentEvent) {
            Logger.e("MediaEventHelper pushEvent but event is null push failed ");
            return;
        }
        Logger.d("MediaEventHelper post Event=" + currentEvent.toString());
        // The live cached object is posted, so subscribers holding it see later in-place changes
        // to like, loop, state and offset.
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * 开始进度任务
     */
    final void startPositionTask() {
        Logger.i("MediaEventHelper startPositionTask is called ");
        // With no cached item no task is started, and positionHelper is left as it was.
        MediaItem mediaItem = getCurrentItem();
        if (null == mediaItem) {
            Logger.e("MediaEventHelper mediaItem is null do nothing ");
            return;
        }
        positionHelper.startTask(new OffsetIncrementTask(this, mediaItem));
    }

    /**
     * 更新当前item的offset
     * @param newOffset 自增的offset
     */
    final public void updateCurrentItemOffset(String newOffset) {
        // Writes into the cached item in place; with no cache the value is dropped.
        MediaItem currentItem = getCurrentItem();
        if (null != currentItem) {
            currentItem.setOffset(newOffset);
            Logger.d("updateCurrentItemOffset=" + newOffset);
        }
    }

    private void seekTo(String offset) {
        if (null == positionHelper) {
            Logger.e("seekTo is called  but MediaEventHelper mediaPositionHelper is null");
            return;
        }
        positionHelper.stopTask();
        positionHelper.enqueueSeekTo(offset);
    }

    /**
     * 只有PLAYING状态下恢复进度任务
     */
    void resumePositionTask() {
        if (null == currentEvent) {
            Logger.e("resumePositionTask bug currentStateEvent is null");
            return;
        }
        String playState = currentEvent.getControlInfo().getState();
        // Any state other than PLAYING, including null, does nothing.
        if ("PLAYING".equals(playState)) {
            Logger.d("resumePositionTask is called ");
            startPositionTask();
        }
    }

    /**
     * 获取当前缓存的MediaItem
     * @return MediaItem
     */
    final public MediaItem getCurrentItem() {
        if (null == currentEvent) {
            return null;
        }
        return currentEvent.getItem();
    }

    /**
     * 获取当前事件状态的offset
     * 外部不能更新
     * @return offset value
     */
    final public int getCurrentOffset() {
        // Offsets are stored as strings. A null, empty or non-numeric value makes Integer.valueOf
        // throw NumberFormatException, and the method returns 0. Example: "95" gives 95, while
        // "12.5" gives 0.
        MediaItem mediaItem = getCurrentItem();
        if (null == mediaItem) {
            return 0;
        }
        int offset = 0;
        try {
            offset = Integer.valueOf(mediaItem.getOffset());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return offset;
    }

    /**
     * 获取当前事件状态的duration
     * 外部不能更新
     * @return duration value
     */
    final public int getCurrentDuration() {
        MediaItem mediaItem = getCurrentItem();
        if (null == mediaItem) {
            return 0;
        }
        // Parsed the same way as the offset: "240" gives 240, and anything that cannot be parsed
        // gives 0.
        int duration = 0;
        try {
            duration = Integer.valueOf(mediaItem.getDuration());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 监听当前设备连接变化回调
     * 离线时清空事件缓存 在线时请求playInfo
     *
     * @param rkDevice 设备状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentDeviceStatusChange(final EventCurrentDeviceStatus rkDevice) {
        Logger.i("MediaEventHelper received currentDeviceStatusChange to=" + rkDevice.getDeviceId() + " online=" + rkDevice.isOnline());
        // Runs on the main thread. Going offline drops the cache; coming online either reposts the
        // cache or sends a request.
        if (!rkDevice.isOnline()) {
            clearCacheEvent();
        } else {
            requestPlayInfo();
        }
    }

    /**
     * 主动切换设备
     * 清空缓存和appId 再请求playInfo
     *
     * @param deviceChangeEvent 设备成功切换的事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceChange(EventCurrentDeviceChange deviceChangeEvent) {
        Logger.d("MediaEventHelper received cuurentDeviceChange event ");
        // The cache is cleared first so that the requestPlayInfo below cannot just repost the old
        // device's state.
        clearCacheEvent();
        // The app id is reset directly, because empty strings are skipped by
        // setCurrentAppId.
        MediaManager.getInstance().setCurrentAppId("");
        requestPlayInfo();
    }

    /**
     * 通道连接成功 请求最新的playInfo
     * @param eventChannelConnect 通道连接事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelConnect(EventChannelConnect eventChannelConnect) {
        Logger.d("MediaEventHelper Received the connect event.");
        // If a cache is still present, this only reposts it.
        requestPlayInfo();
    }

    /**
     * 通道断开 清除缓存
     * @param channelDisconnect 通道断开事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelDisconnect(EventChannelDisconnect channelDisconnect) {
        Logger.w("MediaEventHelper Received the ChannelDisconnect event.");
        // Clearing here makes the next connect fetch fresh play info instead of reposting stale
        // state.
        clearCacheEvent();
    }

    /**
     * 用户注销 清除缓存
     *
     * @param logout 注销事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogOut(EventUserLogout logout) {
        Logger.d("MediaEventHelper received EventUserLogout ");
        clearCacheEvent();
    }

    /**
     * Handled like logout: the cache is dropped and the offset task stopped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserLoginInvalid(EventUserLoginInvalid invalid) {
        Logger.d("MediaEventHelper received EventSessionInvalid ");
        clearCacheEvent();
    }

    /**
     * Receives the last offset and the duration, both as ints, through notifyOffsetChange.
     */
    public interface OffsetChangeListener {
        void offsetChange(int last, int duration);
    }
}
