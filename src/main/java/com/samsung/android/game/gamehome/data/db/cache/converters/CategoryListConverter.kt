/*
 * Converts a List<Category> to JSON text and back with Gson for Room, using a TypeToken so Gson
 * keeps the element type. Null and empty lists both become "[]", and null or empty text reads back
 * as an empty list, so null is not preserved.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Category
import java.lang.reflect.Type

class CategoryListConverter {

    /**
     * Gson is built on the first getGson call, not at construction.
     */
    private val gsonDelegate = lazy { createGson() }

    class CategoryListTypeToken : TypeToken<List<Category>>()

    private val categoryListType: Type = CategoryListTypeToken().type

    private fun createGson(): Gson = Gson()

    fun getGson(): Gson = gsonDelegate.value

    @TypeConverter
    fun fromJson(json: String?): List<Category> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            getGson().fromJson(json, categoryListType)
        }
    }

    @TypeConverter
    fun toJson(categories: List<Category>?): String {
        return if (categories.isNullOrEmpty()) {
            getGson().toJson(emptyList<Category>())
        } else {
            getGson().toJson(categories, categoryListType)
        }
    }
}
