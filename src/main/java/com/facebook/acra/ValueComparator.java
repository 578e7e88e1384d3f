/*
 * Orders SpoolEntry objects by ascending size, and equal sizes compare as 0. compare casts both
 * arguments, so any other type throws ClassCastException.
 */
package com.facebook.acra;

import java.util.Comparator;

final class ValueComparator implements Comparator {

    public int compareValues(SpoolEntry e1, SpoolEntry e2) {
        return e1.size == e2.size ? 0 : e1.size < e2.size ? -1 : 1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((SpoolEntry)o1, (SpoolEntry)o2);
    }
}
