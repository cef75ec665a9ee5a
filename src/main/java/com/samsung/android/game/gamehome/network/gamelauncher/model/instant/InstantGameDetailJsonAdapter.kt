/*
 * Converts InstantGameDetail to and from a JSON object through Moshi, pairing sixteen JSON keys
 * with constructor parameters. fromJson matches each key against options, reads its value with one
 * of five shared delegate adapters and clears that key's bit in a mask. It then builds the object
 * through the synthetic constructor Kotlin generates for parameters with defaults. That
 * constructor is looked up once by reflection and cached in constructorRef, so keys absent from
 * the input take the declared defaults. toJson writes all sixteen keys in the same order, defaults
 * included.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameDetail>() {

    /**
     * A name's position here is the index selectName returns, and the fromJson branch for index n
     * clears bit n of the mask, which lines up with constructor parameter n. Inserting or
     * reordering a name therefore shifts the branch, the bit and the constructor argument
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "icon_url",
        "company",
        "link",
        "orientation",
        "genre",
        "has_video",
        "video_url",
        "video_thumbnail_url",
        "video_landscape_url",
        "video_landscape_thumbnail_url",
        "meta",
        "shortcut_suggestion_time",
        "timeStamp",
        "locale")

    /**
     * Serves all twelve string properties; the last argument names only one of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasVideo")

    /**
     * The only delegate whose JSON null fromJson accepts instead of rejecting.
     */
    private val nullableMetaAdapter: JsonAdapter<InstantGameDetail.Meta?> =
            moshi.adapter(InstantGameDetail.Meta::class.java, emptySet(), "meta")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "shortcutSuggestionTime")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<InstantGameDetail>? = null

    /**
     * Capacity 39 is the exact length: 21 characters of "GeneratedJsonAdapter(", 17 of the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("InstantGameDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantGameDetail? {
        // These starting values never reach the object for a key that stays absent, because its
        // mask bit stays set and the constructor then uses the declared default instead.
        var id: String? = null
        var name: String? = null
        var iconUrl: String? = null
        var company: String? = null
        var link: String? = null
        var orientation: String? = null
        var genre: String? = null
        var hasVideo: Boolean = false
        var videoUrl: String? = null
        var videoThumbnailUrl: String? = null
        var videoLandscapeUrl: String? = null
        var videoLandscapeThumbnailUrl: String? = null
        var meta: InstantGameDetail.Meta? = null
        var shortcutSuggestionTime: List<Int>? = null
        var timeStamp: Long = 0L
        var locale: String? = null
        // -1 has all bits set, so at first every parameter defaults; bit n is cleared once key n
        // is read. Example: input with only id and name leaves 0xfffffffc, so the other fourteen
        // parameters take their defaults.
        var `$mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property raises a JsonDataException
                    // naming both the Kotlin property and the JSON key; the same check recurs for
                    // every key except meta.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // 0xfffffffe clears bit 0, and each later branch clears the next bit, up to
                    // 0xffff7fff for bit 15. A repeated key is read again and the last value wins.
                    `$mask0` = `$mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    company = stringAdapter.fromJson(reader)
                    if (company == null) {
                        throw Util.unexpectedNull("company", "company", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffff7.toInt()
                }
                4 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                    `$mask0` = `$mask0` and 0xffffffef.toInt()
                }
                5 -> {
                    orientation = stringAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation", "orientation", reader)
                    }
                    `$mask0` = `$mask0` and 0xffffffdf.toInt()
                }
                6 -> {
                    genre = stringAdapter.fromJson(reader)
                    if (genre == null) {
                        throw Util.unexpectedNull("genre", "genre", reader)
                    }
                    `$mask0` = `$mask0` and 0xffffffbf.toInt()
                }
                7 -> {
                    // The primitive-typed delegate still returns a nullable Boolean, so null is
                    // rejected with an elvis throw rather than an if.
                    hasVideo = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasVideo", "has_video", reader)
                    `$mask0` = `$mask0` and 0xffffff7f.toInt()
                }
                8 -> {
                    videoUrl = stringAdapter.fromJson(reader)
                    if (videoUrl == null) {
                        throw Util.unexpectedNull("videoUrl", "video_url", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffeff.toInt()
                }
                9 -> {
                    videoThumbnailUrl = stringAdapter.fromJson(reader)
                    if (videoThumbnailUrl == null) {
                        throw Util.unexpectedNull("videoThumbnailUrl", "video_thumbnail_url", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffdff.toInt()
                }
                10 -> {
                    videoLandscapeUrl = stringAdapter.fromJson(reader)
                    if (videoLandscapeUrl == null) {
                        throw Util.unexpectedNull("videoLandscapeUrl", "video_landscape_url",
                                reader)
                    }
                    `$mask0` = `$mask0` and 0xfffffbff.toInt()
                }
                11 -> {
                    videoLandscapeThumbnailUrl = stringAdapter.fromJson(reader)
                    if (videoLandscapeThumbnailUrl == null) {
                        throw Util.unexpectedNull("videoLandscapeThumbnailUrl",
                            "video_landscape_thumbnail_url", reader)
                    }
                    `$mask0` = `$mask0` and 0xfffff7ff.toInt()
                }
                12 -> {
                    // Note: This has no `Util.unexpectedNull()` check because it's a nullable JSON adapter
                    meta = nullableMetaAdapter.fromJson(reader)
                    // The bit is cleared even when meta is null, so an explicit "meta": null
                    // yields null rather than the declared default, unlike an absent key.
                    `$mask0` = `$mask0` and 0xffffefff.toInt()
                }
                13 -> {
                    shortcutSuggestionTime = listOfIntAdapter.fromJson(reader)
                    if (shortcutSuggestionTime == null) {
                        throw Util.unexpectedNull("shortcutSuggestionTime",
                            "shortcut_suggestion_time", reader)
                    }
                    `$mask0` = `$mask0` and 0xffffdfff.toInt()
                }
                14 -> {
                    timeStamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    `$mask0` = `$mask0` and 0xffffbfff.toInt()
                }
                15 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                    `$mask0` = `$mask0` and 0xffff7fff.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The parameter list must match InstantGameDetail's constructor order exactly, followed by
        // the Int mask and the DefaultConstructorMarker that Kotlin appends for defaults. A
        // mismatch throws NoSuchMethodException on the first parse.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InstantGameDetail> = this.constructorRef ?:
                InstantGameDetail::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                InstantGameDetail.Meta::class.java, List::class.java, Long::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Arguments follow the same order, and the trailing null fills the marker slot; reflection
        // wraps any exception from the constructor in InvocationTargetException.
        return localConstructor.newInstance(
            id, name, iconUrl, company, link, orientation, genre, hasVideo,
            videoUrl, videoThumbnailUrl, videoLandscapeUrl, videoLandscapeThumbnailUrl, meta,
            shortcutSuggestionTime, timeStamp, locale, `$mask0`, null
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantGameDetail?) {
        // This adapter rejects a null value outright; writing null needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("genre")
        stringAdapter.toJson(writer, value.genre)
        writer.name("has_video")
        booleanAdapter.toJson(writer, value.hasVideo)
        writer.name("video_url")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("video_thumbnail_url")
        stringAdapter.toJson(writer, value.videoThumbnailUrl)
        writer.name("video_landscape_url")
        stringAdapter.toJson(writer, value.videoLandscapeUrl)
        writer.name("video_landscape_thumbnail_url")
        stringAdapter.toJson(writer, value.videoLandscapeThumbnailUrl)
        writer.name("meta")
        // meta is the one key that may be written as JSON null, and every key is written each
        // time, so default values are never omitted.
        nullableMetaAdapter.toJson(writer, value.meta)
        writer.name("shortcut_suggestion_time")
        listOfIntAdapter.toJson(writer, value.shortcutSuggestionTime)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
