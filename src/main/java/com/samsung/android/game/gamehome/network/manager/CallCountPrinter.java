/*
 * Logs each key and count from the shared static callCounts map, highest count first, between
 * begin and end lines. The map is only read, so an empty map logs just those two lines.
 */
package com.samsung.android.game.gamehome.network.manager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;

public final class CallCountPrinter {

    public static final CallCountPrinter instance = new CallCountPrinter();
    public static final HashMap<String, Integer> callCounts = new HashMap<>();

    public final void printCallCounts() {
        AppLogger2.print("call count print begin");
        // toMap rebuilds the sorted pairs in insertion order, so the log follows the sort; equal
        // counts stay in HashMap iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap(CollectionsKt.sortedWith(MapsKt.toList(callCounts), new CallCountComparator())).entrySet()) {
            AppLogger2.print((String) entry.getKey() + " count " + ((Number) entry.getValue()).intValue());
        }
        AppLogger2.print("call count print end");
    }

    // Orders the pairs in descending order
    public static final class CallCountComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            // The arguments are swapped: counts 3 and 7 give compareValues(7, 3) > 0, so 7 sorts
            // first.
            return ComparisonsKt.compareValues((Comparable) ((Pair) obj2).getSecond(), (Comparable) ((Pair) obj).getSecond());
        }
    }
}
