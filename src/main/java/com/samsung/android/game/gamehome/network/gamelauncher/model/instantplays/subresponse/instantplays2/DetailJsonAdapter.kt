/*
 * Converts one Detail JSON object to a Detail and back, using Moshi. Reading walks the object key
 * by key and sends each known key to a delegate adapter for its type. Explicit nulls throw for
 * every field except videoUrls. An int bitmask records which fields with defaults were seen. At
 * the end of the object, the mask decides between calling Detail's constructor directly and
 * calling its synthetic defaults constructor through reflection; that Constructor is cached in a
 * volatile field across calls. Writing emits all 22 keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Detail].
 *
 * This adapter is NOT null-safe. You must always use this
 * adapter inside another adapter or use [nullSafe].
 */
class DetailJsonAdapter(moshi: Moshi) : JsonAdapter<Detail>()
{

    /**
     * Key table for selectName. A key's position here is its branch index in fromJson, so
     * reordering or inserting entries without renumbering the when branches sends values into the
     * wrong variables. Any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId",
        "title",
        "description",
        "link",
        "company",
        "genre",
        "iconUrl",
        "orientation",
        "videoUrls",
        "imageUrls",
        "enableIap",
        "gameType",
        "restrictedAge",
        "gameGradeImageUrl",
        "gameGradeDescription",
        "hasVideo",
        "packageId",
        "versionName",
        "sellerName",
        "sellerContact",
        "ppUrl",
        "tcUrl"
    )

    /**
     * Shared by all 16 string fields, including the ones that have constructor defaults.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")

    /**
     * The only delegate whose result is stored without a null check, so an explicit JSON null and
     * an absent key both leave videoUrls null.
     */
    private val nullableVideoUrlsAdapter: JsonAdapter<VideoUrls?> = moshi.adapter(VideoUrls::class.java, emptySet(), "videoUrls")

    private val imageUrlsAdapter: JsonAdapter<ImageUrls> = moshi.adapter(ImageUrls::class.java, emptySet(), "imageUrls")

    /**
     * Shared by enableIap and hasVideo; restrictedAge uses intAdapter below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enableIap")

    private val gameTypeAdapter: JsonAdapter<GameType> = moshi.adapter(GameType::class.java, emptySet(), "gameType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "restrictedAge")

    /**
     * Synthetic constructor cached for the defaults path. It is filled by the first read that
     * lacks a defaultable field and reused afterwards. Volatile makes a constructor stored by one
     * thread visible to others; threads racing on the first lookup each fetch one, and the last
     * write stays.
     */
    @Volatile
    private var constructorRef: Constructor<Detail>? = null

