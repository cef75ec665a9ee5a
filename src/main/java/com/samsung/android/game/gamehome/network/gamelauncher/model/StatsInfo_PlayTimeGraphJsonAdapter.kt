/*
 * Converts a JSON object with the keys statistics_date, period_type, average and data to and from
 * StatsInfo.PlayTimeGraph. The two strings and the double average are required, and only the data
 * list may be absent, so the mask tracks that one bit. fromJson builds the object through the
 * ordinary constructor when data appeared. Otherwise it uses a defaults constructor found by
 * reflection and cached in constructorRef. Entries of data are read and written by an adapter for
 * StatsInfo.Data obtained from Moshi, and toJson writes the four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfo_PlayTimeGraphJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.PlayTimeGraph>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("statistics_date", "period_type", "average", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statisticsDate")

    /**
     * The local for average starts as null rather than 0.0, so a missing key is caught by the
     * missing-property checks instead of silently becoming zero.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "average")

    private val listOfDataAdapter: JsonAdapter<List<StatsInfo.Data>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatsInfo.Data::class.java), emptySet(), "data")

    /**
     * Looked up on the first call that lacks data and reused afterwards. Concurrent first calls
     * may each look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StatsInfo.PlayTimeGraph>? = null

    override fun fromJson(reader: JsonReader): StatsInfo.PlayTimeGraph {
        reader.beginObject()
        var statisticsDate: String? = null
        var periodType: String? = null
        var average: Double? = null
        var data: List<StatsInfo.Data>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statisticsDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statisticsDate", "statistics_date", reader)
                1 -> periodType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("periodType", "period_type", reader)
                // A repeated average key overwrites the earlier value. No mask bit changes,
                // because average has no default.
                2 -> average = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("average", "average", reader)
                3 -> {
                    data = listOfDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    // Bit 8 is the fourth constructor parameter, data.
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means only the data bit was cleared. Example: with all four keys present, mask0 = -1
        // & ~8 = -9 and the plain constructor runs. Without data, mask0 stays -1.
        if (mask0 == -9) {
            return StatsInfo.PlayTimeGraph(
                statisticsDate = statisticsDate
                    ?: throw Util.missingProperty("statisticsDate", "statistics_date", reader),
                periodType = periodType
                    ?: throw Util.missingProperty("periodType", "period_type", reader),
                average = average ?: throw Util.missingProperty("average", "average", reader),
                data = data as List<StatsInfo.Data>
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StatsInfo.PlayTimeGraph> = this.constructorRef
            ?: StatsInfo.PlayTimeGraph::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // average is unboxed into the primitive double parameter, so it is checked for null here
        // first. data may be null, and the set bit 8 makes the constructor substitute the default
        // list.
        return localConstructor.newInstance(
            statisticsDate ?: throw Util.missingProperty("statisticsDate", "statistics_date", reader),
            periodType ?: throw Util.missingProperty("periodType", "period_type", reader),
            average ?: throw Util.missingProperty("average", "average", reader),
            data,
            mask0,
            null
        )
    }

    /**
     * A null PlayTimeGraph is rejected rather than written as JSON null. All four keys are written
     * in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: StatsInfo.PlayTimeGraph?) {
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
        listOfDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.PlayTimeGraph)"
    }
}
