/*
 * Reads and writes PromotionImpressionLogRequestBody as JSON through Moshi, handing the single
 * "logSet" key to a LogEvent list adapter taken from the Moshi instance. fromJson records in a bit
 * mask whether logSet was read. It then builds the object with the plain constructor, or with a
 * reflective default-argument constructor when the default list is needed. That constructor is
 * cached in constructorRef. toJson always writes logSet, so even an empty list appears in the
 * output.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PromotionImpressionLogRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionImpressionLogRequestBody>() {
    /**
     * selectName returns each key's index in this list: 0 for "logSet", and -1 for any key not
     * listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logSet")

    private val mutableListOfLogEventAdapter: JsonAdapter<MutableList<PromotionImpressionLogRequestBody.LogEvent>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PromotionImpressionLogRequestBody.LogEvent::class.java,
            ),
            emptySet(),
            "logEventList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PromotionImpressionLogRequestBody)"

    override fun fromJson(reader: JsonReader): PromotionImpressionLogRequestBody {
        // Bit 0 stands for the logEventList parameter, and a set bit tells the default-argument
        // constructor to use that parameter's default; starting at -1 sets every bit.
        var mask0 = -1
        var logEventList: MutableList<PromotionImpressionLogRequestBody.LogEvent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logEventList = mutableListOfLogEventAdapter.fromJson(reader)
                    if (logEventList == null) throw Util.unexpectedNull(
                        "logEventList",
                        "logSet",
                        reader,
                    )
                    // -1 and -2 gives -2, which clears bit 0 to record that logSet was read.
                    mask0 = mask0 and -2
                }

                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means the one defaultable parameter was supplied, so the constructor is called
        // directly without reflection.
        if (mask0 == -2) {
            return PromotionImpressionLogRequestBody(
                logEventList = logEventList as MutableList<PromotionImpressionLogRequestBody.LogEvent>,
            )
        } else {
            // On this path logSet was absent, so logEventList is null and mask0 is still -1, which
            // makes the constructor use the default empty list.
            val constructorRef = this.constructorRef ?: PromotionImpressionLogRequestBody::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return constructorRef.newInstance(
                logEventList,
                mask0,
                null,
            )
        }
    }

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PromotionImpressionLogRequestBody>? = null

    override fun toJson(writer: JsonWriter, value_: PromotionImpressionLogRequestBody?) {
        // A null body is rejected; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogEventAdapter.toJson(
            writer,
            value_.logEventList,
        )
        writer.endObject()
    }
}
