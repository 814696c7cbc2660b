/*
 * Holds a contact's name and number; Lombok adds a no-argument constructor and a two-argument
 * constructor in field order.
 */
package com.qualerix.mobile.lib.entity.bean.settings;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ContactBean extends BaseBean {
    private String name;
    private String number;
}
