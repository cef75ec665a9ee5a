package com.samsung.android.game.gamehome.settings.gamelauncher.ext

/**
 * Step markers stored in place of a real timestamp under a timestamp key.
 */
enum class TimeStampStep constructor(val value: Long) {
    /**
     * Holds the unset value 0.
     */
    NONE_TIME_STEP(0L),
    FIRST_TIME_STEP(-1L),
    SECOND_TIME_STEP(-2L),
    THIRD_TIME_STEP(-3L),
    DONE_TIME_STEP(-9999L),
}
