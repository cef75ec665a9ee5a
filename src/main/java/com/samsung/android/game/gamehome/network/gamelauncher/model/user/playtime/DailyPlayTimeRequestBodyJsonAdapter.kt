/*
 * Reads and writes DailyPlayTimeRequestBody as a JSON object holding only daily_play_time_list.
 * Its elements go through the DailyPlayTimeLog adapter that Moshi resolves for the list type.
 * Other keys are skipped when reading, and the list is always written.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyPlayTimeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPlayTimeRequestBody>() {
    private val options: JsonOptions = JsonOptions.of("daily_play_time_list")

    private val listOfDailyPlayTimeLogAdapter: JsonAdapter<List<DailyPlayTimeLog>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DailyPlayTimeLog::class.java), emptySet(), "dailyPlayTimeList")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DailyPlayTimeRequestBody" + ')'
    }

    override fun fromJson(reader: JsonReader): DailyPlayTimeRequestBody {
        reader.beginObject()

        var dailyPlayTimeList: List<DailyPlayTimeLog>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here through unexpectedNull; if the key repeats, the
                // last value read is kept.
                0 -> dailyPlayTimeList = listOfDailyPlayTimeLogAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dailyPlayTimeList", "daily_play_time_list", reader
                    )
            }
        }
        reader.endObject()
        // The field has no default, so an object without daily_play_time_list fails with
        // missingProperty instead of producing an instance.
        return DailyPlayTimeRequestBody(
            dailyPlayTimeList
                ?: throw Util.missingProperty("dailyPlayTimeList", "daily_play_time_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DailyPlayTimeRequestBody?) {
        // Null input is refused; wrap the adapter with nullSafe to write a JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("daily_play_time_list")
        listOfDailyPlayTimeLogAdapter.toJson(writer, value_.dailyPlayTimeList)
        writer.endObject()
    }
}
