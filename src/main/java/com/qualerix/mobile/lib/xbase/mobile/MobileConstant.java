/*
 * Holds the binder API paths, which are appended to the app service URL, and the query parameter
 * names that BinderConfigHelper sends with the detail request.
 */
package com.qualerix.mobile.lib.xbase.mobile;

public interface MobileConstant {

    interface BinderApi {

        /**
         * 获取简要版Binder 信息接口
         */
        String BINDER_BRIEF_INFO_API = "/v2/binder/brief/infoList";

        /**
         * 详细版Binder 信息查询接口
         */
        String BINDER_DETAIL_INFO_API = "/v2/binder/detail/info";
    }

    interface BinderKey {

        /**
         * 设备类型
         */
        String DEVICE_TYPE_NAME = "deviceTypeName";

        /**
         * 绑定类型
         */
        String BIND_TYPE = "bindType";
    }

}
