package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.MainHelpPopupData
import com.samsung.android.game.gamehome.data.model.MainHelpPopupShowedInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

private const val KEY_MAIN_HELP_POPUP_DATA = "pref_data_main_help_popup_showed_info"

/**
 * The main screen's help popups and how often each has been shown. Nothing stored yet gives every
 * popup unshown: the types 0, 1, 4, 5, 6, 7 and 9 once each, type 8 (the instant-plays tip) three
 * times.
 */
fun GameLauncherSettingProvider.getMainHelpPopupData(): MainHelpPopupData {
    val json = getJsonData(KEY_MAIN_HELP_POPUP_DATA)
    return if (json.isEmpty()) {
        MainHelpPopupData(
            listOf(0, 1, 4, 5, 6, 7, 9).map { MainHelpPopupShowedInfo(it) } +
                MainHelpPopupShowedInfo(8, needShowedCount = 3)
        )
    } else {
        Gson().fromJson(json, MainHelpPopupData::class.java)
    }
}

fun GameLauncherSettingProvider.setMainHelpPopupData(data: MainHelpPopupData) {
    putJsonData(KEY_MAIN_HELP_POPUP_DATA, Gson().toJson(data))
}
