/*
 * Declares no members, so it carries only what Watch4GBaseBean defines.
 */
package com.alrirel.microschoolparent.Bean.Watch4GBean;

public class SimpleResultBean extends Watch4GBaseBean {
}
