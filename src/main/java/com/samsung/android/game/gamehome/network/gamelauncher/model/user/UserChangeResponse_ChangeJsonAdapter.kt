/*
 * Converts a JSON object with the keys "type" and "last_update_timestamp" to and from
 * UserChangeResponse.Change using Moshi. fromJson matches each key against the options table by
 * index and hands each value to the String or primitive long adapter. It skips unknown keys. Both
 * fields are required: a JSON null throws unexpectedNull at once, and a key that never appears
 * throws missingProperty after endObject. toJson refuses a null value and writes both keys in a
 * fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserChangeResponse_ChangeJsonAdapter(moshi: Moshi): JsonAdapter<UserChangeResponse.Change?>() {

	/**
	 * Index positions here are the case numbers in fromJson's when, so reordering these names
	 * would swap which field each case fills.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "last_update_timestamp")

	

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "last_update_timestamp")

	override fun fromJson(reader: JsonReader): UserChangeResponse.Change? {

		reader.beginObject()

		var type: String? = null

		var last_update_timestamp: Long? = null

		while (reader.hasNext()) {

	      when (reader.selectName(options)) {

	        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

			1 -> last_update_timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_update_timestamp", "last_update_timestamp", reader)

	        -1 -> {

				// selectName returns -1 for a key not in options, and both the name and its value
				// must be skipped so the reader stays aligned for the next hasNext.
				reader.skipName()

				reader.skipValue()

	        }

	      }

		}

		reader.endObject()

		return UserChangeResponse.Change(

			type = type ?: throw Util.missingProperty("type", "type", reader),

			last_update_timestamp = last_update_timestamp ?: throw Util.missingProperty("last_update_timestamp", "last_update_timestamp", reader)

		)

	}

	override fun toJson(writer: JsonWriter, value_: UserChangeResponse.Change?) {

		if (value_ == null) {

			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

	    }

		writer.beginObject()

		writer.name("type")

		stringAdapter.toJson(writer, value_.type)

		writer.name("last_update_timestamp")

		longAdapter.toJson(writer, value_.last_update_timestamp)

		writer.endObject()

	}

	override fun toString(): String = "GeneratedJsonAdapter(UserChangeResponse.Change)"

}
