/*
 * Converts UrecaLogRequest to and from JSON with Moshi. fromJson walks the object, matches each
 * name against options and reads the value through one of three shared adapters. Non-null strings
 * fail on a JSON null, and fail again at the end if they never appeared. A bitmask records which
 * of the two defaulted fields appeared, and it decides between calling the primary constructor
 * directly and calling the defaults constructor through reflection.
 */
package com.samsung.android.game.cloudgame.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UrecaLogRequestJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<UrecaLogRequest>() {
	/**
	 * The order of these names fixes the index that selectName returns, so it must match the when
	 * branches below: 0 is timeStamp and 6 is guid.
	 */
	private val options = JsonReader.Options.of("timeStamp", "eventId", "packageName", "isCompleted", "errorName", "hashedImei", "guid")

	private val `stringAdapter` = moshi.adapter<String>(String::class.java, emptySet(), "timeStamp")
	private val `nullableBooleanAdapter` = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isCompleted")
	private val `nullableStringAdapter` = moshi.adapter<String?>(String::class.java, emptySet(), "errorName")

	/**
	 * This caches the defaults constructor. If two threads race here, both only repeat the
	 * reflective lookup and store the same constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<UrecaLogRequest>? = null

	override fun fromJson(reader: JsonReader): UrecaLogRequest {
		var `timeStamp`: String? = null
		var `eventId`: String? = null
		var `packageName`: String? = null
		var `isCompleted`: Boolean? = null
		var `errorName`: String? = null
		var `hashedImei`: String? = null
		var `guid`: String? = null
		// All bits set means every default is still pending. Bit 3 stands for isCompleted and bit
		// 4 for errorName, which matches their parameter positions.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					`timeStamp` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
				}
				1 -> {
					`eventId` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
				}
				2 -> {
					`packageName` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "packageName", reader)
				}
				3 -> {
					`isCompleted` = `nullableBooleanAdapter`.fromJson(reader)
					// Clearing bit 3 marks isCompleted as supplied, even when the JSON value is
					// null.
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					`errorName` = `nullableStringAdapter`.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					`hashedImei` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("hashedImei", "hashedImei", reader)
				}
				6 -> {
					`guid` = `stringAdapter`.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
				}
				-1 -> {
					// Unknown names are dropped together with their values, so extra fields do not
					// fail parsing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// When both defaulted fields were present, the plain constructor is enough. For example,
		// if only isCompleted is given, the mask is 0xfffffff7, which differs from 0xffffffe7. The
		// else branch then runs with bit 4 still set, and errorName takes its default.
		if (mask0 == 0xffffffe7.toInt()) {
			return UrecaLogRequest(
				`timeStamp` = `timeStamp` ?: throw Util.missingProperty("timeStamp", "timeStamp", reader),
				`eventId` = `eventId` ?: throw Util.missingProperty("eventId", "eventId", reader),
				`packageName` = `packageName` ?: throw Util.missingProperty("packageName", "packageName", reader),
				`isCompleted` = `isCompleted`,
				`errorName` = `errorName`,
				`hashedImei` = `hashedImei` ?: throw Util.missingProperty("hashedImei", "hashedImei", reader),
				`guid` = `guid` ?: throw Util.missingProperty("guid", "guid", reader),
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			val localConstructor = this.constructorRef ?: UrecaLogRequest::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				String::class.java,
				Boolean::class.javaObjectType,
				String::class.java,
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER,
			).also { constructorRef = it }
			// The mask tells the defaults constructor which parameters to replace with their
			// defaults, and the final null fills the marker slot.
			return localConstructor.newInstance(
				`timeStamp` ?: throw Util.missingProperty("timeStamp", "timeStamp", reader),
				`eventId` ?: throw Util.missingProperty("eventId", "eventId", reader),
				`packageName` ?: throw Util.missingProperty("packageName", "packageName", reader),
				`isCompleted`,
				`errorName`,
				`hashedImei` ?: throw Util.missingProperty("hashedImei", "hashedImei", reader),
				`guid` ?: throw Util.missingProperty("guid", "guid", reader),
				mask0,
				null,
			)
		}
	}

	/**
	 * This writes all seven names in declaration order. A null value_ is rejected instead of being
	 * written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: UrecaLogRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("timeStamp")
		`stringAdapter`.toJson(writer, value_.`timeStamp`)
		writer.name("eventId")
		`stringAdapter`.toJson(writer, value_.`eventId`)
		writer.name("packageName")
		`stringAdapter`.toJson(writer, value_.`packageName`)
		writer.name("isCompleted")
		`nullableBooleanAdapter`.toJson(writer, value_.`isCompleted`)
		writer.name("errorName")
		`nullableStringAdapter`.toJson(writer, value_.`errorName`)
		writer.name("hashedImei")
		`stringAdapter`.toJson(writer, value_.`hashedImei`)
		writer.name("guid")
		`stringAdapter`.toJson(writer, value_.`guid`)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(${"UrecaLogRequest"})"
}
