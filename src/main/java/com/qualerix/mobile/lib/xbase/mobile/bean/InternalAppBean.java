/*
 * Describes one app entry, holding its identity, grouping, display, request endpoint and tip
 * fields, and can travel between Android components as a Parcelable. Most string getters turn null
 * into an empty string so callers can skip null checks, while groupId, groupTitle, descriptor and
 * tips come back exactly as stored. getAppId prefers the cloud id over the native id.
 * writeToParcel and the Parcel constructor must handle the fields in one identical order, and
 * CREATOR hands the rebuilding to InternalAppBeanCreator.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

/**
 * App 实体.
 */
public class InternalAppBean extends BaseBean implements Parcelable {

    /**
     * 应用类型.
     */
    private String category;

    /**
     * 本地应用 ID.
     */
    private String nativeAppId;

    /**
     * 云端应用 ID.
     */
    private String cloudAppId;

    /**
     * 应用分组 ID.
     */
    private String groupId;

    /**
     * 应用分组标题.
     */
    private String groupTitle;

    /**
     * 应用标题.
     */
    private String title;

    /**
     * 应用跳转页.
     */
    private String linkUrl;

    /**
     * 应用图标.
     */
    private String iconUrl;

    /**
     * 排序号.
     */
    private int sequence;

    /**
     * 应用请求地址.
     */
    private String requestUrl;

    /**
     * 应用请求 Domain.
     */
    private String requestDomain;

    /**
     * 应用请求版本号.
     */
    private String requestVersion;

    /**
     * 应用 RC Domain.
     */
    private String rcDomain;

    /**
     * App 注册信息描述.
     */
    private String descriptor;

    /**
     * 数据类型.
     */
    private String dataType;

    /**
     * 是否为默认的播放资源.
     */
    private boolean defaultSource = false;

    /**
     * 提示信息列表.
     */
    private List<String> tips;

    public boolean isDefaultSource() {
        return defaultSource;
    }

    public void setDefaultSource(boolean defaultSource) {
        this.defaultSource = defaultSource;
    }

    /**
     * No null defaulting here, unlike most string getters; an unset descriptor returns null.
     */
    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Null becomes "", so the NonNull promise holds even when the field was never set.
     */
    @NonNull
    public String getNativeAppId() {
        return nativeAppId != null ? nativeAppId : "";
    }

    public void setNativeAppId(String nativeAppId) {
        this.nativeAppId = nativeAppId;
    }

    @NonNull
    public String getRequestUrl() {
        return requestUrl != null ? requestUrl : "";
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the result is "" in both cases and the stored
     * value otherwise.
     */
    public String getRequestVersion() {
        return TextUtils.isEmpty(requestVersion) ? "" : requestVersion;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    @NonNull
    public String getRequestDomain() {
        return requestDomain != null ? requestDomain : "";
    }

    public void setRequestDomain(String requestDomain) {
        this.requestDomain = requestDomain;
    }

    @NonNull
    public String getRcDomain() {
        return rcDomain != null ? rcDomain : "";
    }

    public void setRcDomain(String rcDomain) {
        this.rcDomain = rcDomain;
    }

    @NonNull
    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Normalises on every read without changing the field: a stored " Video " comes back as
     * "video", and null comes back as "".
     */
    @NonNull
    public String getCategory() {
        // 数据在转换之前全部要求转小写并且去空格
        return category != null ? category.toLowerCase().trim() : "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @NonNull
    public String getIconUrl() {
        return iconUrl != null ? iconUrl : "";
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @NonNull
    public String getLinkUrl() {
        return linkUrl != null ? linkUrl : "";
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Tips are written by writeToParcel and read back by the Parcel constructor; a null list comes
     * back null after a Parcel round trip.
     */
    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    /**
     * Null becomes "" here, but getAppId reads the raw field and also skips an empty id.
     */
    public String getCloudAppId() {
        return cloudAppId != null? cloudAppId : "";
    }

    public void setCloudAppId(String cloudAppId) {
        this.cloudAppId = cloudAppId;
    }

    public String getDataType() {
        return dataType != null? dataType : "";
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Returned as stored, so this may be null.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /**
     * Picks the first non-empty id: cloud "" and native "abc" gives "abc"; cloud "c1" wins
     * whatever native holds; both null or empty gives "".
     */
    public String getAppId() {
        if (!TextUtils.isEmpty(cloudAppId)) {
            return cloudAppId;
        } else if (!TextUtils.isEmpty(nativeAppId)) {
            return nativeAppId;
        } else {
            return "";
        }
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; any field added, removed or
     * moved must change in both places, or later reads pick up the wrong values.
     */
    protected InternalAppBean(Parcel in) {
        category = in.readString();
        nativeAppId = in.readString();
        cloudAppId = in.readString();
        groupId = in.readString();
        groupTitle = in.readString();
        title = in.readString();
        linkUrl = in.readString();
        iconUrl = in.readString();
        sequence = in.readInt();
        requestUrl = in.readString();
        requestDomain = in.readString();
        requestVersion = in.readString();
        rcDomain = in.readString();
        descriptor = in.readString();
        dataType = in.readString();
        // The boolean travels as one byte, so any non-zero byte reads back as true.
        defaultSource = in.readByte() != 0;
        tips = in.createStringArrayList();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(nativeAppId);
        dest.writeString(cloudAppId);
        dest.writeString(groupId);
        dest.writeString(groupTitle);
        dest.writeString(title);
        dest.writeString(linkUrl);
        dest.writeString(iconUrl);
        dest.writeInt(sequence);
        dest.writeString(requestUrl);
        dest.writeString(requestDomain);
        dest.writeString(requestVersion);
        dest.writeString(rcDomain);
        dest.writeString(descriptor);
        dest.writeString(dataType);
        // Written as 1 or 0, matching the non-zero test in the Parcel constructor.
        dest.writeByte((byte) (defaultSource ? 1 : 0));
        dest.writeStringList(tips);
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the bean from a
     * Parcel.
     */
    public static final Parcelable.Creator<InternalAppBean> CREATOR = new InternalAppBeanCreator();
}
