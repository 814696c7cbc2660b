/*
 * Declares nothing, so only its type carries information.
 */
package com.qualerix.mobile.lib.entity.event.channel;

public class EventChannelDisconnect {
}
