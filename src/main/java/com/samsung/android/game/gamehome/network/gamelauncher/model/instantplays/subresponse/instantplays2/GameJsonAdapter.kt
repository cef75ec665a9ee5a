/*
 * Converts between JSON objects and Game values with Moshi, handing each field to a per-type
 * adapter that is built once in the constructor. fromJson matches keys against a fixed name table
 * and collects the values in locals. It rejects JSON nulls for the required fields, then builds
 * the Game in one of two ways: by calling its constructor directly, or, when link or genre was
 * absent, through a reflectively found constructor that takes a bit mask of missing arguments.
 * That constructor is cached in a volatile field shared by all calls. utmInfo is set after
 * construction instead of being passed in, and toJson writes all seventeen names in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2

/**
 * Holds one adapter per value type. Both string adapters are requested for String with no
 * qualifiers; they differ only in whether fromJson null-checks what they return.
 */
class GameJsonAdapter(moshi: y_2) : k_2<Game>() {
    /**
     * The index of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: n = n.of(
        "itemId", "title", "link", "company",
        "genre", "iconUrl", "heroImageUrl", "orientation", "videoUrls", "imageUrls", "enableIap",
        "gameType", "restrictedAge", "ppUrl", "packageId", "contentId", "utmInfo"
    )
    /**
     * Serves the required string fields; a JSON null it yields is turned into an error by fromJson
     * right after the read.
     */
    private val stringAdapter: k_2<String> = moshi.adapter(
        String::class.java,
        emptySet(), "itemId"
    )
    /**
     * Serves the optional strings heroImageUrl, orientation, ppUrl, packageId and contentId, whose
     * results are stored without any check.
     */
    private val nullableStringAdapter: k_2<String> = moshi.adapter(
        String::class.java,
        emptySet(), "heroImageUrl"
    )
    private val nullableVideoUrlsAdapter: k_2<VideoUrls> = moshi.adapter(
        VideoUrls::class.java,
        emptySet(), "videoUrls"
    )
    private val nullableImageUrlsAdapter: k_2<ImageUrls> = moshi.adapter(
        ImageUrls::class.java,
        emptySet(), "imageUrls"
    )
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the
     * java.lang.Boolean.TYPE used in the reflective constructor lookup below.
     */
    private val booleanAdapter: k_2<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "enableIap"
    )
    private val gameTypeAdapter: k_2<GameType> = moshi.adapter(
        GameType::class.java, emptySet(), "gameType"
    )
    /**
     * Int::class.java is the primitive int class, which matches the Integer.TYPE slot for
     * restrictedAge in the constructor lookup.
     */
    private val intAdapter: k_2<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "restrictedAge"
    )
    @Volatile
    private var constructorRef: Constructor<Game>? = null


    /**
     * Reads exactly one JSON object. A repeated key overwrites the earlier value and unknown keys
     * are skipped. A required field that is null or absent ends in a Moshi exception instead of a
     * partly built Game.
     */
    override fun fromJson(reader: o_2): Game {
        reader.beginObject()
        var itemId: String? = null
        var title: String? = null
        var link: String? = null
        var company: String? = null
        var genre: String? = null
        var iconUrl: String? = null
        var heroImageUrl: String? = null
        var orientation: String? = null
        var videoUrls: VideoUrls? = null
        var imageUrls: ImageUrls? = null
        var enableIap: Boolean? = null
        var gameType: GameType? = null
        var restrictedAge: Int? = null
        var ppUrl: String? = null
        var packageId: String? = null
        var contentId: String? = null
        var utmInfo: String? = null
        // Starts with every bit set. Reading link clears bit 2 (value 4) and reading genre clears
        // bit 4 (value 16), matching their parameter positions, so with both seen -1 becomes -5
        // and then -21.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed so that the reader sits at the
                    // next key when the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming the field and the reader's current
                    // path.
                    itemId = stringAdapter.fromJson(reader)
                    if (itemId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "itemId", "itemId", reader
                        )
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "title", "title", reader
                        )
                    }
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "link", "link", reader
                        )
                    }
                    // The bit is cleared only after the null check has passed, so a cleared bit
                    // always means a non-null link is held.
                    mask1 = mask1 and 4.inv()
                }
                3 -> {
                    company = stringAdapter.fromJson(reader)
                    if (company == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "company", "company", reader
                        )
                    }
                }
                4 -> {
                    genre = stringAdapter.fromJson(reader)
                    if (genre == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "genre", "genre", reader
                        )
                    }
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "iconUrl", "iconUrl", reader
                        )
                    }
                }
                6 -> {
                    // Optional field: a JSON null and an absent key both leave null.
                    heroImageUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    orientation = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    videoUrls = nullableVideoUrlsAdapter.fromJson(reader)
                }
                9 -> {
                    imageUrls = nullableImageUrlsAdapter.fromJson(reader)
                }
                10 -> {
                    enableIap = booleanAdapter.fromJson(reader)
                    if (enableIap == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "enableIap", "enableIap", reader
                        )
                    }
                }
                11 -> {
                    gameType = gameTypeAdapter.fromJson(reader)
                    if (gameType == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "gameType", "gameType", reader
                        )
                    }
                }
                12 -> {
                    restrictedAge = intAdapter.fromJson(reader)
                    if (restrictedAge == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "restrictedAge", "restrictedAge", reader
                        )
                    }
                }
                13 -> {
                    ppUrl = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    packageId = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    // utmInfo is required to be non-null when present, but it is not a constructor
                    // argument, so it waits in this local until after construction.
                    utmInfo = stringAdapter.fromJson(reader)
                    if (utmInfo == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "utmInfo", "utmInfo", reader
                        )
                    }
                }
                else -> {}
            }
        }
        // Consumes the closing brace, so the reader is left after this object for any enclosing
        // adapter.
        reader.endObject()
        val localConstructor: Constructor<Game>?
        val result: Game
        // Reading link and genre clears their bits; -21 means both defaulted parameters were present.
        if (mask1 == -21) {
            // A required field that never appeared is reported only after the whole object has
            // been read, as missingProperty rather than unexpectedNull.
            val nonNullItemId: String = itemId ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "itemId",
                "itemId", reader
            )
            val nonNullTitle: String = title ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "title", "title",
                reader
            )
            val nonNullCompany: String = company ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "company",
                "company", reader
            )
            val nonNullIconUrl: String = iconUrl ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "iconUrl",
                "iconUrl", reader
            )
            val nonNullEnableIap = enableIap ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "enableIap",
                "enableIap", reader
            )
            val nonNullGameType: GameType = gameType ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "gameType",
                "gameType", reader
            )
            val nonNullrestrictedAge = restrictedAge ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "restrictedAge",
                "restrictedAge", reader
            )

            // The casts on link and genre cannot fail here, because mask -21 means both bits were
            // cleared, and that happens only after a non-null read.
            result = Game(
                nonNullItemId,
                nonNullTitle,
                link as String,
                nonNullCompany,
                genre as String,
                nonNullIconUrl,
                heroImageUrl,
                orientation,
                videoUrls,
                imageUrls,
                nonNullEnableIap,
                nonNullGameType,
                nonNullrestrictedAge,
                ppUrl,
                packageId,
                contentId
            )
        } else {
            // The synthetic default-arguments constructor fills in link/genre when they were absent.
            localConstructor = constructorRef
            // The parameter types mirror Game's sixteen arguments, followed by an int mask and the
            // marker type. getDeclaredConstructor throws if Game's constructor signature stops
            // matching this list.
            val localConstructor2: Constructor<Game> =
                localConstructor ?: Game::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    VideoUrls::class.java as java.lang.Class<*>,
                    ImageUrls::class.java as java.lang.Class<*>,
                    java.lang.Boolean.TYPE,
                    GameType::class.java as java.lang.Class<*>,
                    Integer.TYPE,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    String::class.java as java.lang.Class<*>,
                    Integer.TYPE,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER!!
                )).also {
                    // Stores the found constructor so later calls skip the reflective lookup.
                    constructorRef = it
                }

            val nonNullItemId: String = itemId ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "itemId",
                "itemId", reader
            )
            val nonNullTitle: String = title ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "title", "title",
                reader
            )
            val nonNullCompany: String = company ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "company",
                "company", reader
            )
            val nonNullIconUrl: String = iconUrl ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "iconUrl",
                "iconUrl", reader
            )
            val nonNullEnableIap = enableIap ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "enableIap",
                "enableIap", reader
            )
            val nonNullGameType: GameType = gameType ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "gameType",
                "gameType", reader
            )
            val nonNullrestrictedAge = restrictedAge ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "restrictedAge",
                "restrictedAge", reader
            )
            // An absent link or genre is passed as null with its mask bit still set. For example,
            // when only genre is missing the mask is -5, so bit 4 is set and genre takes its
            // default while link keeps the value read. The trailing null fills the marker
            // parameter.
            result = localConstructor2.newInstance(
                nonNullItemId,
                nonNullTitle,
                link,
                nonNullCompany,
                genre,
                nonNullIconUrl,
                heroImageUrl,
                orientation,
                videoUrls,
                imageUrls,
                nonNullEnableIap,
                nonNullGameType,
                nonNullrestrictedAge,
                ppUrl,
                packageId,
                contentId,
                mask1,
                null
            )
        }
        // A utmInfo that was read replaces the constructed value; when the key was absent, the
        // object keeps the utmInfo it was built with.
        result.utmInfo = utmInfo ?: result.utmInfo
        return result
    }

    /**
     * Writes every property, the optional ones included. A null Game is refused, so callers must
     * wrap this adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: t_2, value: Game?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("genre")
        stringAdapter.toJson(writer, value.genre)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("heroImageUrl")
        nullableStringAdapter.toJson(writer, value.heroImageUrl)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("videoUrls")
        nullableVideoUrlsAdapter.toJson(writer, value.videoUrls)
        writer.name("imageUrls")
        nullableImageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("enableIap")
        booleanAdapter.toJson(writer, value.enableIap)
        writer.name("gameType")
        gameTypeAdapter.toJson(writer, value.gameType)
        writer.name("restrictedAge")
        intAdapter.toJson(writer, value.restrictedAge)
        writer.name("ppUrl")
        nullableStringAdapter.toJson(writer, value.ppUrl)
        writer.name("packageId")
        nullableStringAdapter.toJson(writer, value.packageId)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("utmInfo")
        stringAdapter.toJson(writer, value.utmInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 26 is exactly the 20 characters of the prefix plus the 6 of "(Game)".
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter")
        sb.append("(Game)")
        return sb.toString()
    }
}
