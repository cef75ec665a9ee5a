/*
 * Converts between JSON objects and YoutubeVideo instances for Moshi, mapping keys such as
 * video_id onto the class's properties. fromJson reads keys in any order into local variables and
 * rejects explicit nulls. It records in a bit mask which properties that have defaults were seen.
 * It then calls the primary constructor directly, or, when any defaulted property was absent, a
 * reflectively found constructor that takes the mask and fills the gaps. toJson writes every
 * property back under the same keys, and the reflective constructor is cached in a field shared by
 * all calls on the adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.internal.Util

class YoutubeVideoJsonAdapter(moshi: Moshi) : JsonAdapter<YoutubeVideo>() {
    /**
     * Key order fixes the index selectName returns, so each when branch below depends on its
     * position here; an unmatched key yields -1.
     */
    private val options: n = n.of("logKey", "video_id", "promotion_video", "video_url", "thumbnail_image", "video_title", "video_streamer", "video_view_count", "video_playtime", "video_post_date", "click_count", "isViewed")
    /**
     * One adapter per value type serves every property of that type, so all the String properties
     * go through stringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "logKey")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPromotion")
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "thumbnailImage")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viewCount")
    /**
     * Caches the defaults constructor so the reflective lookup normally runs once per adapter;
     * volatile makes a stored reference visible to other threads, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<YoutubeVideo>? = null

    override fun fromJson(reader: JsonReader): YoutubeVideo {
        reader.beginObject()
        var logKey: String? = null
        var videoId: String? = null
        // Defaulted properties start with placeholder values; when their key is absent the mask
        // bit stays set and the class default replaces whatever is passed from here.
        var isPromotion: Boolean? = false
        var url: String? = null
        var thumbnailImage: Image? = null
        var title: String? = null
        var streamer: String? = null
        var viewCount: Int? = 0
        var playtime: String? = null
        var postDate: String? = null
        var clickCount: Int? = 0
        var isViewed: Boolean? = false
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logKey = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here, at the point of
                    // reading, rather than later at construction.
                    if (logKey == null) {
                        throw Util.unexpectedNull("logKey", "logKey", reader)
                    }
                    // Bits follow constructor parameter positions rather than option indices:
                    // logKey is parameter 0, so bit 0x1; streamer at position 6 clears 0x40.
                    mask0 = mask0 and 1.inv()
                }
                // Required properties such as videoId have no default, so they touch no mask bit
                // and are checked for presence after the loop.
                1 -> {
                    videoId = stringAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw Util.unexpectedNull("videoId", "video_id", reader)
                    }
                }
                2 -> {
                    isPromotion = booleanAdapter.fromJson(reader)
                    if (isPromotion == null) {
                        throw Util.unexpectedNull("isPromotion", "promotion_video", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "video_url", reader)
                    }
                }
                4 -> {
                    thumbnailImage = imageAdapter.fromJson(reader)
                    if (thumbnailImage == null) {
                        throw Util.unexpectedNull("thumbnailImage", "thumbnail_image", reader)
                    }
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "video_title", reader)
                    }
                }
                6 -> {
                    streamer = stringAdapter.fromJson(reader)
                    if (streamer == null) {
                        throw Util.unexpectedNull("streamer", "video_streamer", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    viewCount = intAdapter.fromJson(reader)
                    if (viewCount == null) {
                        throw Util.unexpectedNull("viewCount", "video_view_count", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    playtime = stringAdapter.fromJson(reader)
                    if (playtime == null) {
                        throw Util.unexpectedNull("playTime", "video_playtime", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    postDate = stringAdapter.fromJson(reader)
                    if (postDate == null) {
                        throw Util.unexpectedNull("postDate", "video_post_date", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    clickCount = intAdapter.fromJson(reader)
                    if (clickCount == null) {
                        throw Util.unexpectedNull("clickCount", "click_count", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isViewed = booleanAdapter.fromJson(reader)
                    if (isViewed == null) {
                        throw Util.unexpectedNull("isViewed", "isViewed", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // object do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly.
        if (mask0 == -4038) {
            // -4038 is -1 with bits 0x1, 0x4 and 0x40 through 0x800 cleared
            // (1+4+64+128+256+512+1024+2048 = 4037), meaning all eight defaulted properties were
            // read, so the casts below cannot meet a null.
            return YoutubeVideo(
                logKey as String,
                videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
                isPromotion as Boolean,
                url ?: throw Util.missingProperty("url", "video_url", reader),
                thumbnailImage ?: throw Util.missingProperty("thumbnailImage", "thumbnail_image", reader),
                title ?: throw Util.missingProperty("title", "video_title", reader),
                streamer as String,
                viewCount as Int,
                playtime as String,
                postDate as String,
                clickCount as Int,
                isViewed as Boolean
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties from the mask.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list matches Kotlin's synthetic default-argument constructor: the
            // twelve property types in the order used by the call below, then an Int mask and the
            // marker; if YoutubeVideo's constructor changes, this list must change too or the
            // lookup throws NoSuchMethodException.
            localConstructor = YoutubeVideo::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Image::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Required properties are checked before the reflective call, so a missing one reports its
        // JSON key instead of a null reaching the constructor.
        videoId ?: throw Util.missingProperty("videoId", "video_id", reader)
        url ?: throw Util.missingProperty("url", "video_url", reader)
        thumbnailImage ?: throw Util.missingProperty("thumbnailImage", "thumbnail_image", reader)
        title ?: throw Util.missingProperty("title", "video_title", reader)
        // Example: if only isViewed is absent, mask0 is -4038 plus 0x800, i.e. -1990; bit 11 stays
        // set, so the constructor substitutes the default isViewed and uses the other passed
        // values, while the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            logKey,
            videoId,
            isPromotion,
            url,
            thumbnailImage,
            title,
            streamer,
            viewCount,
            playtime,
            postDate,
            clickCount,
            isViewed,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: YoutubeVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones that may equal their defaults, under the same
        // keys fromJson matches, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("logKey")
        stringAdapter.toJson(writer, value_.logKey)
        writer.name("video_id")
        stringAdapter.toJson(writer, value_.videoId)
        writer.name("promotion_video")
        booleanAdapter.toJson(writer, value_.isPromotion)
        writer.name("video_url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail_image")
        imageAdapter.toJson(writer, value_.thumbnailImage)
        writer.name("video_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("video_streamer")
        stringAdapter.toJson(writer, value_.streamer)
        writer.name("video_view_count")
        intAdapter.toJson(writer, value_.viewCount)
        writer.name("video_playtime")
        stringAdapter.toJson(writer, value_.playTime)
        writer.name("video_post_date")
        stringAdapter.toJson(writer, value_.postDate)
        writer.name("click_count")
        intAdapter.toJson(writer, value_.clickCount)
        writer.name("isViewed")
        booleanAdapter.toJson(writer, value_.isViewed)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is exactly the length of the fixed label.
        return buildString(34) { append("GeneratedJsonAdapter(YoutubeVideo)") }
    }
}
