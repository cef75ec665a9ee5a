package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

/**
 * The dynamic cards' cool-times: the time until which a card ("<package>_<typeId>") is not shown again, kept as a
 * JSON map in the settings' preferences.
 */
private const val KEY_DYNAMIC_CARD_COOL_TIME_INFO = "pref_data_dynamic_card_cool_time_info"

var GameLauncherSettingProvider.dynamicCardCoolTimeInfo: MutableMap<String, Long>?
    get() = getJsonData(KEY_DYNAMIC_CARD_COOL_TIME_INFO).takeIf { it.isNotEmpty() }
        ?.let { Gson().fromJson(it, object : TypeToken<MutableMap<String, Long>>() {}.type) }
    set(value) = putJsonData(KEY_DYNAMIC_CARD_COOL_TIME_INFO, Gson().toJson(value ?: emptyMap<String, Long>()))
