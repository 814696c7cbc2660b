/*
 * Lombok data holder for one launch ad: its name, image and link URLs, show time and active flag.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class LaunchAdBean extends BaseBean {
    private String name;
    private String imageUrl;
    private String linkUrl;
    private int showTime;
    private boolean active;
}
