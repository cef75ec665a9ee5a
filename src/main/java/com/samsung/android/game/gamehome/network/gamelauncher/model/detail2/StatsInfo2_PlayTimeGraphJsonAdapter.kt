/*
 * Converts StatsInfo2.PlayTimeGraph to and from a JSON object with the string keys statistics_date
 * and period_type, a numeric average, and a data list of StatsInfo2.PlayTimeData. Note that the
 * JSON key data maps to the property playTimeDataList. fromJson tracks the keys it read in a
 * four-bit mask. With all four present it calls the primary constructor; otherwise it calls the
 * cached defaults constructor, which is found by reflection on first use. toJson writes every key,
 * including the average as a number.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfo2_PlayTimeGraphJsonAdapter(moshi: Moshi) : JsonAdapter<StatsInfo2.PlayTimeGraph>() {
    /**
     * Filled on the first read that lacks a key. Volatile makes the stored constructor visible
     * across threads, and a repeated lookup on a race is harmless to the result.
     */
    @Volatile
    private var constructorRef: Constructor<StatsInfo2.PlayTimeGraph>? = null
    /**
     * Index order here is what the branches 0 to 3 in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statistics_date", "period_type", "average", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statisticsDate")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "average")
    /**
     * The JSON key for this list is data, as the write below and branch 3 use.
     */
    private val listOfPlayTimeDataAdapter: JsonAdapter<List<StatsInfo2.PlayTimeData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StatsInfo2.PlayTimeData::class.java), emptySet(), "playTimeDataList")
    override fun toJson(writer: JsonWriter, value_: StatsInfo2.PlayTimeGraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statistics_date")
        stringAdapter.toJson(writer, value_.statisticsDate)
        writer.name("period_type")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("average")
        doubleAdapter.toJson(writer, value_.average)
        writer.name("data")
        listOfPlayTimeDataAdapter.toJson(writer, value_.playTimeDataList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatsInfo2.PlayTimeGraph {
        reader.beginObject()
        var statisticsDateValue: String? = null
        var periodTypeValue: String? = null
        // The average starts at 0.0 so it can go to a primitive double parameter. When the average
        // key is missing, bit 2 stays set and the declared default replaces this value.
        var averageValue = 0.0
        var playTimeDataListValue: List<StatsInfo2.PlayTimeData>? = null
        // A cleared bit marks a property that was read; set bits keep their default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statisticsDateValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "statisticsDate",
                            "statistics_date", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    periodTypeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "periodType", "period_type",
                            reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // A JSON null for average throws rather than keeping 0.0.
                    averageValue = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("average", "average", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // An empty JSON array passes this check; only null throws.
                    playTimeDataListValue = listOfPlayTimeDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playTimeDataList", "data", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StatsInfo2.PlayTimeGraph
        // -16 means bits 0 to 3 are all cleared. For an object with only statistics_date and data,
        // mask is -1 with bits 0 and 3 cleared, which is -10, so period_type and average take
        // their declared defaults.
        result = if (mask == -16) StatsInfo2.PlayTimeGraph(
                statisticsDateValue as String,
                periodTypeValue as String, averageValue,
                playTimeDataListValue as List<StatsInfo2.PlayTimeData>
        ) else {
            // Let the synthetic defaults constructor fill in the properties that were absent.
            val localConstructor: Constructor<StatsInfo2.PlayTimeGraph> = this.constructorRef
                    ?: StatsInfo2.PlayTimeGraph::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Double::class.javaPrimitiveType, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the four properties, the mask, then null
            // for the marker parameter.
            localConstructor.newInstance(statisticsDateValue, periodTypeValue, averageValue, playTimeDataListValue,
                    mask, null)
        }
        return result
    }

    /**
     * The capacity of 46 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(StatsInfo2.PlayTimeGraph)") }
    }
}
