/*
 * Holds one voice setting (speed, formant, tone, vibrato, speaker id, speaker name and voice name)
 * and carries it through an Android Parcel. The numeric fields are boxed, so they can stay null.
 * writeToParcel and the Parcel constructor share one field order, so an Accent survives the round
 * trip, and AccentCreator is the CREATOR that calls that constructor. Builder fills one instance
 * field by field. equals treats two accents as the same when a non-empty name of the other matches
 * either name of this one.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 *
 * 音色配置
 */
public class Accent extends BaseBean implements Parcelable {
    // 语速
    private Integer speed;

    // 共振峰
    private Integer formant;

    // 音调
    private Integer tone;

    // 颤音
    private Integer vibrato;

    // 发音人ID
    private Integer sid;

    // 发音人名称
    private String ttsName;

    // 音色名称
    private String name;

    public Accent() {
    }

    /**
     * Fields are boxed Integer so an unset value stays null, and the getters return it as it is.
     */
    public Integer getSpeed() {
        return speed;
    }

    /**
     * These setters take a primitive int that is boxed on store, so they cannot put null back;
     * only the Builder steps, which take Integer, can.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public Integer getFormant() {
        return formant;
    }

    public void setFormant(int formant) {
        this.formant = formant;
    }

    public Integer getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public Integer getVibrato() {
        return vibrato;
    }

    public void setVibrato(int vibrato) {
        this.vibrato = vibrato;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTtsName() {
        return ttsName;
    }

    public void setTtsName(String ttsName) {
        this.ttsName = ttsName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // name和ttsName交叉比较,任一匹配即视为相同
        if (obj instanceof Accent) {
            Accent accent = (Accent) obj;
            // Only the argument's fields are tested for emptiness; this side's values may be null,
            // because they are passed to equals and a null argument just yields false. Example:
            // this has ttsName "voiceA" and the other has name "voiceA", so this first check
            // returns true.
            if (!TextUtils.isEmpty(accent.getName()) && accent.getName().equals(this.getTtsName())) {
                return true;
            }
            if (!TextUtils.isEmpty(accent.getTtsName()) && accent.getTtsName().equals(this.getName())) {
                return true;
            }
            if (!TextUtils.isEmpty(accent.getName()) && accent.getName().equals(this.getName())) {
                return true;
            }
            if (!TextUtils.isEmpty(accent.getTtsName()) && accent.getTtsName().equals(this.getTtsName())) {
                return true;
            }
        }
        // Reached when obj is not an Accent or when no name pair matched; the result then comes
        // from BaseBean's equals.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type, so a null field is written and read back as
        // null instead of failing. The order here must match the constructor below.
        dest.writeValue(this.speed);
        dest.writeValue(this.formant);
        dest.writeValue(this.tone);
        dest.writeValue(this.vibrato);
        dest.writeValue(this.sid);
        dest.writeString(this.ttsName);
        dest.writeString(this.name);
    }

    protected Accent(Parcel in) {
        // Reads in exactly the write order; reading out of order would put later values into the
        // wrong fields.
        this.speed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.formant = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tone = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vibrato = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ttsName = in.readString();
        this.name = in.readString();
    }

    public static final Creator<Accent> CREATOR = new AccentCreator();

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder has no sid step, so a built Accent keeps sid null until setSid is called.
     */
    public static class Builder {
        private Accent accent;

        public Builder() {
            accent = new Accent();
        }

        public Builder accentSpeed(Integer speed) {
            this.accent.speed = speed;
            return this;
        }

        public Builder accentFormant(Integer formant) {
            this.accent.formant = formant;
            return this;
        }

        public Builder accentTone(Integer tone) {
            this.accent.tone = tone;
            return this;
        }

        public Builder accentVibrato(Integer vibrato) {
            this.accent.vibrato = vibrato;
            return this;
        }

        public Builder accentTtsName(String ttsName) {
            this.accent.ttsName = ttsName;
            return this;
        }

        public Builder accentName(String name) {
            this.accent.name = name;
            return this;
        }

        /**
         * Returns the same instance on every call, so later builder steps still change an Accent
         * already returned.
         */
        public Accent build() {
            return accent;
        }
    }
}
