/*
 * Sets up and tears down the lib for a host app through static calls on one shared instance. init
 * keeps a weak handle to the Application, installs the crash handler, sets up the HTTP client and
 * its interceptors, mutes logging for a fixed list of classes and stores the ROM type in
 * preferences. release stops the channel and push services, announces the release on the default
 * EventBus and clears account, device and media state. The shared instance holds only the
 * Application handle, which getApplication reads for the media cache interceptor and rebuilds from
 * AppUtils when it is empty.
 */
package com.qualerix.mobile.lib;

import android.app.Application;
import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.util.AppUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.event.EventRelease;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.parser.BytesResponseParser;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.cloudservices.http.CloudResponseHandler;
import com.qualerix.mobile.lib.xbase.crash.CrashHandler;
import com.qualerix.mobile.lib.xbase.push.PushChannel;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;
import com.qualerix.mobile.lib.xbase.getway.http.GetwayHttpHandler;
import com.qualerix.mobile.lib.xbase.home.request.SuggestRequest;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.interceptor.MediaCacheInterceptor;
import com.qualerix.mobile.lib.xbase.mobile.adapter.MobileHttpAdapter;
import com.qualerix.mobile.lib.xbase.rapi.parser.RapiResponseParser;
import com.qualerix.mobile.lib.xbase.robot.response.RobotResponseHandler;
import com.qualerix.mobile.lib.xbase.storage.PreferenceHelper;
import com.qualerix.mobile.lib.xbase.ut.HttpLogInterceptor;
import com.qualerix.mobile.lib.xbase.ut.UTTracker;
import com.qualerix.mobile.lib.xbase.ut.UTUmenDelegate;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * XBase 库的初始化与释放.
 */
public class LibInitializer {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees the fully built object.
     */
    private static volatile LibInitializer instance;
    /**
     * Weak, so this process-wide singleton does not pin the Application; it is read through
     * getApplication, which refills it when it is unset or cleared.
     */
    private WeakReference<Application> applicationRef;

    public static LibInitializer getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check inside it stops two threads that both passed the first check from each building
        // one.
        if (instance == null) {
            synchronized (LibInitializer.class) {
                if (instance == null) {
                    instance = new LibInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 工程初始化.
     *
     * @param application 用于全局的Appliation Context.
     */
    public static void init(Application application) {
        Logger.d("Start to init the XBase lib.");

        // 全局上下文
        getInstance().applicationRef = new WeakReference<>(application);

        // crash handler init
        CrashHandler.Companion.getInstance().install();

        // http init
        Logger.d("Start to init the Http lib.");
        // HttpClient.init runs before any interceptor is added, and the log and media cache
        // interceptors go in before the seven added by registerServices, so the statement order
        // here is the order in which HttpClient receives them.
        HttpClient.init();
        HttpClient.addInterceptor(new HttpLogInterceptor());
        // Uses the Application stored a few lines above; had that weak reference been empty,
        // getApplication would fetch one from AppUtils instead.
        HttpClient.addInterceptor(new MediaCacheInterceptor(LibInitializer.getInstance().getApplication()));
        LibInitializer.registerServices();

        // 屏蔽日志打印的类
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.ImageLoadBuilder");
        // Class names are plain strings, so the compiler will not flag one that is renamed or
        // moved; addIgnoreClazzes holds the same twenty names in the same order.
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.BitmapMemoryCacheSupplier");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.json.JSONHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.entity.BaseBean");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.util.TimeUtils");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.umen.RKUTCenter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.ConfigFileHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.CardHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.BaseRVAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.SectionList");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.item.BaseHead");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.mvp.BaseStatusView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.IconTextView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.TitleBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.BottomBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.SwitchDeviceView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.manager.RKActivityManagerCallbacks");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.updater.UpdaterService");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.banner.CommonBannerAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.media.v3.activity.MediaPlayV3Activity");


