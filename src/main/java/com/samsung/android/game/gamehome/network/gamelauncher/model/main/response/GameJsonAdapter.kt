/*
 * Reads and writes a Game as a flat JSON object with snake_case keys plus the camelCase keys
 * utmInfo and hasMeta, and hands each value to a per-type adapter obtained from Moshi. fromJson
 * walks the object once and keeps every field in a local variable. An int bitmask records which of
 * the 19 constructor parameters appeared. When all 19 appeared, Game's constructor is called
 * directly; otherwise the adapter calls a defaults constructor found by reflection and cached in
 * constructorRef. utmInfo and hasMeta are set as properties after construction, and toJson writes
 * all 21 keys back in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {
    /**
     * A name's position in this list is the index selectName returns. fromJson uses that index as
     * its when branch and as the mask bit, so reordering names here breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item_id", "content_id", "package_id", "title", "company",
        "icon_url", "orientation", "enable_iap", "hero_image_url", "image_urls",
        "video_urls", "link", "genre", "pp_url", "restricted_age",
        "is_cache_data", "game_type", "last_play_time", "total_play_time", "utmInfo", "hasMeta"
    )

    /**
     * This one String adapter serves every String field, not only itemId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "itemId"
    )
    /**
     * Looked up for primitive boolean and shared by enable_iap, is_cache_data and hasMeta.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "enableIap"
    )
    private val imageUrlsAdapter: JsonAdapter<ImageUrls> = moshi.adapter(
        ImageUrls::class.java,
        emptySet(),
        "imageUrls"
    )
    private val videoUrlsAdapter: JsonAdapter<VideoUrls> = moshi.adapter(
        VideoUrls::class.java,
        emptySet(),
        "videoUrls"
    )
    /**
     * Looked up for the primitive int type; restricted_age is its only user.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(),
        "restrictedAge"
    )
    /**
     * Unlike the non-null field adapters, its result is stored without a null check. An explicit
     * JSON null for game_type is kept as null and still counts as present in the mask.
     */
    private val nullableGameTypeAdapter: JsonAdapter<GameType?> = moshi.adapter(
        GameType::class.java,
        emptySet(),
        "gameType"
    )
    /**
     * Uses the object Long type so both play times can hold null; last_play_time and
     * total_play_time share it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "lastPlayTime"
    )

    @Volatile
    private var constructorRef: Constructor<Game>? = null

    override fun fromJson(reader: JsonReader): Game {
        var itemId: String? = null
        var contentId: String? = null
        var packageId: String? = null
        var title: String? = null
        var company: String? = null
        var iconUrl: String? = null
        var orientation: String? = null
        var enableIap: Boolean? = false
        var heroImageUrl: String? = null
        var imageUrls: ImageUrls? = null
        var videoUrls: VideoUrls? = null
        var link: String? = null
        var genre: String? = null
        var ppUrl: String? = null
        var restrictedAge: Int? = 0
        var cacheData: Boolean? = false
        var gameType: GameType? = null
        var lastPlayTime: Long? = null
        var totalPlayTime: Long? = null
        // utmInfo and hasMeta are not constructor parameters. Because an explicit JSON null for
        // them throws, a null left here after the loop means the key was absent.
        var utmInfo: String? = null
        var hasMeta: Boolean? = null

        reader.beginObject()
        // Each cleared bit marks a constructor parameter that was read from the JSON
        var mask = -1

        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed there. A repeated key
            // simply overwrites the earlier value.
            val selectResult = reader.selectName(options)
            when (selectResult) {
                0 -> {
                    // An explicit JSON null here throws the JsonDataException built by
                    // Util.unexpectedNull, naming both the Kotlin property and the JSON key. Every
                    // branch that ends in an elvis throw behaves the same way.
                    itemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemId", "item_id", reader)
                    // The bit is cleared only after a non-null value was stored. For example,
                    // reading item_id and title leaves mask at 0xFFFFFFF6, with bits 0 and 3
                    // clear.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    contentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentId", "content_id", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    packageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageId", "package_id", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    company = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("company", "company", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    orientation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    enableIap = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableIap", "enable_iap", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    heroImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heroImageUrl", "hero_image_url", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    imageUrls = imageUrlsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrls", "image_urls", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    videoUrls = videoUrlsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoUrls", "video_urls", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    genre = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("genre", "genre", reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    ppUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ppUrl", "pp_url", reader)
                    mask = mask and (1 shl 13).inv()
                }
                14 -> {
                    restrictedAge = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("restrictedAge", "restricted_age", reader)
                    mask = mask and (1 shl 14).inv()
                }
                15 -> {
                    cacheData = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheData", "is_cache_data", reader)
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    gameType = nullableGameTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    lastPlayTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }
                18 -> {
                    totalPlayTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }
                19 -> {
                    // No mask bit is cleared here, because utmInfo has no constructor parameter
                    // and is applied after construction.
                    utmInfo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("utmInfo", "utmInfo", reader)
                }
                20 -> {
                    hasMeta = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasMeta", "hasMeta", reader)
                }
                -1 -> {
                    // skipName must come first because selectName returned -1 without consuming
                    // the unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All constructor parameters were present, so the primary constructor can be called directly
        if (mask == 0xfff80000.toInt()) {
            // 0xfff80000 has bits 0 to 18 clear and bits 19 to 31 set. That is the mask once all
            // 19 constructor parameters were seen, because bits above 18 are never cleared. The
            // casts hold because a bit is cleared only after a non-null store.
            @Suppress("UNCHECKED_CAST")
            val game = Game(
                itemId = itemId as String,
                contentId = contentId as String,
                packageId = packageId as String,
                title = title as String,
                company = company as String,
                iconUrl = iconUrl as String,
                orientation = orientation as String,
                enableIap = enableIap as Boolean,
                heroImageUrl = heroImageUrl as String,
                imageUrls = imageUrls as ImageUrls,
                videoUrls = videoUrls as VideoUrls,
                link = link as String,
                genre = genre as String,
                ppUrl = ppUrl as String,
                restrictedAge = restrictedAge as Int,
                cacheData = cacheData as Boolean,
                gameType = gameType,
                lastPlayTime = lastPlayTime,
                totalPlayTime = totalPlayTime
            )
            // A null local means the key was absent, so the value the constructed Game already
            // holds is kept.
            game.utmInfo = utmInfo ?: game.utmInfo
            game.hasMeta = hasMeta ?: game.hasMeta
            return game
        } else {
            // Missing parameters take their defaults through the synthetic defaults constructor
            val ctor = constructorRef ?: run {
                // The parameter types must follow Game's constructor order exactly, then an int
                // for the mask, then the defaults marker. Any mismatch makes this lookup throw
                // NoSuchMethodException.
                val ctor = Game::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.java,
                    String::class.java, ImageUrls::class.java, VideoUrls::class.java, String::class.java,
                    String::class.java, String::class.java, Integer.TYPE, Boolean::class.java,
                    GameType::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
                ctor
            }
            // Arguments follow the same order, with null in the marker slot. Bits still set in the
            // mask mark the parameters left to their defaults; for mask 0xFFFFFFF6 these are bits
            // 1, 2 and 4 to 18.
            val result = ctor.newInstance(
                itemId, contentId, packageId, title, company, iconUrl, orientation,
                enableIap, heroImageUrl, imageUrls, videoUrls, link, genre, ppUrl,
                restrictedAge, cacheData, gameType, lastPlayTime, totalPlayTime, mask, null
            )
            val game = result as Game
            game.utmInfo = utmInfo ?: game.utmInfo
            game.hasMeta = hasMeta ?: game.hasMeta
            return game
        }
    }

    override fun toJson(writer: JsonWriter, value: Game?) {
        // Null is rejected rather than written as JSON null; callers who need that must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All 21 keys are written on every call, in options order, whatever their values.
        writer.name("item_id")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("package_id")
        stringAdapter.toJson(writer, value.packageId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("enable_iap")
        booleanAdapter.toJson(writer, value.enableIap)
        writer.name("hero_image_url")
        stringAdapter.toJson(writer, value.heroImageUrl)
        writer.name("image_urls")
        imageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("video_urls")
        videoUrlsAdapter.toJson(writer, value.videoUrls)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("genre")
        stringAdapter.toJson(writer, value.genre)
        writer.name("pp_url")
        stringAdapter.toJson(writer, value.ppUrl)
        writer.name("restricted_age")
        intAdapter.toJson(writer, value.restrictedAge)
        writer.name("is_cache_data")
        booleanAdapter.toJson(writer, value.cacheData)
        writer.name("game_type")
        nullableGameTypeAdapter.toJson(writer, value.gameType)
        writer.name("last_play_time")
        nullableLongAdapter.toJson(writer, value.lastPlayTime)
        writer.name("total_play_time")
        nullableLongAdapter.toJson(writer, value.totalPlayTime)
        writer.name("utmInfo")
        stringAdapter.toJson(writer, value.utmInfo)
        writer.name("hasMeta")
        booleanAdapter.toJson(writer, value.hasMeta)
        writer.endObject()
    }

    /**
     * A fixed label for debugging output; it is not part of the JSON form.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Game)"
}
