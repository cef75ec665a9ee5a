/*
 * Converts StellaGameBrandsData.ThemedImageUrl to and from JSON, using one String adapter for both
 * the light and dark keys. Reading clears one mask bit per key found. If both keys appear, the
 * constructor runs directly; otherwise a cached reflected defaults constructor substitutes an
 * empty string for each missing key.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.internal.Util as f_2

internal class StellaGameBrandsData_ThemedImageUrlJsonAdapter(moshi: Moshi) : JsonAdapter<StellaGameBrandsData.ThemedImageUrl>() {
    private val options: n = n.of("light", "dark")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "light")

    @Volatile
    private var constructorRef: Constructor<StellaGameBrandsData.ThemedImageUrl>? = null

    /**
     * 57 is the exact length: 21 for the prefix, 35 for the qualified class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("StellaGameBrandsData.ThemedImageUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): StellaGameBrandsData.ThemedImageUrl {
        var light: String? = null
        var dark: String? = null
        // Bit 0 marks light and bit 1 marks dark; a set bit asks the defaults constructor for that
        // parameter's default.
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
                    light = stringAdapter.fromJson(reader)
                    // A JSON null for light throws instead of yielding the empty-string default.
                    if (light == null) {
                        throw f_2.unexpectedNull("light", "light", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    dark = stringAdapter.fromJson(reader)
                    if (dark == null) {
                        throw f_2.unexpectedNull("dark", "dark", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives 0xFFFFFFFC; {"dark":"d"} gives 0xFFFFFFFD, so only light is
        // defaulted to an empty string.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StellaGameBrandsData.ThemedImageUrl(light!!, dark!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StellaGameBrandsData.ThemedImageUrl> = this.constructorRef
                ?: StellaGameBrandsData.ThemedImageUrl::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the defaults constructor's
            // signature requires.
            localConstructor.newInstance(light, dark, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StellaGameBrandsData.ThemedImageUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, even when they are empty.
        writer.beginObject()
        writer.name("light")
        stringAdapter.toJson(writer, value_.light)
        writer.name("dark")
        stringAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }
}
