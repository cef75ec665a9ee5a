/*
 * Reads and writes a CuratedResult as a JSON object with two required arrays, ranked_list and
 * category_list. Each array goes to a list adapter obtained from Moshi, which in turn handles the
 * Ranked or Category elements, so this class only routes keys and checks that they are present.
 * fromJson accepts the keys in any order and skips unknown ones. toJson writes both keys, ranked
 * list first.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CuratedResultJsonAdapter(moshi: Moshi) : JsonAdapter<CuratedResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ranked_list", "category_list")

    /**
     * This adapter is built once per instance, and the parameterized List<Ranked> type lets Moshi
     * pick the element adapter for Ranked.
     */
    private val listOfRankedAdapter: JsonAdapter<List<Ranked>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Ranked::class.java),
            emptySet(),
            "rankedList"
        )


    private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(),
            "categoryList"
        )


    override fun fromJson(reader: JsonReader): CuratedResult {
        var rankedList: List<Ranked>? = null
        var categoryList: List<Category>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either list throws here, while an empty array gives an
                // empty list and passes.
                0 -> rankedList =
                    listOfRankedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rankedList",
                            "ranked_list", reader
                        )
                1 -> categoryList =
                    listOfCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "categoryList", "category_list",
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
        // A list that is still null here means its key never appeared, so it is reported as a
        // missing property rather than as a null value.
        return CuratedResult(
            rankedList = rankedList ?: throw Util.missingProperty(
                "rankedList",
                "ranked_list", reader
            ),
            categoryList = categoryList ?: throw Util.missingProperty(
                "categoryList", "category_list",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CuratedResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ranked_list")
        listOfRankedAdapter.toJson(writer, value_.rankedList)
        writer.name("category_list")
        listOfCategoryAdapter.toJson(writer, value_.categoryList)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 matches the length of GeneratedJsonAdapter(CuratedResult): 21 + 13 + 1 characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("CuratedResult").append(')')
        return sb.toString()
    }
}
