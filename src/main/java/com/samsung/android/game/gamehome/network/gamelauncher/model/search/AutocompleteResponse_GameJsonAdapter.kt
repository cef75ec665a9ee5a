/*
 * Reads and writes one autocomplete game entry as a JSON object with the keys pkg_name, game_name,
 * icon_image and company, using Moshi's String and Image adapters for the values. fromJson matches
 * each key by its index in the options table, skips unknown keys, and records in a bit mask which
 * of the three string fields it saw. When all three appear it calls the constructor directly;
 * otherwise it calls Kotlin's default-arguments constructor, which is looked up once by reflection
 * and kept in constructorRef, so missing fields take their declared defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image

import java.lang.reflect.Constructor

class AutocompleteResponse_GameJsonAdapter(moshi: Moshi) : JsonAdapter<AutocompleteResponse.Game>() {

     /**
      * The order here gives the index each when branch in fromJson matches: 0 pkg_name, 1
      * game_name, 2 icon_image, 3 company.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("pkg_name", "game_name", "icon_image", "company")

     private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packageName")

     private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "iconImage")

     // Cached synthetic constructor that applies defaults for missing fields
     @Volatile
     private var constructorRef: Constructor<AutocompleteResponse.Game>? = null

     /**
      * Writes all four keys in a fixed order, and a null icon goes through the nullable adapter,
      * but a null Game itself is refused.
      */
     override fun toJson(writer: JsonWriter, value: AutocompleteResponse.Game?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("icon_image")
        nullableImageAdapter.toJson(writer, value.iconImage)
        writer.name("company")
        stringAdapter.toJson(writer, value.companyName)
        writer.endObject()
    }

     override fun fromJson(reader: JsonReader): AutocompleteResponse.Game {
        reader.beginObject()
        var packageName: String? = null
        var gameName: String? = null
        var iconImage: Image? = null
        var company: String? = null
        // Starts with every bit set, and reading a string field clears its bit: bit 0 for the
        // package, bit 1 for the name, bit 3 for the company. Bit 2, the icon, is never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the key is not in options, so both the name
                    // and its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required string throws instead of being stored.
                    packageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageName", "pkg_name", reader)
                    mask = mask and -2
                }

                1 -> {
                    gameName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameName", "game_name", reader)
                    mask = mask and -3
                }

                2 -> iconImage = nullableImageAdapter.fromJson(reader)
                3 -> {
                    company = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companyName", "company", reader)
                    mask = mask and -9
                }
            }
        }
        reader.endObject()
        // Example: reading all three strings gives -1 and -2 and -3 and -9 = -12, the direct path.
        // Without company the mask ends at -4, so the default constructor supplies company.
        return if (mask == -12) {
            AutocompleteResponse.Game(
                packageName = packageName as String,
                gameName = gameName as String,
                iconImage = iconImage,
                companyName = company as String,
            )
        } else {
            val localConstructor: Constructor<AutocompleteResponse.Game> = this.constructorRef
                ?: AutocompleteResponse.Game::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask mark the parameters that take their defaults, and the trailing null
            // fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                packageName,
                gameName,
                iconImage,
                company,
                mask,
                null,
            )
        }
    }

     override fun toString(): String = "GeneratedJsonAdapter(AutocompleteResponse.Game)"

}
