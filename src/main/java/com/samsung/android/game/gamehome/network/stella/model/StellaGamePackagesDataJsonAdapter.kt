/*
 * Reads and writes StellaGamePackagesData as a JSON object with one "games" array, and hands each
 * element to the Game adapter obtained from Moshi. fromJson records in a bitmask whether "games"
 * appeared. It then calls either the normal constructor or, when the key was absent, the Kotlin
 * default-arguments constructor, which is looked up by reflection and cached in constructorRef.
 * toJson always writes the games key, even for an empty list.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StellaGamePackagesDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StellaGamePackagesData>() {
    /**
     * Volatile so a constructor looked up on one thread is seen by others, though two first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<StellaGamePackagesData>? = null

    private val options: Options = Options.of("games")

    private val listOfGameAdapter: JsonAdapter<List<StellaGamePackagesData.Game>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StellaGamePackagesData.Game::class.java,
            ),
            emptySet(),
            "games",
        )

    override fun fromJson(reader: JsonReader): StellaGamePackagesData {
        reader.beginObject()
        var games: List<StellaGamePackagesData.Game>? = null
        // Cleared bits mark defaulted properties that were read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    games =
                        listOfGameAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("games", "games", reader)
                    // Clears bit 0, the games slot, so a read list ends with mask -2 and avoids
                    // the reflective path; a repeated key overwrites the earlier list.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return StellaGamePackagesData(
                games as List<StellaGamePackagesData.Game>,
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<StellaGamePackagesData> =
            this.constructorRef ?: StellaGamePackagesData::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With mask -1 the set bit tells the constructor to use the default empty list, and the
        // null games local is ignored.
        return localConstructor.newInstance(games, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StellaGamePackagesData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games")
        listOfGameAdapter.toJson(writer, value.games)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StellaGamePackagesData)"
}
