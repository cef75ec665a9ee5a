/*
 * Holds the achievement identifiers and the thresholds that unlock them, all as fixed values on
 * one object. Group ids are single letters (A to I) and item ids add a two-digit number to their
 * group letter. The pair lists match each item id to the target it needs: playtime in milliseconds
 * for the C items, or a count for the others. Each list runs from the smallest target to the
 * largest, and C05 to C08 reuse the C01 to C04 durations.
 */
package com.samsung.android.game.gamehome.define

import kotlin.Pair

object AchievementDefine {

    const val ACH_A = "A"
    const val ACH_A01 = "A01"
    const val ACH_A02 = "A02"
    const val ACH_A03 = "A03"
    const val ACH_A04 = "A04"
    const val ACH_A05 = "A05"
    const val ACH_A06 = "A06"
    const val ACH_B = "B"
    const val ACH_B01 = "B01"
    const val ACH_B02 = "B02"
    const val ACH_B03 = "B03"
    const val ACH_C = "C"
    const val ACH_C01 = "C01"
    const val ACH_C02 = "C02"
    const val ACH_C03 = "C03"
    const val ACH_C04 = "C04"
    const val ACH_C05 = "C05"
    const val ACH_C06 = "C06"
    const val ACH_C07 = "C07"
    const val ACH_C08 = "C08"
    const val ACH_D = "D"
    const val ACH_D01 = "D01"
    const val ACH_D02 = "D02"
    const val ACH_D03 = "D03"
    const val ACH_E = "E"
    const val ACH_E01 = "E01"
    const val ACH_F = "F"
    const val ACH_F01 = "F01"
    const val ACH_F02 = "F02"
    const val ACH_F03 = "F03"
    const val ACH_G = "G"
    const val ACH_G01 = "G01"
    const val ACH_G02 = "G02"
    const val ACH_H = "H"
    const val ACH_H01 = "H01"
    const val ACH_H02 = "H02"
    const val ACH_H03 = "H03"
    const val ACH_H04 = "H04"
    const val ACH_H05 = "H05"
    const val ACH_H06 = "H06"
    const val ACH_H07 = "H07"
    const val ACH_I = "I"
    const val ACH_I01 = "I01"
    const val ACH_I02 = "I02"
    const val ACH_I03 = "I03"

    // n step goal achievement list
    const val C01_TIME = 1 * 60 * 60 * 1000L // 1 시간
    const val C02_TIME = 50 * 60 * 60 * 1000L // 50 시간
    const val C03_TIME = 200 * 60 * 60 * 1000L // 200 시간
    /**
     * The Int product 1000 * 60 * 60 is 3,600,000, and the final 1000L makes the result Long,
     * giving 3,600,000,000, which is above Int's maximum of 2,147,483,647.
     */
    const val C04_TIME = 1000 * 60 * 60 * 1000L // 1000 시간

    /**
     * Pairs C01 to C04 with growing playtime targets of 1, 50, 200 and 1000 hours.
     */
    val ACH_OTHER_TARGET_GAME_PLAYTIME_PAIR_LIST =
        listOf(
            Pair(ACH_C01, C01_TIME),
            Pair(ACH_C02, C02_TIME),
            Pair(ACH_C03, C03_TIME),
            Pair(ACH_C04, C04_TIME)
        )

    const val D01_COUNT = 1
    const val D02_COUNT = 10
    const val D03_COUNT = 50

    /**
     * Pairs each D item with its count target of 1, 10 or 50, in rising order.
     */
    val ACH_GENRE_TARGET_COUNT_PAIR_LIST =
        listOf(
            Pair(ACH_D01, D01_COUNT),
            Pair(ACH_D02, D02_COUNT),
            Pair(ACH_D03, D03_COUNT)
        )

    const val E01_COUNT = 100

    const val F01_COUNT = 1
    const val F02_COUNT = 10
    const val F03_COUNT = 50

    /**
     * Pairs each F item with its count target of 1, 10 or 50.
     */
    val ACH_GALAXY_STORE_INSTALL_TALGET_COUNT_PAIR_LIST =
        listOf(
            Pair(ACH_F01, F01_COUNT),
            Pair(ACH_F02, F02_COUNT),
            Pair(ACH_F03, F03_COUNT)
        )

    const val GL_BIRTH_DAY = "0221"

    /**
     * Lists A01 through A05; A06 is not part of this list.
     */
    val ACH_A_GROUP_ITEM_LIST =
        listOf(
            ACH_A01,
            ACH_A02,
            ACH_A03,
            ACH_A04,
            ACH_A05,
        )

    // galaxy target game playtime achievement list
    val ACH_GALAXY_TARGET_GAME_PLAYTIME_PAIR_LIST =
        listOf(
            Pair(ACH_C05, C01_TIME),
            Pair(ACH_C06, C02_TIME),
            Pair(ACH_C07, C03_TIME),
            Pair(ACH_C08, C04_TIME)
        )

    const val H01_COUNT = 3
    const val H02_COUNT = 10
    const val H03_COUNT = 30
    const val H04_COUNT = 100
    const val H05_COUNT = 365
    const val H06_COUNT = 777
    const val H07_COUNT = 1000

    /**
     * Pairs each of the seven H items with its count target, from 3 up to 1000.
     */
    val ACH_ATTENDANCE_COUNT_PAIR_LIST =
        listOf(
            Pair(ACH_H01, H01_COUNT),
            Pair(ACH_H02, H02_COUNT),
            Pair(ACH_H03, H03_COUNT),
            Pair(ACH_H04, H04_COUNT),
            Pair(ACH_H05, H05_COUNT),
            Pair(ACH_H06, H06_COUNT),
            Pair(ACH_H07, H07_COUNT),
        )

    const val I01_COUNT = 1
    const val I02_COUNT = 10
    const val I03_COUNT = 100

    val ACH_SHARE_TARGET_COUNT_PAIR_LIST =
        listOf(
            Pair(ACH_I01, I01_COUNT),
            Pair(ACH_I02, I02_COUNT),
            Pair(ACH_I03, I03_COUNT)
        )
}
