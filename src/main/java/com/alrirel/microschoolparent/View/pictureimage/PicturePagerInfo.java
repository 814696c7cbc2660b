/*
 * Carries the pager's contents across an Intent as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: images, a 0/1 flag and then the
 * resource-id list, titles, host URL, current page. imageResList and hostUrl have no setters, so
 * they stay null unless read from a parcel.
 */
package com.alrirel.microschoolparent.View.pictureimage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What PicturePagerActivity shows (extra "info"): image paths or URLs (optionally below hostUrl) or
 * drawable ids, a title per page and the page to open on.
 */
public class PicturePagerInfo implements Parcelable {
    private List<String> imagesList;
    private List<Integer> imageResList;
    private List<String> titleList;
    private String hostUrl;
    private int currentItem;

    public PicturePagerInfo() {
    }

    protected PicturePagerInfo(Parcel in) {
        imagesList = in.createStringArrayList();
        // The flag brings a null resource-id list back as null, not empty; readList needs an
        // existing list to fill.
        if (in.readInt() == 1) {
            imageResList = new ArrayList<>();
            in.readList(imageResList, Integer.class.getClassLoader());
        }
        titleList = in.createStringArrayList();
        hostUrl = in.readString();
        currentItem = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList accepts null and createStringArrayList reads it back as null, so images
        // and titles need no flag.
        dest.writeStringList(imagesList);
        dest.writeInt(imageResList == null ? 0 : 1);
        if (imageResList != null) {
            dest.writeList(imageResList);
        }
        dest.writeStringList(titleList);
        dest.writeString(hostUrl);
        // Written last to match the constructor's final read.
        dest.writeInt(currentItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicturePagerInfo> CREATOR = new Creator<PicturePagerInfo>() {
        @Override
        public PicturePagerInfo createFromParcel(Parcel in) {
            return new PicturePagerInfo(in);
        }

        @Override
        public PicturePagerInfo[] newArray(int size) {
            return new PicturePagerInfo[size];
        }
    };

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<Integer> getImageResList() {
        return imageResList;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }
}
