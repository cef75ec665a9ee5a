/*
 * Converts between JSON objects and GameDetail values with Moshi, mapping 27 keys to the class's
 * constructor parameters. Reading walks the object once. selectName matches each key against the
 * options table by index, the matching per-type adapter decodes the value, a JSON null under any
 * known key aborts with an error, and a bit in mask0 records that the key was seen. After the
 * object closes, the mask decides between calling the full constructor directly and a reflective
 * call to the constructor that fills absent parameters with defaults, which is looked up once and
 * cached. Writing emits every field in the same key order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while it is being constructed, to fetch the nested adapters; after
 * that, the only mutable state is the cached constructor.
 */
class GameDetailJsonAdapter (moshi: Moshi) : JsonAdapter<GameDetail>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order: inserting a key shifts every later branch and its mask bit.
     * toJson writes the names separately, so a renamed key must change in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("game_genre",
        "package_name",
        "strategy_package_name",
        "link",
        "stats_info",
        "title",
        "content_id",
        "orientation",
        "seller_name",
        "seller_private_policy",
        "game_type",
        "iap_support",
        "is_free",
        "restricted_age",
        "game_grade_description",
        "game_grade_image_url",
        "store_id",
        "icon_url",
        "description",
        "screen_shot_image_urls",
        "youtube_id",
        "youtube_screen_shot_url",
        "rank_infos",
        "link_type",
        "isEmptyObject",
        "timeStamp",
        "locale")

    /**
     * One adapter per Kotlin type serves every field of that type, and the name argument names
     * only the first such field. These delegates decide how each value is parsed, including nested
     * StatsInfo2, RankInfo and GameType values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "gameGenre")
    private val statsInfo2Adapter: JsonAdapter<StatsInfo2> = moshi.adapter(StatsInfo2::class.java,
        emptySet(), "statsInfo2")
    private val gameTypeAdapter: JsonAdapter<GameType> = moshi.adapter(GameType::class.java,
        emptySet(), "gameType")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "iapSupport")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "restrictedAge")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "screenShotImageUrls")
    private val listOfRankInfoAdapter: JsonAdapter<List<RankInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankInfo::class.java),
        emptySet(), "rankInfos")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<GameDetail>? = null
    /**
     * Throws instead of returning null. A non-object input fails at beginObject, and a JSON null
     * under any known key fails through Util.unexpectedNull, which names both the property and the
     * JSON key. Keys may arrive in any order; when a key repeats, the later value replaces the
     * earlier one and its bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): GameDetail {
        var gameGenre: String? = null
        var packageName: String? = null
        var strategyPackageName: String? = null
        var link: String? = null
        var statsInfo2: StatsInfo2? = null
        var title: String? = null
        var contentId: String? = null
        var orientation: String? = null
        var sellerName: String? = null
        var sellerPrivatePolicy: String? = null
        var gameType: GameType? = null
        // Placeholders for the primitive fields; when a key is absent, its placeholder is passed
        // along but the defaults constructor replaces it with the declared default.
        var iapSupport = false
        var isFree = false
        var restrictedAge = 0
        var gameGradeDescription: String? = null
        var gameGradeImageUrl: String? = null
        var storeId = 0
        var iconUrl: String? = null
        var description: String? = null
        var screenShotImageUrls: List<String>? = null
        var youtubeId: String? = null
        var youtubeScreenShotUrl: String? = null
        var rankInfos: List<RankInfo>? = null
        var linkType: String? = null
        var isEmptyObject = false
        var timeStamp: Long = 0
        var locale: String? = null
        // All 32 bits start set. Bit i is cleared when the key at options index i is read, for i
        // from 0 to 26, so bits 27 to 31 are never touched.
        var mask0 = -1
        // Fails unless the next token opens an object; endObject after the loop consumes the
        // matching closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched name in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested objects and
                    // arrays included, so extra fields in the input never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameGenre = stringAdapter.fromJson(reader)
                    // A missing key and an explicit null are treated differently: absence only
                    // leaves the mask bit set, while a null throws a JsonDataException.
                    if (gameGenre == null) {
                        throw Util.unexpectedNull("gameGenre", "game_genre", reader)
                    }
                    // 1.inv() is every bit except bit 0, so the and clears only the game_genre
                    // bit; each later branch clears the next power of two, up to 67108864 for
                    // locale.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) {
                        throw Util.unexpectedNull("packageName", "package_name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    strategyPackageName = stringAdapter.fromJson(reader)
                    if (strategyPackageName == null) {
                        throw Util.unexpectedNull("strategyPackageName",
                            "strategy_package_name",
                            reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    statsInfo2 = statsInfo2Adapter.fromJson(reader)
                    if (statsInfo2 == null) {
                        throw Util.unexpectedNull("statsInfo2", "stats_info", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    contentId = stringAdapter.fromJson(reader)
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "content_id", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    orientation = stringAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation", "orientation", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    sellerName = stringAdapter.fromJson(reader)
                    if (sellerName == null) {
                        // The error names the Kotlin property companyName, which is also the
                        // property toJson reads for seller_name, while the local variable keeps
                        // the JSON-side name.
                        throw Util.unexpectedNull("companyName", "seller_name", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    sellerPrivatePolicy = stringAdapter.fromJson(reader)
                    if (sellerPrivatePolicy == null) {
                        throw Util.unexpectedNull("sellerPrivatePolicy",
                            "seller_private_policy",
                            reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    gameType = gameTypeAdapter.fromJson(reader)
                    if (gameType == null) {
                        throw Util.unexpectedNull("gameType", "game_type", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    // A primitive value passes through a nullable temporary so that a JSON null
                    // can be rejected before the non-null local is assigned.
                    val tmp = booleanAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("iapSupport", "iap_support", reader)
                    }
                    iapSupport = tmp
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    val tmp = booleanAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("isFree", "is_free", reader)
                    }
                    isFree = tmp
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    val tmp = intAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("restrictedAge", "restricted_age", reader)
                    }
                    restrictedAge = tmp
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    gameGradeDescription = stringAdapter.fromJson(reader)
                    if (gameGradeDescription == null) {
                        throw Util.unexpectedNull("gameGradeDescription",
                            "game_grade_description",
                            reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    gameGradeImageUrl = stringAdapter.fromJson(reader)
                    if (gameGradeImageUrl == null) {
                        throw Util.unexpectedNull("gameGradeImageUrl",
                            "game_grade_image_url",
                            reader)
                    }
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    val tmp = intAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("storeId", "store_id", reader)
                    }
                    storeId = tmp
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    // The list adapter decodes the whole array. Only a null array is checked here;
                    // any null element inside it is left to that adapter.
                    screenShotImageUrls = listOfStringAdapter.fromJson(reader)
                    if (screenShotImageUrls == null) {
                        throw Util.unexpectedNull("screenShotImageUrls",
                            "screen_shot_image_urls",
                            reader)
                    }
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    youtubeId = stringAdapter.fromJson(reader)
                    if (youtubeId == null) {
                        throw Util.unexpectedNull("youtubeId", "youtube_id", reader)
                    }
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    youtubeScreenShotUrl = stringAdapter.fromJson(reader)
                    if (youtubeScreenShotUrl == null) {
                        throw Util.unexpectedNull("youtubeScreenShotUrl",
                            "youtube_screen_shot_url",
                            reader)
                    }
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    rankInfos = listOfRankInfoAdapter.fromJson(reader)
                    if (rankInfos == null) {
                        throw Util.unexpectedNull("rankInfos", "rank_infos", reader)
                    }
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    linkType = stringAdapter.fromJson(reader)
                    if (linkType == null) {
                        throw Util.unexpectedNull("linkType", "link_type", reader)
                    }
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    val tmp = booleanAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("isEmptyObject", "isEmptyObject", reader)
                    }
                    isEmptyObject = tmp
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    val tmp = longAdapter.fromJson(reader)
                    if (tmp == null) {
                        throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    }
                    timeStamp = tmp
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                    mask0 = mask0 and 67108864.inv()
                }
            }
        }
        reader.endObject()
        // 0xf8000000 is -1 with bits 0 to 26 cleared, which is exactly the state after all 27 keys
        // have been read. If only locale is absent, bit 26 stays set, mask0 is 0xfc000000 as an
        // Int, and the reflective branch runs.
        if (mask0 == 0xf8000000.toInt()) {
            // All parameters with default values are present
            return GameDetail(gameGenre!!,
                packageName!!,
                strategyPackageName!!,
                link!!,
                statsInfo2!!,
                title!!,
                contentId!!,
                orientation!!,
                sellerName!!,
                sellerPrivatePolicy!!,
                gameType!!,
                iapSupport,
                isFree,
                restrictedAge,
                gameGradeDescription!!,
                gameGradeImageUrl!!,
                storeId,
                iconUrl!!,
                description!!,
                screenShotImageUrls!!,
                youtubeId!!,
                youtubeScreenShotUrl!!,
                rankInfos!!,
                linkType!!,
                isEmptyObject,
                timeStamp,
                locale!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GameDetail> = this.constructorRef ?:
            GameDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                StatsInfo2::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                GameType::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor so that later reads with missing keys skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // Passes mask0 as the trailing Int: the Kotlin defaults constructor uses its declared
            // default for each parameter whose bit is still set and the passed value otherwise, so
            // the null or zero placeholders for absent keys are discarded. The final null fills
            // the DefaultConstructorMarker slot, and an exception thrown inside GameDetail's
            // constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                gameGenre,
                packageName,
                strategyPackageName,
                link,
                statsInfo2,
                title,
                contentId,
                orientation,
                sellerName,
                sellerPrivatePolicy,
                gameType,
                iapSupport,
                isFree,
                restrictedAge,
                gameGradeDescription,
                gameGradeImageUrl,
                storeId,
                iconUrl,
                description,
                screenShotImageUrls,
                youtubeId,
                youtubeScreenShotUrl,
                rankInfos,
                linkType,
                isEmptyObject,
                timeStamp,
                locale,
                mask0,
                /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Writes all 27 keys in the options order on every call and omits none of them; only a null
     * top-level value is rejected, which a nullSafe() wrapper would write as JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: GameDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names are written as literals rather than taken from options, so they must match the
        // option strings for a written object to read back with every field present.
        writer.name("game_genre")
        stringAdapter.toJson(writer, value_.gameGenre)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("strategy_package_name")
        stringAdapter.toJson(writer, value_.strategyPackageName)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("stats_info")
        statsInfo2Adapter.toJson(writer, value_.statsInfo2)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("seller_name")
        // Reads companyName for the seller_name key, the same property named in fromJson's error
        // for that key.
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("seller_private_policy")
        stringAdapter.toJson(writer, value_.sellerPrivatePolicy)
        writer.name("game_type")
        gameTypeAdapter.toJson(writer, value_.gameType)
        writer.name("iap_support")
        booleanAdapter.toJson(writer, value_.iapSupport)
        writer.name("is_free")
        booleanAdapter.toJson(writer, value_.isFree)
        writer.name("restricted_age")
        intAdapter.toJson(writer, value_.restrictedAge)
        writer.name("game_grade_description")
        stringAdapter.toJson(writer, value_.gameGradeDescription)
        writer.name("game_grade_image_url")
        stringAdapter.toJson(writer, value_.gameGradeImageUrl)
        writer.name("store_id")
        intAdapter.toJson(writer, value_.storeId)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("screen_shot_image_urls")
        listOfStringAdapter.toJson(writer, value_.screenShotImageUrls)
        writer.name("youtube_id")
        stringAdapter.toJson(writer, value_.youtubeId)
        writer.name("youtube_screen_shot_url")
        stringAdapter.toJson(writer, value_.youtubeScreenShotUrl)
        writer.name("rank_infos")
        listOfRankInfoAdapter.toJson(writer, value_.rankInfos)
        writer.name("link_type")
        stringAdapter.toJson(writer, value_.linkType)
        writer.name("isEmptyObject")
        booleanAdapter.toJson(writer, value_.isEmptyObject)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * Returns a fixed label for logs and debugging that does not include any field values.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetail)"
    }
}
