/*
 * Source-retained annotation that only holds the preference key string for the log filter level
 * setting.
 */
package com.samsung.android.game.gamehome.log.ui.setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogPrefKey {
    String PREF_KEY_LOG_FILTER_LEVEL = "pref_key_log_filter_level";

}
