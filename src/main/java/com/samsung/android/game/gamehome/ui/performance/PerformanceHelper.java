/*
 * Maps between the three seek bar positions 0, 1 and 2 and, in turn, PerformanceMode values,
 * content description text and description string resources. Positions 0, 1 and 2 stand for
 * SAVE_POWER, NORMAL and HIGH. Any other position is treated like 2, so out-of-range progress
 * falls back to the high-performance values in every method that takes a progress.
 */
package com.samsung.android.game.gamehome.ui.performance;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.gos.define.PerformanceMode;

class PerformanceHelper {
    static PerformanceMode convertToPerformanceMode(int progress) {
        PerformanceMode mode;
        switch (progress) {
            case 0:
                mode = PerformanceMode.SAVE_POWER;
                break;

            case 1:
                mode = PerformanceMode.NORMAL;
                break;

            case 2:
                mode = PerformanceMode.HIGH;
                break;

            // Progress outside 0 to 2, for example 5 or -1, yields HIGH.
            default:
                mode = PerformanceMode.HIGH;
                break;
        }
        return mode;
    }

    /**
     * The context resolves the string itself, so the result can be passed straight to
     * setContentDescription.
     */
    static String getSeekBarDescriptionString(Context context, int progress) {
        String contentDescription;

        switch (progress) {
            case 0:
                contentDescription = context.getString(R.string.performance_focus_on_power_saving);
                break;

            case 1:
                contentDescription = context.getString(R.string.performance_balanced);
                break;

            case 2:
                contentDescription = context.getString(R.string.performance_forcus_on_performance);
                break;

            default:
                contentDescription = context.getString(R.string.performance_forcus_on_performance);
                break;
        }
        return contentDescription;
    }

    /**
     * Inverse of convertToPerformanceMode for the three modes, so a round trip keeps 0, 1 and 2
     * unchanged. A null mode throws NullPointerException because the code switches on the enum.
     */
    static int converToSeekbarIndex(PerformanceMode mode) {
        int ret;
        switch (mode) {
            case SAVE_POWER:
                ret = 0;
                break;

            case NORMAL:
                ret = 1;
                break;

            case HIGH:
            default:
                ret = 2;
        }
        return ret;
    }

    /**
     * Returns a resource id rather than text, so callers pass it directly to TextView.setText.
     */
    static int getPerformanceDescriptionRes(int progress) {
        int resId;
        switch (progress) {
            case 0:
                resId = R.string.performance_save_power_description;
                break;

            case 1:
                resId = R.string.performance_performance_and_batterry_life;
                break;

            case 2:
                resId = R.string.performance_high_description;
                break;

            default:
                resId = R.string.performance_high_description;
                break;
        }
        return resId;
    }
}
