/*
 * Callback for fetching home banners: success receives the banner list, failure receives an error
 * code and a reason.
 */
package com.qualerix.mobile.lib.xbase.robot.callback;

import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;

import java.util.List;

public interface IGetHomeBannerCallback {

    void onGetSuccess(List<HomeBannerBean> bannerBeanList);

    void onGetFailed(String code, String reason);
}
