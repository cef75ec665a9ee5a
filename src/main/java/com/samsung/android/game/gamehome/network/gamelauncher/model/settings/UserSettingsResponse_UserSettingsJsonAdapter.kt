/*
 * Reads and writes the nested user_settings object with its one optional boolean. fromJson starts
 * the flag at false and the mask at -1, and a present key sets the mask to -2. Mask -2 selects the
 * plain constructor. An absent key leaves -1 and routes through the reflective defaults
 * constructor cached in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Required Generated Json Adapter
 */
internal class UserSettingsResponse_UserSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsResponse.UserSettings>() {
    @Volatile
    private var constructorRef: Constructor<UserSettingsResponse.UserSettings>? =
        null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_home_hidden_games",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "gameHomeHiddenGames"
    )

    override fun fromJson(reader: JsonReader): UserSettingsResponse.UserSettings {
        var bool: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped by name and then value; a JSON null for the flag throws
            // unexpectedNull rather than falling back to the default.
            when (reader.selectName(options)) {
                0 -> {
                    bool = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "gameHomeHiddenGames", "game_home_hidden_games",
                            reader
                        )
                    mask = 0b11111111_11111111_11111111_11111110.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask == 0b11111111_11111111_11111111_11111110.toInt()) {
            UserSettingsResponse.UserSettings(
                gameHomeHiddenGames = bool as Boolean
            )
        } else {
            // With mask -1, the set bit 0 tells the defaults constructor to use false for
            // gameHomeHiddenGames. The looked-up constructor is kept in the volatile
            // constructorRef for later calls, and the final null fills the
            // DefaultConstructorMarker slot.
            val localConstructor = this.constructorRef ?: UserSettingsResponse.UserSettings::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                bool,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter, value: UserSettingsResponse.UserSettings?
    ) {
        // A null value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_home_hidden_games")
        booleanAdapter.toJson(writer, value.gameHomeHiddenGames)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(55) { append("GeneratedJsonAdapter(UserSettingsResponse.UserSettings)") }
}
