/*
 * Converts RankItem to and from JSON with Moshi, delegating the string and list fields to adapters
 * taken from the given Moshi instance. Reading records which keys appeared in a bitmask. When both
 * keys are present it calls the plain constructor; otherwise it uses the Kotlin default-argument
 * constructor, so missing fields get their declared defaults. Writing always emits both keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankItemJsonAdapter(moshi: Moshi) : JsonAdapter<RankItem>() {
    private val options: Options = Options.of("rank_type", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "rankType")

    private val listOfDashBoardItemAdapter: JsonAdapter<List<DashBoardItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DashBoardItem::class.java), emptySet(),
            "dashBoardItemList")

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(RankItem)") }

    override fun fromJson(reader: JsonReader): RankItem {
        var rankType: String? = null
        var dashBoardItemList: List<DashBoardItem>? = null
        // All bits start set; bit 0 is cleared when rank_type is read and bit 1 when items is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of falling back to the default.
                    rankType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankType",
                        "rank_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dashBoardItemList = listOfDashBoardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashBoardItemList",
                        "items", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading both keys gives -1 & ~1 & ~2 = 0xfffffffc, so both locals are set and
        // the !! cannot throw.
        return if (mask0 == 0xfffffffc.toInt()) {
            RankItem(
                rankType = rankType!!,
                dashBoardItemList = dashBoardItemList!!
            )
        } else {
            // Looked up once and then cached; the Int parameter carries the mask, and the marker
            // argument is passed as null.
            val constructorRef =
                this.constructorRef
                    ?: RankItem::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructorRef.newInstance(rankType, dashBoardItemList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RankItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.name("items")
        listOfDashBoardItemAdapter.toJson(writer, value.dashBoardItemList)
        writer.endObject()
    }

    /**
     * Volatile lets a constructor cached by one thread be seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RankItem>? = null
}
