/*
 * Converts VideoItem to and from JSON for Moshi. Reading walks the object once, matching each key
 * against the options table by index and storing the value in a nullable local. Keys may therefore
 * come in any order, and a repeated key keeps its last value. After the object closes, the eight
 * constructor values are checked for presence and the item is built. The four mutable properties
 * are then copied over only when they were read. Writing emits all twelve keys in a fixed order,
 * so toJson output carries every property back through fromJson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoItem>() {
  /**
   * Key order here fixes the index that selectName returns: 0 to 7 are the constructor values, 8
   * to 11 the mutable properties, and -1 any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "videoUrl", "imageUrl",
      "videoId", "viewCount", "channelName", "channelImageUrl", "publishDate", "algoId", "rcuId",
      "loopBack", "utmInfo")

  /**
   * One String adapter serves every string key, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "viewCount")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): VideoItem {
    // Each local stays null until its key is read, so null after the loop means the key never
    // appeared.
    var title: String? = null
    var videoUrl: String? = null
    var imageUrl: String? = null
    var videoId: String? = null
    var viewCount: Int? = null
    var channelName: String? = null
    var channelImageUrl: String? = null
    var publishDate: String? = null
    var algoId: String? = null
    var rcuId: String? = null
    var loopBack: String? = null
    var utmInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null for a required key fails at once with unexpectedNull, which is a
          // different failure from the missingProperty error raised for an absent key.
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }

        1 -> {
          videoUrl = this.stringAdapter.fromJson(reader)
          if (videoUrl == null) {
            throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
          }
        }

        2 -> {
          imageUrl = this.stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
          }
        }

        3 -> {
          videoId = this.stringAdapter.fromJson(reader)
          if (videoId == null) {
            throw Util.unexpectedNull("videoId", "videoId", reader)
          }
        }

        4 -> {
          viewCount = this.intAdapter.fromJson(reader)
          if (viewCount == null) {
            throw Util.unexpectedNull("viewCount", "viewCount", reader)
          }
        }

        5 -> {
          channelName = this.stringAdapter.fromJson(reader)
          if (channelName == null) {
            throw Util.unexpectedNull("channelName", "channelName", reader)
          }
        }

        6 -> {
          channelImageUrl = this.stringAdapter.fromJson(reader)
          if (channelImageUrl == null) {
            throw Util.unexpectedNull("channelImageUrl", "channelImageUrl", reader)
          }
        }

        7 -> {
          publishDate = this.stringAdapter.fromJson(reader)
          if (publishDate == null) {
            throw Util.unexpectedNull("publishDate", "publishDate", reader)
          }
        }

        // The mutable properties are optional as keys, but a present key holding null still
        // throws.
        8 -> algoId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algoId",
            "algoId", reader)

        9 -> rcuId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rcuId",
            "rcuId", reader)

        10 -> loopBack = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "loopBack", "loopBack", reader)

        11 -> utmInfo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utmInfo",
            "utmInfo", reader)
      }
    }
    reader.endObject()
    // Required checks run in constructor order, so when several keys are absent the error names
    // the first of them, e.g. title before videoUrl.
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (videoUrl == null) {
      throw Util.missingProperty("videoUrl", "videoUrl", reader)
    }
    if (imageUrl == null) {
      throw Util.missingProperty("imageUrl", "imageUrl", reader)
    }
    if (videoId == null) {
      throw Util.missingProperty("videoId", "videoId", reader)
    }
    if (viewCount == null) {
      throw Util.missingProperty("viewCount", "viewCount", reader)
    }
    // Unboxes the count once the null check has proven it present.
    val localCtorParam5 = viewCount.toInt()
    if (channelName == null) {
      throw Util.missingProperty("channelName", "channelName", reader)
    }
    if (channelImageUrl == null) {
      throw Util.missingProperty("channelImageUrl", "channelImageUrl", reader)
    }
    if (publishDate == null) {
      throw Util.missingProperty("publishDate", "publishDate", reader)
    }
    val localResult = VideoItem(title, videoUrl, imageUrl, videoId, localCtorParam5, channelName,
        channelImageUrl, publishDate)
    // The elvis operator keeps the empty default from VideoItem for any of these four keys that
    // was absent.
    localResult.algoId = algoId ?: localResult.algoId
    localResult.rcuId = rcuId ?: localResult.rcuId
    localResult.loopBack = loopBack ?: localResult.loopBack
    localResult.utmInfo = utmInfo ?: localResult.utmInfo
    return localResult
  }

  /**
   * Null items are rejected here; wrapping this adapter with nullSafe lets null be written as JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value: VideoItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("videoUrl")
    this.stringAdapter.toJson(writer, value.videoUrl)
    writer.name("imageUrl")
    this.stringAdapter.toJson(writer, value.imageUrl)
    writer.name("videoId")
    this.stringAdapter.toJson(writer, value.videoId)
    writer.name("viewCount")
    this.intAdapter.toJson(writer, value.viewCount)
    writer.name("channelName")
    this.stringAdapter.toJson(writer, value.channelName)
    writer.name("channelImageUrl")
    this.stringAdapter.toJson(writer, value.channelImageUrl)
    writer.name("publishDate")
    this.stringAdapter.toJson(writer, value.publishDate)
    // The mutable properties are written even when empty, so a written item always has twelve
    // keys.
    writer.name("algoId")
    this.stringAdapter.toJson(writer, value.algoId)
    writer.name("rcuId")
    this.stringAdapter.toJson(writer, value.rcuId)
    writer.name("loopBack")
    this.stringAdapter.toJson(writer, value.loopBack)
    writer.name("utmInfo")
    this.stringAdapter.toJson(writer, value.utmInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(VideoItem)") }
}
