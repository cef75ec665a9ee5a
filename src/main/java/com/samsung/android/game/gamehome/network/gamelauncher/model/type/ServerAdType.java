/*
 * Source-only annotation mapping server ad kinds to the two-letter codes "BA" and "ST".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerAdType {

    String BANNER = "BA";
    String STUB = "ST";
}
