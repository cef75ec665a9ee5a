/*
 * Reads and writes GetUserResourcesResponse as a JSON object with result_code and resources keys.
 * toJson writes both fields in order. fromJson reads keys in any order, skips unknown ones,
 * requires result_code and allows resources to be absent. The list adapter is built for the
 * parameterized type List<UserResource>, so each element is parsed by the adapter that the Moshi
 * instance resolves for UserResource.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetUserResourcesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserResourcesResponse>() {
    private val options: Options = Options.of("result_code", "resources")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val listOfUserResourceAdapter: JsonAdapter<List<UserResource>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserResource::class.java),
        emptySet(), "userResourceList"
    )
    override fun toJson(writer: JsonWriter, value: GetUserResourcesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("resources")
        listOfUserResourceAdapter.toJson(writer, value.userResourceList)
        writer.endObject()
    }

    /**
     * 46 is the exact built length: 21 for the prefix, 24 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("GetUserResourcesResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GetUserResourcesResponse {
        reader.beginObject()
        var resultCode: String? = null
        var userResourceList: List<UserResource>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                // A resources key holding JSON null throws, while an absent key falls back to an
                // empty list below.
                1 -> userResourceList = listOfUserResourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userResourceList", "resources", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The empty list is supplied here rather than through the constructor default, so the
        // primary constructor is always used.
        return GetUserResourcesResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            userResourceList = userResourceList ?: emptyList(),
        )
    }
}
