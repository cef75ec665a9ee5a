/*
 * Converts Video to and from JSON for Moshi, reading the item list through a list adapter for
 * VideoItem. While reading, a bitmask records which of the four keys appeared. If all four did,
 * Video is built directly; otherwise Kotlin's defaults constructor fills in the absent ones. That
 * constructor is looked up reflectively on first need and cached for later reads.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rcuId", "algoId", "updatedDate",
      "itemList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rcuId")

  /**
   * The parameterized type makes each element of itemList read and write as VideoItem.
   */
  private val listOfVideoItemAdapter: JsonAdapter<List<VideoItem>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, VideoItem::class.java), emptySet(),
      "videoItemList")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first reads may
   * each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun fromJson(reader: JsonReader): Video {
    var rcuId: String? = null
    var algoId: String? = null
    var updatedDate: String? = null
    var videoItemList: List<VideoItem>? = null
    // Starts with all bits set. Bits 0 to 3 follow the key order rcuId, algoId, updatedDate,
    // itemList, and each key read clears its bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          mask = mask and 1.inv()
          rcuId = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rcuId", "rcuId", reader)
        }

        1 -> {
          mask = mask and 2.inv()
          algoId = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("algoId", "algoId", reader)
        }

        2 -> {
          mask = mask and 4.inv()
          updatedDate = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("updatedDate", "updatedDate", reader)
        }

        3 -> {
          mask = mask and 8.inv()
          videoItemList = this.listOfVideoItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("videoItemList", "itemList", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means exactly the four low bits were cleared, i.e. every key was present.
    // Example: with only itemList read, mask is -1 with bit 3 cleared, 0xfffffff7, so the defaults
    // constructor supplies empty values for the other three.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Video(
          rcuId as String,
          algoId as String,
          updatedDate as String,
          videoItemList as List<VideoItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Video> = this.constructorRef ?: Video::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
	this.constructorRef = it
      }
      // Set bits in mask tell the defaults constructor which arguments to replace with their
      // defaults, so the null locals passed for those are ignored. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          rcuId,
          algoId,
          updatedDate,
          videoItemList,
          mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rcuId")
    this.stringAdapter.toJson(writer, value.rcuId)
    writer.name("algoId")
    this.stringAdapter.toJson(writer, value.algoId)
    writer.name("updatedDate")
    this.stringAdapter.toJson(writer, value.updatedDate)
    writer.name("itemList")
    this.listOfVideoItemAdapter.toJson(writer, value.videoItemList)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Video)") }
}
