/*
 * Converts a CuratedResult to and from a JSON string with a single Gson instance, created lazily
 * on first use and shared by both methods.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters.instantplays1

import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.CuratedResult

class CuratedGamesTypeConverter {

    private val gsonLazy = lazy { Gson() }

    private val gson: Gson by gsonLazy

    fun toJson(result: CuratedResult?): String = gson.toJson(result)

    fun fromJson(json: String?): CuratedResult = gson.fromJson(json, CuratedResult::class.java)
}
