/*
 * Holds an int index, a list of items of any type, and a version string.
 */
package com.qualerix.mobile.lib.entity.bean.media.natives.params;

import com.qualerix.mobile.lib.entity.BaseBean;
import java.util.List;
import lombok.Data;

@Data
public class PlayParams<T> extends BaseBean {
    private int index;
    private List<T> items;
    private String version;

    /**
     * This is the only constructor, and version stays null until setVersion is called.
     */
    public PlayParams(int index, List<T> items) {
        this.index = index;
        this.items = items;
    }
}
