/*
 * Carries one page of media list results: the items, a title, an end-of-page flag, and the same
 * auth and empty beans as the detail result. All are stored by reference through plain setters and
 * getters.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.bean.media.MediaEmptyBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaAuthBean;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;

import java.util.List;

public class MediaListV3Data extends RCBaseBean {

    private MediaAuthBean auth;
    private MediaEmptyBean empty;
    private List<MediaItem> items;
    /**
     * A primitive, so it reads false until setPageEnd is called, while the reference fields stay
     * null instead.
     */
    private boolean pageEnd;
    private String title;

    public void setAuth(MediaAuthBean auth) {
        this.auth = auth;
    }

    public void setEmpty(MediaEmptyBean empty) {
        this.empty = empty;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }

    public void setPageEnd(boolean pageEnd) {
        this.pageEnd = pageEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPageEnd() {
        return pageEnd;
    }

    /**
     * Returns the very list it was given, so later changes made by the caller are seen through
     * this object too.
     */
    public List<MediaItem> getItems() {
        return items;
    }

    public MediaEmptyBean getEmpty() {
        return empty;
    }

    public MediaAuthBean getAuth() {
        return auth;
    }
}
