package com.qualerix.mobile.lib.xbase.ut.bean;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.xbase.ut.TracingUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of analytics events, uploaded as one JSON array through TracingUploader.
 */
public class UTRequest {

    private final List<UTRequestData> data = new ArrayList<>();
    private HttpCallback callback;
    private String qualerixId;

    public static UTRequest newBuilder() {
        return new UTRequest();
    }

    /**
     * The device the events that follow are about; it fills their device id where they have none.
     */
    public UTRequest qualerixId(String qualerixId) {
        this.qualerixId = qualerixId;
        return this;
    }

    public UTRequest addUTData(UTRequestData item) {
        if (item != null) {
            if (qualerixId != null && (item.getDeviceId() == null || item.getDeviceId().isEmpty())) {
                item.setDeviceId(qualerixId);
            }
            data.add(item);
        }
        return this;
    }

    public UTRequest callback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public void upload() {
        if (data.isEmpty()) {
            return;
        }
        TracingUploader.getInstance().upload(JsonUtils.toJson(data), callback);
    }
}
