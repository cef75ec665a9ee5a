/*
 * Source-retained @StringDef that lets lint limit annotated String values to these eight category
 * codes. The annotation is gone at runtime, so any string can still be passed, and values must be
 * compared with equals against the literals.
 */
package com.samsung.android.game.gamehome.gos.type;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        PackageCategoryCodeType.TYPE_ON_GAME, PackageCategoryCodeType.TYPE_GAME, PackageCategoryCodeType.TYPE_NON_GAME, PackageCategoryCodeType.TYPE_VR_GAME,
        PackageCategoryCodeType.TYPE_SEC_GAME_FAMILY, PackageCategoryCodeType.TYPE_TUNAB, PackageCategoryCodeType.TYPE_MANAGED_AP, PackageCategoryCodeType.TYPE_UNDEFINED})
public @interface PackageCategoryCodeType {
    String TYPE_ON_GAME = "on-game";
    String TYPE_GAME = "game";
    String TYPE_NON_GAME = "non-game";
    String TYPE_VR_GAME = "vr_game";
    String TYPE_SEC_GAME_FAMILY = "sec_game_family";
    String TYPE_TUNAB = "tunab";
    String TYPE_MANAGED_AP = "managed_ap";
    String TYPE_UNDEFINED = "undefined";
}
