/*
 * Holds a device battery reading (whether a battery exists, the charge percent, the charging state
 * and the temperature) and carries it through a Parcel. writeToParcel and the Parcel constructor
 * share one order, with booleans packed as single bytes. DeviceBatteryCreator is the CREATOR that
 * rebuilds instances.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 *  RGX 电量信息
 */
public class DeviceBattery extends BaseBean implements Parcelable {
    private boolean    hasBattery;  // bool类型，是否存在电池
    private float          percent;     // 电池电量
    private boolean    isAcConnected;      // bool类型 是否正在充电
    private float batteryTemperature;// 电池当前温度

    public boolean isHasBattery() {
        return hasBattery;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public boolean isAcConnected() {
        return isAcConnected;
    }

    public void setAcConnected(boolean acConnected) {
        isAcConnected = acConnected;
    }

    public long getPercent() {
        // The float is widened to double before 0.5 is taken away, and Math.round adds 0.5 back
        // and floors, so the result is the percent rounded down. Example: 87.6 becomes 87.1 and
        // rounds to 87; 87.0 becomes 86.5 and also rounds to 87.
        return Math.round(this.percent - 0.5);
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    /**
     * An int argument picks this overload, which widens the value into the same float field.
     */
    public void setBatteryTemperature(int batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    @Override
    public String toString() {
        return "DeviceBattery{" +
                ", hasBattery=" + hasBattery +
                ", percent=" + percent +
                ", isAcConnected=" + isAcConnected +
                ", batteryTemperature=" + batteryTemperature +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true; the field order must match the constructor.
        dest.writeByte(this.hasBattery ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.percent);
        dest.writeByte(this.isAcConnected ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.batteryTemperature);
    }

    public DeviceBattery() {
    }

    protected DeviceBattery(Parcel in) {
        this.hasBattery = in.readByte() != 0;
        this.percent = in.readFloat();
        this.isAcConnected = in.readByte() != 0;
        this.batteryTemperature = in.readFloat();
    }

    public static final Parcelable.Creator<DeviceBattery> CREATOR = new DeviceBatteryCreator();
}
