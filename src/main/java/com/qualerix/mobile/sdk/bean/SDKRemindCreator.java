/*
 * Acts as SDKRemind's CREATOR: it rebuilds reminders from a Parcel through the protected
 * constructor and allocates typed SDKRemind arrays when a Parcel reads an array.
 */
package com.qualerix.mobile.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SDKRemindCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return newRemindArray(size);
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    return createRemind(in);
  }

  private static SDKRemind createRemind(Parcel in) {
    return new SDKRemind(in);
  }

  private static SDKRemind[] newRemindArray(int size) {
    return new SDKRemind[size];
  }
}
