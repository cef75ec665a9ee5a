/*
 * Converts UserSettingsRequestBody to and from a JSON object with one required boolean key.
 * fromJson walks the object's names against the options table, reads the boolean through a
 * Moshi-supplied adapter and skips every other key, then builds the body. toJson writes the same
 * key back.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Required Generated Json Adapter
 */
internal class UserSettingsRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_home_hidden_games",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "gameHomeHiddenGames"
    )

    override fun fromJson(reader: JsonReader): UserSettingsRequestBody {
        var bool: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options (only 0 here) or -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> bool = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "gameHomeHiddenGames", "game_home_hidden_games",
                        reader
                    )
                -1 -> {
                    // After a -1 the unknown name has not been consumed, so both skip calls are
                    // needed to move past the key and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The property has no default, so an absent key throws missingProperty here, while an
        // explicit JSON null was already rejected by unexpectedNull inside the loop.
        @Suppress("UNCHECKED_CAST")
        return UserSettingsRequestBody(
            gameHomeHiddenGames = bool
                ?: throw Util.missingProperty(
                    "gameHomeHiddenGames", "game_home_hidden_games",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter, value: UserSettingsRequestBody?
    ) {
        // A null body is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_home_hidden_games")
        booleanAdapter.toJson(writer, value.gameHomeHiddenGames)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(UserSettingsRequestBody)") }
}
