/*
 * Converts DashboardSummaryResponse to and from a JSON object with the keys description,
 * result_code, period, user_summary, others_summary and rank, using Moshi. Reading walks the
 * object key by key and fills local variables. It also records in a bit mask which of the last
 * four keys were seen, and that mask decides between a direct constructor call and a cached
 * reflective constructor that fills in defaults. Writing always emits all six keys in a fixed
 * order. The three string fields share one String adapter, and both summary lists share one list
 * adapter.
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

class DashboardSummaryResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DashboardSummaryResponse>() {

    /**
     * The index order here is the contract for the when branches in fromJson: selectName returns 0
     * for description up to 5 for rank, and -1 for any other key.
     */
    private val options: JsonOptions = JsonOptions.of("description", "result_code",
            "period", "user_summary", "others_summary", "rank")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val listOfDashBoardItemAdapter: JsonAdapter<List<DashBoardItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DashBoardItem::class.java),
                    emptySet(), "userStatList")

    private val listOfRankItemAdapter: JsonAdapter<List<RankItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RankItem::class.java),
                    emptySet(), "rankItemList")

    /**
     * Caches the reflective constructor that takes the extra mask and marker parameters; it is
     * looked up on the first read that misses a defaulted key. It is volatile so other threads see
     * the cached value; concurrent first reads may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardSummaryResponse>? = null

    override fun fromJson(reader: JsonReader2): DashboardSummaryResponse {
        var description: String? = null
        var resultCode: String? = null
        var period: String? = null
        var userStatList: List<DashBoardItem>? = null
        var othersStatList: List<DashBoardItem>? = null
        var rankItemList: List<RankItem>? = null
        // Starts with every bit set, and each defaulted key that is read clears its bit: 0x4 for
        // period, 0x8 for user_summary, 0x10 for others_summary and 0x20 for rank. Bits 0x1 and
        // 0x2 are never cleared, because description and result_code are checked for presence
        // separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any known key throws rather than being stored; a repeated
                    // key just overwrites the earlier value.
                    description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "description", "description", reader)
                }
                1 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "resultCode", "result_code", reader)
                }
                2 -> {
                    period = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "period", "period", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    userStatList = listOfDashBoardItemAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("userStatList", "user_summary", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    othersStatList = listOfDashBoardItemAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("othersStatList", "others_summary", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    rankItemList = listOfRankItemAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("rankItemList", "rank", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All properties with default values were read, so the primary constructor can be used.
        return if (mask0 == 0xffffffc3.toInt()) {
            DashboardSummaryResponse(
                    description = description ?: throw JsonExceptions.missingProperty("description",
                            "description", reader),
                    resultCode = resultCode ?: throw JsonExceptions.missingProperty("resultCode",
                            "result_code", reader),
                    period = period as String,
                    userStatList = userStatList as List<DashBoardItem>,
                    othersStatList = othersStatList as List<DashBoardItem>,
                    rankItemList = rankItemList as List<RankItem>
            )
        } else {
            // This constructor takes the six values plus an int mask and a marker, and it applies
            // a default for each parameter whose bit is still set in mask0; the trailing null
            // fills the marker slot.
            val localConstructor: Constructor<DashboardSummaryResponse> =
                    this.constructorRef ?: DashboardSummaryResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    description ?: throw JsonExceptions.missingProperty("description", "description",
                            reader),
                    resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code",
                            reader),
                    period,
                    userStatList,
                    othersStatList,
                    rankItemList,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter2, value_: DashboardSummaryResponse?) {
        // Null input is rejected; callers who want null output need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("user_summary")
        listOfDashBoardItemAdapter.toJson(writer, value_.userStatList)
        writer.name("others_summary")
        listOfDashBoardItemAdapter.toJson(writer, value_.othersStatList)
        writer.name("rank")
        listOfRankItemAdapter.toJson(writer, value_.rankItemList)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DashboardSummaryResponse").append(')')
    }
}
