/*
 * Converts a MainBannersResponse.Banner to and from a JSON object whose twelve keys all hold
 * strings, using Moshi's streaming reader and writer. Writing emits every key in a fixed order
 * through one shared String adapter. Reading matches each key against a prebuilt options table and
 * records in a bitmask which keys arrived. It then builds the Banner in one of two ways: the plain
 * twelve-argument constructor when every key was present, or otherwise a constructor that also
 * takes the mask, which it finds by reflection and caches in a volatile field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainBannersResponse_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<MainBannersResponse.Banner>() {
    /**
     * The order of these keys fixes the index that selectName returns, from 0 for "id" to 11 for
     * "algorithm_id". Reordering them without renumbering the when branches in fromJson would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "position",
        "title",
        "description",
        "type",
        "link_type",
        "link",
        "image_url",
        "video_url",
        "video_thumbnail_url",
        "loop_back",
        "algorithm_id",
    )

    /**
     * One String adapter serves every field in both directions; a JSON null comes back as null,
     * which fromJson turns into an error for every key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Holds the mask-taking constructor once fromJson has looked it up; it stays null until a read
     * arrives with at least one key missing.
     */
    @Volatile
    private var constructorRef: Constructor<MainBannersResponse.Banner>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MainBannersResponse.Banner)"

    override fun toJson(
        writer: JsonWriter,
        value: MainBannersResponse.Banner?,
    ) {
        // A null Banner is rejected instead of being written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        val v = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        // All twelve keys are written on every call, so this output always takes the
        // all-keys-present branch when read back by fromJson.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, v.id)
        writer.name("position")
        stringAdapter.toJson(writer, v.position)
        writer.name("title")
        stringAdapter.toJson(writer, v.title)
        writer.name("description")
        stringAdapter.toJson(writer, v.description)
        writer.name("type")
        stringAdapter.toJson(writer, v.type)
        writer.name("link_type")
        stringAdapter.toJson(writer, v.linkType)
        writer.name("link")
        stringAdapter.toJson(writer, v.link)
        writer.name("image_url")
        stringAdapter.toJson(writer, v.imageUrl)
        writer.name("video_url")
        stringAdapter.toJson(writer, v.videoUrl)
        writer.name("video_thumbnail_url")
        stringAdapter.toJson(writer, v.videoThumbnailUrl)
        writer.name("loop_back")
        stringAdapter.toJson(writer, v.loopBack)
        writer.name("algorithm_id")
        stringAdapter.toJson(writer, v.algorithmId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MainBannersResponse.Banner {
        // Starts with all 32 bits set, and each recognised key clears its own bit 0..11, so any
        // bits still set below 12 mark keys absent from the input. For example, an object with
        // only "id" and "title" leaves -1 and ~1 and ~4, which is 0xFFFFFFFA.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var position: String? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var linkType: String? = null
        var link: String? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var videoThumbnailUrl: String? = null
        var loopBack: String? = null
        var algorithmId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values and ignored, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins. An explicit JSON null throws an error naming
                    // both the property and the JSON key.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    position = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    linkType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkType", "link_type", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    videoUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoUrl", "video_url", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    videoThumbnailUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoThumbnailUrl", "video_thumbnail_url", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    loopBack = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopBack", "loop_back", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    algorithmId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("algorithmId", "algorithm_id", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF000 means bits 0..11 are all cleared: every key was seen with a non-null value,
        // so the casts below cannot fail and no reflection is needed.
        if (mask0 == 0xFFFFF000.toInt()) {
            return MainBannersResponse.Banner(
                id as String,
                position as String,
                title as String,
                description as String,
                type as String,
                linkType as String,
                link as String,
                imageUrl as String,
                videoUrl as String,
                videoThumbnailUrl as String,
                loopBack as String,
                algorithmId as String,
            )
        } else {
            // Reading the volatile field once into a local keeps the null test and the later call
            // on the same reference.
            val localConstructor: Constructor<MainBannersResponse.Banner>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is twelve String slots, then the Int mask, then the marker class.
                // This matches the constructor Kotlin generates for default arguments, where set
                // mask bits tell it which parameters to fill with their defaults.
                val paramTypes: Array<Class<*>> = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                )
                // The constructor is stored before use, so later partial reads skip
                // getDeclaredConstructor. Missing fields are passed as null alongside their set
                // mask bits, and the trailing null fills the marker slot.
                return MainBannersResponse.Banner::class.java.getDeclaredConstructor(*paramTypes).apply {
                    this@MainBannersResponse_BannerJsonAdapter.constructorRef = this
                }.newInstance(
                    id,
                    position,
                    title,
                    description,
                    type,
                    linkType,
                    link,
                    imageUrl,
                    videoUrl,
                    videoThumbnailUrl,
                    loopBack,
                    algorithmId,
                    mask0,
                    null,
                )
            } else {
                return localConstructor.newInstance(
                    id,
                    position,
                    title,
                    description,
                    type,
                    linkType,
                    link,
                    imageUrl,
                    videoUrl,
                    videoThumbnailUrl,
                    loopBack,
                    algorithmId,
                    mask0,
                    null,
                )
            }

        }
    }
}
