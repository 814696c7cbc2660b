/*
 * Holds an address as country, province and city strings.
 */
package com.qualerix.mobile.lib.xbase.account.bean;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class AddressBean extends BaseBean {
    private String country;
    private String province;
    private String city;
}
