/*
 * Orders InternalAppBean items by ascending sequence for sorting the app list.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.Comparator;

final class AppSequenceComparator implements Comparator {
    final AppConfigManager owner;

    AppSequenceComparator(AppConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        InternalAppBean l = (InternalAppBean) lhs;
        InternalAppBean r = (InternalAppBean) rhs;
        // Compares instead of subtracting, so large sequence values cannot overflow. For example,
        // 5 vs 3 gives 1 and 3 vs 3 gives 0.
        if (l.getSequence() > r.getSequence()) {
            return 1;
        }
        return l.getSequence() < r.getSequence() ? -1 : 0;
    }
}
