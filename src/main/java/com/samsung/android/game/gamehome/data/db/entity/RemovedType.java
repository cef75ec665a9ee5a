/*
 * Integer codes marking an item as present, removed or uninstalled, with 0 for none.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemovedType {
    int NONE = 0;
    int REMOVED = 1;
    int UNINSTALLED = 2;
}
