/*
 * Holds compile-time constants: two integer version numbers and two string setting keys.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher

object SettingDefine {
    const val GAME_LAUNCHER_TERMS_AND_CONDITION_VERSION = 200625

    const val GAME_LAUNCHER_MARKETING_VERSION = 1

    const val KEY_OOBE_SETTING_SETUPWIZARD_MARKETING_VALUE = "marketing_info_agree"
    const val KEY_GLOBAL_SETTING_SA_MARKETING_RECEIVE_AGREE = "sa_marketing_receive_agree"
}
