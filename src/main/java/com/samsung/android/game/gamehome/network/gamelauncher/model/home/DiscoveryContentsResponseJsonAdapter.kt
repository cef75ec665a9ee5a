/*
 * Maps DiscoveryContentsResponse to and from a JSON object through Moshi, handing each value to a
 * string, group-list or long adapter taken once from the Moshi instance. toJson writes all six
 * keys in a fixed order. fromJson reads keys in any order and tracks in a bit mask which
 * parameters with defaults appeared. It then calls either the primary constructor or Kotlin's
 * synthetic defaults constructor, which it finds by reflection and caches.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryContentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoveryContentsResponse>() {
  /**
   * selectName returns the position of a name in this list, so the numbered branches in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "groups",
      "genre", "packageName", "timeStamp", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val listOfGroupAdapter: JsonAdapter<List<DiscoveryContentsResponse.Group>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DiscoveryContentsResponse.Group::class.java), emptySet(), "groupList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeStamp")

  /**
   * Filled on the first read that lacks a defaulted key and reused after that; volatile makes the
   * stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoveryContentsResponse>? = null

  override fun toJson(writer: JsonWriter, value_: DiscoveryContentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("groups")
    listOfGroupAdapter.toJson(writer, value_.groupList)
    writer.name("genre")
    stringAdapter.toJson(writer, value_.genre)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("timeStamp")
    longAdapter.toJson(writer, value_.timeStamp)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): DiscoveryContentsResponse {
    var resultCode: String? = null
    var groupList: List<DiscoveryContentsResponse.Group>? = null
    var genre: String? = null
    var packageName: String? = null
    var timeStamp: Long = 0L
    var locale: String? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    // mask0 starts as -1, and bit n stands for constructor parameter n. Reading groupList clears
    // 0x2, and so on up to locale at 0x20. resultCode has no default, so bit 0 is never cleared.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws JsonDataException at once, while an absent key is caught only
        // after the loop by missingProperty; a repeated key simply overwrites the earlier value.
        0 -> resultCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultCode", "result_code", reader)
        1 -> {
          groupList = listOfGroupAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("groupList", "groups", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          genre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre", "genre",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("packageName", "packageName", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
              "timeStamp", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
              "locale", reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 0x3E from -1 gives -63 only when every defaulted key was read. A missing defaulted
    // key leaves its bit set and takes the reflective path; for example, no locale gives -31. In
    // this branch the casts only narrow the type, since all values are non-null.
    if (mask0 == -63) {
      // All parameters with default values are present, so the primary constructor is used.
      return DiscoveryContentsResponse(
          resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          groupList = groupList as List<DiscoveryContentsResponse.Group>,
          genre = genre as String,
          packageName = packageName as String,
          timeStamp = timeStamp,
          locale = locale as String
      )
    } else {
      // The synthetic constructor takes the six values, the mask and a marker. For each set bit it
      // uses the declared default, so the null and 0L placeholders of missing keys are ignored.
      val localConstructor: Constructor<DiscoveryContentsResponse> = this.constructorRef
          ?: DiscoveryContentsResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          groupList,
          genre,
          packageName,
          timeStamp,
          locale,
          mask0,
          null
      )
    }
  }

  /**
   * 47 is the exact length of the result: 20 + 1 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter").append('(').append("DiscoveryContentsResponse").append(')') }
}
