/*
 * Converts PlayLog to and from JSON with the keys stat_type, total_item, user_daily_item and
 * others_daily_item. Every property has a default, so fromJson tracks in a bit mask which keys it
 * saw. When all four were seen it calls the constructor directly; otherwise it uses a cached
 * reflective constructor that supplies the missing defaults. toJson always writes all four keys in
 * that order, and both daily lists share one list adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonExceptions

class PlayLogJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayLog>() {

    /**
     * Option indexes 0 to 3 map to the when branches in fromJson in this order.
     */
    private val options: JsonOptions = JsonOptions.of("stat_type", "total_item",
            "user_daily_item", "others_daily_item")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "statType")

    private val dashBoardItemAdapter: JsonAdapter<DashBoardItem> =
            moshi.adapter(DashBoardItem::class.java, emptySet(), "totalDashBoardItem")

    private val listOfDashBoardItemAdapter: JsonAdapter<List<DashBoardItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DashBoardItem::class.java),
                    emptySet(), "userDashBoardItemList")

    /**
     * The constructor is found on the first read that lacks a key and reused after that; it is
     * volatile so the cached value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PlayLog>? = null

    override fun fromJson(reader: JsonReader2): PlayLog {
        var statType: String? = null
        var totalDashBoardItem: DashBoardItem? = null
        var userDashBoardItemList: List<DashBoardItem>? = null
        var otherDashBoardItemList: List<DashBoardItem>? = null
        // Bit 0x1 is cleared for stat_type, 0x2 for total_item, 0x4 for user_daily_item and 0x8
        // for others_daily_item.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "statType", "stat_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null is an error even though the property has a default; only an
                    // absent key falls back to the default.
                    totalDashBoardItem = dashBoardItemAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("totalDashBoardItem", "total_item",
                                    reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    userDashBoardItemList = listOfDashBoardItemAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("userDashBoardItemList", "user_daily_item", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    otherDashBoardItemList = listOfDashBoardItemAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("otherDashBoardItemList", "others_daily_item",
                                    reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // All properties were read, so the primary constructor can be used.
        return if (mask0 == 0xfffffff0.toInt()) {
            PlayLog(
                    statType = statType as String,
                    totalDashBoardItem = totalDashBoardItem as DashBoardItem,
                    userDashBoardItemList = userDashBoardItemList as List<DashBoardItem>,
                    otherDashBoardItemList = otherDashBoardItemList as List<DashBoardItem>
            )
        } else {
            // The reflective constructor takes the four values, the mask and a marker, and it uses
            // the default for each parameter whose bit is still set. Example: {"stat_type":"x"}
            // leaves mask0 at 0xfffffffe, which gives DashBoardItem() and two empty lists; {}
            // keeps mask0 at -1, so statType also takes its default.
            val localConstructor: Constructor<PlayLog> = this.constructorRef ?:
                    PlayLog::class.java.getDeclaredConstructor(String::class.java,
                            DashBoardItem::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    statType,
                    totalDashBoardItem,
                    userDashBoardItemList,
                    otherDashBoardItemList,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter2, value_: PlayLog?) {
        // Null is rejected; use nullSafe for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stat_type")
        stringAdapter.toJson(writer, value_.statType)
        writer.name("total_item")
        dashBoardItemAdapter.toJson(writer, value_.totalDashBoardItem)
        writer.name("user_daily_item")
        listOfDashBoardItemAdapter.toJson(writer, value_.userDashBoardItemList)
        writer.name("others_daily_item")
        listOfDashBoardItemAdapter.toJson(writer, value_.otherDashBoardItemList)
        writer.endObject()
    }

    /**
     * 29 is the exact length of the result.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PlayLog").append(')')
    }
}
