/*
 * Converts time event strings, either percentages or hh:mm:ss[.fff] timestamps, into millisecond
 * values in input order.
 */
package com.samsung.android.mas.internal.utils;

import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DurationParser {

    public static List<Long> parseDurationsToMillis(List<String> input, long decimalOffset) {
        // A null list returns null, while an empty list returns an empty one.
        if (input == null) return null;

        List<Long> result = new ArrayList<>();
        for (String timeEvent : input) {
            // Splitting on colon, dot and percent turns "25%" into one part, "00:01:30" into three
            // and "00:01:30.250" into four.
            String[] parts = timeEvent.split("[:.%]");
            try {
                // "25%" with decimalOffset 100 stores 25 * 100 * 10 = 25000. "00:01:30.250" stores
                // 90250, with the fraction digits added as raw milliseconds.
                if (parts.length == 1) {
                    // Progress time event, format: n%
                    result.add(Long.parseLong(parts[0]) * decimalOffset * 10L);
                } else if (parts.length == 3) {
                    // Time duration event, format: hh:mm:ss
                    result.add(Long.parseLong(parts[0]) * 3600000L
                            + Long.parseLong(parts[1]) * 60000L
                            + Long.parseLong(parts[2]) * 1000L);
                } else if (parts.length == 4) {
                    // Time duration event, format: hh:mm:ss.sss
                    result.add(Long.parseLong(parts[0]) * 3600000L
                            + Long.parseLong(parts[1]) * 60000L
                            + Long.parseLong(parts[2]) * 1000L
                            + Long.parseLong(parts[3]));
                } else {
                    // Entries with two parts or more than four, or with non-numeric parts, are
                    // logged and skipped. The result can therefore be shorter than the input, and
                    // its indexes then no longer line up with it.
                    Logger.error("GetOffsetToTimeStamp", "durationToLong: invalid duration");
                }
            } catch (NumberFormatException e) {
                Logger.error("GetOffsetToTimeStamp", "durationToLong: invalid duration");
            }
        }
        return result;
    }
}
