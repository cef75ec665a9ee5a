/*
 * Reads and writes CategoryGamesResponse JSON with five required keys. The JSON key categoryList
 * maps to the property categoryGamesList, so error messages name both. fromJson collects values in
 * one pass over the object and skips unknown keys. Only after the object closes does it check that
 * each key was seen, and any missing key or explicit null throws. Nested entries go through list
 * adapters that the Moshi instance provides for CategoryGames and Game, and toJson writes the five
 * keys in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryGamesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryGamesResponse>() {
    /**
     * The position of each key in this list is the index selectName returns, so the when branches
     * below must follow the same order.
     */
    private val options =
        JsonReader.Options.of("resultCode", "description", "categoryList", "games", "endOfList")
    /**
     * Shared by resultCode, description and endOfList.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    /**
     * The element type is CategoryGames, not the Category used by CategoriesResponse, although
     * both are read from the key categoryList.
     */
    private val listOfCategoryGamesAdapter =
        moshi.adapter<List<CategoryGames>>(
            Types.newParameterizedType(
                List::class.java,
                CategoryGames::class.java
            ), emptySet(), "categoryGamesList"
        )
    private val listOfGameAdapter =
        moshi.adapter<List<Game>>(
            Types.newParameterizedType(
                List::class.java,
                Game::class.java
            ), emptySet(), "games"
        )

    override fun fromJson(reader: JsonReader): CategoryGamesResponse = reader.run {
        beginObject()
        var resultCode: String? = null
        var description: String? = null
        var categoryGamesList: List<CategoryGames>? = null
        var games: List<Game>? = null
        var endOfList: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(this@run)
                    if (resultCode == null) throw Util.unexpectedNull("resultCode", "resultCode", this)
                }

                1 -> {
                    description = stringAdapter.fromJson(this@run)
                    if (description == null) throw Util.unexpectedNull("description", "description", this)
                }

                2 -> {
                    categoryGamesList = listOfCategoryGamesAdapter.fromJson(this@run)
                    if (categoryGamesList == null) {
                        throw Util.unexpectedNull(
                            "categoryGamesList",
                            "categoryList",
                            this
                        )
                    }
                }

                3 -> {
                    games = listOfGameAdapter.fromJson(this@run)
                    if (games == null) throw Util.unexpectedNull("games", "games", this)
                }

                4 -> {
                    // endOfList is kept as the raw string; the "Y" test happens in the response's
                    // isEndOfList.
                    endOfList = stringAdapter.fromJson(this@run)
                    if (endOfList == null) throw Util.unexpectedNull("endOfList", "endOfList", this)
                }

                -1 -> {
                    // Skipping both name and value keeps the reader positioned on the next key.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A missing key throws missingProperty here, unlike an explicit null, which has already
        // thrown unexpectedNull inside the loop.
        if (resultCode == null) throw Util.missingProperty("resultCode", "resultCode", this)
        if (description == null) throw Util.missingProperty("description", "description", this)
        if (categoryGamesList == null) throw Util.missingProperty(
            "categoryGamesList",
            "categoryList",
            this
        )
        if (games == null) throw Util.missingProperty("games", "games", this)
        if (endOfList == null) throw Util.missingProperty("endOfList", "endOfList", this)
        // Every value is non-null at this point, so no defaults are involved; isEndOfList is
        // computed as the object is constructed.
        CategoryGamesResponse(resultCode, description, categoryGamesList, games, endOfList)
    }


    override fun toJson(writer: JsonWriter, value_: CategoryGamesResponse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null!" + " Wrap in .nullSafe() to write nullable values."
        )
        writer.run {
            beginObject()
            name("resultCode")
            stringAdapter.toJson(this, value_.resultCode)
            name("description")
            stringAdapter.toJson(this, value_.description)
            // Written under categoryList to match what fromJson reads; isEndOfList is not written.
            name("categoryList")
            listOfCategoryGamesAdapter.toJson(this, value_.categoryGamesList)
            name("games")
            listOfGameAdapter.toJson(this, value_.games)
            name("endOfList")
            stringAdapter.toJson(this, value_.endOfList)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(43) {
            // toString returns GeneratedJsonAdapter(CategoryGamesResponse); the 43 is only the
            // builder's initial capacity.
            append("GeneratedJsonAdapter(").append("CategoryGamesResponse").append(')')
        }
}
