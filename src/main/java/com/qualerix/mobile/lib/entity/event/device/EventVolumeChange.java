/*
 * Carries an event name and a VolumeTemplate with from and to strings; the all-arguments
 * constructor takes them in field order: from, to, event, volumeTemplate.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventVolumeChange {
    private String from;
    private String to;
    private String event;
    private VolumeTemplate volumeTemplate;
}
