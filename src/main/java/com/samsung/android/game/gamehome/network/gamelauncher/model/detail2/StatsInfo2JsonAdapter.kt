/*
 * Converts StatsInfo2 to and from a JSON object with the keys galaxy_gamer_graph, playtime_graph
 * and user_playtime_graph. Writing emits all three keys in that order and hands each list to an
 * adapter that Moshi supplies at construction. Reading walks the object's keys and records in a
 * bitmask which properties it has seen. If all three were seen, it calls the primary constructor.
 * Otherwise it calls Kotlin's defaults constructor, which it finds by reflection once and then
 * caches.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatsInfo2JsonAdapter(moshi: Moshi) : JsonAdapter<StatsInfo2>() {
    /**
     * Holds the defaults constructor once it has been looked up. It is volatile so that a
     * reference stored by one thread is seen by the others; concurrent first calls may each look
     * it up, and whichever they store is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<StatsInfo2>? = null
    /**
     * selectName returns a key's index in this list, so the numbered branches in fromJson depend
     * on this order; reordering the keys here means renumbering the branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("galaxy_gamer_graph", "playtime_graph", "user_playtime_graph")
    private val listOfGalaxyGamerGraphAdapter: JsonAdapter<List<StatsInfo2.GalaxyGamerGraph>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StatsInfo2.GalaxyGamerGraph::class.java), emptySet(), "galaxyGamerGraphList")
    /**
     * One adapter serves both playtime_graph and user_playtime_graph because both hold the same
     * element type.
     */
    private val listOfPlayTimeGraphAdapter: JsonAdapter<List<StatsInfo2.PlayTimeGraph>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            StatsInfo2.PlayTimeGraph::class.java), emptySet(), "galaxyGamerPlayTimeGraphList")
    override fun toJson(writer: JsonWriter, value_: StatsInfo2?) {
        if (value_ == null) {
            // There is no object form for a null value, so a caller that must write null has to
            // use the wrapped adapter the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("galaxy_gamer_graph")
        listOfGalaxyGamerGraphAdapter.toJson(writer, value_.galaxyGamerGraphList)
        writer.name("playtime_graph")
        listOfPlayTimeGraphAdapter.toJson(writer, value_.galaxyGamerPlayTimeGraphList)
        writer.name("user_playtime_graph")
        listOfPlayTimeGraphAdapter.toJson(writer, value_.userPlayTimeGraphList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatsInfo2 {
        reader.beginObject()
        var galaxyGamerGraphListValue: List<StatsInfo2.GalaxyGamerGraph>? = null
        var galaxyGamerPlayTimeGraphListValue: List<StatsInfo2.PlayTimeGraph>? = null
        var userPlayTimeGraphListValue: List<StatsInfo2.PlayTimeGraph>? = null
        // A cleared bit marks a property that was read; set bits keep their default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of leaving the property to its default. A
                    // repeated key overwrites the earlier list, and its bit stays cleared.
                    galaxyGamerGraphListValue = listOfGalaxyGamerGraphAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("galaxyGamerGraphList",
                                    "galaxy_gamer_graph", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    galaxyGamerPlayTimeGraphListValue = listOfPlayTimeGraphAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("galaxyGamerPlayTimeGraphList",
                                    "playtime_graph", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    userPlayTimeGraphListValue = listOfPlayTimeGraphAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userPlayTimeGraphList",
                                    "user_playtime_graph", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StatsInfo2
        // -8 is -1 with bits 0 to 2 cleared, so all three keys were read and none of the casts
        // meets a null. If only galaxy_gamer_graph was read, mask is -2, and the two play-time
        // lists take their declared defaults.
        result = if (mask == -8) {
            StatsInfo2(
                    galaxyGamerGraphListValue as List<StatsInfo2.GalaxyGamerGraph>,
                    galaxyGamerPlayTimeGraphListValue as List<StatsInfo2.PlayTimeGraph>,
                    userPlayTimeGraphListValue as List<StatsInfo2.PlayTimeGraph>
            )
        } else {
            // Let the synthetic defaults constructor fill in the properties that were absent.
            val localConstructor: Constructor<StatsInfo2> = this.constructorRef
                    ?: StatsInfo2::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Absent lists are passed as null and ignored because their mask bits are set; the
            // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(galaxyGamerGraphListValue, galaxyGamerPlayTimeGraphListValue,
                    userPlayTimeGraphListValue, mask, null)
        }
        return result
    }

    /**
     * The buffer capacity of 32 equals the length of the appended text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(StatsInfo2)") }
}
