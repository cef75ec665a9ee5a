/*
 * Reads and writes a single GetUserGamesResponse.Game object with Moshi, using one string adapter
 * for all three fields. game_name is the only field with a default, so the bitmask tracks just
 * that field. When it appears, the primary constructor is used; otherwise a cached reflective
 * constructor supplies the default. A missing package name or icon URL stops parsing with
 * missingProperty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserGamesResponse_GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetUserGamesResponse.Game>() {
    /**
     * selectName returns indexes 0 to 2 in this order, which the when branches in fromJson rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_package_name",
        "game_name", "icon_url")

    /**
     * One string adapter is reused for all three fields, each of them non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "packageName")

    @Volatile
    private var constructorRef: Constructor<GetUserGamesResponse.Game>? = null

    override fun fromJson(reader: JsonReader): GetUserGamesResponse.Game {
        reader.beginObject()
        var packageName: String? = null
        var gameName: String? = null
        var iconUrl: String? = null
        // Bit 0x02 stands for gameName; package name and icon URL have no bits because they have
        // no defaults.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // Unknown names are skipped with their values; a repeated name overwrites the earlier
            // value, since each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packageName", "game_package_name", reader)
                }
                1 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameName", "game_name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "icon_url", reader)
                }
            }
        }
        reader.endObject()
        // Example: an object with only game_package_name and icon_url leaves the mask at
        // 0xffffffff, so the reflective constructor runs with bit 0x02 set and gameName takes its
        // default.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are provided, we're good to go.
            return GetUserGamesResponse.Game(
                packageName = packageName ?: throw Util.missingProperty("packageName",
                    "game_package_name", reader),
                gameName = gameName!!,
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
            )
        }
        // There's at least one parameter that has a default value, we need to call the constructor
        // with a bitmask and a DefaultConstructorMarker.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
        GetUserGamesResponse.Game::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The required fields are checked while the arguments are built, so a missing one fails
        // with missingProperty before the constructor is invoked.
        return constructorRef.newInstance(
            packageName ?: throw Util.missingProperty("packageName", "game_package_name", reader),
            gameName,
            iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Throws instead of writing null; all three names are passed to the writer in the same order
     * as the options table.
     */
    override fun toJson(writer: JsonWriter, game: GetUserGamesResponse.Game?) {
        if (game == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("game_package_name")
        stringAdapter.toJson(writer, game.packageName)
        writer.name("game_name")
        stringAdapter.toJson(writer, game.gameName)
        writer.name("icon_url")
        stringAdapter.toJson(writer, game.iconUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUserGamesResponse.Game)"
}
