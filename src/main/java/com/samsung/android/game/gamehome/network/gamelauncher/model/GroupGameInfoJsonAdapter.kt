/*
 * Converts GroupGameInfo to and from JSON with Moshi, reading each known key into a local variable
 * and building the object once the JSON object ends. fromJson records in an integer bit mask which
 * default-valued constructor parameters were actually read. If all of them were, it calls the
 * ordinary constructor. Otherwise it invokes the Kotlin synthetic defaults constructor through
 * reflection, so absent fields get their declared defaults. toJson writes all ten fields in a
 * fixed order. The key list in options, the numbered branches and the constructor parameter order
 * must stay aligned, because mask bits and reflective arguments follow constructor position.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GroupGameInfoJsonAdapter (moshi: Moshi) : JsonAdapter<GroupGameInfo>() {
    /**
     * Caches the reflective constructor, which is looked up only on the first read that lacks some
     * defaulted field. The field is volatile so other threads see the stored reference; two
     * threads racing here only look the constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<GroupGameInfo>? = null

    /**
     * The key order fixes the index that selectName returns: index n selects branch n below. For
     * defaulted fields, index n is also the mask bit cleared and the constructor parameter
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_id",
        "pkg_name",
        "strategy_pkg_name",
        "store_type",
        "game_name",
        "rank",
        "icon_image",
        "company",
        "link_type",
        "link"
    )

    /**
     * Shared by all eight string fields of the class.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gameId")

    /**
     * Reads rank as a non-null Int; a JSON null for rank is rejected below instead of falling back
     * to -1.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "iconImage")

    override fun fromJson(reader: JsonReader): GroupGameInfo {
        var gameId: String? = null
        var packageName: String? = null
        var strategyPackageName: String? = null
        var storeType: String? = null
        var gameName: String? = null
        // Starts at 0 rather than null, but 0 is never used as the value. When rank is absent, bit
        // 5 stays set and the defaults constructor substitutes -1.
        var rank: Int? = 0
        var iconImage: Image? = null
        var companyName: String? = null
        var linkType: String? = null
        var link: String? = null

        reader.beginObject()
        // All bits start set, meaning every defaulted parameter should take its default. Each
        // branch for a defaulted field clears the bit of its constructor position once a value is
        // read. Branches for the required fields (indices 1, 4 and 6) leave the mask alone.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws even though gameId has a default; only an
                    // absent key yields the default. The same holds for every other field below.
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameId",
                        "game_id",
                        reader
                    )
                    // Clears bit 0; the other defaulted branches clear bits 2, 3, 5, 7, 8 and 9 in
                    // the same way.
                    mask = mask and 0xfffffffe.toInt()
                }
                // Required field, so no mask bit changes here; its presence is checked only after
                // the object ends.
                1 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packageName",
                        "pkg_name",
                        reader
                    )
                }
                2 -> {
                    strategyPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "strategyPackageName",
                        "strategy_pkg_name",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    storeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeType",
                        "store_type",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameName",
                        "game_name",
                        reader
                    )
                }
                5 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rank",
                        "rank",
                        reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    iconImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconImage",
                        "icon_image",
                        reader
                    )
                }
                7 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyName",
                        "company",
                        reader
                    )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkType",
                        "link_type",
                        reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link",
                        "link",
                        reader
                    )
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }

        reader.endObject()
        // 0xfffffc52 is -1 with bits 0, 2, 3, 5, 7, 8 and 9 cleared, so equality means every
        // defaulted field was read and the casts below hold. For example, JSON with all ten keys
        // clears all seven bits and takes this direct path. JSON without rank leaves bit 5 set,
        // giving 0xfffffc72, and goes to the reflective branch. A missing required field throws in
        // either branch.
        if (mask == 0xfffffc52.toInt()) {
            // All parameters with defaults are non-null, actual nullable parameters are not optional
            @Suppress("UNCHECKED_CAST")
            return GroupGameInfo(
                gameId = gameId as String,
                packageName = packageName ?: throw Util.missingProperty(
                    "packageName",
                    "pkg_name",
                    reader
                ),
                strategyPackageName = strategyPackageName as String,
                storeType = storeType as String,
                gameName = gameName ?: throw Util.missingProperty(
                    "gameName",
                    "game_name",
                    reader
                ),
                rank = rank as Int,
                iconImage = iconImage ?: throw Util.missingProperty(
                    "iconImage",
                    "icon_image",
                    reader
                ),
                companyName = companyName as String,
                linkType = linkType as String,
                link = link as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupGameInfo> = this.constructorRef ?:
            GroupGameInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Image::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow constructor order, then the mask and a null marker. For each set
            // bit, the defaults constructor ignores the value passed (null, or 0 for rank) and
            // uses the declared default instead.
            return localConstructor.newInstance(
                gameId,
                packageName ?: throw Util.missingProperty(
                    "packageName",
                    "pkg_name",
                    reader
                ),
                strategyPackageName,
                storeType,
                gameName ?: throw Util.missingProperty(
                    "gameName",
                    "game_name",
                    reader
                ),
                rank,
                iconImage ?: throw Util.missingProperty(
                    "iconImage",
                    "icon_image",
                    reader
                ),
                companyName,
                linkType,
                link,
                mask, /* DefaultConstructorMarker */null
            )
        }
    }

    /**
     * Rejects a null value with an exception. Every property is written, including those still at
     * their defaults, so the output always contains all ten keys.
     */
    override fun toJson(writer: JsonWriter, value_: GroupGameInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.gameId)
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("strategy_pkg_name")
        stringAdapter.toJson(writer, value_.strategyPackageName)
        writer.name("store_type")
        stringAdapter.toJson(writer, value_.storeType)
        writer.name("game_name")
        stringAdapter.toJson(writer, value_.gameName)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("icon_image")
        imageAdapter.toJson(writer, value_.iconImage)
        writer.name("company")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("link_type")
        stringAdapter.toJson(writer, value_.linkType)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    /**
     * Capacity 35 presizes the builder for the fixed label text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GroupGameInfo").append(')')
    }
}
