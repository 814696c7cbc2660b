/*
 * Device location, with nine text fields from country down to coordinates, that can be passed
 * through a Parcel. writeToParcel and the Parcel constructor move these fields in one fixed order,
 * and CREATOR is where Android gets the object that rebuilds instances.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;
import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class RKDeviceLocation extends BaseBean implements Parcelable {
    private String country;
    private String province;
    private String city;
    private String district;
    private String route;
    private String street;
    private String postalCode;
    private String longitude;
    private String latitude;

    public static final Parcelable.Creator<RKDeviceLocation> CREATOR = new RKDeviceLocationCreator();

    /**
     * An empty location with every field null.
     */
    public RKDeviceLocation() {
    }

    /**
     * Must read the fields in the same order as writeToParcel writes them. If one order changes
     * and the other does not, every later field gets its neighbour's value.
     */
    RKDeviceLocation(Parcel in) {
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        route = in.readString();
        street = in.readString();
        postalCode = in.readString();
        longitude = in.readString();
        latitude = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(route);
        dest.writeString(street);
        dest.writeString(postalCode);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }
}
