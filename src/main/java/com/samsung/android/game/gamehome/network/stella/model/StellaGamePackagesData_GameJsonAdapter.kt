/*
 * Converts StellaGamePackagesData.Game to and from a JSON object keyed gameId, code, gameName and
 * packages. fromJson reads keys in any order into nullable locals, rejects explicit nulls, skips
 * unknown keys, and records in a bitmask which of the three defaulted fields were present. gameId
 * must appear; the others fall back to empty defaults through a reflectively found
 * default-arguments constructor that is cached after first use. toJson writes all four keys in
 * fixed order, and one string adapter serves both code and gameName.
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

class StellaGamePackagesData_GameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StellaGamePackagesData.Game>() {
    @Volatile
    private var constructorRef: Constructor<StellaGamePackagesData.Game>? = null

    /**
     * Option indexes 0 to 3 follow this order and are what selectName returns in fromJson, so
     * reordering these names requires changing the when branches.
     */
    private val options: Options = Options.of(
        "gameId",
        "code",
        "gameName",
        "packages",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "gameId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    private val listOfPackageAdapter: JsonAdapter<List<StellaGamePackagesData.Package>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StellaGamePackagesData.Package::class.java,
            ),
            emptySet(),
            "packages",
        )

    override fun fromJson(reader: JsonReader): StellaGamePackagesData.Game {
        reader.beginObject()
        var gameId: Long? = null
        var code: String? = null
        var gameName: String? = null
        var packages: List<StellaGamePackagesData.Package>? = null
        // Cleared bits mark defaulted properties that were read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // gameId clears no bit because it has no default; its absence is caught only after
                // the loop by Util.missingProperty.
                0 -> {
                    gameId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gameId",
                            "gameId",
                            reader,
                        )
                }
                1 -> {
                    code =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader,
                        )
                    // Bits 1, 2 and 3 stand for code, gameName and packages, matching their
                    // constructor positions after gameId.
                    mask = mask and 2.inv()
                }
                2 -> {
                    gameName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gameName",
                            "gameName",
                            reader,
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    packages =
                        listOfPackageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "packages",
                            "packages",
                            reader,
                        )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1 to 3 cleared, meaning all three optional fields were read, so the
        // casts below see non-null values.
        if (mask == -15) {
            return StellaGamePackagesData.Game(
                gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
                code = code as String,
                gameName = gameName as String,
                packages = packages as List<StellaGamePackagesData.Package>,
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<StellaGamePackagesData.Game> =
            this.constructorRef ?: StellaGamePackagesData.Game::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: an object with only gameId and code leaves mask -1 and ~2 = -3. Bits 2 and 3
        // stay set, so gameName defaults to an empty string and packages to an empty list, and the
        // null locals passed for them are ignored.
        return localConstructor.newInstance(
            gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
            code,
            gameName,
            packages,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: StellaGamePackagesData.Game?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so defaulted fields appear as empty strings or an empty array
        // rather than being omitted.
        writer.beginObject()
        writer.name("gameId")
        longAdapter.toJson(writer, value.gameId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("gameName")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("packages")
        listOfPackageAdapter.toJson(writer, value.packages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StellaGamePackagesData.Game)"
}
