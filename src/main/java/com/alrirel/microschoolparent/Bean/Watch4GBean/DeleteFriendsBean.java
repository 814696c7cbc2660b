/*
 * Adds nothing to Watch4GBaseBean, so its only state is the inherited int code and desc string.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

public class DeleteFriendsBean extends Watch4GBaseBean {
}
