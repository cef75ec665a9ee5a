/*
 * String constants for data preference keys, grouped under a StringDef so lint flags annotated
 * String parameters or returns given any other literal.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The StringDef lists all six keys, and SOURCE retention drops it after compilation.
 */
@StringDef ({DataPrefKey.INSTANT_RECENT_PLAY_LIST,
        DataPrefKey.MOVED_BOOKMARK_PACKAGE_NAME_LIST,
        DataPrefKey.HATCHERY_ITEM,
        DataPrefKey.ACCELERATOR_ITEM,
        DataPrefKey.SUCCESS_MISSION_LIST,
        DataPrefKey.MAIN_HELP_POPUP_LIST
})
@Retention(RetentionPolicy.SOURCE)
public @interface DataPrefKey {
    // Each value shares the pref_data_ prefix and is distinct from the other five, so no two
    // constants name the same key.
    String INSTANT_RECENT_PLAY_LIST = "pref_data_instant_recent_play_list";
    String MOVED_BOOKMARK_PACKAGE_NAME_LIST = "pref_data_moved_bookmark_package_name_list";
    String HATCHERY_ITEM = "pref_data_hatchery_item";
    String ACCELERATOR_ITEM = "pref_data_accelerator_item";
    String SUCCESS_MISSION_LIST = "pref_data_success_mission_list";
    String MAIN_HELP_POPUP_LIST = "pref_data_main_help_popup_list";
}
