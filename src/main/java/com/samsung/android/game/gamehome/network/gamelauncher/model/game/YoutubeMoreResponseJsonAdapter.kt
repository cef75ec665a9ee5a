/*
 * Converts between JSON objects and YoutubeMoreResponse for Moshi. fromJson reads the object key
 * by key, matching each key against options, and records in a bitmask which of the eight fields
 * with constructor defaults it has seen. If all eight arrived, it calls the plain constructor.
 * Otherwise it looks up a constructor that also takes the mask, caches it, and lets the class fill
 * in the fields that were missing. toJson writes all nine fields under the same keys that fromJson
 * recognises.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @see YoutubeMoreResponse */
class YoutubeMoreResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YoutubeMoreResponse>() {
  /**
   * The position of each key in this list is the branch number that selectName returns in
   * fromJson; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "pkg_name", "requestKey",
      "nextKey", "requestKeyExpiredTopRanked", "totalNumber", "videos", "timeStamp", "locale")

  /**
   * One string adapter is shared by all five string fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "resultCode")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "requestKeyExpiredTopRanked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "totalNumber")

  private val listOfYoutubeVideoAdapter: JsonAdapter<List<YoutubeVideo>> =
      moshi.adapter<List<YoutubeVideo>>(Types.newParameterizedType(List::class.java,
      YoutubeVideo::class.java), emptySet(), "videoList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timeStamp")

  @Volatile
  private var constructorRef: Constructor<YoutubeMoreResponse>? = null

  /**
   * The capacity of 41 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("YoutubeMoreResponse").append(')') }

  override fun fromJson(reader: JsonReader): YoutubeMoreResponse {
    var resultCode: String? = null
    var packageName: String? = null
    var requestKey: String? = null
    var nextKey: String? = null
    // The primitive-typed fields start at non-null zero values so that, when their keys are
    // absent, the reflective call can still unbox them. Their set mask bits make the class ignore
    // these placeholders.
    var requestKeyExpiredTopRanked: Boolean? = false
    var totalNumber: Int? = 0
    var videoList: List<YoutubeVideo>? = null
    var timeStamp: Long? = 0
    var locale: String? = null
    // Starts with all 32 bits set. Reading each defaultable field clears its bit, from packageName
    // at bit 1 up to locale at bit 8. resultCode has no bit, so bit 0 stays set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped, name and value together, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }

        // A key that is present with a JSON null value throws here instead of falling back to a
        // default. A repeated key simply overwrites the earlier value.
        0 -> {
          resultCode = stringAdapter.fromJson(reader)
          if (resultCode == null) {
            throw Util.unexpectedNull("resultCode", "result_code", reader)
          }
        }

        1 -> {
          packageName = stringAdapter.fromJson(reader)
          if (packageName == null) {
            throw Util.unexpectedNull("packageName", "pkg_name", reader)
          }

          // 0xfffffffd clears bit 1. Clearing is idempotent, so a duplicate key leaves the mask
          // unchanged.
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          requestKey = stringAdapter.fromJson(reader)
          if (requestKey == null) {
            throw Util.unexpectedNull("requestKey", "requestKey", reader)
          }

          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          nextKey = stringAdapter.fromJson(reader)
          if (nextKey == null) {
            throw Util.unexpectedNull("nextKey", "nextKey", reader)
          }

          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          requestKeyExpiredTopRanked = booleanAdapter.fromJson(reader)
          if (requestKeyExpiredTopRanked == null) {
            throw Util.unexpectedNull("requestKeyExpiredTopRanked",
                "requestKeyExpiredTopRanked", reader)
          }

          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          totalNumber = intAdapter.fromJson(reader)
          if (totalNumber == null) {
            throw Util.unexpectedNull("totalNumber", "totalNumber", reader)
          }

          mask = mask and 0xffffffdf.toInt()
        }

        6 -> {
          videoList = listOfYoutubeVideoAdapter.fromJson(reader)
          if (videoList == null) {
            throw Util.unexpectedNull("videoList", "videos", reader)
          }

          mask = mask and 0xffffffbf.toInt()
        }

        7 -> {
          timeStamp = longAdapter.fromJson(reader)
          if (timeStamp == null) {
            throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
          }

          mask = mask and 0xffffff7f.toInt()
        }

        8 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }

          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 means bits 1 to 8 are all clear, so every defaultable field was read. For
    // example, a body with only result_code and videos ends at -1 and 0xffffffbf = 0xffffffbf,
    // which fails this test and takes the reflective path.
    if (mask == 0xfffffe01.toInt()) {
      // resultCode has no default, so its absence is reported as a missing property, and only
      // after the whole object has been consumed.
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "result_code", reader)
      }
      // The !! casts hold because each cleared bit guarantees that its variable was assigned a
      // non-null value.
      return YoutubeMoreResponse(resultCode, packageName!!, requestKey!!, nextKey!!,
          requestKeyExpiredTopRanked!!, totalNumber!!, videoList!!, timeStamp!!, locale!!)
    }

    var localConstructorRef = this.constructorRef
    if (localConstructorRef == null) {
      // The parameter list is the nine properties, followed by the Int mask and the marker type
      // that together select the default-filling constructor.
      localConstructorRef =
          YoutubeMoreResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    if (resultCode == null) {
      throw Util.missingProperty("resultCode", "result_code", reader)
    }
    // Set bits in the mask tell the constructor which of the passed values to replace with
    // defaults. The trailing null fills the marker slot.
    return localConstructorRef.newInstance(resultCode, packageName, requestKey, nextKey,
        requestKeyExpiredTopRanked, totalNumber, videoList, timeStamp, locale, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: YoutubeMoreResponse?) {
    // A null value is rejected rather than written as JSON null; callers must wrap the adapter
    // with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, in the same order as options, whether or not it holds a default.
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("pkg_name")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("requestKey")
    stringAdapter.toJson(writer, value_.requestKey)
    writer.name("nextKey")
    stringAdapter.toJson(writer, value_.nextKey)
    writer.name("requestKeyExpiredTopRanked")
    booleanAdapter.toJson(writer, value_.requestKeyExpiredTopRanked)
    writer.name("totalNumber")
    intAdapter.toJson(writer, value_.totalNumber)
    writer.name("videos")
    listOfYoutubeVideoAdapter.toJson(writer, value_.videoList)
    writer.name("timeStamp")
    longAdapter.toJson(writer, value_.timeStamp)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
