/*
 * Reads and writes PlayTimeLog as a flat JSON object using Moshi. fromJson gathers each known key
 * into a nullable local. Once the object closes, it passes them all to the constructor, throwing
 * if any is still null. No property has a default, so there is no mask or cached constructor and
 * no state beyond the two type adapters. toJson writes all seven keys in the order listed in
 * options.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayTimeLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayTimeLog>() {

    /**
     * Each key's position is the index the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_package_name",
        "event",
        "resume_time",
        "pause_time",
        "total_playtime",
        "local_time",
        "elapsed_time"
    )

    /**
     * Serves packageName, event and localTime alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "packageName"
    )

    /**
     * Serves all four Long properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "resumeTime"
    )

    override fun fromJson(reader: JsonReader): PlayTimeLog {

        reader.beginObject()

        // Null means not yet seen; a key that never appears leaves its local null and ends in
        // missingProperty after the loop.
        var packageName: String? = null
        var event: String? = null
        var resumeTime: Long? = null
        var pauseTime: Long? = null
        var totalPlayTime: Long? = null
        var localTime: String? = null
        var elapsedTime: Long? = null

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key holding JSON null fails here with unexpectedNull, which names both
                // the property and its JSON key.
                0 -> packageName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packageName", "game_package_name", reader)

                1 -> event = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("event", "event", reader)

                2 -> resumeTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resumeTime", "resume_time", reader)

                3 -> pauseTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pauseTime", "pause_time", reader)

                4 -> totalPlayTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalPlayTime", "total_playtime", reader)

                5 -> localTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localTime", "local_time", reader)

                6 -> elapsedTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("elapsedTime", "elapsed_time", reader)
            }
        }

        reader.endObject()

        // Arguments are checked left to right, so when several keys are absent the error names the
        // first, e.g. packageName before event.
        return PlayTimeLog(
            packageName ?: throw Util.missingProperty("packageName", "game_package_name", reader),
            event ?: throw Util.missingProperty("event", "event", reader),
            resumeTime ?: throw Util.missingProperty("resumeTime", "resume_time", reader),
            pauseTime ?: throw Util.missingProperty("pauseTime", "pause_time", reader),
            totalPlayTime ?: throw Util.missingProperty("totalPlayTime", "total_playtime", reader),
            localTime ?: throw Util.missingProperty("localTime", "local_time", reader),
            elapsedTime ?: throw Util.missingProperty("elapsedTime", "elapsed_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTimeLog?) {

        if (value == null) {
            // A null value throws; callers that need nulls wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, so the output always has all seven keys that fromJson
        // requires.
        writer.beginObject()

        writer.name("game_package_name")
        stringAdapter.toJson(writer, value.packageName)

        writer.name("event")
        stringAdapter.toJson(writer, value.event)

        writer.name("resume_time")
        longAdapter.toJson(writer, value.resumeTime)

        writer.name("pause_time")
        longAdapter.toJson(writer, value.pauseTime)

        writer.name("total_playtime")
        longAdapter.toJson(writer, value.totalPlayTime)

        writer.name("local_time")
        stringAdapter.toJson(writer, value.localTime)

        writer.name("elapsed_time")
        longAdapter.toJson(writer, value.elapsedTime)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayTimeLog)"
}
