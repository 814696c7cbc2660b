/*
 * Response of the voice-account list request: the call status, the user id, an int lockSwitch and
 * the list of VoiceAccountInfo entries. Lombok generates the accessors, a builder, and both an
 * empty and an all-fields constructor.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.getway.StatusBean;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GetVoiceAccountInfoListResponse extends BaseBean {
    private StatusBean status;
    private String userId;
    private int lockSwitch;
    private List<VoiceAccountInfo> voiceAccountInfo;
}
