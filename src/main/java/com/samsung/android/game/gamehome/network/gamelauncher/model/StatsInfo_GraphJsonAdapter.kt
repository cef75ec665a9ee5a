/*
 * Converts a JSON object with the keys statistics_date, period_type, data and parsed_graph_data to
 * and from StatsInfo.Graph. The three string keys are required, and only parsed_graph_data can
 * fall back to a default, so the mask tracks just one bit. fromJson uses the ordinary constructor
 * when the list was present, and a cached defaults constructor found by reflection when it was
 * not. GalaxyGamerInfo elements go through an adapter obtained from the Moshi instance, and toJson
 * writes all four keys in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfo_GraphJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.Graph>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("statistics_date", "period_type", "data", "parsed_graph_data")

    /**
     * One string adapter serves statistics_date, period_type and data.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statisticsDate")

    private val listOfGalaxyGamerInfoAdapter: JsonAdapter<List<StatsInfo.GalaxyGamerInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatsInfo.GalaxyGamerInfo::class.java), emptySet(), "parsedGraphData")

    @Volatile
    private var constructorRef: Constructor<StatsInfo.Graph>? = null

    override fun fromJson(reader: JsonReader): StatsInfo.Graph {
        reader.beginObject()
        var statisticsDate: String? = null
        var periodType: String? = null
        var data: String? = null
        var parsedGraphData: List<StatsInfo.GalaxyGamerInfo>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The three string branches leave mask0 untouched because these properties have no
                // defaults. Their absence is detected only after endObject.
                0 -> statisticsDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statisticsDate", "statistics_date", reader)
                1 -> periodType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("periodType", "period_type", reader)
                2 -> data = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> {
                    parsedGraphData = listOfGalaxyGamerInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parsedGraphData", "parsed_graph_data", reader)
                    // Bit 8 belongs to the fourth constructor parameter, parsedGraphData.
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with only bit 8 cleared. Example: an object lacking parsed_graph_data keeps
        // mask0 at -1, so the reflective path builds the Graph with the default list.
        if (mask0 == -9) {
            return StatsInfo.Graph(
                statisticsDate = statisticsDate
                    ?: throw Util.missingProperty("statisticsDate", "statistics_date", reader),
                periodType = periodType
                    ?: throw Util.missingProperty("periodType", "period_type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                parsedGraphData = parsedGraphData as List<StatsInfo.GalaxyGamerInfo>
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StatsInfo.Graph> = this.constructorRef
            ?: StatsInfo.Graph::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The required strings are checked again here, so a missing string key fails with a
        // missing-property error on this path too, before the constructor runs. An absent list is
        // passed as null, and its set bit makes the constructor use the default.
        return localConstructor.newInstance(
            statisticsDate ?: throw Util.missingProperty("statisticsDate", "statistics_date", reader),
            periodType ?: throw Util.missingProperty("periodType", "period_type", reader),
            data ?: throw Util.missingProperty("data_", "data", reader),
            parsedGraphData,
            mask0,
            null
        )
    }

    /**
     * Every key is written, including the list, so a round trip makes parsed_graph_data explicit
     * even when it came from the default.
     */
    override fun toJson(writer: JsonWriter, value_: StatsInfo.Graph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statistics_date")
        stringAdapter.toJson(writer, value_.statisticsDate)
        writer.name("period_type")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("parsed_graph_data")
        listOfGalaxyGamerInfoAdapter.toJson(writer, value_.parsedGraphData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.Graph)"
    }
}
