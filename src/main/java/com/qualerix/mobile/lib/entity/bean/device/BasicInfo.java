package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class BasicInfo extends BaseBean {
    private String sn;
    private String device_type_id;
    private String ota;
    private Accent tts;
    private List<Accent> ttsList;

    /** The accent list as JSON, the form the callers parse it from. */
    public String getTtsList() {
        return ttsList == null ? null : JsonUtils.toJson(ttsList);
    }
}
