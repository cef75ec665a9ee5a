/*
 * Reads and writes an InstantGameTagListResponse.Tag as a JSON object with five fixed keys. One
 * String adapter serves all four text fields and an Int adapter serves the count. fromJson walks
 * the object once and records in a bitmask which text keys appeared. It then passes the values and
 * the mask to Kotlin's default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes the same five keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameTagListResponse_TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameTagListResponse.Tag>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering these
     * names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "video_thumbnail_url", "video_landscape_thumbnail_url", "games_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "gamesCount")

    @Volatile
    private var constructorRef: Constructor<InstantGameTagListResponse.Tag>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("InstantGameTagListResponse.Tag").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantGameTagListResponse.Tag {
        var id: String? = null
        var title: String? = null
        var videoThumbnailUrl: String? = null
        var videoLandscapeThumbnailUrl: String? = null
        var gamesCount: Int? = null
        // Each of the low four bits stays set while its text key is absent, and a set bit makes
        // the constructor use that parameter's default. Example: with only id and games_count
        // present, the mask ends at 0xfffffffe, so title and both URLs take their defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    videoThumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "videoThumbnailUrl", "video_thumbnail_url", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    videoLandscapeThumbnailUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("videoLandscapeThumbnailUrl",
                                    "video_landscape_thumbnail_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // No mask bit is cleared for the count; it must be present, and its absence is
                    // caught after the loop by missingProperty.
                    gamesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gamesCount", "games_count", reader)
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InstantGameTagListResponse.Tag> =
                this.constructorRef ?: InstantGameTagListResponse.Tag::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // An absent text field is passed as null here, and its set mask bit makes the constructor
        // replace it with the default.
        return localConstructor.newInstance(
            id,
            title,
            videoThumbnailUrl,
            videoLandscapeThumbnailUrl,
            gamesCount ?: throw Util.missingProperty("gamesCount", "games_count", reader),
            mask,
            /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: InstantGameTagListResponse.Tag?) {
        if (value == null) {
            // A null Tag is rejected outright; callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("video_thumbnail_url")
        stringAdapter.toJson(writer, value.videoThumbnailUrl)
        writer.name("video_landscape_thumbnail_url")
        stringAdapter.toJson(writer, value.videoLandscapeThumbnailUrl)
        writer.name("games_count")
        intAdapter.toJson(writer, value.gamesCount)
        writer.endObject()
    }
}
