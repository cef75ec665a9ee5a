/*
 * Converts StellaPlayTimesResponse to and from a JSON object with the keys result_code and
 * playtimes. fromJson matches each key against options and decodes its value with the string or
 * list adapter. It clears a bit in mask for each parameter with a default that it finds. After the
 * object closes, it calls the plain constructor when no default is needed, and otherwise a cached
 * reflective constructor that fills in a default for each set bit. toJson writes both keys, in a
 * fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.stella

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StellaPlayTimesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StellaPlayTimesResponse>() {

    /**
     * The positions here are the indexes that selectName returns, so case 0 is result_code and
     * case 1 is playtimes; reordering this list changes which branch handles which key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("result_code", "playtimes"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode"
    )

    private val listOfPlayTimeAdapter: JsonAdapter<List<StellaPlayTimesResponse.PlayTime>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StellaPlayTimesResponse.PlayTime::class.java
            ),
            emptySet(),
            "playTimes"
        )

    /**
     * The constructor is looked up the first time it is needed and then reused. If two threads
     * race here, each looks up the same constructor, so the later write stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<StellaPlayTimesResponse>? = null

    override fun fromJson(reader: JsonReader): StellaPlayTimesResponse? {
        var resultCode: String? = null
        var playTimes: List<StellaPlayTimesResponse.PlayTime>? = null
        // Set bits mark constructor parameters that fall back to their default values.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    playTimes = listOfPlayTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playTimes", "playtimes", reader)
                    // Bit 1 matches playTimes, the second constructor parameter. resultCode, at
                    // bit 0, has no default, so its bit is never cleared.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // When playtimes was read, -1 with bit 1 cleared is -3 (0xFFFFFFFD), so the plain
        // constructor runs. If playtimes is absent, mask stays -1 and the default empty list is
        // used.
        return if (mask == -3) {
            StellaPlayTimesResponse(
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                playTimes as List<StellaPlayTimesResponse.PlayTime>
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Kotlin's synthetic constructor that fills in default values
                constructor = StellaPlayTimesResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // The trailing null fills the marker parameter. A missing result_code still throws,
            // but only after the whole object has been read.
            constructor.newInstance(
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                playTimes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StellaPlayTimesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written even when playTimes is the empty default.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("playtimes")
        listOfPlayTimeAdapter.toJson(writer, value.playTimes)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the length of the label.
     */
    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(StellaPlayTimesResponse)") }
}
