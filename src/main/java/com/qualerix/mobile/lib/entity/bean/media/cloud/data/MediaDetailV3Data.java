/*
 * Holds the four parts of a media detail result: an auth bean, an empty bean, an info bean and a
 * list bean. Each is set and read back through its own setter and getter, with no checks, and the
 * setters store the reference they are given.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.MediaEmptyBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaDetailInfoBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaDetailListBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

/**
 * Each getter returns null until its setter has been called, so callers must handle any part being
 * absent.
 */
public class MediaDetailV3Data extends RCBaseBean {

    private MediaAuthBean auth;
    private MediaEmptyBean empty;
    private MediaDetailInfoBean info;
    private MediaDetailListBean list;

   public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }
    public void setEmpty(MediaEmptyBean empty) {
        this.empty = empty;
    }
    public void setInfo(MediaDetailInfoBean info) {
        this.info = info;
    }
    public void setList(MediaDetailListBean list) {
        this.list = list;
    }

    public MediaDetailInfoBean getInfo() {
        return info;
    }

    public MediaDetailListBean getList() {
        return list;
    }

    public MediaEmptyBean getEmpty() {
        return empty;
    }

    public MediaAuthBean getAuth() {
        return auth;
    }
}
