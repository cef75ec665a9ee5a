/*
 * Converts StellaGamePackagesData.Package to and from a JSON object with platform and target
 * strings, both optional and defaulting to empty. fromJson skips unknown keys, rejects explicit
 * nulls and records read fields in a bitmask. When either key is missing, it builds the object
 * through the cached reflective default-arguments constructor instead of the primary one. toJson
 * always emits both keys.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class StellaGamePackagesData_PackageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StellaGamePackagesData.Package>() {
    /**
     * Filled on the first decode that needs defaults and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<StellaGamePackagesData.Package>? = null

    private val options: Options = Options.of("platform", "target")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): StellaGamePackagesData.Package {
        reader.beginObject()
        var platform: String? = null
        var target: String? = null
        // Cleared bits mark defaulted properties that were read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    platform =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "platform",
                            "platform",
                            reader,
                        )
                    // Bit 0 marks platform and bit 1 marks target; a duplicate key overwrites the
                    // value and leaves the bit cleared.
                    mask = mask and 1.inv()
                }
                1 -> {
                    target =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "target",
                            "target",
                            reader,
                        )
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared, so both strings were read and the casts are
        // non-null.
        if (mask == -4) {
            return StellaGamePackagesData.Package(
                platform = platform as String,
                target = target as String,
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<StellaGamePackagesData.Package> =
            this.constructorRef ?: StellaGamePackagesData.Package::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: with only platform present the mask is -2, so the still-set bit 1 makes target
        // default to an empty string and the null target local is ignored; with neither key
        // present, both fields default.
        return localConstructor.newInstance(platform, target, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StellaGamePackagesData.Package?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StellaGamePackagesData.Package)"
}
