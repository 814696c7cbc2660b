/*
 * Keeps all contact items in a single string field rather than in a list.
 */
package com.qualerix.mobile.lib.entity.bean.settings;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class ContactsData extends BaseBean {
    private String items;
}
