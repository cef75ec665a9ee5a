/*
 * Converts the game entries of a search result between JSON and
 * SearchResponse.InstantGameGroup.Game with Moshi. id, game_name, icon_image and company are
 * required: fromJson rejects an explicit null while reading and, once the object ends, throws if
 * any of them never appeared. Only link may be left out, and this is tracked through bit 4 of the
 * mask passed to the default-argument constructor. That constructor is found once by reflection
 * and cached, and toJson writes all five keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SearchResponse_InstantGameGroup_GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse.InstantGameGroup.Game>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "game_name", "icon_image", "company", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    /**
     * A non-null Image adapter, so icon_image must be present and non-null here.
     */
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
            "iconImage")

    @Volatile
    private var constructorRef: Constructor<SearchResponse.InstantGameGroup.Game>? = null

    override fun toString(): String = buildString(36 + 22) {
        append("GeneratedJsonAdapter(").append("SearchResponse.InstantGameGroup.Game").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResponse.InstantGameGroup.Game {
        var contentId: String? = null
        var gameName: String? = null
        var iconImage: Image? = null
        var company: String? = null
        var link: String? = null
        // Only bit 4, for link, is ever cleared, since the other four properties are checked for
        // presence after the loop instead.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null for a required key fails immediately with the property and key names,
                    // before the presence check after the loop.
                    contentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentId",
                            "id", reader)
                }

                1 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gameName",
                            "game_name", reader)
                }

                2 -> {
                    iconImage = imageAdapter.fromJson(reader) ?: throw unexpectedNull("iconImage",
                            "icon_image", reader)
                }

                3 -> {
                    company = stringAdapter.fromJson(reader) ?: throw unexpectedNull("company",
                            "company", reader)
                }

                4 -> {
                    link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link",
                            reader)
                    // For example, a body carrying link ends with mask 0xffffffef; without link
                    // the mask stays -1 and the declared default for link is used.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and cached; the signature is the five properties, the int mask and the
        // marker type.
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<SearchResponse.InstantGameGroup.Game> =
                this.constructorRef ?: SearchResponse.InstantGameGroup.Game::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, Image::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Each required local is checked here, so a missing id, game_name, icon_image or company
        // fails through missingProperty, which reports the absent key. link may still be null and
        // falls back through the mask, and the trailing null is the marker argument.
        return localConstructor.newInstance(
                contentId ?: throw missingProperty("contentId", "id", reader),
                gameName ?: throw missingProperty("gameName", "game_name", reader),
                iconImage ?: throw missingProperty("iconImage", "icon_image", reader),
                company ?: throw missingProperty("company", "company", reader), link, mask, null)
    }

    /**
     * A null value throws; otherwise all five keys are written in options order, with company
     * taken from the company property.
     */
    override fun toJson(writer: JsonWriter, value: SearchResponse.InstantGameGroup.Game?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("icon_image")
        imageAdapter.toJson(writer, value.iconImage)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
