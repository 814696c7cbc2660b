/*
 * One voice account in that list: its id, its name and its status, kept as text.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class VoiceAccountInfo extends BaseBean {
    private String voiceAccountId;
    private String voiceName;
    private String status;
}
