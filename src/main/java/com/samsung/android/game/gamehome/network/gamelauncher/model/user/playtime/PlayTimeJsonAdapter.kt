/*
 * Reads and writes PlayTime as a JSON object with snake_case keys using Moshi. fromJson stores
 * each known key in a local and clears one mask bit per defaultable property it sees;
 * game_package_name has no bit and is always required. When all eight defaultable keys arrived, it
 * calls the primary constructor. Otherwise it uses the reflective default-argument constructor
 * cached in constructorRef, so PlayTime supplies the missing values. toJson writes all nine keys
 * in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayTime>() {

    /**
     * Each key's position is the index matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_package_name",
        "game_title",
        "genre",
        "installed",
        "total_time",
        "last_play_time",
        "installed_time",
        "icon_url",
        "is_game"
    )

    /**
     * Non-null adapter shared by game_package_name and game_title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "gamePackageName"
    )

    /**
     * Used for genre and icon_url, where a JSON null is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "genre"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "installed"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "totalTime"
    )

    @Volatile
    private var constructorRef: Constructor<PlayTime>? = null

    override fun fromJson(reader: JsonReader): PlayTime {

        reader.beginObject()

        var gamePackageName: String? = null
        var gameTitle: String? = null
        var genre: String? = null
        // These initial values are only placeholders: while a property's mask bit stays set, the
        // constructor replaces them with PlayTime's defaults.
        var installed = false
        var totalTime = 0L
        var lastPlayTime = 0L
        var installedTime = 0L
        var iconUrl: String? = null
        var isGame = false

        // Bit 1 shl i stands for constructor parameter i; bits 2 to 256 are cleared as gameTitle
        // through isGame are read, and bit 1 is never cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // On a miss selectName consumes nothing, so the name and value are both
                    // skipped; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                // Unlike the other fields this one clears no bit, so its absence can only end in
                // missingProperty.
                0 -> gamePackageName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gamePackageName", "game_package_name", reader)

                1 -> {
                    gameTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameTitle", "game_title", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // An explicit null still clears bit 4, so null replaces genre's default rather
                    // than keeping it.
                    genre = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    installed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("installed", "installed", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    totalTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalTime", "total_time", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    lastPlayTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastPlayTime", "last_play_time", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    installedTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("installedTime", "installed_time", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    isGame = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGame", "is_game", reader)
                    mask = mask and 256.inv()
                }
            }
        }

        reader.endObject()

        // -1 minus 2+4+...+256 (510) is -511: every defaultable key was read, so gameTitle is
        // non-null and the cast holds.
        if (mask == -511) {
            return PlayTime(
                gamePackageName
                    ?: throw Util.missingProperty(
                        "gamePackageName",
                        "game_package_name",
                        reader
                    ),
                gameTitle as String,
                genre,
                installed,
                totalTime,
                lastPlayTime,
                installedTime,
                iconUrl,
                isGame
            )
        }

        // Set bits in mask mark parameters the synthetic constructor fills with their defaults
        val localConstructor = constructorRef ?: PlayTime::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            String::class.java,
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // Example: if only game_package_name and game_title are present, mask is -1 and not 2 =
        // -3, so bits 4 to 256 stay set and genre through isGame take defaults. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            gamePackageName
                ?: throw Util.missingProperty(
                    "gamePackageName",
                    "game_package_name",
                    reader
                ),
            gameTitle,
            genre,
            installed,
            totalTime,
            lastPlayTime,
            installedTime,
            iconUrl,
            isGame,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTime?) {

        if (value == null) {
            // A null value throws; callers that need nulls wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("game_package_name")
        stringAdapter.toJson(writer, value.gamePackageName)

        writer.name("game_title")
        stringAdapter.toJson(writer, value.gameTitle)

        writer.name("genre")
        // A null genre or iconUrl is accepted by the nullable adapter instead of throwing.
        nullableStringAdapter.toJson(writer, value.genre)

        writer.name("installed")
        booleanAdapter.toJson(writer, value.installed)

        writer.name("total_time")
        longAdapter.toJson(writer, value.totalTime)

        writer.name("last_play_time")
        longAdapter.toJson(writer, value.lastPlayTime)

        writer.name("installed_time")
        longAdapter.toJson(writer, value.installedTime)

        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value.iconUrl)

        writer.name("is_game")
        booleanAdapter.toJson(writer, value.isGame)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayTime)"
}
