/*
 * Describes a search suggestion reply for Moshi code generation: a required result code plus a
 * keyword list that defaults to empty when its key is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@JsonClass(generateAdapter = true)
data class SuggestionResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "suggestionResponses") val keywordList: List<KeywordItem> = listOf()
) : GameLauncherResponseHeader {

    /**
     * timeStamp and locale have defaults when missing from JSON and are var, so they can be
     * reassigned after parsing.
     */
    @JsonClass(generateAdapter = true)
    data class KeywordItem(
        @Json(name = "type") val type: String,
        @Json(name = "keyword") val keyword: String,
        override var timeStamp: Long = 0L,
        override var locale: String = ""
    ) : NetworkCacheables

}
