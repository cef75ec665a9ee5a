/*
 * Source-only annotation grouping the two dynamic card type id strings, which it keeps as they
 * appear.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DynamicCardTypeId {

    String MK0001 = "MK0001";
    String OP0001 = "OP0001";
}
