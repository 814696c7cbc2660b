package com.qualerix.mobile.lib.xbase.account.event;

/**
 * 登录成功的事件消息
 */
public final class EventLogin2 {
}
