/*
 * Converts between JSON objects and GameInfo with Moshi, mapping snake_case keys such as pkg_name
 * and stats_info to constructor parameters. fromJson reads the object once, matches each name
 * against a fixed options list, decodes the value with a per-type adapter, and records in a
 * bitmask which defaultable properties appeared. Once the object is closed, it calls the primary
 * constructor if every defaultable property was seen. Otherwise it reflects on Kotlin's synthetic
 * default-argument constructor, caches it in constructorRef, and passes the mask so absent
 * properties take their declared defaults. pkg_name, game_name and icon_image have no mask bit and
 * must always be present. toJson writes all sixteen properties back under the same keys in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.Types as E_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Resolves every nested adapter once, when the adapter is built, so each read or write only reuses
 * these fields.
 */
internal class GameInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameInfo>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson key on
     * that position; bit n of mask0 belongs to position n, so "link" at 7 clears 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pkg_name",
        "strategy_pkg_name",
        "game_id",
        "game_name",
        "icon_image",
        "company",
        "link_type",
        "link",
        "is_free",
        "game_genre",
        "videos",
        "promotion",
        "stats_info",
        "isEmptyObject",
        "timeStamp",
        "locale",
    )

    /**
     * One String adapter serves all ten string properties; the trailing name only labels a failed
     * adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packageName")

    private val imageAdapter: JsonAdapter<Image> =
        moshi.adapter(Image::class.java, emptySet(), "iconImage")

    /**
     * Builds the List<YoutubeVideo> parameterized type, because a plain List class would lose the
     * element type.
     */
    private val listOfYoutubeVideoAdapter: JsonAdapter<List<YoutubeVideo>> =
        moshi.adapter(
            E_2.newParameterizedType(List::class.java, YoutubeVideo::class.java),
            emptySet(),
            "videoList",
        )

    /**
     * promotion is the only property decoded through a nullable adapter, so a JSON null is
     * accepted for it alone.
     */
    private val nullablePromotionAdapter: JsonAdapter<Promotion?> =
        moshi.adapter(Promotion::class.java, emptySet(), "promotionInfo")

    private val statsInfoAdapter: JsonAdapter<StatsInfo> =
        moshi.adapter(StatsInfo::class.java, emptySet(), "statsInfo")

    /**
     * Primitive classes match the boolean and long constructor parameters that the reflective
     * lookup below declares.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEmptyObject")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")

    /**
     * Cached default-argument constructor; concurrent first calls may each look it up, and the
     * last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<GameInfo>? = null

    /**
     * Throws on a JSON null for any non-nullable property, and throws after the object closes if a
     * required key is missing; with duplicate keys, the last value wins.
     */
    override fun fromJson(reader: JsonReader): GameInfo? {
        // Starts with all 32 bits set; each defaultable property clears its bit when read, while
        // bits 0, 3 and 4 are never touched.
        var mask0 = -1
        reader.beginObject()
        var packageName: String? = null
        var strategyPackageName: String? = null
        var gameId: String? = null
        var gameName: String? = null
        var iconImage: Image? = null
        var companyName: String? = null
        var linkType: String? = null
        var link: String? = null
        var isFree: String? = null
        var gameGenre: String? = null
        var videoList: List<YoutubeVideo>? = null
        var promotion: Promotion? = null
        var statsInfo: StatsInfo? = null
        // These non-null starting values go into primitive parameters of the reflective call even
        // when the key is absent, where a null would make newInstance fail; while the bit stays
        // set, Kotlin ignores them and uses the class default.
        var isEmptyObject: Boolean? = false
        var timeStamp: Long? = 0L
        var locale: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped whole, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required property, so no mask bit; its absence is detected only after endObject.
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName",
                    "pkg_name",
                    reader
                )
                1 -> {
                    strategyPackageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "strategyPackageName",
                            "strategy_pkg_name",
                            reader
                        )

                    // Marks strategy_pkg_name as supplied so the synthetic constructor will not
                    // replace it with a default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameId",
                        "game_id",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameName",
                    "game_name",
                    reader
                )
                4 -> iconImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iconImage",
                    "icon_image",
                    reader
                )
                5 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyName",
                        "company",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkType",
                        "link_type",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link",
                        "link",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    isFree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_isFree",
                        "is_free",
                        reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    gameGenre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameGenre",
                        "game_genre",
                        reader
                    )
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    videoList = listOfYoutubeVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoList",
                        "videos",
                        reader
                    )
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    // An explicit null still clears the bit, so null overrides whatever default
                    // promotionInfo declares.
                    promotion = nullablePromotionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    statsInfo = statsInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "statsInfo", "stats_info",
                        reader
                    )
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    isEmptyObject = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEmptyObject", "isEmptyObject",
                        reader
                    )
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeStamp", "timeStamp",
                        reader
                    )
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locale", "locale",
                        reader
                    )
                    mask0 = mask0 and 0x00008000.inv()
                }
                else -> Unit
            }
        }

        // Must come after the loop so the reader is left just past this object for any enclosing
        // adapter.
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly
        if (mask0 == 0xffff0019.toInt()) {
            // Each !! holds because an equal mask proves every such branch ran, and those branches
            // throw rather than store null.
            return GameInfo(
                packageName = packageName ?: throw Util.missingProperty(
                    "packageName",
                    "pkg_name",
                    reader
                ),
                strategyPackageName = strategyPackageName!!,
                gameId = gameId!!,
                gameName = gameName ?: throw Util.missingProperty(
                    "gameName",
                    "game_name",
                    reader
                ),
                iconImage = iconImage ?: throw Util.missingProperty(
                    "iconImage",
                    "icon_image",
                    reader
                ),
                companyName = companyName!!,
                linkType = linkType!!,
                link = link!!,
                _isFree = isFree!!,
                gameGenre = gameGenre!!,
                videoList = videoList!!,
                promotionInfo = promotion,
                statsInfo = statsInfo!!,
                isEmptyObject = isEmptyObject!!,
                timeStamp = timeStamp!!,
                locale = locale!!
            )
        } else {
            // Signature of the default-argument constructor: the sixteen properties, then an int
            // mask, then the marker type that keeps it apart from the primary constructor.
            val localConstructor = this.constructorRef ?:
            GameInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Image::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Promotion::class.java,
                StatsInfo::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Long.TYPE,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Absent defaultable properties are passed as null or as the placeholders above; a set
            // mask bit makes Kotlin substitute their defaults, and the final null fills the marker
            // slot.
            return localConstructor.newInstance(
                packageName ?: throw Util.missingProperty("packageName", "pkg_name", reader),
                strategyPackageName,
                gameId,
                gameName ?: throw Util.missingProperty("gameName", "game_name", reader),
                iconImage ?: throw Util.missingProperty("iconImage", "icon_image", reader),
                companyName,
                linkType,
                link,
                isFree,
                gameGenre,
                videoList,
                promotion,
                statsInfo,
                isEmptyObject,
                timeStamp,
                locale,
                mask0,
                null
            )
        }
    }

    /**
     * Refuses null instead of writing JSON null; callers needing that must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GameInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("strategy_pkg_name")
        stringAdapter.toJson(writer, value_.strategyPackageName)
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.gameId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value_.gameName)
        writer.name("icon_image")
        imageAdapter.toJson(writer, value_.iconImage)
        writer.name("company")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("link_type")
        stringAdapter.toJson(writer, value_.linkType)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("is_free")
        stringAdapter.toJson(writer, value_._isFree)
        writer.name("game_genre")
        stringAdapter.toJson(writer, value_.gameGenre)
        writer.name("videos")
        listOfYoutubeVideoAdapter.toJson(writer, value_.videoList)
        writer.name("promotion")
        // promotionInfo may be null here, which is why the nullable adapter writes it.
        nullablePromotionAdapter.toJson(writer, value_.promotionInfo)
        writer.name("stats_info")
        statsInfoAdapter.toJson(writer, value_.statsInfo)
        writer.name("isEmptyObject")
        booleanAdapter.toJson(writer, value_.isEmptyObject)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * Sizes the builder to hold "GeneratedJsonAdapter(GameInfo)", which is 30 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("GameInfo")
        append(')')
    }
}
