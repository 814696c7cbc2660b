/*
 * Screen-saver setting: an int type, and params holding a list of URLs as text.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class ScreenSaverSlotsBean extends BaseBean {
    private int type;
    private ParamsBean params;

    @Data
    public static class ParamsBean {
        private List<String> url;
    }
}
