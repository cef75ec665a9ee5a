/*
 * Reads and writes the sixteen-property game detail object for Ip1Game1DetailResponse.Detail using
 * Moshi's streaming reader and writer. fromJson matches each key against options, decodes the
 * value with one of five delegate adapters, and clears that property's bit in mask0. After the
 * loop, the set bits in the mask show which properties were absent. A fully populated object goes
 * through the primary constructor. Otherwise the synthetic default-arguments constructor, looked
 * up once and kept in constructorRef, fills in the missing values. toJson emits all sixteen keys
 * in the same order as options.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName", "ClassName")
class Ip1Game1DetailResponse_DetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<Ip1Game1DetailResponse.Detail>() {
    /**
     * A key's position in this list is both the index selectName returns and the bit fromJson
     * clears: game_type is 0 (bit 0) and video_urls is 15 (bit 15). Reordering keys means
     * renumbering the when branches and their masks together.
     */
    private val options: Options = Options.of(
        "game_type",
        "game_genre",
        "content_id",
        "iap_support",
        "is_free",
        "description",
        "restricted_age",
        "game_grade_description",
        "game_grade_image_url",
        "icon_url",
        "link",
        "screen_shot_image_urls",
        "title",
        "seller_name",
        "seller_private_policy",
        "video_urls"
    )

    /**
     * One String adapter serves all eleven string properties. The last argument labels lookup
     * errors, which is why gameType appears here even though the adapter is shared.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "gameType"
    )

    /**
     * Looked up by the primitive class and shared by iap_support and is_free.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "iapSupport")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "restrictedAge")

    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for List<String> rather
     * than for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "screenShotImageUrls"
        )

    private val videoUrlsAdapter: JsonAdapter<Ip1Game1DetailResponse.Detail.VideoUrls> =
        moshi.adapter(Ip1Game1DetailResponse.Detail.VideoUrls::class.java,
            emptySet(),
            "videoUrls"
        )

    @Volatile
    private var constructorRef: Constructor<Ip1Game1DetailResponse.Detail>? = null

    /**
     * 51 = 21 prefix characters + 29 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("Ip1Game1DetailResponse.Detail").append(')')
    }

    override fun fromJson(reader: JsonReader): Ip1Game1DetailResponse.Detail {
        reader.beginObject()
        var mask0 = -1
        var gameType: String? = null
        var gameGenre: String? = null
        var contentId: String? = null
        // The primitive-typed locals start at false or 0 rather than null. newInstance unboxes
        // these slots for the boolean and int parameters, and a null would fail there. While their
        // bit is still set, the synthetic constructor discards these placeholders and applies the
        // defaults.
        var iapSupport: Boolean? = false
        var isFree: Boolean? = false
        var description: String? = null
        var restrictedAge: Int? = 0
        var gameGradeDescription: String? = null
        var gameGradeImageUrl: String? = null
        var iconUrl: String? = null
        var link: String? = null
        var screenShotImageUrls: List<String>? = null
        var title: String? = null
        var sellerName: String? = null
        var sellerPrivatePolicy: String? = null
        var videoUrls: Ip1Game1DetailResponse.Detail.VideoUrls? = null
        // Unknown keys are skipped and a repeated key keeps the last value. A JSON null for any
        // known key throws through Util.unexpectedNull.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                gameType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameType",
                    "game_type",
                    reader
                )
                // Each branch clears only its own bit, and only after a non-null value is stored.
                // -2 clears bit 0, -3 clears bit 1, and so on up to -32769 for bit 15.
                mask0 = mask0 and -2
            }

            1 -> {
                gameGenre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameGenre",
                    "game_genre",
                    reader
                )
                mask0 = mask0 and -3
            }

            2 -> {
                contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentId",
                    "content_id",
                    reader
                )
                mask0 = mask0 and -5
            }

            3 -> {
                iapSupport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iapSupport",
                    "iap_support",
                    reader
                )
                mask0 = mask0 and -9
            }

            4 -> {
                isFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFree", "is_free", reader)
                mask0 = mask0 and -17
            }

            5 -> {
                description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )
                mask0 = mask0 and -33
            }

            6 -> {
                restrictedAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "restrictedAge",
                    "restricted_age",
                    reader
                )
                mask0 = mask0 and -65
            }

            7 -> {
                gameGradeDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameGradeDescription",
                    "game_grade_description",
                    reader
                )
                mask0 = mask0 and -129
            }

            8 -> {
                gameGradeImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameGradeImageUrl",
                    "game_grade_image_url",
                    reader
                )
                mask0 = mask0 and -257
            }

            9 -> {
                iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iconUrl", "icon_url", reader
                )
                mask0 = mask0 and -513
            }

            10 -> {
                link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                mask0 = mask0 and -1025
            }

            11 -> {
                screenShotImageUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "screenShotImageUrls", "screen_shot_image_urls", reader
                )
                mask0 = mask0 and -2049
            }

            12 -> {
                title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                mask0 = mask0 and -4097
            }

            13 -> {
                sellerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sellerName", "seller_name", reader
                )
                mask0 = mask0 and -8193
            }

            14 -> {
                sellerPrivatePolicy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sellerPrivatePolicy", "seller_private_policy", reader
                )
                mask0 = mask0 and -16385
            }

            15 -> {
                videoUrls = videoUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoUrls", "video_urls", reader
                )
                mask0 = mask0 and -32769
            }
        }
        reader.endObject()

        // -65536 is -1 with its low sixteen bits cleared, meaning every key appeared. The casts in
        // that branch cannot fail, because a bit is cleared only right after its variable receives
        // a non-null value. Example: an object holding only game_type and title leaves -1 & -2 &
        // -4097 = -4098. The else branch then runs, and the other fourteen properties take their
        // defaults.
        return if (mask0 == -65536) {
            // Every property was read, so the primary constructor is used
            Ip1Game1DetailResponse.Detail(
                gameType = gameType as String,
                gameGenre = gameGenre as String,
                contentId = contentId as String,
                iapSupport = iapSupport!!,
                isFree = isFree!!,
                description = description as String,
                restrictedAge = restrictedAge as Int,
                gameGradeDescription = gameGradeDescription as String,
                gameGradeImageUrl = gameGradeImageUrl as String,
                iconUrl = iconUrl as String,
                link = link as String,
                screenShotImageUrls = screenShotImageUrls as List<String>,
                title = title as String,
                sellerName = sellerName as String,
                sellerPrivatePolicy = sellerPrivatePolicy as String,
                videoUrls = videoUrls as Ip1Game1DetailResponse.Detail.VideoUrls
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<Ip1Game1DetailResponse.Detail> = this.constructorRef
                ?: Ip1Game1DetailResponse.Detail::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Ip1Game1DetailResponse.Detail.VideoUrls::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the declared parameter list: the sixteen values, then mask0 as
            // the default bitmask, then null for the DefaultConstructorMarker slot. An absent
            // reference-typed property is passed as null, and the constructor replaces it because
            // its bit is still set.
            localConstructor.newInstance(
                gameType,
                gameGenre,
                contentId,
                iapSupport,
                isFree,
                description,
                restrictedAge,
                gameGradeDescription,
                gameGradeImageUrl,
                iconUrl,
                link,
                screenShotImageUrls,
                title,
                sellerName,
                sellerPrivatePolicy,
                videoUrls,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ip1Game1DetailResponse.Detail?) {
        if (value_ == null) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            throw NullPointerException(
                "value_ was null! " +
                    "Wrap in .nullSafe() to write nullable values."
            )
        }
        // All sixteen keys are written unconditionally in options order, so the output also
        // carries defaulted values. Feeding that output back to fromJson therefore takes the
        // primary-constructor path.
        writer.beginObject()
        writer.name("game_type")
        stringAdapter.toJson(writer, value_.gameType)

        writer.name("game_genre")
        stringAdapter.toJson(writer, value_.gameGenre)

        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("iap_support")
        booleanAdapter.toJson(writer, value_.iapSupport)

        writer.name("is_free")
        booleanAdapter.toJson(writer, value_.isFree)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("restricted_age")
        intAdapter.toJson(writer, value_.restrictedAge)

        writer.name("game_grade_description")
        stringAdapter.toJson(writer, value_.gameGradeDescription)

        writer.name("game_grade_image_url")
        stringAdapter.toJson(writer, value_.gameGradeImageUrl)

        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.name("screen_shot_image_urls")
        listOfStringAdapter.toJson(writer, value_.screenShotImageUrls)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("seller_name")
        stringAdapter.toJson(writer, value_.sellerName)

        writer.name("seller_private_policy")
        stringAdapter.toJson(writer, value_.sellerPrivatePolicy)

        writer.name("video_urls")
        videoUrlsAdapter.toJson(writer, value_.videoUrls)

        writer.endObject()
    }

}
