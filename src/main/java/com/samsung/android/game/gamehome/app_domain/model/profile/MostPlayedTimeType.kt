package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * The three-hour slot of the day in which games were played most; NONE when it is unknown.
 */
enum class MostPlayedTimeType {
    NONE,
    AM_ZERO_TO_THREE,
    AM_THREE_TO_SIX,
    AM_SIX_TO_NINE,
    AM_NINE_TO_TWELVE,
    PM_ZERO_TO_THREE,
    PM_THREE_TO_SIX,
    PM_SIX_TO_NINE,
    PM_NINE_TO_TWELVE;

    companion object {
        /**
         * The slot holding hour (0 to 23); NONE for any other value, such as -1 for an unknown
         * hour.
         */
        fun fromHour(hour: Int): MostPlayedTimeType =
            if (hour in 0..23) entries[hour / 3 + 1] else NONE
    }
}
