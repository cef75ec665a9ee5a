/*
 * Converts a stats JSON object with the keys graph, playtime, rank, user_percentile and
 * playtime_graph to and from StatsInfo, handing each value to an adapter obtained from the Moshi
 * instance passed in. fromJson reads the keys in any order into locals and records in a bit mask
 * which ones appeared. It then builds the object through the plain constructor when all five
 * appeared, or otherwise through a defaults constructor found by reflection and cached. toJson
 * writes the five keys back in a fixed order, and the cached constructor is the only state shared
 * between calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo>() {
    /**
     * The position of each name here is what selectName returns, so this order must match the when
     * branches in fromJson: graph is 0 and playtime_graph is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "graph", "playtime", "rank", "user_percentile", "playtime_graph"
    )

    /**
     * The string argument is the Kotlin property name Moshi reports in errors. A JSON null for any
     * of the three lists comes back as null and is rejected in fromJson.
     */
    private val listOfGraphAdapter: JsonAdapter<List<StatsInfo.Graph>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatsInfo.Graph::class.java), emptySet(), "graphList")

    private val listOfPlayTimeAdapter: JsonAdapter<List<StatsInfo.PlayTime>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatsInfo.PlayTime::class.java), emptySet(), "playTimeList")

    /**
     * Rank and userPercentile are nullable, so an explicit JSON null is stored as null and still
     * clears its mask bit as present.
     */
    private val nullableRankAdapter: JsonAdapter<StatsInfo.Rank?> =
        moshi.adapter(StatsInfo.Rank::class.java, emptySet(), "rank")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userPercentile")
    private val listOfPlayTimeGraphAdapter: JsonAdapter<List<StatsInfo.PlayTimeGraph>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatsInfo.PlayTimeGraph::class.java), emptySet(), "playtimeGraphList")

    @Volatile
    private var constructorRef: Constructor<StatsInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo)"
    }

    override fun fromJson(reader: JsonReader): StatsInfo {
        reader.beginObject()
        var graphList: List<StatsInfo.Graph>? = null
        var playTimeList: List<StatsInfo.PlayTime>? = null
        var rank: StatsInfo.Rank? = null
        var userPercentile: Int? = null
        var playtimeGraphList: List<StatsInfo.PlayTimeGraph>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    graphList = listOfGraphAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("graphList", "graph", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    playTimeList = listOfPlayTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playTimeList", "playtime", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    rank = nullableRankAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    userPercentile = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    playtimeGraphList = listOfPlayTimeGraphAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playtimeGraphList", "playtime_graph", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its whole value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key appeared. Example: a body
        // with only graph and playtime leaves mask0 = -1 & ~1 & ~2 = -4, so the reflective path
        // runs instead.
        if (mask0 == -32) {
            // The casts hold here because each list key was seen and its branch threw on null.
            return StatsInfo(
                graphList = graphList as List<StatsInfo.Graph>,
                playTimeList = playTimeList as List<StatsInfo.PlayTime>,
                rank = rank,
                userPercentile = userPercentile,
                playtimeGraphList = playtimeGraphList as List<StatsInfo.PlayTimeGraph>
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StatsInfo> = this.constructorRef
            ?: StatsInfo::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                StatsInfo.Rank::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The set bits of mask0 tell the constructor which parameters to replace with their
        // declared defaults, and the trailing null fills the marker parameter. In the -4 example,
        // rank, userPercentile and playtimeGraphList take defaults, and the nulls passed for them
        // are ignored.
        return localConstructor.newInstance(graphList, playTimeList, rank, userPercentile, playtimeGraphList, mask0, null)
    }

    /**
     * Rejects a null StatsInfo rather than writing JSON null. Every property is handed to its
     * adapter, including rank and userPercentile when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: StatsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("graph")
        listOfGraphAdapter.toJson(writer, value_.graphList)
        writer.name("playtime")
        listOfPlayTimeAdapter.toJson(writer, value_.playTimeList)
        writer.name("rank")
        nullableRankAdapter.toJson(writer, value_.rank)
        writer.name("user_percentile")
        nullableIntAdapter.toJson(writer, value_.userPercentile)
        writer.name("playtime_graph")
        listOfPlayTimeGraphAdapter.toJson(writer, value_.playtimeGraphList)
        writer.endObject()
    }
}
