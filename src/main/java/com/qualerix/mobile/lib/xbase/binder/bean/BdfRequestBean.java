/*
 * Generic request envelope pairing a topic with a typed data payload; it is the request
 * counterpart of BdfResponseBean. Besides the plain setters, a builder fills one instance field by
 * field and turns it into a JSON string through JsonUtils.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.entity.BaseBean;

public class BdfRequestBean<T> extends BaseBean {
    private String topic;
    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }

    public T getData() {
        return data;
    }

    public static <D> Builder<D> newBuilder() {
        return new Builder<>();
    }

    public static class Builder<D> {
        /**
         * Each builder has a single instance, so repeated topic or data calls overwrite the same
         * fields, and every toJson call reflects the latest values.
         */
        private BdfRequestBean<D> mBdfRequestBean = new BdfRequestBean<D>();

        private Builder() {

        }
        public Builder<D> topic(String topic) {
            mBdfRequestBean.topic = topic;
            return this;
        }

        public Builder<D> data(D data) {
            mBdfRequestBean.data = data;
            return this;
        }

        /**
         * Only the JSON text leaves the builder; the bean object itself is never handed out.
         */
        public String toJson(){
            return JsonUtils.toJson(mBdfRequestBean);
        }
    }
}
