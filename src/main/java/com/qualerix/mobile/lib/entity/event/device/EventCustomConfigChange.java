/*
 * Carries a list of RCCustomVtWordBean under the field name vt_words.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.remotechannel.RCCustomVtWordBean;
import java.util.List;
import lombok.Data;

@Data
public class EventCustomConfigChange {
    private List<RCCustomVtWordBean> vt_words;
}
