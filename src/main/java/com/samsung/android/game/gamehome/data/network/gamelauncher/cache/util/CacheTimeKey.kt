/*
 * Names the string keys that CacheTimeManager.shouldFetch passes to getCacheTime to pick how long
 * cached data stays fresh. Any key that getCacheTime does not list, such as BASIC or SEARCH, gets
 * six hours.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util

object CacheTimeKey {
    const val BASIC = "basic"
    const val GROUP = "group"
    const val DETAIL_GROUP = "detail_group"
    const val RECENT_GROUP = "recent_group"
    /**
     * Gets one day, the longest window.
     */
    const val YOUTUBE = "youtube"
    const val GAME_INFO = "game_info"
    const val DISCORD_GUILD = "discord_guild"
    const val NOTICE = "notice"
    const val AD = "ad"
    /**
     * Gets twelve hours.
     */
    const val DYNAMIC_CARD = "dynamic_card"
    const val USER_PROFILE = "user_profile"
    const val USER_SCORE = "user_score"
    /**
     * Gets one minute, so data stamped 61 seconds ago is fetched again.
     */
    const val USER_SCORE_DETAIL = "user_score_detail"
    const val DISCOVERY = "discovery"
    const val INSTANT_VIDEO = "instant_video"
    const val INSTANT_DETAIL = "instant_detail"
    const val INSTANT_TAG = "instant_tag"
    const val INSTANT_GAME_LIST = "instant_game_list"
    const val INSTANT_SEARCH = "instant_search"
    const val DEX_DISCOVERY = "dex_discovery"
    const val SEARCH = "search"
    const val SUGGESTION_KEYWORD = "suggestion_keyword"
    const val MARKETING_TEXT = "marketing_text"
}
