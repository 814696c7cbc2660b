/*
 * Serves as SDKAlarm's CREATOR: it rebuilds alarms from a Parcel through the protected constructor
 * and allocates typed SDKAlarm arrays when a Parcel reads an array.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SDKAlarmCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return newAlarmArray(size);
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    return createAlarm(in);
  }

  private static SDKAlarm createAlarm(Parcel in) {
    return new SDKAlarm(in);
  }

  private static SDKAlarm[] newAlarmArray(int size) {
    return new SDKAlarm[size];
  }
}
