/*
 * Declares one callback method, called with one IEsptouchResult each time.
 */
package com.calvoria.ha.webapp.scorpio.esptouch;

/**
 * 监听Esptouch配网结果，每个应答的设备回调一次
 */
public interface IEsptouchListener {

    public void onEsptouchResultAdded(IEsptouchResult result);
}
