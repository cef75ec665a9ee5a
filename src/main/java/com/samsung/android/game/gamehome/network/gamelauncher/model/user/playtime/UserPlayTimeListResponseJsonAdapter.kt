/*
 * Converts UserPlayTimeListResponse to and from JSON. fromJson picks up fields by their index in
 * the options table and requires result_code. It lets description stay null and turns a missing
 * device_play_times into an empty list. toJson writes the three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserPlayTimeListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserPlayTimeListResponse>() {
    private val options = JsonReader.Options.of("result_code", "description", "device_play_times")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    /**
     * This adapter is kept apart from stringAdapter so that a JSON null description is accepted
     * instead of rejected.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val listOfDevicePlayTimeAdapter = moshi.adapter<List<DevicePlayTime>>(Types.newParameterizedType(List::class.java, DevicePlayTime::class.java), emptySet(), "devicePlayTimeList")
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserPlayTimeListResponse)"
    }

    override fun fromJson(reader: JsonReader): UserPlayTimeListResponse {
        reader.beginObject()
        var resultCode: String? = null
        var description: String? = null
        var devicePlayTimeList: List<DevicePlayTime>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result_code or device_play_times throws, though leaving out
                // device_play_times is allowed.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> devicePlayTimeList = listOfDevicePlayTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePlayTimeList", "device_play_times", reader)
                // unknown name: skip it together with its value
                -1 -> {
                    // Skipping both the key and its whole value keeps the reader lined up on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"result_code":"0","description":null} gives a null description and an empty
        // devicePlayTimeList.
        return UserPlayTimeListResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description = description,
            devicePlayTimeList = devicePlayTimeList ?: emptyList()
        )
    }

    /**
     * A null response throws; callers wrap this adapter in nullSafe() to allow one. A null
     * description is passed to the writer, which may drop the key when serializeNulls is off.
     */
    override fun toJson(writer: JsonWriter, value_: UserPlayTimeListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("device_play_times")
        listOfDevicePlayTimeAdapter.toJson(writer, value_.devicePlayTimeList)
        writer.endObject()
    }
}
