/*
 * Converts JSON objects with the keys result_code, period and details into
 * DashboardPlayLogResponse and back, passing each value to a String or List<PlayLog> adapter
 * obtained from the Moshi instance. While reading, a bitmask records which optional keys appeared.
 * When both appeared, the public constructor is used; otherwise a reflectively found
 * default-argument constructor, cached in constructorRef, supplies the class's own defaults for
 * the absent ones. Writing always emits all three keys in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JsonAdapter for [DashboardPlayLogResponse].
 */
@Suppress("USELESS_ELVIS")
class DashboardPlayLogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardPlayLogResponse>() {
    /**
     * The order of these names fixes the selectName results 0, 1 and 2 that fromJson handles.
     */
    private val options: JsonOptions = JsonOptions.of("result_code", "period", "details")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    private val listOfPlayLogAdapter: JsonAdapter<List<PlayLog>> =
        moshi.adapter<List<PlayLog>>(Types.newParameterizedType(List::class.java, PlayLog::class.java), emptySet(), "playLogList")
    @Volatile
    private var constructorRef: Constructor<DashboardPlayLogResponse>? = null

    override fun fromJson(reader: JsonReader2): DashboardPlayLogResponse {
        var resultCode: String? = null
        var period: String? = null
        var playLogList: List<PlayLog>? = null
        // Bits still set mark properties that were absent and take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit JSON null throws
                // instead of falling back to a default.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    period = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("period", "period", reader)
                    // This clears bit 1 (value 2). resultCode owns bit 0, which is never cleared
                    // because that key is required.
                    mask = mask and 2.inv()
                }
                2 -> {
                    playLogList = listOfPlayLogAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("playLogList", "details", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Keys not in options are consumed together with their values so the loop can
                    // go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7, meaning both period and details were present, so the
        // casts below cannot fail. For example, when details is missing the mask stays at -3 and
        // the constructor path is taken.
        if (mask == -7) {
            return DashboardPlayLogResponse(
                resultCode = resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
                period = period as String,
                playLogList = playLogList as List<PlayLog>
            )
        }
        // The argument list matches the synthetic constructor Kotlin emits for default parameters:
        // the three properties, the mask as an int, and a DefaultConstructorMarker that is passed
        // as null.
        val localConstructor: Constructor<DashboardPlayLogResponse> = this.constructorRef ?: DashboardPlayLogResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
            period,
            playLogList,
            Integer.valueOf(mask),
            null
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: DashboardPlayLogResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("period")
        stringAdapter.toJson(writer, value.period)
        writer.name("details")
        listOfPlayLogAdapter.toJson(writer, value.playLogList)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(DashboardPlayLogResponse)")
    }
}
