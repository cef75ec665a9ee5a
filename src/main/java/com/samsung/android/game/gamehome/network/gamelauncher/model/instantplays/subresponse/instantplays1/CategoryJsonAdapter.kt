/*
 * Converts between a Category and a JSON object with three string fields: category_type,
 * category_item_id and category_title. fromJson reads the fields in any order, keeps each one in a
 * nullable local as its name comes up, and builds the Category only after the object closes.
 * toJson writes the three names in a fixed order through the same string adapter. An exception is
 * thrown for a JSON null in any field, a missing field, or a null Category passed to toJson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * These positions are the indices that selectName returns, so branches 0, 1 and 2 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("category_type", "category_item_id", "category_title")

    /**
     * One adapter serves all three fields, and any null it returns is caught by the checks in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryType")

    override fun fromJson(reader: JsonReader): Category {
        var categoryType: String? = null
        var categoryItemId: String? = null
        var categoryTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1, and a key that appears twice is read twice, so the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> categoryType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "categoryType",
                        "category_type",
                        reader
                    )
                1 -> categoryItemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "categoryItemId",
                        "category_item_id",
                        reader
                    )
                2 -> categoryTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "categoryTitle",
                        "category_title",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only reported here, after the loop, which is what lets a field appear
        // anywhere in the object.
        return Category(
            categoryType = categoryType ?: throw Util.missingProperty(
                "categoryType",
                "category_type",
                reader
            ),
            categoryItemId = categoryItemId ?: throw Util.missingProperty(
                "categoryItemId",
                "category_item_id",
                reader
            ),
            categoryTitle = categoryTitle ?: throw Util.missingProperty(
                "categoryTitle",
                "category_title",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_type")
        stringAdapter.toJson(writer, value_.categoryType)
        writer.name("category_item_id")
        stringAdapter.toJson(writer, value_.categoryItemId)
        writer.name("category_title")
        stringAdapter.toJson(writer, value_.categoryTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // Thirty is the exact length of GeneratedJsonAdapter(Category): 21 + 8 + 1 characters.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("Category").append(')')
        return sb.toString()
    }
}
