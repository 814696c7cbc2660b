/*
 * Holds a contact list: the shared ResultBean status block and a DataBean wrapping an ArrayList of
 * ItemBean entries. Each ItemBean carries id, name and phone strings and implements Parcelable, so
 * single entries can be flattened into an Android Parcel and rebuilt. The write and read steps
 * both move the three strings in the same order.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.ArrayList;

public class ContactsItemBean {
    private ResultBean result;
    private DataBean datas;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The field is named datas, but its accessors are getDataBean and setDataBean rather than
     * getDatas and setDatas.
     */
    public DataBean getDataBean() {
        return datas;
    }

    public void setDataBean(DataBean dataBean) {
        this.datas = dataBean;
    }

    public static class DataBean {
        /**
         * Declared as the concrete ArrayList type, not List, so callers receive and must supply an
         * ArrayList.
         */
        private ArrayList<ItemBean> contactList;

        public ArrayList<ItemBean> getContactList() {
            return contactList;
        }

        public void setContactList(ArrayList<ItemBean> contactList) {
            this.contactList = contactList;
        }
    }

    /**
     * Parcelable contact entry; all three fields are strings and may be null.
     */
    public static class ItemBean implements Parcelable {
        private String id;
        private String name;
        private String phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public ItemBean() {
        }

        /**
         * Reads id, name and phone in exactly the order writeToParcel writes them; changing either
         * order alone would load, for example, the phone into name.
         */
        protected ItemBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
        }

        @Override
        public int describeContents() {
            // 0 states that the parcel holds no file descriptors, which fits three plain strings.
            return 0;
        }

        /**
         * Android looks up this static CREATOR to unparcel ItemBean; createFromParcel delegates to
         * the protected Parcel constructor.
         */
        public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel source) {
                return new ItemBean(source);
            }

            @Override
            public ItemBean[] newArray(int size) {
                // Returns an array of the given size with every slot null; the framework fills it
                // in.
                return new ItemBean[size];
            }
        };
    }
}
