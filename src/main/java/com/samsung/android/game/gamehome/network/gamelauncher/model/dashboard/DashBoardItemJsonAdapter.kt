/*
 * Converts DashBoardItem to and from JSON. fromJson reads each known key into a nullable local and
 * clears that key's bit in an Int mask, so keys that never appear keep their bits set. If every
 * one of the eleven keys was read, it calls the primary constructor directly. Otherwise it
 * reflectively calls the constructor Kotlin adds for default arguments, passing the mask so that
 * the class defaults fill the missing properties. That constructor is looked up once and cached in
 * constructorRef. toJson always writes all eleven keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DashBoardItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashBoardItem>() {

    /**
     * Each name's position in this list is its branch number in fromJson and its bit in the mask.
     * For example, "rank" is index 4 and clears bit 0x10.
     */
    private val options: Options = Options.of(
        "stat_type",
        "stat_data",
        "stat_data_unit",
        "stat_date",
        "rank",
        "game_name",
        "game_package_name",
        "game_icon_url",
        "genre",
        "game_type",
        "game_id"
    )

    /**
     * A single String adapter is shared by all nine string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statType")

    /**
     * The primitive int class is used so the adapter matches rank's non-null Int type.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    private val gameTypeAdapter: JsonAdapter<GameType> =
        moshi.adapter(GameType::class.java, emptySet(), "gameType")

    /**
     * The field is volatile so a constructor cached by one thread is seen by others. Two threads
     * racing may both look it up, but they obtain equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<DashBoardItem>? = null

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter")
            append('(')
            append("DashBoardItem")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DashBoardItem {
        var statType: String? = null
        var statData: String? = null
        var statDataUnit: String? = null
        var statDate: String? = null
        // rank starts at 0 rather than null. If the key is absent, bit 0x10 stays set, so the
        // class default is used and this 0 is ignored.
        var rank: Int? = 0
        var name: String? = null
        var packageName: String? = null
        var iconUrl: String? = null
        var genre: String? = null
        var gameType: GameType? = null
        var gameId: String? = null

        // The mask starts as all ones. Each key read clears its own bit, so any bit still set
        // marks a property that should take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statType = stringAdapter.fromJson(reader)
                    if (statType != null) {
                        mask = mask and 0x00000001.inv()
                    } else {
                        // An explicit null is rejected for every key. It never falls back to the
                        // default; only an absent key does.
                        throw Util.unexpectedNull("statType", "stat_type", reader)
                    }
                }
                1 -> {
                    statData = stringAdapter.fromJson(reader)
                    if (statData != null) {
                        mask = mask and 0x00000002.inv()
                    } else {
                        throw Util.unexpectedNull("statData", "stat_data", reader)
                    }
                }
                2 -> {
                    statDataUnit = stringAdapter.fromJson(reader)
                    if (statDataUnit != null) {
                        mask = mask and 0x00000004.inv()
                    } else {
                        throw Util.unexpectedNull("statDataUnit", "stat_data_unit", reader)
                    }
                }
                3 -> {
                    statDate = stringAdapter.fromJson(reader)
                    if (statDate != null) {
                        mask = mask and 0x00000008.inv()
                    } else {
                        throw Util.unexpectedNull("statDate", "stat_date", reader)
                    }
                }
                4 -> {
                    rank = intAdapter.fromJson(reader)
                    if (rank != null) {
                        mask = mask and 0x00000010.inv()
                    } else {
                        throw Util.unexpectedNull("rank", "rank", reader)
                    }
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name != null) {
                        mask = mask and 0x00000020.inv()
                    } else {
                        throw Util.unexpectedNull("name", "game_name", reader)
                    }
                }
                6 -> {
                    packageName = stringAdapter.fromJson(reader)
                    if (packageName != null) {
                        mask = mask and 0x00000040.inv()
                    } else {
                        throw Util.unexpectedNull("packageName", "game_package_name", reader)
                    }
                }
                7 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl != null) {
                        mask = mask and 0x00000080.inv()
                    } else {
                        throw Util.unexpectedNull("iconUrl", "game_icon_url", reader)
                    }
                }
                8 -> {
                    genre = stringAdapter.fromJson(reader)
                    if (genre != null) {
                        mask = mask and 0x00000100.inv()
                    } else {
                        throw Util.unexpectedNull("genre", "genre", reader)
                    }
                }
                9 -> {
                    // Whatever GameType the enum adapter returns is kept. A null result throws
                    // just below, like the other keys.
                    gameType = gameTypeAdapter.fromJson(reader)
                    if (gameType != null) {
                        mask = mask and 0x00000200.inv()
                    } else {
                        throw Util.unexpectedNull("gameType", "game_type", reader)
                    }
                }
                10 -> {
                    gameId = stringAdapter.fromJson(reader)
                    if (gameId != null) {
                        mask = mask and 0x00000400.inv()
                    } else {
                        throw Util.unexpectedNull("gameId", "game_id", reader)
                    }
                }
            }
        }

        reader.endObject()

        // -0x800 is all ones with the low eleven bits cleared, meaning every key was read, so
        // every local is non-null. For example, if only stat_date is missing, the mask is -0x800
        // or 0x8, which is -0x7F8, and the reflective branch runs.
        return if (mask == -0x800) {
            DashBoardItem(
                statType!!,
                statData!!,
                statDataUnit!!,
                statDate!!,
                rank!!,
                name!!,
                packageName!!,
                iconUrl!!,
                genre!!,
                gameType!!,
                gameId!!
            )
        } else {
            // The volatile field is read once into a local, so the null check and the later use
            // see the same reference.
            val localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The types list the eleven properties in declaration order. They are followed by
                // the Int mask and the marker type that Kotlin appends to its default-arguments
                // constructor. newInstance receives the mask and null for the marker.
                val paramTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    GameType::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                DashBoardItem::class.java.getDeclaredConstructor(
                    *paramTypes
                ).apply {
                    // Caching the constructor means later objects with missing keys skip the
                    // getDeclaredConstructor lookup.
                    constructorRef = this
                }
            } else {
                localConstructorRef
            }.newInstance(
                statType,
                statData,
                statDataUnit,
                statDate,
                rank,
                name,
                packageName,
                iconUrl,
                genre,
                gameType,
                gameId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, item: DashBoardItem?) {
        if (item == null) {
            // Null items are rejected. Wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those that held defaults, so the output always
        // contains all eleven keys even when the input JSON lacked some.
        writer.beginObject()
        writer.name("stat_type")
        stringAdapter.toJson(writer, item.statType)
        writer.name("stat_data")
        stringAdapter.toJson(writer, item.statData)
        writer.name("stat_data_unit")
        stringAdapter.toJson(writer, item.statDataUnit)
        writer.name("stat_date")
        stringAdapter.toJson(writer, item.statDate)
        writer.name("rank")
        intAdapter.toJson(writer, item.rank)
        writer.name("game_name")
        stringAdapter.toJson(writer, item.name)
        writer.name("game_package_name")
        stringAdapter.toJson(writer, item.packageName)
        writer.name("game_icon_url")
        stringAdapter.toJson(writer, item.iconUrl)
        writer.name("genre")
        stringAdapter.toJson(writer, item.genre)
        writer.name("game_type")
        gameTypeAdapter.toJson(writer, item.gameType)
        writer.name("game_id")
        stringAdapter.toJson(writer, item.gameId)
        writer.endObject()
    }
}