    /**
     * Each local starts null (hasVideo starts false) and keeps the last value read for its key, so
     * a duplicated key overwrites the earlier one. Whether required keys are present is checked
     * only after endObject.
     */
    override fun fromJson(reader: JsonReader): Detail {
        var itemId: String? = null
        var title: String? = null
        var description: String? = null
        var link: String? = null
        var company: String? = null
        var genre: String? = null
        var iconUrl: String? = null
        var orientation: String? = null
        var videoUrls: VideoUrls? = null
        var imageUrls: ImageUrls? = null
        var enableIap: Boolean? = null
        var gameType: GameType? = null
        var restrictedAge: Int? = null
        var gameGradeImageUrl: String? = null
        var gameGradeDescription: String? = null
        var hasVideo = false
        var packageId: String? = null
        var versionName: String? = null
        var sellerName: String? = null
        var sellerContact: String? = null
        var ppUrl: String? = null
        var tcUrl: String? = null
        // Starts with all 32 bits set. Reading a defaultable field clears the bit whose index
        // equals its option index. Any bits still set at the end mark parameters that the defaults
        // constructor fills itself. Example: genre is option 5, so reading it clears 0x20.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the name and the whole value, including nested objects or arrays, so
                    // unexpected keys from the server are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    itemId = stringAdapter.fromJson(reader)
                    // An explicit null is rejected here with unexpectedNull, while an absent key
                    // is reported later as missingProperty; every field except videoUrls follows
                    // this split.
                    if (itemId == null) {
                        throw Util.unexpectedNull("itemId", "itemId", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    // The bit is cleared only after the null check passes, so a cleared bit
                    // guarantees the variable is non-null, which lets the direct path cast with as
                    // String.
                    mask0 = mask0 and (0x00000004.inv())
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                    mask0 = mask0 and (0x00000008.inv())
                }
                4 -> {
                    company = stringAdapter.fromJson(reader)
                    if (company == null) {
                        throw Util.unexpectedNull("company", "company", reader)
                    }
                }
                5 -> {
                    genre = stringAdapter.fromJson(reader)
                    if (genre == null) {
                        throw Util.unexpectedNull("genre", "genre", reader)
                    }
                    mask0 = mask0 and (0x00000020.inv())
                }
                6 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                    }
                }
                7 -> {
                    orientation = stringAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation", "orientation", reader)
                    }
                }
                8 -> {
                    videoUrls = nullableVideoUrlsAdapter.fromJson(reader)
                }
                9 -> {
                    imageUrls = imageUrlsAdapter.fromJson(reader)
                    if (imageUrls == null) {
                        throw Util.unexpectedNull("imageUrls", "imageUrls", reader)
                    }
                }
                10 -> {
                    enableIap = booleanAdapter.fromJson(reader)
                    if (enableIap == null) {
                        throw Util.unexpectedNull("enableIap", "enableIap", reader)
                    }
                }
                11 -> {
                    gameType = gameTypeAdapter.fromJson(reader)
                    if (gameType == null) {
                        throw Util.unexpectedNull("gameType", "gameType", reader)
                    }
                }
                12 -> {
                    restrictedAge = intAdapter.fromJson(reader)
                    if (restrictedAge == null) {
                        throw Util.unexpectedNull("restrictedAge", "restrictedAge", reader)
                    }
                }
                13 -> {
                    gameGradeImageUrl = stringAdapter.fromJson(reader)
                    if (gameGradeImageUrl == null) {
                        throw Util.unexpectedNull("gameGradeImageUrl", "gameGradeImageUrl", reader)
                    }
                }
                14 -> {
                    gameGradeDescription = stringAdapter.fromJson(reader)
                    if (gameGradeDescription == null) {
                        throw Util.unexpectedNull("gameGradeDescription", "gameGradeDescription", reader)
                    }
                }
                15 -> {
                    // hasVideo is a primitive Boolean, so it starts as a false placeholder; if the
                    // key is absent, bit 0x8000 stays set and the defaults constructor replaces
                    // the placeholder.
                    hasVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVideo", "hasVideo", reader)
                    mask0 = mask0 and (0x00008000.inv())
                }
                16 -> {
                    packageId = stringAdapter.fromJson(reader)
                    if (packageId == null) {
                        throw Util.unexpectedNull("packageId", "packageId", reader)
                    }
                    mask0 = mask0 and (0x00010000.inv())
                }
                17 -> {
                    versionName = stringAdapter.fromJson(reader)
                    if (versionName == null) {
                        throw Util.unexpectedNull("versionName", "versionName", reader)
                    }
                    mask0 = mask0 and (0x00020000.inv())
                }
                18 -> {
                    sellerName = stringAdapter.fromJson(reader)
                    if (sellerName == null) {
                        throw Util.unexpectedNull("sellerName", "sellerName", reader)
                    }
                    mask0 = mask0 and (0x00040000.inv())
                }
                19 -> {
                    sellerContact = stringAdapter.fromJson(reader)
                    if (sellerContact == null) {
                        throw Util.unexpectedNull("sellerContact", "sellerContact", reader)
                    }
                    mask0 = mask0 and (0x00080000.inv())
                }
                20 -> {
                    ppUrl = stringAdapter.fromJson(reader)
                    if (ppUrl == null) {
                        throw Util.unexpectedNull("ppUrl", "ppUrl", reader)
                    }
                    mask0 = mask0 and (0x00100000.inv())
                }
                21 -> {
                    tcUrl = stringAdapter.fromJson(reader)
                    if (tcUrl == null) {
                        throw Util.unexpectedNull("tcUrl", "tcUrl", reader)
                    }
                    mask0 = mask0 and (0x00200000.inv())
                }
            }
        }
        reader.endObject()
        // 0xffc07fd3 is the start value with exactly nine bits cleared: 0x4, 0x8 and 0x20
        // (description, link, genre), 0x8000 (hasVideo), and 0x10000 through 0x200000 (packageId
        // to tcUrl). A match means all nine were read and no defaults are needed; required fields
        // still throw missingProperty when absent. Example: without tcUrl, bit 0x200000 stays set,
        // the mask is 0xffe07fd3, and the reflective branch runs.
        if (mask0 == 0xffc07fd3.toInt()) {
            // All parameters present, invoke the constructor
            return Detail(
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description as String,
                link as String,
                company ?: throw Util.missingProperty("company", "company", reader),
                genre as String,
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                videoUrls,
                imageUrls ?: throw Util.missingProperty("imageUrls", "imageUrls", reader),
                enableIap ?: throw Util.missingProperty("enableIap", "enableIap", reader),
                gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
                restrictedAge ?: throw Util.missingProperty("restrictedAge", "restrictedAge", reader),
                gameGradeImageUrl ?: throw Util.missingProperty("gameGradeImageUrl", "gameGradeImageUrl", reader),
                gameGradeDescription ?: throw Util.missingProperty("gameGradeDescription", "gameGradeDescription", reader),
                hasVideo,
                packageId as String,
                versionName as String,
                sellerName as String,
                sellerContact as String,
                ppUrl as String,
                tcUrl as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = constructorRef ?: Detail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                VideoUrls::class.java,
                ImageUrls::class.java,
                Boolean::class.javaPrimitiveType,
                GameType::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored after the first lookup so later reads skip getDeclaredConstructor. The
                // parameter list above mirrors Detail's 22 properties, then the int mask, then the
                // marker type, and must change whenever Detail's constructor does.
                constructorRef = it
            }
            // Arguments follow the same order. Absent defaultable fields pass null (or false for
            // hasVideo) and rely on their set mask bit. Required fields still throw
            // missingProperty before the call, and the final null fills the marker slot.
            // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException.
            return constructor.newInstance(
                itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                link,
                company ?: throw Util.missingProperty("company", "company", reader),
                genre,
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                videoUrls,
                imageUrls ?: throw Util.missingProperty("imageUrls", "imageUrls", reader),
                enableIap ?: throw Util.missingProperty("enableIap", "enableIap", reader),
                gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
                restrictedAge ?: throw Util.missingProperty("restrictedAge", "restrictedAge", reader),
                gameGradeImageUrl ?: throw Util.missingProperty("gameGradeImageUrl", "gameGradeImageUrl", reader),
                gameGradeDescription ?: throw Util.missingProperty("gameGradeDescription", "gameGradeDescription", reader),
                hasVideo,
                packageId,
                versionName,
                sellerName,
                sellerContact,
                ppUrl,
                tcUrl,
                mask0,
                /*DefaultConstructorMarker=*/null
            )
        }
    }

    /**
     * Writes every property without checking where it came from, including values supplied by
     * defaults, so output always has all 22 keys no matter which were in the input.
     */
    override fun toJson(writer: JsonWriter, value_: Detail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("videoUrls")
        nullableVideoUrlsAdapter.toJson(writer, value_.videoUrls)
        writer.name("imageUrls")
        imageUrlsAdapter.toJson(writer, value_.imageUrls)
        writer.name("enableIap")
        booleanAdapter.toJson(writer, value_.enableIap)
        writer.name("gameType")
        gameTypeAdapter.toJson(writer, value_.gameType)
        writer.name("restrictedAge")
        intAdapter.toJson(writer, value_.restrictedAge)
        writer.name("gameGradeImageUrl")
        stringAdapter.toJson(writer, value_.gameGradeImageUrl)
        writer.name("gameGradeDescription")
        stringAdapter.toJson(writer, value_.gameGradeDescription)
        writer.name("hasVideo")
        booleanAdapter.toJson(writer, value_.hasVideo)
        writer.name("packageId")
        stringAdapter.toJson(writer, value_.packageId)
        writer.name("versionName")
        stringAdapter.toJson(writer, value_.versionName)
        writer.name("sellerName")
        stringAdapter.toJson(writer, value_.sellerName)
        writer.name("sellerContact")
        stringAdapter.toJson(writer, value_.sellerContact)
        writer.name("ppUrl")
        stringAdapter.toJson(writer, value_.ppUrl)
        writer.name("tcUrl")
        stringAdapter.toJson(writer, value_.tcUrl)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Detail)"
}
