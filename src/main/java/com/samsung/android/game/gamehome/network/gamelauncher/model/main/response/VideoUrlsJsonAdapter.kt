/*
 * Converts VideoUrls to and from a JSON object with two string keys. fromJson clears one mask bit
 * for each key it reads. With both keys present it calls the constructor directly. Otherwise it
 * uses the defaults constructor, found by reflection and cached across calls, so missing keys take
 * their declared empty defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoUrlsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  @Volatile
  private var constructorRef: Constructor<VideoUrls>? = null

  override fun fromJson(reader: JsonReader): VideoUrls {
    var portrait: String? = null
    var landscape: String? = null
    // Bit 0 tracks portrait and bit 1 tracks landscape; a set bit tells the defaults constructor
    // to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of yielding the empty default.
          portrait = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait", "portrait",
              reader)
          mask = mask and -2
        }
        1 -> {
          landscape = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landscape",
              "landscape", reader)
          mask = mask and -3
        }
      }
    }
    reader.endObject()
    // With both keys read, mask is -1 & -2 & -3 = -4. With only portrait it is -2, so landscape
    // falls back to empty through the defaults constructor.
    if (mask == -4) {
      // All parameters have non-null types, so we can delegate directly to the primary constructor
      return VideoUrls(portrait as String, landscape as String)
    }
    // The reflective lookup runs only when nothing is cached; the trailing null passed below fills
    // the marker parameter.
    val localConstructor = this.constructorRef ?: VideoUrls::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(portrait, landscape, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: VideoUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    stringAdapter.toJson(writer, value_.portrait)

    writer.name("landscape")
    stringAdapter.toJson(writer, value_.landscape)

    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the built text.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("VideoUrls").append(')')
  }
}
