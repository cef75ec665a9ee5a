/*
 * Reads and writes ConsentResponse as a JSON object with the keys id, type, title, description and
 * uri. fromJson records in a bitmask which keys it saw and then picks a constructor: the plain one
 * when all five arrived, otherwise a reflective one that lets the unseen fields take their
 * defaults. That reflective constructor is looked up once and then cached in constructorRef.
 */
package com.samsung.android.game.gamehome.network.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CLASS
 * */
class ConsentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentResponse>() {

  /**
   * The key order sets the indexes that selectName returns, and the when branches in fromJson
   * depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "description", "uri")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
      "type")

  @Volatile
  private var constructorRef: Constructor<ConsentResponse>? = null

  /**
   * Always writes all five keys, including 0 and empty strings. A null value throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ConsentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter").append('(').append("ConsentResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsentResponse {
    var id: Int? = 0
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var uri: String? = null
    // Starts with all bits set, and each key read clears its own bit, so reading all five clears
    // the low five bits and gives -32. For example, only id and type gives -1 & ~1 & ~2 = -4, and
    // the other three fields take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws, unlike a missing key, which falls back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -32) {
      ConsentResponse(
          id = id!!,
          type = type as String,
          title = title as String,
          description = description as String,
          uri = uri as String
      )
    } else {
      // Kotlin's defaults-aware constructor takes the mask as an extra Int, where a set bit means
      // use the default, followed by a marker argument passed as null.
      val localConstructor: Constructor<ConsentResponse> = this.constructorRef ?:
          ConsentResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          id,
          type,
          title,
          description,
          uri,
          mask0,
          null
      )
    }
  }
}
