/*
 * Lets Room keep a list of Creature in one text column by turning it into JSON and back with Gson,
 * both directions using the same list type, so whatever is written reads back as a list again.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import java.lang.reflect.Type

class CreatureListConverter {
    private val gson by lazy { Gson() }
    /**
     * TypeToken keeps the element type that erasure would drop, so Gson knows to build Creature
     * elements.
     */
    private val listType: Type = object : TypeToken<List<Creature?>?>() {}.type

    @TypeConverter
    fun stringToCreatureList(data: String?): List<Creature> {
        // Null and the empty string both come back as an empty list rather than null.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    fun creatureListToString(data: List<Creature>?): String {
        return if (data.isNullOrEmpty()) {
            // Null and empty lists are both stored as "[]", so a stored null reads back as an
            // empty list.
            gson.toJson(emptyList<Creature>())
        } else {
            gson.toJson(data, listType)
        }
    }
}
