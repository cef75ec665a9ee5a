/*
 * Converts StellaGameBrandsData.Game to and from JSON, reading gameId with a Long adapter, code
 * and name with one shared String adapter, and biImageUrl with the ThemedImageUrl adapter. While
 * reading, a bit mask records which defaulted fields appeared. When all of them did, the
 * constructor is called directly; otherwise a reflected defaults constructor, cached in
 * constructorRef, fills in the rest. gameId has no default, so on either path a missing gameId
 * throws a missing-property error.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.internal.Util as f_2

internal class StellaGameBrandsData_GameJsonAdapter(moshi: Moshi) : JsonAdapter<StellaGameBrandsData.Game>() {
    private val options: n = n.of("gameId", "code", "name", "biImageUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "gameId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val themedImageUrlAdapter: JsonAdapter<StellaGameBrandsData.ThemedImageUrl> =
        moshi.adapter(StellaGameBrandsData.ThemedImageUrl::class.java, emptySet(), "biImageUrl")

    @Volatile
    private var constructorRef: Constructor<StellaGameBrandsData.Game>? = null

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the qualified class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StellaGameBrandsData.Game").append(')')
    }

    override fun fromJson(reader: JsonReader): StellaGameBrandsData.Game {
        var gameId: Long? = null
        var code: String? = null
        var name: String? = null
        var biImageUrl: StellaGameBrandsData.ThemedImageUrl? = null
        // Bit 1 stands for code, bit 2 for name and bit 3 for biImageUrl; bit 0 belongs to gameId,
        // which has no default, so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameId = longAdapter.fromJson(reader)
                    // A JSON null is rejected for every field instead of falling back to a
                    // default, while a repeated key simply overwrites the earlier value.
                    if (gameId == null) {
                        throw f_2.unexpectedNull("gameId", "gameId", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw f_2.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw f_2.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    biImageUrl = themedImageUrlAdapter.fromJson(reader)
                    if (biImageUrl == null) {
                        throw f_2.unexpectedNull("biImageUrl", "biImageUrl", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // With all three defaulted fields present, the mask is -1 with bits 1, 2 and 3 cleared,
        // which gives 0xFFFFFFF1.
        return if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StellaGameBrandsData.Game(gameId ?: throw f_2.missingProperty("gameId", "gameId", reader), code!!, name!!, biImageUrl!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StellaGameBrandsData.Game> = this.constructorRef
                ?: StellaGameBrandsData.Game::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    StellaGameBrandsData.ThemedImageUrl::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON with only gameId and name leaves the mask at 0xFFFFFFFB; bits 1 and 3
            // are still set, so code becomes an empty string and biImageUrl becomes
            // ThemedImageUrl().
            localConstructor.newInstance(
                gameId ?: throw f_2.missingProperty("gameId", "gameId", reader),
                code,
                name,
                biImageUrl,
                mask0,
                null
            )
        }
    }

    /**
     * All four fields are always written, defaults included, so the output carries every key,
     * while a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: StellaGameBrandsData.Game?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameId")
        longAdapter.toJson(writer, value_.gameId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("biImageUrl")
        themedImageUrlAdapter.toJson(writer, value_.biImageUrl)
        writer.endObject()
    }
}