        // The returned instance is discarded; the call only makes sure the helper is obtained
        // before the static putString below.
        PreferenceHelper.getInstance();
        // Concatenating with an empty string turns the ROM type into text, which is stored under
        // the key systemRoomTypeName.
        PreferenceHelper.putString("systemRoomTypeName", "" + SystemUtils.getRomType());
    }


    /**
     * Performs the same four HTTP steps that init runs inline: HttpClient.init, the log
     * interceptor, the media cache interceptor built from getApplication, then registerServices.
     */
    private static void initHttp() {

        Logger.d("Start to init the Http lib.");

        HttpClient.init();
        HttpClient.addInterceptor(new HttpLogInterceptor());
        HttpClient.addInterceptor(new MediaCacheInterceptor(LibInitializer.getInstance().getApplication()));
        LibInitializer.registerServices();
    }

    /**
     * Public, so it can be called outside init; each call adds new instances of these seven
     * handlers.
     */
    public static void registerServices() {
        HttpClient.addInterceptor(new MobileHttpAdapter());
        HttpClient.addInterceptor(new BytesResponseParser());
        HttpClient.addInterceptor(new RobotResponseHandler());
        HttpClient.addInterceptor(new SuggestRequest());
        HttpClient.addInterceptor(new RapiResponseParser());
        HttpClient.addInterceptor(new GetwayHttpHandler());
        HttpClient.addInterceptor(new CloudResponseHandler(null));
    }


    public static void addHttpInterceptor(@NonNull ResponseParser parser) {
        HttpClient.addInterceptor(parser);
    }


    /**
     * 需要外部实现UmengDelegate进行注册.
     */
    private static void setUmenDelegate(UTUmenDelegate umenDelegate) {
        // Only forwards the delegate to UTTracker.init; nothing in this class keeps a reference to
        // it.
        UTTracker.init(umenDelegate);
    }

    /**
     * 屏蔽日志打印的类.
     */
    private static void addIgnoreClazzes() {
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.ImageLoadBuilder");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.BitmapMemoryCacheSupplier");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.json.JSONHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.entity.BaseBean");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.util.TimeUtils");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.umen.RKUTCenter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.ConfigFileHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.CardHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.BaseRVAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.SectionList");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.item.BaseHead");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.mvp.BaseStatusView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.IconTextView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.TitleBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.BottomBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.SwitchDeviceView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.manager.RKActivityManagerCallbacks");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.updater.UpdaterService");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.banner.CommonBannerAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.media.v3.activity.MediaPlayV3Activity");
    }

    /**
     * 释放XBase资源.
     */
    public static void release() {
        // Steps run in a fixed order: the channel and push services stop first, then EventRelease
        // is posted on the default EventBus, and only after that are account and device state
        // released and the media app id cleared. The Application handle and the HTTP interceptors
        // set by init are left in place.
        Logger.d("Start to release XBase resource.");

        // 停止通道服务
        ChannelManager.getInstance().stopService();

        // 停止推送通道服务
        PushChannel.getInstance().unregisterChannel();

        // post event
        EventBus.getDefault().post(new EventRelease());

        // 释放账户资源 清除账户相关信息
        RKAccountManager.getInstance().release();

        // 释放设备管理器相关信息.
        DeviceManager.getInstance().release();

        // 释放媒体管理器相关信息
        MediaManager mediaManager = MediaManager.getInstance();
        Logger.i("Start to release the media manager.");
        // An empty string, not null, is written as the current app id.
        mediaManager.setCurrentAppId("");
    }


    public final Application getApplication(){
        // Covers both a handle that was never set and one whose Application was collected; the new
        // handle wraps AppUtils.getApplicationContext(), and whatever that yields is returned.
        if (applicationRef == null || applicationRef.get() == null){
            applicationRef = new WeakReference<>(AppUtils.getApplicationContext());
        }
        return applicationRef.get();
    }

}
