/*
 * Converts DoneClientMissionListResponse to and from a JSON object with the keys result_code and
 * succeeded_mission_keys, handing each value to a Moshi adapter built once in the constructor.
 * fromJson reads the keys in any order, skips unknown ones, and records in mask0 whether the key
 * list appeared. When the list appeared, the primary constructor is called directly; otherwise a
 * defaults constructor is found by reflection and cached in constructorRef. toJson always writes
 * both fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi is used only during construction, to look up the adapters for the two field types.
 */
class DoneClientMissionListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DoneClientMissionListResponse>() {
    /**
     * Defaults constructor, looked up on the first read that needs it and reused after that;
     * because it is volatile, other threads see the stored value, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DoneClientMissionListResponse>? = null

    /**
     * Matched by selectName in fromJson: index 0 is result_code, 1 is succeeded_mission_keys, and
     * -1 is any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "succeeded_mission_keys")
    /**
     * Nullable, so fromJson can detect an explicit JSON null and raise unexpectedNull instead of
     * storing it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "resultCode"
    )
    /**
     * Built for MutableList<String>, which maps to the same Java List as the List<String>
     * property, so one adapter serves both directions.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "succeededMissionKeyList"
        )

    /**
     * Writes both fields every time, result_code first; a null value throws, so callers that need
     * null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DoneClientMissionListResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("succeeded_mission_keys")
        listOfStringAdapter.toJson(writer, value_.succeededMissionKeyList)
        writer.endObject()
    }

    /**
     * A missing result_code throws missingProperty; an explicit null in either field throws
     * unexpectedNull, so a null key list never falls back to the empty default.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): DoneClientMissionListResponse {
        var resultCode: String? = null
        var succeededMissionKeyList: List<String>? = null
        // A bit left set means the property was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode",
                        "result_code",
                        reader
                    )
                }

                1 -> {
                    succeededMissionKeyList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "succeededMissionKeyList",
                        "succeeded_mission_keys",
                        reader
                    )
                    // Clearing bit 1 marks the key list as present: -1 and the inverse of 2 gives
                    // -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == (1 shl 1).inv()) {
            // Reached only when mask0 is -3, meaning the key list was read, so it is non-null and
            // the cast holds.
            return DoneClientMissionListResponse(
                resultCode = resultCode ?: throw Util.missingProperty(
                    "resultCode",
                    "result_code",
                    reader
                ),
                succeededMissionKeyList = succeededMissionKeyList as List<String>
            )
        }
        // Let the synthetic defaults constructor fill in absent properties
        val localConstructor: Constructor<DoneClientMissionListResponse> = this.constructorRef
            ?: DoneClientMissionListResponse::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask0 still -1, the list argument is null and bit 1 tells the defaults constructor
        // to use the class's empty list; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty(
                "resultCode",
                "result_code",
                reader
            ),
            succeededMissionKeyList,
            mask0,
            null
        )
    }

    /**
     * Capacity 51 is only a buffer hint; the result reads
     * GeneratedJsonAdapter(DoneClientMissionListResponse).
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DoneClientMissionListResponse")
        append(')')
    }
}
