/*
 * Reply envelope parsed from a device's JSON: a topic and typed data as in the request, plus sCode
 * and sMsg. sCode is kept as text; BdfResponseCallBack parses it and treats a negative value as
 * failure, with sMsg as the message.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

public class BdfResponseBean<T> extends BaseBean {
    private String topic;
    private T data;
    private String sMsg;
    private String sCode;

    public void setData(T data) {
        this.data = data;
    }

    public void setSCode(String sCode) {
        this.sCode = sCode;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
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

    public String getSCode() {
        return sCode;
    }

    public String getSMsg() {
        return sMsg;
    }
}
