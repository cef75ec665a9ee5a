/*
 * Carries a video's pixel size, its duration text and a duration in seconds parsed from an
 * hh:mm:ss string. Parsing failures are logged and mapped to zero.
 */
package com.samsung.android.mas.internal.adassets;

import androidx.annotation.Nullable;

import com.samsung.android.mas.utils.MasLogger;

public class AdVideoInfo {

  private static String TAG = "Video";
  public int width;
  public int height;
  public String durationText;
  private long durationSeconds;

  public long getDurationSeconds() {
    return durationSeconds;
  }

  // Parses "hh:mm:ss" into seconds; returns 0 for anything else.
  public static long parseDuration(@Nullable String duration) {
    if (duration == null) {
      MasLogger.logError(TAG, "durationToLong: invalid duration");
      return 0;
    }

    String[] parts = duration.split(":");
    long seconds = 0;
    try {
      // For example, "01:02:03" gives 3600 + 120 + 3 = 3723, and "1:2:3" gives the same because
      // field widths are not checked. "02:03" has two parts and returns 0.
      if (parts.length == 3) {
        seconds = 3600 * Long.parseLong(parts[0])
            + 60 * Long.parseLong(parts[1])
            + Long.parseLong(parts[2]);
        return seconds;
      } else {
        MasLogger.logError(TAG, "durationToLong: invalid duration");
      }
    } catch (NumberFormatException e) {
      MasLogger.logError(TAG, "durationToLong: invalid duration");
    }
    return 0;
  }

  public void setDurationSeconds(String duration) {
    // Replaces any previous value, so an invalid string resets durationSeconds to 0.
    durationSeconds = parseDuration(duration);
  }
}
