/*
 * Converts the result_code/detail JSON object to Ip1Game1DetailResponse and back with Moshi.
 * fromJson walks the object's keys and hands each value to a delegate adapter. It records in mask0
 * whether the defaulted detail property was present, and that mask decides between the primary
 * constructor and a synthetic default-arguments constructor. The synthetic constructor is found by
 * reflection and cached in constructorRef. toJson writes both keys in a fixed order through the
 * same delegates.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName", "ClassName")
class Ip1Game1DetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Ip1Game1DetailResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns: result_code is 0 and detail is
     * 1.
     */
    private val options: Options = Options.of("result_code", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "resultCode"
    )

    private val detailAdapter: JsonAdapter<Ip1Game1DetailResponse.Detail> =
        moshi.adapter(Ip1Game1DetailResponse.Detail::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<Ip1Game1DetailResponse>? = null

    /**
     * A capacity of 44 is the exact length: 21 characters of prefix, 22 of type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Ip1Game1DetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): Ip1Game1DetailResponse {
        reader.beginObject()
        var mask0 = -1
        var resultCode: String? = null
        var detail: Ip1Game1DetailResponse.Detail? = null
        // Unknown keys are skipped and a repeated key overwrites the earlier value. A JSON null
        // for either known key throws instead of being stored.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // No bit is cleared here because resultCode has no default. A missing key fails
                // below through Util.missingProperty in either branch.
                resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultCode", "result_code",
                    reader
                )
            }

            1 -> {
                detail = detailAdapter.fromJson(reader)
                if (detail == null) {
                    throw Util.unexpectedNull("detail", "detail", reader)
                }
                // Clearing bit 1 (-1 becomes -3) marks detail as supplied, so the synthetic
                // constructor will not replace it with its default.
                mask0 = mask0 and -3
            }
        }
        reader.endObject()

        // mask0 can only be -3 (detail read) or -1 (detail absent), because no branch clears bit
        // 0.
        return if (mask0 == -3) {
            // Every defaulted property was read, so the primary constructor is used
            Ip1Game1DetailResponse(
                resultCode = resultCode ?: throw Util.missingProperty(
                    "resultCode", "result_code", reader
                ),
                detail = detail as Ip1Game1DetailResponse.Detail
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<Ip1Game1DetailResponse> = this.constructorRef
                ?: Ip1Game1DetailResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Ip1Game1DetailResponse.Detail::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the synthetic signature: the two values, then mask0 as the
            // default bitmask, then null for the DefaultConstructorMarker slot. On this path
            // detail is null, and the set bit 1 makes the constructor use its default.
            localConstructor.newInstance(
                resultCode ?: throw Util.missingProperty(
                    "resultCode", "result_code", reader
                ),
                detail,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ip1Game1DetailResponse?) {
        if (value_ == null) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            throw NullPointerException(
                "value_ was null! " +
                    "Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)

        writer.name("detail")
        detailAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

}
