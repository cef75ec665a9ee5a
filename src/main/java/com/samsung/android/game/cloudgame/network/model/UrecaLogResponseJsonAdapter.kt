/*
 * Converts UrecaLogResponse to and from JSON with Moshi. fromJson keeps the last result value seen
 * and skips every other name along with its value. It throws if result was null or never appeared.
 * toJson writes the one result field and rejects a null response object.
 */
package com.samsung.android.game.cloudgame.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UrecaLogResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<UrecaLogResponse>() {
	private val options = JsonReader.Options.of("result")

	private val `stringAdapter` = moshi.adapter<String>(String::class.java, emptySet(), "result")

	override fun fromJson(reader: JsonReader): UrecaLogResponse {
		var `result`: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for result fails here at once, before the missing-property check
					// is reached.
					`result` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return UrecaLogResponse(
			`result` = `result` ?: throw Util.missingProperty("result", "result", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: UrecaLogResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		`stringAdapter`.toJson(writer, value_.`result`)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"UrecaLogResponse"})"
}
