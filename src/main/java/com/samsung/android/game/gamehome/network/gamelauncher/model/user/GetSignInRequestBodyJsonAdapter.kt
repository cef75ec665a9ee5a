/*
 * Reads and writes GetSignInRequestBody as a JSON object with two required string keys. fromJson
 * accepts the keys in any order and skips unknown ones. It builds the object only after endObject,
 * once both keys have been seen. toJson writes both keys in a fixed order through the one shared
 * string adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as f
import com.squareup.moshi.internal.Util as c
import com.squareup.moshi.JsonWriter as n
import com.squareup.moshi.Moshi as p

class GetSignInRequestBodyJsonAdapter(moshi: p) : f<GetSignInRequestBody>(){
    /**
     * Capacity 42 matches the result exactly: 21 prefix characters, 20 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetSignInRequestBody").append(')')
    }
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "api_server_url")
    private val stringAdapter: f<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "accessToken")

    override fun fromJson(reader0: JsonReader): GetSignInRequestBody {
        var reader: JsonReader = reader0

        reader.beginObject()
        var accessToken: String? = null
        var apiServerUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "access_token", 1 for "api_server_url", or -1 for any other
            // key, whose name and value are then skipped; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw c.unexpectedNull("accessToken", "access_token", reader)
                    }
                }
                1 -> {
                    apiServerUrl = stringAdapter.fromJson(reader)
                    if (apiServerUrl == null) {
                        throw c.unexpectedNull("apiServerUrl", "api_server_url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An explicit JSON null already fails inside the loop, but a key that never appeared is
        // caught only here. accessToken is checked first, so a body lacking both keys reports
        // accessToken.
        if (accessToken == null) {
            throw c.missingProperty("accessToken", "access_token", reader)
        } else if (apiServerUrl == null) {
            throw c.missingProperty("apiServerUrl", "api_server_url", reader)
        } else {
            return GetSignInRequestBody(accessToken, apiServerUrl)
        }
    }

    override fun toJson(writer: n, value_: GetSignInRequestBody?) {
        var getSignInRequestBody: GetSignInRequestBody? = value_
        if (getSignInRequestBody == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("access_token")
            stringAdapter.toJson(writer, getSignInRequestBody.accessToken)
            writer.name("api_server_url")
            stringAdapter.toJson(writer, getSignInRequestBody.apiServerUrl)
            writer.endObject()
            return
        }
    }
}
