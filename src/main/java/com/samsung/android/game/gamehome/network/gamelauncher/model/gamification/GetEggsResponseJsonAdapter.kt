/*
 * Converts gamification egg responses between JSON and GetEggsResponse with Moshi, reading
 * "result_code" and "eggs" and skipping any other key. fromJson requires result_code and records
 * in an int mask whether eggs appeared. That mask decides between the primary constructor and a
 * defaults constructor found by reflection and cached for later calls. toJson always writes both
 * keys through the same two delegate adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetEggsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEggsResponse>() {
    /**
     * selectName returns an index into this list: 0 for result_code, 1 for eggs, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "eggs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfEggAdapter: JsonAdapter<List<Egg>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Egg::class.java), emptySet(),
            "eggList")

    /**
     * Looked up on the first response that lacks eggs and reused after that; Volatile makes a
     * constructor stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<GetEggsResponse>? = null

    override fun fromJson(reader: JsonReader): GetEggsResponse {
        var resultCode: String? = null
        var eggList: List<Egg>? = null
        // Bit 1 stays set when "eggs" is absent, so the constructor default is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultCode", "result_code", reader)
                1 -> {
                    eggList = listOfEggAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eggList", "eggs", reader)
                    // Clears bit 1, so the mask goes from -1 to -3, which is exactly ~(1 shl 1).
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when eggs was read, so both values are known and the cast of eggList sees a
        // non-null list; an absent result_code still throws missingProperty.
        if (mask0 == (1 shl 1).inv()) {
            return GetEggsResponse(
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                eggList as List<Egg>
            )
        }
        val localConstructor: Constructor<GetEggsResponse> = this.constructorRef
            ?: GetEggsResponse::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // When eggs is absent, eggList is passed as null and mask -1 tells the constructor to take
        // that parameter's default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            eggList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GetEggsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("eggs")
        listOfEggAdapter.toJson(writer, value.eggList)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GetEggsResponse").append(')')
    }
}
