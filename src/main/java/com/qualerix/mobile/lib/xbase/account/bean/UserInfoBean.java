/*
 * Holds a user's nickname, sex and birthday, all as strings.
 */
package com.qualerix.mobile.lib.xbase.account.bean;

import com.qualerix.mobile.lib.entity.BaseBean;
import lombok.Data;

@Data
public class UserInfoBean extends BaseBean {
    private String nick;
    private String sex;
    private String birthday;
}
