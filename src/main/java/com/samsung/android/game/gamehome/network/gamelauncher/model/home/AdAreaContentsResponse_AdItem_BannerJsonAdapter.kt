/*
 * Converts between JSON objects and AdAreaContentsResponse.AdItem.Banner, mapping keys such as
 * banner_id, multi_games and pkg_name onto the Kotlin properties. fromJson reads keys in any order
 * into local variables through the shared field adapters, and clears one bit of an int mask for
 * each defaultable property it sees. After the object closes, a fully cleared pattern calls the
 * constructor directly. Any other pattern calls Kotlin's default-arguments constructor by
 * reflection, cached in constructorRef, so missing properties take their defaults. toJson writes
 * all sixteen keys back in one fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdAreaContentsResponse_AdItem_BannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdAreaContentsResponse.AdItem.Banner>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson, with banner_id at 0 and icon_image at 15. Names match exactly, which is why logKey
     * keeps its camel case while the others are snake_case.
     */
    private val options: JsonReader.Options =
        (
            JsonReader.Options.of(
                "banner_id", "type", "banner_game_type", "impression_type", "logKey", "version_date",
                "link", "link_type", "description", "priority", "image", "multi_games",
                "game_id", "pkg_name", "strategy_pkg_name", "icon_image",
            )
            )

    /**
     * One adapter serves every String property for both reading and writing; the last argument
     * only names a property for Moshi's messages. A JSON null read through it comes back as null,
     * which fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "bannerId",
        )

    /**
     * Shared by image and icon_image; a JSON null comes back as null and is stored without an
     * error.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(
            Image::class.java,
            emptySet(),
            "bannerImage",
        )

    /**
     * Reads multi_games as a List<String> built from the parameterized type; a null for the whole
     * list is rejected in fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "multiGamesList",
        )

    @Volatile
    private var constructorRef: Constructor<AdAreaContentsResponse.AdItem.Banner>? = null

    override fun fromJson(reader: JsonReader): AdAreaContentsResponse.AdItem.Banner? {
        var bannerId: String? = null
        var type: String? = null
        var bannerGameType: String? = null
        var impressionType: String? = null
        var logKey: String? = null
        var versionDate: String? = null
        var link: String? = null
        var linkType: String? = null
        var description: String? = null
        var priority: String? = null
        var bannerImage: Image? = null
        var multiGamesList: List<String>? = null
        var gameId: String? = null
        var packageName: String? = null
        var strategyPackageName: String? = null
        var iconImage: Image? = null

        // Starts with all 32 bits set; each defaultable property that is read clears its own bit,
        // and a bit still set tells the default-arguments constructor to use that parameter's
        // default. A repeated key keeps its last value and clears the same bit again, which
        // changes nothing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 for a key outside options, so the name and its whole
                    // value, even a nested object, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bannerId = stringAdapter.fromJson(reader)
                    // A key that is present with JSON null fails at once, unlike an absent key,
                    // which can still be defaulted.
                    if (bannerId == null) throw Util.unexpectedNull(
                        "bannerId",
                        "banner_id",
                        reader,
                    )
                    // Bit 0 stands for bannerId, the first constructor parameter; each bit number
                    // equals the parameter's position, which here also equals the options index.
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    // type clears no bit because it has no default, so an absent type makes the
                    // build step throw missingProperty.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    bannerGameType = stringAdapter.fromJson(reader)
                    if (bannerGameType == null) throw Util.unexpectedNull(
                        "bannerGameType",
                        "banner_game_type",
                        reader,
                    )
                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    impressionType = stringAdapter.fromJson(reader)
                    if (impressionType == null) throw Util.unexpectedNull(
                        "impressionType",
                        "impression_type",
                        reader,
                    )
                    mask = mask and 0x0000_0008.inv()
                }

                4 -> {
                    logKey = stringAdapter.fromJson(reader)
                    if (logKey == null) throw Util.unexpectedNull("logKey", "logKey", reader)
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    versionDate = stringAdapter.fromJson(reader)
                    if (versionDate == null) {
                        throw Util.unexpectedNull("versionDate", "version_date", reader)
                    }
                }

                6 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) throw Util.unexpectedNull("link", "link", reader)
                    mask = mask and 0x0000_0040.inv()
                }

                7 -> {
                    linkType = stringAdapter.fromJson(reader)
                    if (linkType == null) {
                        throw Util.unexpectedNull("linkType", "link_type", reader)
                    }
                    mask = mask and 0x0000_0080.inv()
                }

                8 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                    mask = mask and 0x0000_0100.inv()
                }

                9 -> {
                    // Like type and version_date, priority clears no bit and must be present.
                    priority = stringAdapter.fromJson(reader)
                    if (priority == null) throw Util.unexpectedNull("priority", "priority", reader)
                }

                10 -> {
                    // No null check and no mask bit, so a JSON null or an absent key just leaves
                    // bannerImage null here.
                    bannerImage = nullableImageAdapter.fromJson(reader)
                }

                11 -> {
                    multiGamesList = listOfStringAdapter.fromJson(reader)
                    if (multiGamesList == null) throw Util.unexpectedNull(
                        "multiGamesList",
                        "multi_games",
                        reader,
                    )
                    mask = mask and 0x0000_0800.inv()
                }

                12 -> {
                    gameId = stringAdapter.fromJson(reader)
                    if (gameId == null) throw Util.unexpectedNull("gameId", "game_id", reader)
                    mask = mask and 0x0000_1000.inv()
                }

                13 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName == null) throw Util.unexpectedNull(
                        "packageName",
                        "pkg_name",
                        reader,
                    )
                    mask = mask and 0x0000_2000.inv()
                }

                14 -> {
                    strategyPackageName = stringAdapter.fromJson(reader)
                    if (strategyPackageName == null) throw Util.unexpectedNull(
                        "strategyPackageName",
                        "strategy_pkg_name",
                        reader,
                    )
                    mask = mask and 0x0000_4000.inv()
                }

                15 -> {
                    iconImage = nullableImageAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -31198 is -1 with the eleven tracked bits 0, 2, 3, 4, 6, 7, 8, 11, 12, 13 and 14 cleared
        // (their values sum to 31197), so it means every defaultable key was present. If only link
        // were absent, bit 6 would stay set, mask would be -31134, and the reflective branch would
        // run.
        if (mask == -31198) {
            // The as String casts cannot fail: a matching mask proves each tracked local was
            // assigned, and each assignment already rejected null. Untracked required values go
            // through missingProperty, which reports the reader's path.
            @Suppress("UNCHECKED_CAST")
            return AdAreaContentsResponse.AdItem.Banner(
                bannerId = bannerId as String,
                type = type ?: throw Util.missingProperty(
                    "type",
                    "type",
                    reader,
                ),
                bannerGameType = bannerGameType as String,
                impressionType = impressionType as String,
                logKey = logKey as String,
                versionDate = versionDate ?: throw Util.missingProperty(
                    "versionDate",
                    "version_date",
                    reader,
                ),
                link = link as String,
                linkType = linkType as String,
                description = description as String,
                priority = priority ?: throw Util.missingProperty(
                    "priority",
                    "priority",
                    reader,
                ),
                bannerImage = bannerImage,
                multiGamesList = multiGamesList as List<String>,
                gameId = gameId as String,
                packageName = packageName as String,
                strategyPackageName = strategyPackageName as String,
                iconImage = iconImage,
            )
        } else {
            // At least one tracked key was absent, so the default-arguments constructor is needed;
            // it is looked up once and then reused.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The sixteen property types in constructor order, followed by the int mask and
                // DefaultConstructorMarker. If the Banner constructor changes, this list must
                // change with it, or getDeclaredConstructor throws NoSuchMethodException.
                val constructorParameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Image::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                localConstructor = AdAreaContentsResponse.AdItem.Banner::class.java.getDeclaredConstructor(
                    *constructorParameterTypes,
                )
                constructorRef = localConstructor
            }
            // The arguments follow the order of the types above. Absent tracked properties go in
            // as null, and their set mask bits make the constructor substitute defaults; the final
            // null fills the marker slot.
            val data = mutableListOf(
                bannerId,
                type ?: throw Util.missingProperty(
                    "type",
                    "type",
                    reader,
                ),
                bannerGameType,
                impressionType,
                logKey,
                versionDate ?: throw Util.missingProperty(
                    "versionDate",
                    "version_date",
                    reader,
                ),
                link,
                linkType,
                description,
                priority ?: throw Util.missingProperty(
                    "priority",
                    "priority",
                    reader,
                ),
                bannerImage,
                multiGamesList,
                gameId,
                packageName,
                strategyPackageName,
                iconImage,
                mask,
                null,
            )
            // The list is spread into the vararg array, and an exception thrown by the constructor
            // itself arrives wrapped by reflection.
            val build = localConstructor.newInstance(*data.toTypedArray())
            @Suppress("UNCHECKED_CAST")
            return build as AdAreaContentsResponse.AdItem.Banner
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdAreaContentsResponse.AdItem.Banner?,
    ) {
        // A null Banner is refused; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names fromJson accepts, so reading the output back
        // clears every tracked bit.
        writer.beginObject()
        writer.name("banner_id")
        stringAdapter.toJson(writer, value.bannerId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("banner_game_type")
        stringAdapter.toJson(writer, value.bannerGameType)
        writer.name("impression_type")
        stringAdapter.toJson(writer, value.impressionType)
        writer.name("logKey")
        stringAdapter.toJson(writer, value.logKey)
        writer.name("version_date")
        stringAdapter.toJson(writer, value.versionDate)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("link_type")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("image")
        // The nullable adapter writes null for a missing image; with JsonWriter's serializeNulls
        // off, the image key is then left out.
        nullableImageAdapter.toJson(writer, value.bannerImage)
        writer.name("multi_games")
        listOfStringAdapter.toJson(writer, value.multiGamesList)
        writer.name("game_id")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("strategy_pkg_name")
        stringAdapter.toJson(writer, value.strategyPackageName)
        writer.name("icon_image")
        nullableImageAdapter.toJson(writer, value.iconImage)
        writer.endObject()
    }

    /**
     * The capacity 58 is exactly the length of the fixed text.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(AdAreaContentsResponse.AdItem.Banner)")
        }
}
