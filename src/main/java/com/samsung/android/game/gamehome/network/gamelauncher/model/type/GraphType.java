/*
 * Source-only annotation of graph period strings. The names put the number last, as in DAYS5 for
 * "5DAYS", because a Java identifier cannot begin with a digit.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GraphType {

    String DAYS5 = "5DAYS";
    String WEEKS4 = "4WEEKS";
    String WEEKS16 = "16WEEKS";
    String WEEKS32 = "32WEEKS";


}
