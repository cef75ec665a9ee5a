/*
 * Converts GameLogRequestBody to and from JSON for Moshi, passing its single logSet array to a
 * list adapter that handles each LogEvent. fromJson records in a bit mask which properties arrived
 * and picks a constructor from it, so an absent logSet falls back to the class default instead of
 * failing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody.LogEvent

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GameLogRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameLogRequestBody>() {

    /**
     * selectName returns the index of the matched key, 0 for logSet, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logSet")
    private val mutableListOfLogEventAdapter: JsonAdapter<MutableList<LogEvent>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LogEvent::class.java), emptySet(), "logEventList")

    /**
     * The reflective lookup of the defaults-aware constructor is done once and then reused by
     * later fromJson calls.
     */
    @Volatile
    private var constructorRef: Constructor<GameLogRequestBody>? = null

    /**
     * Capacity 40 is the exact length of the built text: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GameLogRequestBody").append(')')
    }



    override fun fromJson(reader: JsonReader): GameLogRequestBody {
        // Every bit starts set, meaning use the default; clearing bit 0 records that logSet was
        // read, so -1 means absent and 0xfffffffe means present.
        var mask0 = -1
        var logEventList: MutableList<LogEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {

                    // Unknown keys and their values are skipped, so extra fields in the input are
                    // ignored.
                    reader.skipName()

                    reader.skipValue()
                }
                0 -> {
                    logEventList = mutableListOfLogEventAdapter.fromJson(
                            reader) ?:
                            throw Util.unexpectedNull("logEventList", "logSet", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {

            @Suppress("UNCHECKED_CAST")
            GameLogRequestBody(
                logEventList as MutableList<LogEvent>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<GameLogRequestBody> = this.constructorRef ?:
                GameLogRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; with logSet
            // absent it gets null and -1 and builds an empty mutable list.
            localConstructor.newInstance(
                logEventList,
                mask0,
                null
            )
        }
    }



    override fun toJson(writer: JsonWriter, value_: GameLogRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogEventAdapter.toJson(writer, value_.logEventList)
        writer.endObject()
    }

}
