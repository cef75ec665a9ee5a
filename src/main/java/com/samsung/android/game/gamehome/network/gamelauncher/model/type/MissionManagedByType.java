/*
 * Names the two string values that say whether a mission is managed by the client or by the
 * server.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MissionManagedByType {
    public static final String CLIENT = "client";
    public static final String SERVER = "server";
}
