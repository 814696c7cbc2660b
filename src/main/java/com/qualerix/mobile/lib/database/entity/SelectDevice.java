package com.qualerix.mobile.lib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import lombok.Builder;

/**
 * The device a user chose last.
 */
@Entity
public class SelectDevice {
    @Id(autoincrement = true)
    private Long id;
    private String user;
    private String deviceId;
    private String qualerixNick;

    @Builder
    @Generated(hash = 1206458311)
    public SelectDevice(Long id, String user, String deviceId, String qualerixNick) {
        this.id = id;
        this.user = user;
        this.deviceId = deviceId;
        this.qualerixNick = qualerixNick;
    }

    @Generated(hash = 1458707640)
    public SelectDevice() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getQualerixNick() {
        return this.qualerixNick;
    }

    public void setQualerixNick(String qualerixNick) {
        this.qualerixNick = qualerixNick;
    }
}
