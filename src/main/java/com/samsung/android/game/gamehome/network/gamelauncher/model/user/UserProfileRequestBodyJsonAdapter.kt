/*
 * Converts UserProfileRequestBody to and from a JSON object with keys image_id, nickname and reset
 * using Moshi. fromJson requires image_id and nickname, and records in an int mask whether reset
 * was present. When reset was present, the primary constructor is called directly. Otherwise a
 * reflective constructor that takes the mask fills in the declared default. toJson refuses null
 * and writes all three keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileRequestBodyJsonAdapter(moshi: Moshi): JsonAdapter<UserProfileRequestBody?>() {

	private val options: JsonReader.Options = JsonReader.Options.of("image_id", "nickname", "reset")

	

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageId")

	

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "reset")

	@Volatile

	private var constructorRef: Constructor<UserProfileRequestBody>? = null

	override fun fromJson(reader: JsonReader): UserProfileRequestBody? {

		reader.beginObject()

		var imageId: String? = null

		var nickname: String? = null

		var reset: Boolean? = false

		// A set bit i means parameter i takes its default, and only bit 2 (reset) is ever cleared,
		// so the mask is 0xfffffffb exactly when reset was read.
		var mask = -1

		while (reader.hasNext()) {

	      when (reader.selectName(options)) {

	        0 -> imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "image_id", reader)

			1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)

			2 -> {

				reset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reset", "reset", reader)

				// Clears the bit of "reset" so that its default value is not applied
				mask = mask and 0xfffffffb.toInt()

			}

	        -1 -> {

				reader.skipName()

				reader.skipValue()

	        }

	      }

		}

		reader.endObject()

		// For example, {"image_id":"a","nickname":"b","reset":true} clears bit 2 and takes this
		// branch, while omitting reset leaves the mask at -1 and the reflective path supplies
		// false.
		if (mask == 0xfffffffb.toInt()) {

			return UserProfileRequestBody(

				imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),

				nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),

				reset = reset!!

			)

		}

		// Missing optional properties are filled in by the synthetic defaults constructor
		val localConstructor: Constructor<UserProfileRequestBody>? = this.constructorRef

		return (if (localConstructor == null) {

			// Lists the three property types, then the int mask and the marker type, which must
			// match the data class's parameters in order.
			val constructor = UserProfileRequestBody::class.java.getDeclaredConstructor(

	          String::class.java, 

	          String::class.java, 

	          Boolean::class.javaPrimitiveType, 

	          Int::class.javaPrimitiveType, 

	          Util.DEFAULT_CONSTRUCTOR_MARKER)

			this.constructorRef = constructor

			constructor

		} else localConstructor).newInstance(

	      imageId ?: throw Util.missingProperty("imageId", "image_id", reader), 

	      nickname ?: throw Util.missingProperty("nickname", "nickname", reader), 

	      reset, 

	      mask, 

	      null)

	}

	override fun toJson(writer: JsonWriter, value_: UserProfileRequestBody?) {

		if (value_ == null) {

			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

	    }

		writer.beginObject()

		writer.name("image_id")

		stringAdapter.toJson(writer, value_.imageId)

		writer.name("nickname")

		stringAdapter.toJson(writer, value_.nickname)

		writer.name("reset")

		booleanAdapter.toJson(writer, value_.reset)

		writer.endObject()

	}

	override fun toString(): String = "GeneratedJsonAdapter(UserProfileRequestBody)"

}
