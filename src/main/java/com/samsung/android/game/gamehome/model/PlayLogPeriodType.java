/*
 * Source-retained int constants choosing the play log period: week, month or all.
 */
package com.samsung.android.game.gamehome.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayLogPeriodType {

    int WEEK = 0;
    int MONTH = 1;
    int ALL = 2;

}
