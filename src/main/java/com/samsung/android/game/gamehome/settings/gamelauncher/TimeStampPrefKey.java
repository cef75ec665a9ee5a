/*
 * Groups string constants used as preference keys. The annotation has source retention, so it
 * leaves no trace at runtime, and its fields are implicitly public, static and final, so callers
 * read them as plain constants.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All the preference key that used for timestamp in GAMELAUNCHER.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TimeStampPrefKey {
    /**
     * most recent time that checked access to data usage permission.
     */
    String PREF_TIMESTAMP_KEY_NO_PERMISSION_TO_DATA_USAGE = "pref_timestamp_key_no_permission_to_data_usage";

    /**
     * The stored text differs from the constant name, so the constant can be renamed freely, but
     * editing the string would lose values already saved under the old key.
     */
    String PREF_TIMESTAMP_KEY_SA_FIRST_TIME_SMART_TIP_NEED_TO_SHOW_CHECK = "pref_timestamp_key_sa_smart_tip_need_to_show_check";
    String PREF_TIMESTAMP_KEY_SA_SMART_TIP_WELCOME_SHOWED_TIME = "pref_key_timestamp_key_sa_smart_tip_welcome_showed_time";
    String PREF_TIMESTAMP_KEY_SA_SMART_TIP_PROFILE_SHOWED_TIME = "pref_key_timestamp_key_sa_smart_tip_profile_showed_time";
    String PREF_TIMESTAMP_KEY_LAST_ENTER_TIME_GAMER_PROFILE = "pref_key_timestamp_key_last_enter_time_gamer_profile";
    String PREF_TIMESTAMP_KEY_LAST_ACHIEVEMENT_BADGE_GROUP_ADD_TIME = "pref_timestamp_key_last_achievement_group_add_time";
    /**
     * This string also drops the timestamp prefix that most keys here carry.
     */
    String PREF_TIMESTAMP_KEY_IS_FIRST_CHECK_MBA_USAGE_PERMISSION = "pref_key_is_first_mba_usage_stats_check";

    String PREF_TIMESTAMP_KEY_CLOUD_BACKUP_LAST_SUCCESS_TIME = "pref_timestamp_key_cloud_backup_last_success_time";
    String PREF_TIMESTAMP_KEY_CLOUD_BACKUP_SETTING_TIP_SHOWED_TIME = "pref_timestamp_key_cloud_backup_setting_tip_showed_time";

    String PREF_TIMESTAMP_KEY_MAIN_RELOAD_FIRST_TIME_TODAY = "pref_timestamp_key_main_reload_first_time_today";
}
