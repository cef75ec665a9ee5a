/*
 * Converts GetMissionResponse to and from JSON with Moshi. Every property except result_code has a
 * default, so fromJson seeds each local with that default and overwrites it for each recognized
 * key. It then calls the constructor directly, with no default mask or reflection. toJson writes
 * all five keys, including id, timeStamp and locale, so its output read back by fromJson restores
 * those values instead of the defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetMissionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMissionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timeStamp", "locale",
        "result_code", "missions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timeStamp")

    /**
     * Serves both locale and result_code, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "locale")

    /**
     * Each mission is parsed by the adapter Moshi supplies for GetMissionResponse.Mission.
     */
    private val listOfMissionAdapter: JsonAdapter<List<GetMissionResponse.Mission>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GetMissionResponse.Mission::class.java),
            emptySet(), "missionList")

    override fun fromJson(reader: JsonReader): GetMissionResponse {
        // Example: {"result_code":"0"} yields id 1, timeStamp 0, locale "" and an empty
        // missionList, and an unknown key such as "extra" is skipped.
        var id: Int? = 1

        var timeStamp: Long? = 0L
        var locale: String? = ""
        var resultCode: String? = null
        var missionList: List<GetMissionResponse.Mission>? = listOf()

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with a JSON null throws unexpectedNull instead of falling back
            // to the default, so "locale": null fails.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timeStamp", "timeStamp", reader)
                2 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                    "locale", reader)
                3 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultCode", "result_code", reader)
                4 -> missionList = listOfMissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "missionList", "missions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetMissionResponse(
            id = id ?: 1,
            timeStamp = timeStamp ?: 0L,
            locale = locale ?: "",
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                reader),
            missionList = missionList ?: listOf()
        )
    }

    /**
     * Each call writes all five keys in a fixed order; a null response is refused rather than
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GetMissionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("missions")
        listOfMissionAdapter.toJson(writer, value.missionList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetMissionResponse").append(')')
    }
}
