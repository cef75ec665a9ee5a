/*
 * Reads and writes ReleasedTncsResponse as a JSON object whose list sits under the key tnc.
 * fromJson dispatches each recognised key to a typed child adapter and clears a mask bit for each
 * optional key it sees. The mask picks the direct constructor when nothing is missing, or
 * otherwise a cached reflective defaults constructor. toJson emits result_code, tnc, id, timeStamp
 * and locale in that order for every value.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReleasedTncsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReleasedTncsResponse>() {
    /**
     * Positions here are the indices tested in fromJson's when, so reordering them breaks the
     * mapping.
     */
    private val options = JsonReader.Options.of(
            "result_code", "tnc", "id", "timeStamp", "locale"
            )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

    private val listOfServiceAgreementAdapter: JsonAdapter<List<ServiceAgreement>> = moshi.adapter<List<ServiceAgreement>>(Types.newParameterizedType(List::class.java, ServiceAgreement::class.java), emptySet(), "tncList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Reads id and timeStamp as primitives, so a JSON null for them is caught by the null checks
     * below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
            "timeStamp")

    /**
     * Caches the defaults constructor across calls; volatile gives other threads a view of the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ReleasedTncsResponse>? = null

    override fun fromJson(reader: JsonReader): ReleasedTncsResponse {
        var resultCode: String? = null
        var tncList: List<ServiceAgreement>? = null
        var id: Int? = 0
        var timeStamp: Long? = 0
        var locale: String? = null
        // Bit n+1 stands for the n-th optional property; bit 0 stays set because result_code has
        // no default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null result_code throws unexpectedNull; an absent one throws
                // missingProperty later.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    tncList = listOfServiceAgreementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncList", "tnc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -31 equals -1 minus bits 2, 4, 8 and 16. If id is absent, mask ends as -27, and the
        // constructor below gives id its default of 1.
        return if (mask == -31) {
            ReleasedTncsResponse(
                    resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                    tncList = tncList as List<ServiceAgreement>,
                    id = id as Int,
                    timeStamp = timeStamp as Long,
                    locale = locale as String
                            )
        } else {
            // Looks up the Kotlin defaults constructor: the five properties, an int mask and a
            // DefaultConstructorMarker.
            val constructor: Constructor<ReleasedTncsResponse> = this.constructorRef
                    ?: ReleasedTncsResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            val resultCodeNonNull = resultCode
            if (resultCodeNonNull == null) {
                throw Util.missingProperty("resultCode", "result_code", reader)
            }

            // The mask tells the constructor which defaults to apply, and null goes in the marker
            // slot.
            constructor.newInstance(
                    resultCodeNonNull,
                    tncList, id, timeStamp, locale, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReleasedTncsResponse?) {
        // A null value throws; wrapping this adapter with nullSafe() lets nulls be written.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("tnc")
        listOfServiceAgreementAdapter.toJson(writer, value_.tncList)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(ReleasedTncsResponse)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReleasedTncsResponse").append(')')
    }
}
