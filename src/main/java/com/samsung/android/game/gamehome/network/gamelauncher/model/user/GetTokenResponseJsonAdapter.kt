/*
 * Converts GetTokenResponse to and from a JSON object with snake_case keys, passing each field to
 * a Moshi adapter for its type. fromJson reads the fields in any order and records in a bit mask
 * which defaulted fields arrived. It then builds the object through the primary constructor, or
 * through a constructor found by reflection that takes that mask when a defaulted field is absent.
 * The found constructor is cached in a shared field for later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class GetTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTokenResponse>() {
    @Volatile
    private var constructorRef: Constructor<GetTokenResponse>? = null
    /**
     * Option indexes 0 to 3 match the branches in fromJson, so this order and those branches must
     * change together.
     */
    private val options: Options = Options.of("result_code", "description", "remain_expire_time_sec", "valid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "remainExpireTimeSec")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "valid")
    /**
     * Writes the four keys in a fixed order, each through the adapter for its declared type.
     */
    override fun toJson(writer: JsonWriter, value: GetTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("remain_expire_time_sec")
        intAdapter.toJson(writer, value.remainExpireTimeSec)
        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the built text: 21 for the prefix, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("GetTokenResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GetTokenResponse {
        reader.beginObject()
        var resultCode: String? = null
        var description: String? = null
        var remainExpireTimeSec: Int = 0
        var valid: Boolean = false
        // Bits 2 and 3 are cleared when the properties with default values are present
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for result_code fails here, while a missing key is
                // reported only after the loop ends.
                0 -> resultCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> {
                    remainExpireTimeSec =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainExpireTimeSec", "remain_expire_time_sec", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    valid =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with the bits of 4 and 8 cleared, so it holds only when both defaulted keys
        // were read. If only valid arrived, mask is -9 and the reflective path runs.
        if (mask == -13) {
            return GetTokenResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                description = description,
                remainExpireTimeSec = remainExpireTimeSec,
                valid = valid,
            )
        }
        // Some defaulted properties are missing: let the synthetic constructor fill in their defaults
        val localConstructor: Constructor<GetTokenResponse> = this.constructorRef
            ?: GetTokenResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The set bits in mask tell the constructor which parameters take their defaults. The
        // trailing null fills the marker parameter, which only sets this constructor's signature
        // apart.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description,
            remainExpireTimeSec,
            valid,
            mask,
            null,
        )
    }
}
