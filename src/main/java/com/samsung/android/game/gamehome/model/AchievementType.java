/*
 * Source-retained annotation holding the eleven achievement type codes, each a string equal to its
 * own constant name.
 */
package com.samsung.android.game.gamehome.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AchievementType {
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
}
