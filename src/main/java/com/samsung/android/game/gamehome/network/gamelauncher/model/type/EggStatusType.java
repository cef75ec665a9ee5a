/*
 * Names the three string values an egg status may take; the IN_DELIVERY value contains a space.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EggStatusType {
    public static final String FINISHED = "finished";
    public static final String IN_DELIVERY = "in delivery";
    public static final String READY = "ready";
}
