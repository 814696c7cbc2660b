package com.qualerix.mobile.lib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A home card of a user (its master), kept as its JSON with the time it came.
 */
@Entity
public class CardInfo {
    @Id(autoincrement = true)
    private Long id;
    private String masterId;
    private String cardJson;
    private Long date;

    @Generated(hash = 1969528590)
    public CardInfo(Long id, String masterId, String cardJson, Long date) {
        this.id = id;
        this.masterId = masterId;
        this.cardJson = cardJson;
        this.date = date;
    }

    public CardInfo(String masterId, String cardJson, Long date) {
        this(null, masterId, cardJson, date);
    }

    @Generated(hash = 1016232212)
    public CardInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterId() {
        return this.masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getCardJson() {
        return this.cardJson;
    }

    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
