/*
 * Time and size helpers for the video ad views. formatTime and splitTime turn a duration and a
 * position in milliseconds into the time remaining. computeDisplaySize fits the video's size to
 * the parent's measure specs.
 */
package com.samsung.android.mas.internal.ui;

import android.util.Size;
import android.view.View.MeasureSpec;

import java.util.Locale;

public class VideoAdUtils {
    public static String formatTime(long duration, long current) {
        // A position past the end shows 0:00 rather than a negative time; otherwise 95000 and
        // 20000 leave 75 seconds, formatted as 1:15.
        if (duration < current) {
            return "0:00";
        } else {
            MinutesSeconds minutesSeconds = splitTime(duration, current);
            return String.format(Locale.US, "%d:%02d", minutesSeconds.minutes, minutesSeconds.seconds);
        }
    }

    /**
     * Video dimensions must be positive because they are used as divisors; onMeasure checks this
     * before calling.
     */
    public static Size computeDisplaySize(
            int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        float width, height;

        float scale;
        // With both specs unspecified, the video's own size is returned.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED && heightSpecMode == MeasureSpec.UNSPECIFIED) {
            scale = 1f;
            width = videoWidth;
            height = videoHeight;
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            // With only the width unspecified, the whole video is scaled to the spec height:
            // height 540 with a 1920 by 1080 video gives 960 by 540.
            scale = specHeight / (float) videoHeight;
            width = videoWidth;
            height = videoHeight;
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            scale = specWidth / (float) videoWidth;
            width = videoWidth;
            height = videoHeight;
        } else if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            // With both specs AT_MOST, the smaller ratio keeps the video inside both limits:
            // limits of 1080 by 1920 with a 1920 by 1080 video give scale 0.5625 and 1080 by 607.
            scale = Math.min(specWidth / (float) videoWidth, specHeight / (float) videoHeight);
            width = videoWidth;
            height = videoHeight;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            scale = 1f;
            // Width follows the aspect ratio at the exact height, capped at the spec width.
            width = Math.min((int) ((float) specHeight / (float) videoHeight * videoWidth), specWidth);
            height = specHeight;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            scale = 1f;
            height = Math.min((int) ((float) specWidth / (float) videoWidth * videoHeight), specHeight);
            width = specWidth;
        } else {
            // With both specs exact, the spec size is used whatever the video's aspect ratio.
            scale = 1f;
            height = specHeight;
            width = specWidth;
        }
        // The cast to int drops fractions, so 607.5 becomes 607.
        return new Size((int) (width * scale), (int) (height * scale));
    }

    public static MinutesSeconds splitTime(long duration, long current) {
        if (duration < current) {
            return new MinutesSeconds(0, 0);
        } else {
            // Integer division keeps only whole seconds remaining, so 75999 ms left gives 1 minute
            // 15 seconds.
            long totalSeconds = (duration - current) / 1000, seconds = totalSeconds % 60, minutes = totalSeconds / 60;
            return new MinutesSeconds(minutes, seconds);
        }
    }

    public static class MinutesSeconds {
        public final long minutes;

        public final long seconds;

        public MinutesSeconds(long minutes, long seconds) {
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }
}
