/*
 * Maps an InstantGame, whose nineteen constructor properties are all strings, to and from a flat
 * JSON object with snake_case keys through Moshi's streaming API. fromJson walks the object key by
 * key, matches each key against a fixed option table, keeps the value in a local and clears that
 * property's bit in an Int mask. After the object closes, the locals and the mask go to Kotlin's
 * default-argument constructor, looked up once by reflection and cached in a volatile field, so
 * keys absent from the JSON take the declared defaults. toJson writes all nineteen keys in the
 * same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGame>() {
    /**
     * The index of each name is what selectName returns and ties together the when branch, the
     * mask bit (index i clears bit i) and the constructor argument position; adding or moving a
     * key means changing all of them. For example tag is index 18 and clears bit 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link",
        "icon_url", "video_url", "video_thumbnail_url", "video_landscape_url",
        "video_landscape_thumbnail_url", "company", "genre", "orientation", "recommendation_id",
        "recommendation_title", "recommendation_subtitle", "loop_back", "ab_plan_id", "algorithm_id",
        "privacy_policy_url", "tag")

    /**
     * A single String adapter decodes and encodes all nineteen fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Cached constructor; volatile so a lookup done on one thread is seen by others, and a race on
     * the first call only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<InstantGame>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InstantGame)"

    /**
     * Fails on a null value for any known key, skips unknown keys and lets missing keys default.
     */
    override fun fromJson(reader: JsonReader): InstantGame {
        // Locals start null, so a key missing from the JSON reaches the constructor as null; its
        // mask bit stays set, so the default replaces it.
        var id: String? = null
        var name: String? = null
        var link: String? = null
        var iconUrl: String? = null
        var videoUrl: String? = null
        var videoThumbnailUrl: String? = null
        var videoLandscapeUrl: String? = null
        var videoLandscapeThumbnailUrl: String? = null
        var company: String? = null
        var genre: String? = null
        var orientation: String? = null
        var recommendationId: String? = null
        var recommendationTitle: String? = null
        var recommendationSubtitle: String? = null
        var loopBack: String? = null
        var abPlanId: String? = null
        var algorithmId: String? = null
        var privacyPolicyUrl: String? = null
        var tag: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask = -1
        // Throws if the next token is not an object start, so a top-level array or string is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a known key throws a JsonDataException naming the
                    // property and the JSON key; it never falls back to the default the way an
                    // absent key does.
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                    // Bit 0 marks id as supplied: -1 and 0xfffffffe leaves every bit set except
                    // bit 0.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("link", "link", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    videoUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("videoUrl", "video_url", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    videoThumbnailUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("videoThumbnailUrl", "video_thumbnail_url", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    videoLandscapeUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("videoLandscapeUrl", "video_landscape_url", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    videoLandscapeThumbnailUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("videoLandscapeThumbnailUrl", "video_landscape_thumbnail_url",
                                reader)
                    // 0xffffff7f is the complement of 0x80, so only bit 7 clears; each branch
                    // clears a different single bit, so the order keys arrive in doesn't matter.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    company = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("company", "company", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    genre = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("genre", "genre", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    orientation = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("orientation", "orientation", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    recommendationId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recommendationId", "recommendation_id", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    recommendationTitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recommendationTitle", "recommendation_title", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    recommendationSubtitle = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recommendationSubtitle", "recommendation_subtitle",
                                reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    loopBack = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("loopBack", "loop_back", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    abPlanId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("abPlanId", "ab_plan_id", reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    algorithmId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("algorithmId", "algorithm_id", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    privacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("privacyPolicyUrl", "privacy_policy_url", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tag", "tag", reader)
                    // Bit 18 is the highest in use; bits 19 to 31 stay set in every mask, and the
                    // constructor checks only the bits of its nineteen properties.
                    mask = mask and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Keys outside the table are consumed with their whole value, nested or not,
                    // so reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin's extra constructor for default arguments takes the nineteen String properties in
        // options order, then the Int mask, then the marker type.
        val localConstructor = constructorRef ?:
        InstantGame::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // The mask lets the constructor pick, per property, the read value or its default: JSON
        // with only id and tag gives -1 and 0xfffffffe and 0xfffbffff = 0xfffbfffe, so those two
        // are used and seventeen default. Reading all nineteen keys leaves 0xfff80000. The final
        // null fills the marker slot.
        return localConstructor.newInstance(id, name, link, iconUrl, videoUrl, videoThumbnailUrl,
            videoLandscapeUrl, videoLandscapeThumbnailUrl, company, genre, orientation,
            recommendationId, recommendationTitle, recommendationSubtitle, loopBack,
            abPlanId, algorithmId, privacyPolicyUrl, tag, mask, null)
    }

    /**
     * Rejects a null InstantGame with a NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: InstantGame?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all nineteen keys in options order under the names fromJson matches, so a
        // successful read of this output applies no defaults.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("video_url")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("video_thumbnail_url")
        stringAdapter.toJson(writer, value.videoThumbnailUrl)
        writer.name("video_landscape_url")
        stringAdapter.toJson(writer, value.videoLandscapeUrl)
        writer.name("video_landscape_thumbnail_url")
        stringAdapter.toJson(writer, value.videoLandscapeThumbnailUrl)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("genre")
        stringAdapter.toJson(writer, value.genre)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("recommendation_id")
        stringAdapter.toJson(writer, value.recommendationId)
        writer.name("recommendation_title")
        stringAdapter.toJson(writer, value.recommendationTitle)
        writer.name("recommendation_subtitle")
        stringAdapter.toJson(writer, value.recommendationSubtitle)
        writer.name("loop_back")
        stringAdapter.toJson(writer, value.loopBack)
        writer.name("ab_plan_id")
        stringAdapter.toJson(writer, value.abPlanId)
        writer.name("algorithm_id")
        stringAdapter.toJson(writer, value.algorithmId)
        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.endObject()
    }
}
