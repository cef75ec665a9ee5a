/*
 * Converts a single PlayTime entry to and from a JSON object with four keys. fromJson accepts the
 * keys in any order and stores them in local variables. It clears a mask bit for each of the three
 * fields with defaults that it reads; game_package_name is required and has no bit. Once the
 * object ends, a complete entry goes to the plain constructor, and a partial one goes to the
 * cached constructor that applies defaults according to mask. toJson writes all four keys every
 * time, defaults included.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.stella

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StellaPlayTimesResponse_PlayTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StellaPlayTimesResponse.PlayTime>() {

    /**
     * Indexes 0 to 3 in this list are the cases of the when in fromJson, so the order must match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("game_package_name", "game_title", "last_play_time", "total_time"))

    /**
     * This one adapter decodes and encodes both string fields, just as longAdapter serves both
     * long fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "gamePackageName"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        java.lang.Long.TYPE,
        emptySet(),
        "lastPlayTime"
    )

    /**
     * The constructor is resolved once on first need and then reused. A race between threads only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StellaPlayTimesResponse.PlayTime>? = null

    override fun fromJson(reader: JsonReader): StellaPlayTimesResponse.PlayTime? {
        var gamePkgName: String? = null
        var gameTitle: String? = null
        // These start at 0L rather than null, so the reflective call gets a value it can unbox for
        // the primitive long parameters. The placeholder is ignored whenever its mask bit stays
        // set.
        var lastPlayTime: Long? = 0L
        var totalTime: Long? = 0L
        // Set bits mark constructor parameters that fall back to their default values.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any key throws unexpectedNull; only a key that is
                // absent falls back to a default.
                0 -> {
                    gamePkgName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gamePackageName", "game_package_name", reader)
                }
                1 -> {
                    gameTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameTitle", "game_title", reader)
                    // Bits 1, 2 and 3 (values 2, 4 and 8) follow the parameter positions of
                    // gameTitle, lastPlayTime and totalTime.
                    mask = mask and 2.inv()
                }
                2 -> {
                    lastPlayTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastPlayTime", "last_play_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalTime", "total_time", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 1 to 3 cleared is 0xFFFFFFF1, or -15, meaning all three optional keys were
        // read. For example, an entry with only game_package_name and game_title clears bit 1
        // alone, which gives -3. The reflective path then runs, and lastPlayTime and totalTime get
        // their default of 0.
        return if (mask == 0xfffffff1.toInt()) {
            StellaPlayTimesResponse.PlayTime(
                gamePkgName ?: throw Util.missingProperty("gamePackageName", "game_package_name", reader),
                gameTitle as String,
                lastPlayTime!!,
                totalTime!!
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Kotlin's synthetic constructor that fills in default values
                constructor = StellaPlayTimesResponse.PlayTime::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // gameTitle may still be null here; its set bit makes the constructor use the
            // empty-string default instead. A missing package name throws before the call.
            constructor.newInstance(
                gamePkgName ?: throw Util.missingProperty("gamePackageName", "game_package_name", reader),
                gameTitle,
                lastPlayTime,
                totalTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StellaPlayTimesResponse.PlayTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written unconditionally, so a decoded default, such as a title of "",
        // comes back out as an explicit value.
        writer.beginObject()
        writer.name("game_package_name")
        stringAdapter.toJson(writer, value.gamePackageName)
        writer.name("game_title")
        stringAdapter.toJson(writer, value.gameTitle)
        writer.name("last_play_time")
        longAdapter.toJson(writer, value.lastPlayTime)
        writer.name("total_time")
        longAdapter.toJson(writer, value.totalTime)
        writer.endObject()
    }

    /**
     * The capacity of 54 equals the length of the label.
     */
    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(StellaPlayTimesResponse.PlayTime)") }
}
