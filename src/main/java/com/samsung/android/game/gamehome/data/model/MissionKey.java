/*
 * String enumeration of mission keys, grouped by letter from A to F, with two to six numbered keys
 * in each group. Every constant's value equals its own name.
 */
package com.samsung.android.game.gamehome.data.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        MissionKey.A01,
        MissionKey.A02,

        MissionKey.B01,
        MissionKey.B02,
        MissionKey.B03,

        MissionKey.C01,
        MissionKey.C02,
        MissionKey.C03,

        MissionKey.D01,
        MissionKey.D02,
        MissionKey.D03,

        MissionKey.E01,
        MissionKey.E02,
        MissionKey.E03,
        MissionKey.E04,
        MissionKey.E05,
        MissionKey.E06,

        MissionKey.F01,
        MissionKey.F02,
        MissionKey.F03,
        MissionKey.F04,
})
@Retention(RetentionPolicy.SOURCE)
public @interface MissionKey {

    String A01 = "A01";
    String A02 = "A02";

    String B01 = "B01";
    String B02 = "B02";
    String B03 = "B03";

    String C01 = "C01";
    String C02 = "C02";
    String C03 = "C03";

    String D01 = "D01";
    String D02 = "D02";
    String D03 = "D03";

    String E01 = "E01";
    String E02 = "E02";
    String E03 = "E03";
    String E04 = "E04";
    String E05 = "E05";
    String E06 = "E06";

    String F01 = "F01";
    String F02 = "F02";
    String F03 = "F03";
    String F04 = "F04";
}
