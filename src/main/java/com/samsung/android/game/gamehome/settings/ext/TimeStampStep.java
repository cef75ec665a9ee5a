/*
 * Names stepped long markers: 0 for none, then -1, -2 and -3 for the first three steps and -9999
 * for done. getValue reads a step's marker, and getAll lists the steps in that order.
 */
package com.samsung.android.game.gamehome.settings.ext;

public enum TimeStampStep {
    NONE_TIME_STEP(0L),
    FIRST_TIME_STEP(-1L),
    SECOND_TIME_STEP(-2L),
    THIRD_TIME_STEP(-3L),
    DONE_TIME_STEP(-9999L);

    public final long value;

    TimeStampStep(long value) {
        this.value = value;
    }

    public static final TimeStampStep[] getAll() {
        return new TimeStampStep[]{
                NONE_TIME_STEP,
                FIRST_TIME_STEP,
                SECOND_TIME_STEP,
                THIRD_TIME_STEP,
                DONE_TIME_STEP
        };
    }

    public final long getValue() {
        return value;
    }
}
