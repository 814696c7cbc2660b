/*
 * Models a nested payload whose innermost object holds three numbered key and keyname strings.
 * That object is wrapped in FamilyTelephoneNumBean inside DatasBean, next to the shared package
 * ResultBean that carries code and msg. Only the innermost ResultBean can be written to an Android
 * Parcel; the outer layers are plain getter and setter holders. Reaching the strings takes
 * getDatas().getFamilyTelephoneNum().getResult(), and any layer left unset returns null, so
 * callers must check each step.
 */
package com.alrirel.microschoolparent.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListFamilyTelephoneNumBean {
    /**
     * At this level the simple name ResultBean resolves to the package-level class with code and
     * msg, not the nested one declared deeper inside FamilyTelephoneNumBean.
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
        private FamilyTelephoneNumBean familyTelephoneNum;

        public FamilyTelephoneNumBean getFamilyTelephoneNum() {
            return familyTelephoneNum;
        }

        public void setFamilyTelephoneNum(FamilyTelephoneNumBean familyTelephoneNum) {
            this.familyTelephoneNum = familyTelephoneNum;
        }

        public static class FamilyTelephoneNumBean {
            /**
             * Here ResultBean resolves to the member class declared just below, so this field
             * holds the key and keyname strings rather than code and msg.
             */
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            public static class ResultBean implements Parcelable {
                private String keyname2;
                private String key2;
                private String keyname3;
                private String key3;
                private String key1;
                private String keyname1;

                public String getKeyname2() {
                    return keyname2;
                }

                public void setKeyname2(String keyname2) {
                    this.keyname2 = keyname2;
                }

                public String getKey2() {
                    return key2;
                }

                public void setKey2(String key2) {
                    this.key2 = key2;
                }

                public String getKeyname3() {
                    return keyname3;
                }

                public void setKeyname3(String keyname3) {
                    this.keyname3 = keyname3;
                }

                public String getKey3() {
                    return key3;
                }

                public void setKey3(String key3) {
                    this.key3 = key3;
                }

                public String getKey1() {
                    return key1;
                }

                public void setKey1(String key1) {
                    this.key1 = key1;
                }

                public String getKeyname1() {
                    return keyname1;
                }

                public void setKeyname1(String keyname1) {
                    this.keyname1 = keyname1;
                }

                public ResultBean() {
                }

                /**
                 * Reads the six strings in exactly the order writeToParcel writes them; changing
                 * the order in one method without the other would put each value into the wrong
                 * field.
                 */
                protected ResultBean(Parcel in) {
                    this.keyname2 = in.readString();
                    this.key2 = in.readString();
                    this.keyname3 = in.readString();
                    this.key3 = in.readString();
                    this.key1 = in.readString();
                    this.keyname1 = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.keyname2);
                    dest.writeString(this.key2);
                    dest.writeString(this.keyname3);
                    dest.writeString(this.key3);
                    dest.writeString(this.key1);
                    dest.writeString(this.keyname1);
                }

                /**
                 * Zero declares that the parcel holds no special objects such as file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Android looks up this static CREATOR field by name to rebuild instances, and
                 * arrays of them, from a Parcel.
                 */
                public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
                    @Override
                    public ResultBean createFromParcel(Parcel source) {
                        return new ResultBean(source);
                    }

                    @Override
                    public ResultBean[] newArray(int size) {
                        return new ResultBean[size];
                    }
                };
            }
        }
    }
}
