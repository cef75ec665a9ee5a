/*
 * Source-only annotation of rating keys. There is one average key, plus min and max pairs for the
 * "30p", "10p" and "etc" groups.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RatingType {
    String AVG = "average";
    String MIN_30 = "30p_min";
    String MIN_10 = "10p_min";
    String MIN_ETC = "etc_min";
    String MAX_30 = "30p_max";
    String MAX_10 = "10p_max";
    String MAX_ETC = "etc_max";

}
