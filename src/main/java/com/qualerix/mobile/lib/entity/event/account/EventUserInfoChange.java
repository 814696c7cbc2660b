/*
 * Declares no state, so the event's type alone is its message.
 */
package com.qualerix.mobile.lib.entity.event.account;

public class EventUserInfoChange {
}
