/*
 * Converts between JSON objects and YoutubeRecommendResponse for Moshi. fromJson reads the five
 * recognised keys and clears one mask bit for each of the four fields that have constructor
 * defaults. If all four arrived, it uses the plain constructor. Otherwise it uses a cached
 * reflective constructor that takes the mask and fills in the defaults. toJson writes all five
 * fields under the same keys that fromJson reads.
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

/** @see YoutubeRecommendResponse */
class YoutubeRecommendResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YoutubeRecommendResponse>() {
  /**
   * The order of this list fixes the branch numbers in fromJson; an unknown key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "pkg_name", "videos",
      "timeStamp", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "resultCode")

  private val listOfYoutubeVideoAdapter: JsonAdapter<List<YoutubeVideo>> =
      moshi.adapter<List<YoutubeVideo>>(Types.newParameterizedType(List::class.java,
      YoutubeVideo::class.java), emptySet(), "videoList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "timeStamp")

  @Volatile
  private var constructorRef: Constructor<YoutubeRecommendResponse>? = null

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("YoutubeRecommendResponse").append(')') }

  override fun fromJson(reader: JsonReader): YoutubeRecommendResponse {
    var resultCode: String? = null
    var packageName: String? = null
    var videoList: List<YoutubeVideo>? = null
    // Starts at 0 rather than null so that, when the key is absent, the reflective call can unbox
    // it into the primitive long parameter.
    var timeStamp: Long? = 0
    var locale: String? = null
    // Bits 1 to 4 stand for packageName, videoList, timeStamp and locale. resultCode is required
    // and has no bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped, name and value together.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          resultCode = stringAdapter.fromJson(reader)
          // A present key with a JSON null value throws instead of using a default.
          if (resultCode == null) {
            throw Util.unexpectedNull("resultCode", "result_code", reader)
          }
        }

        1 -> {
          packageName = stringAdapter.fromJson(reader)
          if (packageName == null) {
            throw Util.unexpectedNull("packageName", "pkg_name", reader)
          }

          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          videoList = listOfYoutubeVideoAdapter.fromJson(reader)
          if (videoList == null) {
            throw Util.unexpectedNull("videoList", "videos", reader)
          }

          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          timeStamp = longAdapter.fromJson(reader)
          if (timeStamp == null) {
            throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
          }

          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }

          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has bits 1 to 4 clear, so all four defaultable keys were seen. For example, a
    // body with only result_code and videos ends at -1 and 0xfffffffb = 0xfffffffb, and takes the
    // reflective path.
    if (mask == 0xffffffe1.toInt()) {
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "result_code", reader)
      }
      return YoutubeRecommendResponse(resultCode, packageName!!, videoList!!, timeStamp!!,
          locale!!)
    }

    var localConstructorRef = this.constructorRef
    if (localConstructorRef == null) {
      // The signature is the five properties, followed by the Int mask and the marker type of the
      // default-filling constructor.
      localConstructorRef =
          YoutubeRecommendResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          List::class.java, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    if (resultCode == null) {
      throw Util.missingProperty("resultCode", "result_code", reader)
    }
    // Set bits make the class discard the null packageName or locale, or the 0 timestamp
    // placeholder, and use defaults instead.
    return localConstructorRef.newInstance(resultCode, packageName, videoList, timeStamp, locale,
        mask, null)
  }

  override fun toJson(writer: JsonWriter, response: YoutubeRecommendResponse?) {
    // Null is rejected; wrap the adapter with nullSafe() to write JSON null.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five fields are always written, defaults included.
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, response.resultCode)
    writer.name("pkg_name")
    stringAdapter.toJson(writer, response.packageName)
    writer.name("videos")
    listOfYoutubeVideoAdapter.toJson(writer, response.videoList)
    writer.name("timeStamp")
    longAdapter.toJson(writer, response.timeStamp)
    writer.name("locale")
    stringAdapter.toJson(writer, response.locale)
    writer.endObject()
  }
}
