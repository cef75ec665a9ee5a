/*
 * Reads and writes PromotionClickLogRequestBody as an object whose single "logSet" key holds the
 * event list, handing the list itself to the Moshi adapter for MutableList<LogEvent>. On reading,
 * a bit mask records whether "logSet" appeared. That bit picks between calling the constructor
 * directly and calling Kotlin's defaults constructor through reflection, so a missing key still
 * gets the default empty list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody.LogEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PromotionClickLogRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionClickLogRequestBody>() {

    /**
     * Index 0 from selectName means "logSet". Any other name yields -1 and is skipped.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("logSet")

    private val logEventListAdapter: JsonAdapter<kotlin.collections.MutableList<LogEvent>> =
            moshi.adapter(Types.newParameterizedType(

                    MutableList::class.java, LogEvent::class.java), emptySet(),

            "logEventList")

    @Volatile
    private var constructorRef: Constructor<PromotionClickLogRequestBody>? = null

    @Suppress("SyntheticAccessor")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: PromotionClickLogRequestBody?) {
        // A null body cannot be written here. Callers that need null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("logSet")
        logEventListAdapter.toJson(writer, value.logEventList)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PromotionClickLogRequestBody {
        var logEventList: kotlin.collections.MutableList<LogEvent>? = null
        reader.beginObject()
        // Every bit starts set, meaning "use the default". Bit 0 stands for logEventList and is
        // cleared once "logSet" has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "logSet" throws rather than falling back to the
                    // default.
                    logEventList = logEventListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logEventList", "logSet", reader)

                    // $mask = $mask and 0x1.inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so the list was read and the plain constructor
        // suffices. For an empty object {} the mask stays -1 and the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PromotionClickLogRequestBody(
                logEventList as kotlin.collections.MutableList<LogEvent>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            PromotionClickLogRequestBody::class.java.getDeclaredConstructor(kotlin.collections.MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The arguments are the list (null when absent), the mask (where bit 0 set tells
            // Kotlin to substitute arrayListOf()) and a null for the marker parameter.
            return localConstructor.newInstance(
                logEventList,
                mask0,
                null)
        }
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PromotionClickLogRequestBody").append(')')
    }
}
