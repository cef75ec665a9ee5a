/*
 * Null-tolerant emptiness check and array-to-list helpers; each conversion returns a new, mutable
 * ArrayList.
 */
package com.samsung.android.mas.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static List<Integer> toIntegerList(int[] array) {
        List<Integer> list = new ArrayList<>();
        // Each int is autoboxed; a null array throws NullPointerException here.
        for (int i : array) {
            list.add(i);
        }
        return list;
    }

    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>();
        // Null elements are copied into the list as they are.
        Collections.addAll(list, array);
        return list;
    }
}
