/*
 * Sorts lists in place by reading a named field of each item through reflection and comparing the
 * values as Comparable, with null values placed first.
 */
package io.dcloud.yuxue.util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class SortListUtil {

    /** Sorts the list in place, ascending, by the named Comparable field of its items. */
    public static <T> List<T> sort(List<T> list, String fieldName) {
        list.sort((a, b) -> compare(value(a, fieldName), value(b, fieldName)));
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            // Nulls sort before any value: (null, x) gives -1, (x, null) gives 1, and two nulls
            // are equal.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Object value(Object item, String fieldName) {
        try {
            // getDeclaredField looks only at the item's own class, so an inherited field fails
            // here and is rethrown as IllegalArgumentException.
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
