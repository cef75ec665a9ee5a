/*
 * Converts InstantPlayInfoResponse to and from JSON by hand. fromJson accepts keys in any order,
 * matches them against options by index, and stores each value in a nullable local. Only after the
 * object closes does it build the response, failing on any required field that is null or missing.
 * toJson writes all six keys in a fixed order through the same three delegate adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantPlayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstantPlayInfoResponse>() {

    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "instant_play_url",
        "instant_play_url_for_test",
        "latest_content_timestamp",
        "test_id",
        "segment_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "resultCode")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet<Annotation>(), "latestContentTimestamp")
    /**
     * This adapter also serves segmentId, and unlike stringAdapter, its null result is stored
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "testId")

    override fun toString(): String = "GeneratedJsonAdapter(InstantPlayInfoResponse)"

    override fun fromJson(reader: JsonReader): InstantPlayInfoResponse {
        reader.beginObject()
        // Null here means the key has not been seen yet, and a repeated key overwrites the earlier
        // value.
        var resultCode: String? = null
        var instantPlayUrl: String? = null
        var instantPlayTestUrl: String? = null
        var latestContentTimestamp: Long? = null
        var testId: String? = null
        var segmentId: String? = null

        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values, so extra fields do
            // not make parsing fail.
            when (reader.selectName(options)) {
                // An explicit JSON null on a required key fails here at once, while an absent key
                // is only caught after the loop.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)

                1 -> instantPlayUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instantPlayUrl", "instant_play_url", reader)

                2 -> instantPlayTestUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instantPlayTestUrl", "instant_play_url_for_test", reader)

                3 -> latestContentTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestContentTimestamp", "latest_content_timestamp", reader)

                4 -> testId = nullableStringAdapter.fromJson(reader)

                5 -> segmentId = nullableStringAdapter.fromJson(reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"result_code":"0"} gets through the loop but throws missingProperty for
        // instantPlayUrl here.
        return InstantPlayInfoResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            instantPlayUrl = instantPlayUrl ?: throw Util.missingProperty("instantPlayUrl", "instant_play_url", reader),
            instantPlayTestUrl = instantPlayTestUrl ?: throw Util.missingProperty("instantPlayTestUrl", "instant_play_url_for_test", reader),
            latestContentTimestamp = latestContentTimestamp ?: throw Util.missingProperty("latestContentTimestamp", "latest_content_timestamp", reader),
            testId = testId,
            segmentId = segmentId,
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantPlayInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code"); stringAdapter.toJson(writer, value.resultCode)
        writer.name("instant_play_url"); stringAdapter.toJson(writer, value.instantPlayUrl)
        writer.name("instant_play_url_for_test"); stringAdapter.toJson(writer, value.instantPlayTestUrl)
        writer.name("latest_content_timestamp"); longAdapter.toJson(writer, value.latestContentTimestamp)
        // A null testId or segmentId is passed to the writer as a null value rather than being
        // left out here.
        writer.name("test_id"); nullableStringAdapter.toJson(writer, value.testId)
        writer.name("segment_id"); nullableStringAdapter.toJson(writer, value.segmentId)
        writer.endObject()
    }
}
