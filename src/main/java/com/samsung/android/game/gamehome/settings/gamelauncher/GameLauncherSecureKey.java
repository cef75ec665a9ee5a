package com.samsung.android.game.gamehome.settings.gamelauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The constant secure keys used by game launcher settings.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface GameLauncherSecureKey {
    /**
     * With SOURCE retention this annotation type is dropped at compile time, but its fields are
     * still inlined as constants wherever they are used. This string keeps the "pref_setting_"
     * form despite the SECURE_KEY_ name; the string is what is stored.
     */
    String SECURE_KEY_GAMELAUNCHER_NEED_FRESH_START = "pref_setting_gamelauncher_need_fresh_start";

    /**
     * Whether game home is enabled.
     */
    String SECURE_KEY_URI_GAME_HOME_ENABLE = "game_home_enable";


    /**
     * No interruption setting while playing games.
     */
    String SECURE_KEY_NO_INTERRUPTION_ON = "pref_setting_no_interruption";

    /**
     * Whether play tools are displayed.
     */
    String SECURE_KEY_DISPLAY_PLAY_TOOLS_ON = "pref_setting_display_play_tools";

    /**
     * Block notifications while playing game.
     */
    String SECURE_KEY_GAME_MUTE_ON = "pref_setting_game_mute_on";

    /**
     * Mute on launch setting.
     */
    String SECURE_KEY_MUTE_ON_LAUNCH_ON = "pref_setting_mute_on_launch";
    /**
     * Game launcher agreed term and condition By Settings.
     */
    String SECURE_KEY_GAMELAUCNHER_TNC_READ = "game_launcher_tnc_read";

    /**
     * Game launcher agreed privacy policy By Settings.
     */
    String SECURE_KEY_GAMELAUCNHER_PP_READ = "game_launcher_pp_read";

    String SECURE_KEY_OOB_DISABLING = "pref_setting_gamelauncher_key_oob_disabling";

    /**
     * Back key lock in recent.
     */
    String SECURE_KEY_RECENT_BACK_KEY_LOCK = "KEY_RECENT_BACK_KEY_LOCK";

    /**
     * current status of touchwiz foldering broadcast event
     */
    String SECURE_KEY_TOUCHWIZ_FOLDERING_RECEIVE_STATUS = "key_gamelauncher_foldering_intent_receive_status";

    /**
     * Whether the device is a shop demo device.
     */
    String SECURE_KEY_IS_SHOP_DEMO_DEVICE = "shopdemo";
    /**
     * Same string as GameLauncherPrefKey.PREF_KEY_URI_GAME_HOME_HIDDEN_GAMES. Keep both values
     * equal for as long as they should name the same key.
     */
    String SECURE_KEY_URI_GAME_HOME_HIDDEN_GAMES = "game_home_hidden_games";

    /**
     * this key have string formated timestamp when game user agreed all game marketing term.
     */
    String SECURE_KEY_GAME_MARKETTING_AGREED_TIME = "key_game_marketting_agreed_time";
}
