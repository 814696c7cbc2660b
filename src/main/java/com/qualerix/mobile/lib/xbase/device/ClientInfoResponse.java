/*
 * Lombok data wrapper holding a list of ClientInfo entries, one per client.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class ClientInfoResponse extends BaseBean {
    private List<ClientInfo> clients;
}
