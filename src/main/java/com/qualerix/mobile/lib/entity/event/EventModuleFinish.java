/*
 * Carries a request to close a module, named by a tag, plus optional Activity classes to leave
 * open. Only the varargs constructor or the setter fills the ignore list, which is read back as a
 * List.
 */
package com.qualerix.mobile.lib.entity.event;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关闭 Module 的事件
 */

public class EventModuleFinish {

    private String moduleTag;
    private Class<? extends Activity>[] ignoreActivities;

    public EventModuleFinish(@NonNull String moduleTag) {
        this.moduleTag = moduleTag;
    }

    /**
     * Called with a tag and no classes, varargs passes an empty array rather than null, so the
     * getter then returns an empty fixed-size view.
     */
    public EventModuleFinish(@NonNull String moduleTag, Class<? extends Activity>... ignoreActivities) {
        this.moduleTag = moduleTag;
        this.ignoreActivities = ignoreActivities;
    }

    public String getModuleTag() {
        return moduleTag;
    }

    public void setModuleTag(String moduleTag) {
        this.moduleTag = moduleTag;
    }

    /**
     * With no ignore classes this returns a new empty mutable list; otherwise an Arrays.asList
     * view backed by the stored array, so it is fixed-size and writes go into that array.
     */
    public List<Class<? extends Activity>> getIgnoreActivityList() {
        if (ignoreActivities == null)
            return new ArrayList<>();
        return Arrays.asList(ignoreActivities);
    }

    public void setIgnoreActivities(Class<Activity>[] ignoreActivities) {
        this.ignoreActivities = ignoreActivities;
    }
}
