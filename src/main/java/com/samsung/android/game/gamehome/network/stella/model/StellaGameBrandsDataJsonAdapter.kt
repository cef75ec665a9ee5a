/*
 * Converts StellaGameBrandsData to and from JSON, handing the games array to Moshi's adapter for a
 * list of Game. While reading, a bit mask records whether games appeared. If it did, the
 * constructor is called directly; otherwise a reflected Kotlin defaults constructor, cached in
 * constructorRef, supplies the empty-list default.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.internal.Util as f_2

internal class StellaGameBrandsDataJsonAdapter(moshi: Moshi) : JsonAdapter<StellaGameBrandsData>() {
    private val options: n = n.of("games")

    private val listOfGameAdapter: JsonAdapter<List<StellaGameBrandsData.Game>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StellaGameBrandsData.Game::class.java),
        emptySet(),
        "games"
    )

    @Volatile
    private var constructorRef: Constructor<StellaGameBrandsData>? = null

    /**
     * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StellaGameBrandsData").append(')')
    }

    override fun fromJson(reader: JsonReader): StellaGameBrandsData {
        var games: List<StellaGameBrandsData.Game>? = null
        // All bits start set; clearing bit 0 marks games as read, and a bit left set makes the
        // defaults constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the value too leaves the reader at the next name.
                    reader.skipValue()
                }
                0 -> {
                    games = listOfGameAdapter.fromJson(reader)
                    // A JSON null for games is rejected rather than replaced by the default.
                    if (games == null) {
                        throw f_2.unexpectedNull("games", "games", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // For {"games":[]} the mask becomes 0xFFFFFFFE; for {} it stays -1, so bit 0 tells the
        // defaults constructor to use emptyList().
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StellaGameBrandsData(games!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StellaGameBrandsData> = this.constructorRef
                ?: StellaGameBrandsData::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(games, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StellaGameBrandsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games")
        listOfGameAdapter.toJson(writer, value_.games)
        writer.endObject()
    }
}
