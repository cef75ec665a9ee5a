/*
 * Converts GetSignInResponse to and from JSON. result_code goes through a non-null string adapter
 * and the other three keys through a nullable one, so only result_code must be present and
 * non-null. Absent optional keys stay null. toJson emits all four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as f
import com.squareup.moshi.internal.Util as c
import com.squareup.moshi.JsonWriter as n
import com.squareup.moshi.Moshi as p

class GetSignInResponseJsonAdapter(moshi: p) : f<GetSignInResponse>(){
    /**
     * 39 is the exact result length: 21 prefix characters, 17 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetSignInResponse").append(')')
    }
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "guid", "expires_in", "description")
    private val stringAdapter: f<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "resultCode")
    /**
     * Separate from stringAdapter because these values may be JSON null, which is stored as null
     * instead of raising an error.
     */
    private val nullableStringAdapter: f<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "guid")

    override fun fromJson(reader0: JsonReader): GetSignInResponse {
        var reader: JsonReader = reader0

        reader.beginObject()
        var resultCode: String? = null
        var guid: String? = null
        var expressIn: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // Indices follow the order in options, so 2 routes "expires_in" into expressIn;
            // unknown keys are skipped and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw c.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> guid = nullableStringAdapter.fromJson(reader)
                2 -> expressIn = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"guid":"x"} leaves resultCode null and fails here, whereas
        // {"result_code":"0"} yields an object with the other three fields null.
        if (resultCode == null) {
            throw c.missingProperty("resultCode", "result_code", reader)
        } else {
            return GetSignInResponse(resultCode, guid, expressIn, description)
        }
    }

    override fun toJson(writer: n, value_: GetSignInResponse?) {
        var getSignInResponse: GetSignInResponse? = value_
        if (getSignInResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("result_code")
            stringAdapter.toJson(writer, getSignInResponse.resultCode)
            writer.name("guid")
            // Null optional fields go to the nullable adapter; whether the key is then written
            // with a null value depends on the writer's serializeNulls setting.
            nullableStringAdapter.toJson(writer, getSignInResponse.guid)
            writer.name("expires_in")
            nullableStringAdapter.toJson(writer, getSignInResponse.expressIn)
            writer.name("description")
            nullableStringAdapter.toJson(writer, getSignInResponse.description)
            writer.endObject()
            return
        }
    }
}
