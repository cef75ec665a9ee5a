/*
 * Maps StatsInfo2.GalaxyGamerGraph to and from a JSON object whose statistics_date, period_type
 * and data keys are strings and whose parsed_graph_data key is a list of
 * StatsInfo2.GalaxyGamerInfo. toJson always writes all four keys in a fixed order, and the three
 * string properties share one String adapter. fromJson clears one mask bit for each key it reads.
 * When every bit is cleared it builds the object directly; otherwise a cached reflective defaults
 * constructor supplies whatever was missing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfo2_GalaxyGamerGraphJsonAdapter(moshi: Moshi) : JsonAdapter<StatsInfo2.GalaxyGamerGraph>() {
    /**
     * The reflective lookup runs only on the first read that lacks a key. Volatile publishes the
     * cached constructor to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StatsInfo2.GalaxyGamerGraph>? = null
    /**
     * The order of these names fixes the indices 0 to 3 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statistics_date", "period_type", "data",
            "parsed_graph_data")
    /**
     * Shared by statistics_date, period_type and data, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statisticsDate")
    private val listOfGalaxyGamerInfoAdapter: JsonAdapter<List<StatsInfo2.GalaxyGamerInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StatsInfo2.GalaxyGamerInfo::class.java), emptySet(), "parsedGraphData")
    override fun toJson(writer: JsonWriter, value_: StatsInfo2.GalaxyGamerGraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statistics_date")
        stringAdapter.toJson(writer, value_.statisticsDate)
        writer.name("period_type")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("data")
        // The data string is written as it is; nothing here ties it to parsed_graph_data, which is
        // written separately after it.
        stringAdapter.toJson(writer, value_.data)
        writer.name("parsed_graph_data")
        listOfGalaxyGamerInfoAdapter.toJson(writer, value_.parsedGraphData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatsInfo2.GalaxyGamerGraph {
        reader.beginObject()
        var statisticsDateValue: String? = null
        var periodTypeValue: String? = null
        var data_Value: String? = null
        var parsedGraphDataValue: List<StatsInfo2.GalaxyGamerInfo>? = null
        // A cleared bit marks a property that was read; set bits keep their default value.
        var mask = -1
        while (reader.hasNext()) {
            // An index of -1 means the name is not in options. Every other index clears its own
            // bit, so a key's presence, not its value, decides what gets defaulted.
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
                    // The local is named data_Value and the error names the property data_, while
                    // the JSON key stays data.
                    data_Value = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    parsedGraphDataValue = listOfGalaxyGamerInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("parsedGraphData",
                                    "parsed_graph_data", reader)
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
        var result: StatsInfo2.GalaxyGamerGraph
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were seen. For example, an object
        // without data clears bits 0, 1 and 3, leaving mask -12, which sends the else branch to
        // default only the data property.
        result = if (mask == -16) StatsInfo2.GalaxyGamerGraph(
                statisticsDateValue as String,
                periodTypeValue as String, data_Value as String,
                parsedGraphDataValue as List<StatsInfo2.GalaxyGamerInfo>
        ) else {
            // Let the synthetic defaults constructor fill in the properties that were absent.
            val localConstructor: Constructor<StatsInfo2.GalaxyGamerGraph> = this.constructorRef
                    ?: StatsInfo2.GalaxyGamerGraph::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The parameter types match the lookup above: the four properties, then the int mask,
            // then null for the marker parameter.
            localConstructor.newInstance(statisticsDateValue, periodTypeValue, data_Value, parsedGraphDataValue,
                    mask, null)
        }
        return result
    }

    /**
     * The capacity of 49 matches the length of the appended text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(StatsInfo2.GalaxyGamerGraph)") }
}
