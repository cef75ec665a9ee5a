/*
 * Converts a Video between JSON objects and instances with Moshi. fromJson reads known keys into
 * locals and records in a bit mask which of the eight constructor fields were present. It then
 * calls the primary constructor or, when any field is absent, Kotlin's defaults constructor, which
 * it finds by reflection and caches. utmInfo lies outside the mask and is assigned after
 * construction. toJson writes all nine keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {
  /**
   * Key order fixes the indices selectName returns, which the when branches below depend on;
   * reordering these names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "video_title",
      "video_url", "video_image_url", "video_view_count", "video_publish_date",
      "channel_name", "channel_image_url", "utmInfo")

  /**
   * One String adapter serves every string field, both for reading and for writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "videoViewCount")

  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun fromJson(reader: JsonReader): Video {
    var videoId: String? = null
    var videoTitle: String? = null
    var videoUrl: String? = null
    var videoImageUrl: String? = null
    // Starts at 0, not null, because it is passed as a primitive int to the defaults constructor,
    // where null would fail. When the key is absent its mask bit stays set, so the Kotlin default
    // replaces this 0.
    var videoViewCount: Int? = 0
    var videoPublishDate: String? = null
    var channelName: String? = null
    var channelImageUrl: String? = null
    var utmInfo: String? = null
    // All bits set means every field is missing. Each read clears one bit, from bit 0 for video_id
    // up to bit 7 for channel_image_url.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to a default; every branch
          // below does the same.
          videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "video_id",
              reader)
          mask = mask and -2
        }
        1 -> {
          videoTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoTitle",
              "video_title", reader)
          mask = mask and -3
        }
        2 -> {
          videoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUrl",
              "video_url", reader)
          mask = mask and -5
        }
        3 -> {
          videoImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoImageUrl",
              "video_image_url", reader)
          mask = mask and -9
        }
        4 -> {
          videoViewCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoViewCount",
              "video_view_count", reader)
          mask = mask and -17
        }
        5 -> {
          videoPublishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoPublishDate",
              "video_publish_date", reader)
          mask = mask and -33
        }
        6 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channel_name", reader)
          mask = mask and -65
        }
        7 -> {
          channelImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelImageUrl",
              "channel_image_url", reader)
          mask = mask and -129
        }
        8 -> {
          // No mask bit here, because utmInfo is not a constructor argument.
          utmInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utmInfo", "utmInfo",
              reader)
        }
      }
    }
    reader.endObject()
    val result: Video
    // Example: with all eight keys present, mask is -1 with its low eight bits cleared, which is
    // -256. With only video_id and video_title it is -1 & -2 & -3 = -4, so the else branch runs
    // and six defaults apply.
    if (mask == -256) {
      // All parameters have non-null types, so we can delegate directly to the primary constructor
      result = Video(videoId as String, videoTitle as String, videoUrl as String,
          videoImageUrl as String, videoViewCount as Int, videoPublishDate as String,
          channelName as String, channelImageUrl as String)
    } else {
      // The parameters are the eight fields, then the int mask, then the marker type Kotlin
      // appends to its defaults constructor; the trailing null below fills the marker slot.
      val localConstructor = this.constructorRef ?: Video::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      result = localConstructor.newInstance(videoId, videoTitle, videoUrl, videoImageUrl,
          videoViewCount, videoPublishDate, channelName, channelImageUrl, mask, null)
    }

    // When the key was absent, this keeps whatever value the constructed object already holds.
    result.utmInfo = utmInfo ?: result.utmInfo

    return result
  }

  /**
   * Writes keys in the same order as options, including utmInfo.
   */
  override fun toJson(writer: JsonWriter, value_: Video?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    stringAdapter.toJson(writer, value_.videoId)

    writer.name("video_title")
    stringAdapter.toJson(writer, value_.videoTitle)

    writer.name("video_url")
    stringAdapter.toJson(writer, value_.videoUrl)

    writer.name("video_image_url")
    stringAdapter.toJson(writer, value_.videoImageUrl)

    writer.name("video_view_count")
    intAdapter.toJson(writer, value_.videoViewCount)

    writer.name("video_publish_date")
    stringAdapter.toJson(writer, value_.videoPublishDate)

    writer.name("channel_name")
    stringAdapter.toJson(writer, value_.channelName)

    writer.name("channel_image_url")
    stringAdapter.toJson(writer, value_.channelImageUrl)

    writer.name("utmInfo")
    stringAdapter.toJson(writer, value_.utmInfo)

    writer.endObject()
  }

  /**
   * Capacity 27 is the exact length of the built text.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Video").append(')')
  }
}
