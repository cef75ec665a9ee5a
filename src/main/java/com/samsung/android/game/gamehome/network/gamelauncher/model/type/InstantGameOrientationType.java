/*
 * Source-retained instant game orientation codes as two-digit strings; BOTH has its own code
 * rather than combining the other two.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstantGameOrientationType {
    String PORTRAIT = "01";
    String LANDSCAPE = "02";
    String BOTH = "03";
}
