/*
 * Reads and writes CategoriesResponse JSON with the four keys resultCode, description, totalCount
 * and categoryList. fromJson stores each known value as it meets it and skips unknown keys. After
 * the object closes, it checks that all four keys were seen before it builds the response.
 * Category entries go through a list adapter that the Moshi instance supplies. toJson writes the
 * same four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {
    private val options =
        JsonReader.Options.of(
            "resultCode",
            "description",
            "totalCount",
            "categoryList",
        )

    /**
     * One String adapter is shared by resultCode and description.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")
    private val listOfCategoryAdapter =
        moshi.adapter<List<Category>>(
            Types.newParameterizedType(
                List::class.java,
                Category::class.java
            ), emptySet(), "categoryList"
        )

    override fun fromJson(reader: JsonReader): CategoriesResponse = reader.run {
        beginObject()
        var resultCode: String? = null
        var description: String? = null
        var totalCount: Int? = null
        var categoryList: List<Category>? = null
        while (hasNext()) {
            // Values are assigned as they are read, so a duplicated key keeps its last value; each
            // index matches the key's position in options.
            when (selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(this@run)
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails later with missingProperty.
                    if (resultCode == null) throw Util.unexpectedNull("resultCode", "resultCode", this)
                }

                1 -> {
                    description = stringAdapter.fromJson(this@run)
                    if (description == null) throw Util.unexpectedNull("description", "description", this)
                }

                2 -> {
                    // totalCount is taken as sent and is not compared with the size of
                    // categoryList.
                    totalCount = intAdapter.fromJson(this@run)
                    if (totalCount == null) throw Util.unexpectedNull("totalCount", "totalCount", this)
                }

                3 -> {
                    categoryList = listOfCategoryAdapter.fromJson(this@run)
                    if (categoryList == null) throw Util.unexpectedNull(
                        "categoryList",
                        "categoryList",
                        this
                    )
                }

                -1 -> {
                    // An unknown key is discarded together with its value, so extra fields do not
                    // stop parsing.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // These checks run only after endObject, so a response that lacks any of the four keys
        // throws instead of producing a partial object.
        if (resultCode == null) throw Util.missingProperty("resultCode", "resultCode", this)
        if (description == null) throw Util.missingProperty("description", "description", this)
        if (totalCount == null) throw Util.missingProperty("totalCount", "totalCount", this)
        if (categoryList == null) throw Util.missingProperty("categoryList", "categoryList", this)

        CategoriesResponse(resultCode, description, totalCount, categoryList)
    }

    override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
        // Null is rejected; a caller that wants null output must wrap this adapter with nullSafe.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
        )
        writer.run {
            beginObject()
            name("resultCode")
            stringAdapter.toJson(this, value_.resultCode)
            name("description")
            stringAdapter.toJson(this, value_.description)
            name("totalCount")
            intAdapter.toJson(this, value_.totalCount)
            name("categoryList")
            listOfCategoryAdapter.toJson(this, value_.categoryList)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(").append("CategoriesResponse").append(')') }
}
