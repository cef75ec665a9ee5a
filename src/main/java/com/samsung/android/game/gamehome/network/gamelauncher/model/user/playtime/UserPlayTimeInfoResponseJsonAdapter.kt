/*
 * Converts UserPlayTimeInfoResponse to and from JSON by walking the object's names one at a time.
 * fromJson puts each known field into a nullable local, then builds the response: it throws if
 * result_code or description is missing, and defaults the list and the flag. toJson writes all
 * four keys in a fixed order, reusing the same options table and delegate adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserPlayTimeInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPlayTimeInfoResponse>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson: 0 is
     * result_code and 3 is uploadTotalHistory.
     */
    private val options = JsonReader.Options.of("result_code", "description", "playtimeInfo", "uploadTotalHistory")
    /**
     * One String adapter serves both result_code and description.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    private val listOfPlayTimeInfoAdapter = moshi.adapter<List<PlayTimeInfo>>(Types.newParameterizedType(List::class.java, PlayTimeInfo::class.java), emptySet(), "playTimeInfoList")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "uploadTotalHistory")
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPlayTimeInfoResponse)"
    }

    override fun fromJson(reader: JsonReader): UserPlayTimeInfoResponse {
        reader.beginObject()
        var resultCode: String? = null
        var description: String? = null
        var playTimeInfoList: List<PlayTimeInfo>? = null
        var uploadTotalHistory: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit JSON null for any of
                // the four fields fails here, before the response is built.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> playTimeInfoList = listOfPlayTimeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playTimeInfoList", "playtimeInfo", reader)
                3 -> uploadTotalHistory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadTotalHistory", "uploadTotalHistory", reader)
                // unknown name: skip it together with its value
                -1 -> {
                    // Both skips are needed: skipName drops the unmatched key and skipValue drops
                    // its value, even a nested object, so the next pass of the loop starts at a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"result_code":"0","description":"ok"} gives an empty playTimeInfoList and
        // uploadTotalHistory false; leaving out description throws.
        return UserPlayTimeInfoResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            playTimeInfoList = playTimeInfoList ?: emptyList(),
            uploadTotalHistory = uploadTotalHistory ?: false
        )
    }

    /**
     * Always writes all four keys, so an empty list is written as [] and false is written rather
     * than left out.
     */
    override fun toJson(writer: JsonWriter, value_: UserPlayTimeInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("playtimeInfo")
        listOfPlayTimeInfoAdapter.toJson(writer, value_.playTimeInfoList)
        writer.name("uploadTotalHistory")
        booleanAdapter.toJson(writer, value_.uploadTotalHistory)
        writer.endObject()
    }
}
