/*
 * Callback for a page of card messages; success gives the list and whether more pages follow.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;

import java.util.List;

public interface IGetCardsCallback {

    void onGetCardsSucceed(List<CardMsgBean> list, boolean hasMorePage);

    void onGetCardsFailed(String status, String errorStr);
}
