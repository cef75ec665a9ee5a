/*
 * Converts JSON objects with the keys id, game_name, icon_image, company and link into
 * AutocompleteResponse.InstantGame and back, using Moshi. fromJson reads keys in any order into
 * locals and records in a bit mask which constructor arguments were supplied. It then builds the
 * object through the class's default-argument constructor, which is found once by reflection and
 * cached. toJson writes the same five keys in a fixed order. One string adapter serves every text
 * field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AutocompleteResponse_InstantGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutocompleteResponse.InstantGame>() {
    /**
     * The index of each name in this list is what selectName returns, so the when branches in
     * fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "game_name", "icon_image", "company", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    /**
     * Because this adapter is nullable, an explicit JSON null for icon_image is accepted rather
     * than rejected.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> =
            moshi.adapter(Image::class.java, emptySet(), "iconImage")

    /**
     * Filled on the first fromJson call and marked volatile so other threads see the stored
     * constructor; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AutocompleteResponse.InstantGame>? = null

    override fun toString(): String = buildString(34 + 20) {
        append("GeneratedJsonAdapter(").append("AutocompleteResponse.InstantGame").append(')')
    }

    override fun fromJson(reader: JsonReader): AutocompleteResponse.InstantGame {
        var contentId: String? = null
        var gameName: String? = null
        var iconImage: Image? = null
        var company: String? = null
        var link: String? = null
        // Starts with all 32 bits set, and a set bit makes the constructor use that parameter's
        // declared default. Bit 0 is contentId, bit 1 is gameName, bit 3 is company and bit 4 is
        // link.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values, so extra fields
            // never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails with a JsonDataException that names both the property
                    // and the JSON key.
                    contentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentId",
                            "id", reader)
                    // Clears bit 0. For example, a body containing only id ends with mask
                    // 0xfffffffe, so gameName, company and link take their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gameName",
                            "game_name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    iconImage = nullableImageAdapter.fromJson(reader)
                }
                3 -> {
                    company = stringAdapter.fromJson(reader) ?: throw unexpectedNull("companyName",
                            "company", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link",
                            reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup signature is the five properties, then the int mask and the marker type,
        // which together identify the default-argument constructor.
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<AutocompleteResponse.InstantGame> =
                this.constructorRef ?:
                AutocompleteResponse.InstantGame::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Image::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker argument. Locals that are still null because their
        // key was absent are ignored, since their mask bits remain set.
        return localConstructor.newInstance(contentId, gameName, iconImage, company, link, mask,
                null)
    }

    /**
     * A null value is refused outright; otherwise every key is written in the order of options.
     */
    override fun toJson(writer: JsonWriter, value: AutocompleteResponse.InstantGame?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("icon_image")
        nullableImageAdapter.toJson(writer, value.iconImage)
        writer.name("company")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
