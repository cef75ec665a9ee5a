/*
 * Integer codes recording whether DeX support is undefined, supported, or not supported.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DexSupportType {
    int UNDEFINED = 0;
    int SUPPORT = 1;
    int NOT_SUPPORT = 2;
}
