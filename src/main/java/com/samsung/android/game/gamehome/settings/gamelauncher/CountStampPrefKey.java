/*
 * Source-retained preference keys for count stamps of the access data dialog being shown, one for
 * the main screen and one for play history.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CountStampPrefKey {
    String PREF_COUNT_STAMP_KEY_ACCESS_DATA_DIALOG_SHOW_FROM_MAIN = "pref_count_stamp_access_data_dialog_show_from_main";
    String PREF_COUNT_STAMP_KEY_ACCESS_DATA_DIALOG_SHOW_FROM_HISTORY = "pref_count_stamp_access_data_dialog_show_from_playhistory";
}
