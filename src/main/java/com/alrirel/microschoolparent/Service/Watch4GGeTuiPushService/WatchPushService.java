package com.alrirel.microschoolparent.Service.Watch4GGeTuiPushService;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，由UsiApplication交给PushManager启动
 */
public class WatchPushService extends PushService {
}
