package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.model.instantgame.InstantRecentPlayItem
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

/**
 * The instant games played from the web page of instant plays, one entry per game id, kept as a JSON list in the
 * settings' preferences.
 */
private const val KEY_INSTANT_RECENT_PLAY_ITEMS = "pref_data_instant_recent_play_item_list"

private fun GameLauncherSettingProvider.getInstantRecentPlayItemList(): List<InstantRecentPlayItem> =
    getJsonData(KEY_INSTANT_RECENT_PLAY_ITEMS).let { json ->
        if (json.isEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<InstantRecentPlayItem>>() {}.type)
    }

/** The games played, the latest first. */
fun GameLauncherSettingProvider.getInstantRecentPlayItemListOrderByRecentPlay(): List<InstantRecentPlayItem> =
    getInstantRecentPlayItemList().sortedByDescending { it.timeStamp }

/** Stores the play: a game played before is replaced by this entry. */
fun GameLauncherSettingProvider.updateInstantRecentPlayItemList(item: InstantRecentPlayItem) =
    putJsonData(KEY_INSTANT_RECENT_PLAY_ITEMS, Gson().toJson(getInstantRecentPlayItemList().filter { it.id != item.id } + item))
