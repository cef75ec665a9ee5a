package com.samsung.android.game.gamehome.settings.gamelauncher.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings

/**
 * What the user did to server content that only this device keeps: the recent search keywords,
 * the promotions removed from a game and the videos watched, each a JSON list in the settings'
 * preferences.
 */
private const val KEY_RECENT_SEARCH_KEYWORDS = "pref_data_recent_search_keyword_list"
private const val KEY_REMOVED_PROMOTIONS = "pref_data_removed_promotion_list"
private const val KEY_VIEWED_VIDEOS = "pref_data_viewed_video_list"

private fun GameLauncherSettings.getList(key: String): List<String> = parseList(getStringValue(key))

private fun parseList(json: String): List<String> =
    if (json.isEmpty()) emptyList() else Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)

private fun GameLauncherSettings.setList(key: String, list: List<String>) = setStringValue(key, Gson().toJson(list))

/** The recent search keywords, newest first; emits again whenever they change while the settings are observed. */
fun GameLauncherSettings.observeRecentSearchKeywords(): LiveData<List<String>> =
    observeStringValue(KEY_RECENT_SEARCH_KEYWORDS, getStringValue(KEY_RECENT_SEARCH_KEYWORDS)).map(::parseList)

/** Puts the keyword first; a keyword searched before moves to the front. */
fun GameLauncherSettings.addRecentSearchKeyword(keyword: String) =
    setList(KEY_RECENT_SEARCH_KEYWORDS, listOf(keyword) + getList(KEY_RECENT_SEARCH_KEYWORDS).minus(keyword))

fun GameLauncherSettings.removeRecentSearchKeyword(keyword: String) =
    setList(KEY_RECENT_SEARCH_KEYWORDS, getList(KEY_RECENT_SEARCH_KEYWORDS).minus(keyword))

fun GameLauncherSettings.removeAllRecentSearchKeywords() = setList(KEY_RECENT_SEARCH_KEYWORDS, emptyList())

/** Records the promotion as removed from the game's page, once per promotion id and package. */
fun GameLauncherSettings.addRemovedPromotion(id: String, packageName: String) =
    setList(KEY_REMOVED_PROMOTIONS, getList(KEY_REMOVED_PROMOTIONS).minus("$packageName/$id") + "$packageName/$id")

/** Records the video as watched for the game, once per video id and package. */
fun GameLauncherSettings.addViewedVideo(packageName: String, videoId: String) =
    setList(KEY_VIEWED_VIDEOS, getList(KEY_VIEWED_VIDEOS).minus("$packageName/$videoId") + "$packageName/$videoId")
