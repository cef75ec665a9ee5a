/*
 * Formats elapsed times as minutes and seconds, and computes the size a view should measure to
 * from its measure specs and intrinsic content size. formatElapsed hands the arithmetic to
 * toMinutesAndSeconds, and both clamp a negative interval to zero.
 */
package com.samsung.android.mas.internal.ui;

import android.util.Size;
import android.view.View;

import java.util.Locale;

public class TimeMeasureUtils {

    /**
     * For example, end 125500 and start 0 give 125 whole seconds, printed as 2:05. Locale.US keeps
     * the digits ASCII whatever the device locale is.
     */
    public static String formatElapsed(long endElapsedMs, long startElapsedMs) {
        if (endElapsedMs < startElapsedMs) {
            return "0:00";
        }
        MinutesSeconds minutesSeconds = toMinutesAndSeconds(endElapsedMs, startElapsedMs);
        return String.format(Locale.US, "%d:%02d", minutesSeconds.minutes, minutesSeconds.seconds);
    }

    public static Size computeMeasuredSize(int widthMeasureSpec, int heightMeasureSpec,
            int intrinsicWidth, int intrinsicHeight) {
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        float scale = 1.0f;
        float resolvedWidth = intrinsicWidth;
        float resolvedHeight = intrinsicHeight;

        // Mode 0 is UNSPECIFIED and Integer.MIN_VALUE is AT_MOST. When both modes are UNSPECIFIED,
        // the intrinsic size is returned unchanged.
        if (widthMode != 0 || heightMode != 0) {
            // With one side unspecified, both sides are scaled by the other side's ratio:
            // intrinsic 200x100 with height 50 gives scale 0.5 and a size of 100x50.
            if (widthMode == 0) {
                scale = (float) specHeight / resolvedHeight;
            } else if (heightMode == 0) {
                scale = (float) specWidth / resolvedWidth;
            } else if (widthMode == Integer.MIN_VALUE && heightMode == Integer.MIN_VALUE) {
                // When both sides are AT_MOST, the content fits inside the bounds and keeps its
                // aspect ratio, and it may scale up: 200x100 in 300x300 takes min(1.5, 3.0) and
                // yields 300x150.
                float widthScale = (float) specWidth / resolvedWidth;
                float heightScale = (float) specHeight / resolvedHeight;
                scale = Math.min(widthScale, heightScale);
            } else if (widthMode == Integer.MIN_VALUE) {
                // Here height is EXACTLY. Width follows the aspect ratio but is capped at the spec
                // width, so 200x100 with height 150 and width at most 250 gives 250x150, not
                // 300x150.
                resolvedHeight = (float) specHeight;
                resolvedWidth = Math.min((float) ((int) ((resolvedHeight / (float) intrinsicHeight) * (float) intrinsicWidth)), (float) specWidth);
            } else if (heightMode == Integer.MIN_VALUE) {
                resolvedWidth = (float) specWidth;
                resolvedHeight = Math.min((float) ((int) ((resolvedWidth / (float) intrinsicWidth) * (float) intrinsicHeight)), (float) specHeight);
            } else {
                // When both sides are EXACTLY, the spec size is used as is and the aspect ratio is
                // ignored.
                resolvedWidth = (float) specWidth;
                resolvedHeight = (float) specHeight;
            }
        }

        return new Size((int) (resolvedWidth * scale), (int) (resolvedHeight * scale));
    }

    public static MinutesSeconds toMinutesAndSeconds(long endElapsedMs, long startElapsedMs) {
        if (endElapsedMs < startElapsedMs) {
            return new MinutesSeconds(0, 0);
        }
        // Partial seconds are truncated, so 59999 ms gives 0 minutes and 59 seconds. Minutes are
        // never wrapped into hours, so 3600000 ms gives 60 minutes.
        long totalSeconds = (endElapsedMs - startElapsedMs) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L;
        return new MinutesSeconds(minutes, seconds);
    }

    /**
     * Immutable pair returned by toMinutesAndSeconds and read by formatElapsed.
     */
    public static class MinutesSeconds {
        public final long minutes;
        public final long seconds;

        public MinutesSeconds(long minutes, long seconds) {
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }

}
