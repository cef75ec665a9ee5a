/*
 * Converts a non-game entry JSON object to and from ConfigResponse.NonGame. pkg_name is required,
 * while game_id and game_name may be absent and then take the class defaults. fromJson tracks
 * which of those two keys were read in a bit mask and picks the constructor from it. toJson always
 * writes all three keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponse_NonGameJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse.NonGame>() {
    @Volatile
    private var constructorRef: Constructor<ConfigResponse.NonGame>? = null

    /**
     * Index order here fixes the when branches, and bits 1 and 2 line up with game_id and
     * game_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pkg_name", "game_id", "game_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "packageName")

    override fun fromJson(reader: JsonReader): ConfigResponse.NonGame {
        reader.beginObject()
        var packageName: String? = null
        var gameId: String? = null
        var gameName: String? = null
        // A cleared bit marks a property with a default value that was read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // packageName has no default, so it clears no mask bit. Its presence is checked
                // after the loop instead.
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
                    "pkg_name", reader)
                1 -> {
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
                        "game_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName",
                        "game_name", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, meaning both game_id and game_name were read.
        // Example: an object with only pkg_name and game_id gives -3, so gameName is left to its
        // default.
        if (mask == -7) {
            return ConfigResponse.NonGame(packageName ?: throw Util.missingProperty("packageName", "pkg_name",
                reader), gameId as String,
                gameName as String)
        }
        // Missing defaulted properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ConfigResponse.NonGame> = this.constructorRef
            ?: ConfigResponse.NonGame::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A missing pkg_name throws while the arguments are evaluated, before the reflective call.
        // Absent game fields go in as null with their mask bits set.
        return localConstructor.newInstance(
            packageName ?: throw Util.missingProperty("packageName", "pkg_name", reader),
            gameId,
            gameName,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: ConfigResponse.NonGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.gameId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value_.gameName)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ConfigResponse.NonGame)") }
}
