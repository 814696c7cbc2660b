package com.qualerix.mobile.lib.xbase.account.event;

/**
 * 退出登录的事件消息
 */
public final class EventLogout {
}
