/*
 * Source-retained int constants for two instant game record sort orders, percentile and
 * alphabetical.
 */
package com.samsung.android.game.gamehome.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstantGameRecordsSortingType {

    int PERCENTILE = 0;
    int ALPHABETICAL = 1;

}
