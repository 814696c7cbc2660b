/*
 * Base holder for an int code and a desc string. DeleteFriendsBean, DeviceMessageBean, FriendBean,
 * LoadingResultBean and Watch4GDeviceParamBean extend it.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

public class Watch4GBaseBean {
    /**
     * int code defaults to 0, so an unset code reads the same as an explicit 0.
     */
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
