/*
 * Models a rail list as four levels: a ResultBean and a DatasBean at the top, the DatasBean
 * holding one ElectronRailListBeanaa, which holds a list of entries that each carry an int
 * regionid, a name and a RegionpointBean. Reaching a point takes
 * getDatas().getElectronRailList().getResult().get(i).getRegionpoint(), and any level can be null.
 * Only RegionpointBean implements Parcelable, so it alone can be written into an Android Parcel,
 * and its Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ElectronRailListBean {
    /**
     * This ResultBean is the package-level class; the nested ElectronRailListBeanaa.ResultBean is
     * in scope only inside ElectronRailListBeanaa, so the two uses of the name resolve to
     * different types.
     */
    private ResultBean result;
    private DatasBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private ElectronRailListBeanaa electronRailList;

        public ElectronRailListBeanaa getElectronRailList() {
            return electronRailList;
        }

        public void setElectronRailList(ElectronRailListBeanaa electronRailList) {
            this.electronRailList = electronRailList;
        }

        public static class ElectronRailListBeanaa {
            /**
             * Here ResultBean means the nested class declared below, not the package-level one, so
             * this list holds region entries rather than status results.
             */
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            public static class ResultBean {
                /**
                 * A primitive int, so an entry with no region id set reads as 0.
                 */
                private int regionid;
                private RegionpointBean regionpoint;
                private String name;

                public int getRegionid() {
                    return regionid;
                }

                public void setRegionid(int regionid) {
                    this.regionid = regionid;
                }

                public RegionpointBean getRegionpoint() {
                    return regionpoint;
                }

                public void setRegionpoint(RegionpointBean regionpoint) {
                    this.regionpoint = regionpoint;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public static class RegionpointBean implements Parcelable {
                    private double lat;
                    private double lng;
                    private String point;

                    public double getLat() {
                        return lat;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public double getLng() {
                        return lng;
                    }

                    public void setLng(double lng) {
                        this.lng = lng;
                    }

                    public String getPoint() {
                        return point;
                    }

                    public void setPoint(String point) {
                        this.point = point;
                    }

                    public RegionpointBean() {
                    }

                    /**
                     * Reads fields in exactly the order writeToParcel wrote them: lat, lng, then
                     * point. Since lat and lng are both doubles, swapping either side would not
                     * fail but would silently swap the coordinates, e.g. a point written as lat
                     * 30.5, lng 120.1 would come back as lat 120.1, lng 30.5.
                     */
                    protected RegionpointBean(Parcel in) {
                        this.lat = in.readDouble();
                        this.lng = in.readDouble();
                        this.point = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeDouble(this.lat);
                        dest.writeDouble(this.lng);
                        dest.writeString(this.point);
                    }

                    @Override
                    public int describeContents() {
                        // Returning 0 declares that the parcelled content holds no file
                        // descriptors.
                        return 0;
                    }

                    /**
                     * Android looks up this static field by name to rebuild instances;
                     * createFromParcel delegates to the Parcel constructor, and newArray returns
                     * an array whose slots are all null.
                     */
                    public static final Creator<RegionpointBean> CREATOR = new Creator<RegionpointBean>() {
                        @Override
                        public RegionpointBean createFromParcel(Parcel source) {
                            return new RegionpointBean(source);
                        }

                        @Override
                        public RegionpointBean[] newArray(int size) {
                            return new RegionpointBean[size];
                        }
                    };
                }
            }
        }
    }
}
