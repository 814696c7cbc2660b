/*
 * Carries a single name for a voice account.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class VoiceNameBean extends BaseBean {
    private String name;
}
