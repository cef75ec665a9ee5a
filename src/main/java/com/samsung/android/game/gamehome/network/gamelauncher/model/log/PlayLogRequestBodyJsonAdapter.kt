/*
 * Reads and writes PlayLogRequestBody as JSON with Moshi, turning a "logSet" array into the event
 * list and back. The list adapter is built once from the injected Moshi and serves both
 * directions. fromJson walks the object's keys, hands the array to that adapter and skips every
 * other key. A bit mask records whether the list was read; it selects either the plain constructor
 * or a reflective defaults constructor, which is looked up once and then kept in a volatile field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as z_2

import com.squareup.moshi.internal.Util as f_2

import java.lang.reflect.Constructor

internal class PlayLogRequestBodyJsonAdapter(
    moshi: z_2
) : k_2<PlayLogRequestBody>() {
    @Volatile
    private var constructorRef: Constructor<PlayLogRequestBody>? = null

    private val options: n_2 = n_2.of("logSet")

    private val mutableListOfLogEventAdapter: k_2<MutableList<PlayLogRequestBody.LogEvent>> =
        moshi.adapter(E_2.newParameterizedType(List::class.java, PlayLogRequestBody.LogEvent::class.java), emptySet(), "logEventList")

    override fun fromJson(reader: o_2): PlayLogRequestBody {
        // Bit 0 starts set, meaning logEventList is absent. Reading "logSet" clears it, so -1
        // becomes 0xfffffffe, the only value that takes the direct constructor path.
        var mask0 = -1
        var logEventList: MutableList<PlayLogRequestBody.LogEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for logSet is rejected here instead of falling back to the
                    // default empty list.
                    logEventList = mutableListOfLogEventAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("logEventList", "logSet", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") PlayLogRequestBody(
                logEventList as MutableList<PlayLogRequestBody.LogEvent>
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor
            val localConstructor: Constructor<PlayLogRequestBody> = this.constructorRef ?: 
                PlayLogRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor receives the mask, so a bit 0 that is still set makes it
            // build mutableListOf() in place of the null passed here.
            localConstructor.newInstance(
                logEventList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: t_2, value: PlayLogRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogEventAdapter.toJson(writer, value.logEventList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PlayLogRequestBody)") }
}
