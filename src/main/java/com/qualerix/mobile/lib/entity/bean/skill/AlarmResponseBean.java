/*
 * Holds an alarm skill response: a domain, info, an isH5 string, a topic number and a topic name,
 * each with a plain setter and getter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmResponseBean extends BaseBean{

    private String domain;
    /**
     * Gson fills this field from the JSON key title, so getInfo returns that title text.
     */
    @SerializedName("title")
    private String info;
    /**
     * A String rather than a boolean, so callers compare its text.
     */
    private String isH5;
    /**
     * Reads 0 when never set.
     */
    private int topic;
    private String topicName;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getIsH5() {
        return isH5;
    }

    public String getInfo() {
        return info;
    }

    public int getTopic() {
        return topic;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getDomain() {
        return domain;
    }
}
