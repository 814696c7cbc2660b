package com.qualerix.mobile.lib.xbase.ut;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * 统计代理
 */
public interface UTUmenDelegate {
    /**
     * 初始化
     */
    void initialize();

    /**
     * 页面开始
     *
     * @param pageName 页面名
     */
    void onPageStart(@NonNull String pageName);

    /**
     * 页面结束
     *
     * @param pageName 页面名
     */
    void onPageEnd(@NonNull String pageName);

    /**
     * Activity.onPause()
     *
     * @param context onPause 上下文
     */
    void onPause(@NonNull Context context);

    /**
     * Activity.onResume()
     *
     * @param context onResume 上下文
     */
    void onResume(@NonNull Context context);

    /**
     * 事件上报
     *
     * @param context   上下文
     * @param eventId   事件唯一id
     * @param map       事件属性
     */
    void onEvent(Context context, String eventId, Map<String, String> map);

    /**
     * 事件上报
     *
     * @param context 上下文
     * @param eventId 事件唯一id
     */
    void onEvent(Context context, String eventId);
}
