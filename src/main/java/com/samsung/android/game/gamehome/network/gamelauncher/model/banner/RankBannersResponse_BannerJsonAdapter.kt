/*
 * Converts RankBannersResponse.Banner to and from JSON with Moshi, mapping nine string properties
 * to keys such as link_type, image_url and algorithm_id. One String adapter serves every property,
 * and writing always emits all nine keys in a fixed order. Reading accepts any subset of the nine
 * keys and marks each one read in a bit mask. With all nine present the primary constructor is
 * used; otherwise a reflectively found and cached constructor gets the mask, so absent properties
 * take their Kotlin defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class RankBannersResponse_BannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankBannersResponse.Banner>() {
  /**
   * The position of each name is both the selectName result and the mask bit number used in
   * fromJson, so the list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "title", "description",
      "link_type", "link", "image_url", "loop_back", "algorithm_id")

  /**
   * A single adapter is reused for every property, since all nine are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<RankBannersResponse.Banner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RankBannersResponse.Banner)"

  override fun toJson(writer: JsonWriter, value: RankBannersResponse.Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("position")
    stringAdapter.toJson(writer, value.position)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("description")
    stringAdapter.toJson(writer, value.description)

    writer.name("link_type")
    stringAdapter.toJson(writer, value.linkType)

    writer.name("link")
    stringAdapter.toJson(writer, value.link)

    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)

    writer.name("loop_back")
    stringAdapter.toJson(writer, value.loopBack)

    writer.name("algorithm_id")
    stringAdapter.toJson(writer, value.algorithmId)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankBannersResponse.Banner {
    var id: String? = null
    var position: String? = null
    var title: String? = null
    var description: String? = null
    var linkType: String? = null
    var link: String? = null
    var imageUrl: String? = null
    var loopBack: String? = null
    var algorithmId: String? = null
    // Starts with all bits set, and branch n clears bit n (0x1 for id up to 0x100 for
    // algorithm_id). Unlike the response adapter, every bit from 0 to 8 can be cleared, because no
    // key here is required.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped and a repeated key keeps its last value. An explicit JSON null
      // for any key throws, even though the key itself may be left out.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          position = stringAdapter.fromJson(reader)
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          linkType = stringAdapter.fromJson(reader)
          if (linkType == null) {
            throw Util.unexpectedNull("linkType", "link_type", reader)
          }
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          link = stringAdapter.fromJson(reader)
          if (link == null) {
            throw Util.unexpectedNull("link", "link", reader)
          }
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          imageUrl = stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "image_url", reader)
          }
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          loopBack = stringAdapter.fromJson(reader)
          if (loopBack == null) {
            throw Util.unexpectedNull("loopBack", "loop_back", reader)
          }
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          algorithmId = stringAdapter.fromJson(reader)
          if (algorithmId == null) {
            throw Util.unexpectedNull("algorithmId", "algorithm_id", reader)
          }
          mask = mask and 0x00000100.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with bits 0 to 8 cleared, which is true only when all nine keys were read;
    // that is why the !! below cannot fail. For an object with just id and title, the mask is -1 &
    // ~0x1 & ~0x4 = 0xfffffffa, so the reflective branch runs.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters with default values were present
      return RankBannersResponse.Banner(
          id = id!!,
          position = position!!,
          title = title!!,
          description = description!!,
          linkType = linkType!!,
          link = link!!,
          imageUrl = imageUrl!!,
          loopBack = loopBack!!,
          algorithmId = algorithmId!!
      )
    } else {
      // The parameters are the nine strings, the int mask and a marker. Absent properties are
      // passed as null, Kotlin substitutes the default wherever the mask bit is still set, and the
      // trailing null fills the marker slot.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RankBannersResponse.Banner> = this.constructorRef ?:
          RankBannersResponse.Banner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          position,
          title,
          description,
          linkType,
          link,
          imageUrl,
          loopBack,
          algorithmId,
          mask,
          null
      )
    }
  }
}
