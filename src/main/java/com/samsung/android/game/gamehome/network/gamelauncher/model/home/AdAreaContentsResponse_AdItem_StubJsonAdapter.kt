/*
 * Converts between JSON objects and AdAreaContentsResponse.AdItem.Stub, mapping keys such as
 * stub_id, game_name and promotion onto the Kotlin properties. fromJson gathers values into locals
 * and clears one mask bit for each of the six tracked properties it sees. It then calls the
 * constructor directly when all six appeared, or otherwise calls a cached reflective
 * default-arguments constructor. Only promotion accepts JSON null, while image and icon_image are
 * required objects here. toJson writes all thirteen keys in one fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdAreaContentsResponse_AdItem_StubJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdAreaContentsResponse.AdItem.Stub>() {
    /**
     * Each name's index is what selectName returns and what fromJson's when branches switch on,
     * from stub_id at 0 to promotion at 12, so reordering only one side mismatches fields.
     */
    private val options: JsonReader.Options =
        (
            JsonReader.Options.of(
                "stub_id", "logKey", "version_date", "priority", "link_type",
                "link", "image", "game_id", "pkg_name", "strategy_pkg_name",
                "game_name", "icon_image", "promotion",
            )
            )

    /**
     * Shared by every String property; a null it returns is rejected field by field in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "stubId",
        )

    /**
     * Reads the image key into a DescriptionImage rather than the shared Image type; a JSON null
     * is rejected in fromJson.
     */
    private val descriptionImageAdapter: JsonAdapter<AdAreaContentsResponse.AdItem.Stub.DescriptionImage> =
        moshi.adapter(
            AdAreaContentsResponse.AdItem.Stub.DescriptionImage::class.java,
            emptySet(),
            "descriptionImage",
        )

    /**
     * Used only for icon_image; although it is typed as non-null Image, a JSON null still comes
     * back as null, which fromJson rejects.
     */
    private val imageAdapter: JsonAdapter<Image> =
        moshi.adapter(
            Image::class.java,
            emptySet(),
            "iconImage",
        )

    /**
     * Promotion is the one field stored without a null check.
     */
    private val nullablePromotionAdapter: JsonAdapter<Promotion?> =
        moshi.adapter(
            Promotion::class.java,
            emptySet(),
            "promotionInfo",
        )

    @Volatile
    private var constructorRef: Constructor<AdAreaContentsResponse.AdItem.Stub>? = null

    override fun fromJson(reader: JsonReader): AdAreaContentsResponse.AdItem.Stub? {
        var stubId: String? = null
        var logKey: String? = null
        var versionDate: String? = null
        var priority: String? = null
        var linkType: String? = null
        var link: String? = null
        var descriptionImage: AdAreaContentsResponse.AdItem.Stub.DescriptionImage? = null
        var gameId: String? = null
        var packageName: String? = null
        var strategyPackageName: String? = null
        var gameName: String? = null
        var iconImage: Image? = null
        var promotionInfo: Promotion? = null

        // Starts as -1; the six tracked properties clear bits 0, 1, 4, 5, 7 and 9, which match
        // their constructor positions.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    stubId = stringAdapter.fromJson(reader)
                    if (stubId == null) throw Util.unexpectedNull("stubId", "stub_id", reader)
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    logKey = stringAdapter.fromJson(reader)
                    if (logKey == null) throw Util.unexpectedNull("logKey", "logKey", reader)
                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    versionDate = stringAdapter.fromJson(reader)
                    // version_date clears no bit, so it must be present, and its absence is
                    // reported after the object closes.
                    if (versionDate == null) {
                        throw Util.unexpectedNull("versionDate", "version_date", reader)
                    }
                }

                3 -> {
                    priority = stringAdapter.fromJson(reader)
                    if (priority == null) throw Util.unexpectedNull("priority", "priority", reader)
                }

                4 -> {
                    linkType = stringAdapter.fromJson(reader)
                    if (linkType == null) {
                        throw Util.unexpectedNull("linkType", "link_type", reader)
                    }
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) throw Util.unexpectedNull("link", "link", reader)

                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    // image is required: a null fails here, a missing key fails with
                    // missingProperty at build time, and no mask bit is cleared.
                    descriptionImage = descriptionImageAdapter.fromJson(reader)
                    if (descriptionImage == null) throw Util.unexpectedNull(
                        "descriptionImage",
                        "image",
                        reader,
                    )
                }

                7 -> {
                    gameId = stringAdapter.fromJson(reader)
                    if (gameId == null) throw Util.unexpectedNull("gameId", "game_id", reader)
                    mask = mask and 0x0000_0080.inv()
                }

                8 -> {
                    // Unlike in the Banner adapter, pkg_name here has no mask bit, so it is
                    // required rather than defaulted.
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) throw Util.unexpectedNull(
                        "packageName",
                        "pkg_name",
                        reader,
                    )
                }

                9 -> {
                    strategyPackageName = stringAdapter.fromJson(reader)
                    if (strategyPackageName == null) throw Util.unexpectedNull(
                        "strategyPackageName",
                        "strategy_pkg_name",
                        reader,
                    )
                    mask = mask and 0x0000_0200.inv()
                }

                10 -> {
                    gameName = stringAdapter.fromJson(reader)
                    if (gameName == null) throw Util.unexpectedNull("gameName", "game_name", reader)
                }

                11 -> {
                    iconImage = imageAdapter.fromJson(reader)
                    if (iconImage == null) throw Util.unexpectedNull("iconImage", "icon_image", reader)
                }

                12 -> {
                    // No null check and no bit, so promotion may be absent or null.
                    promotionInfo = nullablePromotionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -692 is -1 minus 691, the sum of bit values 1, 2, 16, 32, 128 and 512, so it holds only
        // when all six tracked keys were read. If logKey were absent, bit 1 would stay set, mask
        // would be -690, and the reflective branch would run.
        if (mask == -692) {
            // The casts hold because the mask match proves those locals were set to non-null
            // values; required untracked fields still go through missingProperty.
            @Suppress("UNCHECKED_CAST")
            return AdAreaContentsResponse.AdItem.Stub(
                stubId = stubId as String,
                logKey = logKey as String,
                versionDate = versionDate ?: throw Util.missingProperty(
                    "versionDate",
                    "version_date",
                    reader,
                ),
                priority = priority ?: throw Util.missingProperty(
                    "priority",
                    "priority",
                    reader,
                ),
                linkType = linkType as String,
                link = link as String,
                descriptionImage = descriptionImage ?: throw Util.missingProperty(
                    "descriptionImage",
                    "image",
                    reader,
                ),
                gameId = gameId as String,
                packageName = packageName ?: throw Util.missingProperty(
                    "packageName",
                    "pkg_name",
                    reader,
                ),
                strategyPackageName = strategyPackageName as String,
                gameName = gameName ?: throw Util.missingProperty(
                    "gameName",
                    "game_name",
                    reader,
                ),
                iconImage = iconImage ?: throw Util.missingProperty(
                    "iconImage",
                    "icon_image",
                    reader,
                ),
                promotionInfo = promotionInfo,
            )
        } else {
            // A tracked key was absent, so the default-arguments constructor is fetched by
            // reflection once and then reused.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Thirteen parameter types in constructor order, then the int mask and
                // DefaultConstructorMarker. This must match the Stub constructor exactly, or the
                // lookup throws NoSuchMethodException.
                val constructorParameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AdAreaContentsResponse.AdItem.Stub.DescriptionImage::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    Promotion::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                localConstructor = AdAreaContentsResponse.AdItem.Stub::class.java.getDeclaredConstructor(
                    *constructorParameterTypes,
                )
                constructorRef = localConstructor
            }
            // Missing tracked values go in as null with their mask bits set, so the constructor
            // supplies defaults. Required untracked values are checked in the same order as in the
            // direct branch, so the same missing key is reported first.
            val data = mutableListOf(
                stubId,
                logKey,
                versionDate ?: throw Util.missingProperty(
                    "versionDate",
                    "version_date",
                    reader,
                ),
                priority ?: throw Util.missingProperty(
                    "priority",
                    "priority",
                    reader,
                ),
                linkType,
                link,
                descriptionImage ?: throw Util.missingProperty(
                    "descriptionImage",
                    "image",
                    reader,
                ),
                gameId,
                packageName ?: throw Util.missingProperty(
                    "packageName",
                    "pkg_name",
                    reader,
                ),
                strategyPackageName,
                gameName ?: throw Util.missingProperty(
                    "gameName",
                    "game_name",
                    reader,
                ),
                iconImage ?: throw Util.missingProperty(
                    "iconImage",
                    "icon_image",
                    reader,
                ),
                promotionInfo,
                mask,
                null,
            )
            // The spread array lines up one to one with constructorParameterTypes, ending with the
            // mask and the null marker.
            val build = localConstructor.newInstance(*data.toTypedArray())
            @Suppress("UNCHECKED_CAST")
            return build as AdAreaContentsResponse.AdItem.Stub
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdAreaContentsResponse.AdItem.Stub?,
    ) {
        // Null input is refused; wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written, so fromJson on this output clears all six tracked bits.
        writer.beginObject()
        writer.name("stub_id")
        stringAdapter.toJson(writer, value.stubId)
        writer.name("logKey")
        stringAdapter.toJson(writer, value.logKey)
        writer.name("version_date")
        stringAdapter.toJson(writer, value.versionDate)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("link_type")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("image")
        descriptionImageAdapter.toJson(writer, value.descriptionImage)
        writer.name("game_id")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("strategy_pkg_name")
        stringAdapter.toJson(writer, value.strategyPackageName)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("icon_image")
        imageAdapter.toJson(writer, value.iconImage)
        writer.name("promotion")
        // A null promotion goes through the nullable adapter, so whether the key appears depends
        // on the writer's serializeNulls setting.
        nullablePromotionAdapter.toJson(writer, value.promotionInfo)
        writer.endObject()
    }

    /**
     * The capacity 56 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(AdAreaContentsResponse.AdItem.Stub)")
        }
}
