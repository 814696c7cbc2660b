/*
 * Carries a success flag and a VoiceAccountInfo, together with from and to strings.
 */
package com.qualerix.mobile.lib.entity.event.account;

import com.qualerix.mobile.lib.entity.bean.account.VoiceAccountInfo;
import lombok.Data;

@Data
public class EventVoiceAccount {
    private boolean success;
    private VoiceAccountInfo voice;
    private String from;
    private String to;
}
