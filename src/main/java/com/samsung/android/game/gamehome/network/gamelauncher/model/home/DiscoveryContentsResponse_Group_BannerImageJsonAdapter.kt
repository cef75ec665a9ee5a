/*
 * Maps DiscoveryContentsResponse.Group.BannerImage to and from a JSON object through Moshi, using
 * a shared string adapter for ten fields plus list-of-string and Image adapters. toJson writes all
 * twelve keys in a fixed order, with packageName under pkg_name and multiGamesList under
 * multi_games. fromJson reads keys in any order and notes in a bit mask each defaulted parameter
 * it sees. It then uses the primary constructor when all were seen, and otherwise a reflective
 * defaults constructor cached in a volatile field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryContentsResponse_Group_BannerImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscoveryContentsResponse.Group.BannerImage>() {
  /**
   * Branch indices in fromJson follow this order. selectName matches names exactly, so any other
   * spelling or casing goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banner_id", "banner_type",
      "banner_game_type", "logKey", "version_date", "link_type", "link", "title", "description",
      "pkg_name", "multi_games", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bannerId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "multiGamesList")

  /**
   * image is required: a JSON null throws while reading, and a missing key fails after the loop.
   */
  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  /**
   * Set by the first read that needs the defaults constructor, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoveryContentsResponse.Group.BannerImage>? = null

  override fun toJson(writer: JsonWriter, value_: DiscoveryContentsResponse.Group.BannerImage?) {
    // Null input is rejected; writing null needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner_id")
    stringAdapter.toJson(writer, value_.bannerId)
    writer.name("banner_type")
    stringAdapter.toJson(writer, value_.bannerType)
    writer.name("banner_game_type")
    stringAdapter.toJson(writer, value_.bannerGameType)
    writer.name("logKey")
    stringAdapter.toJson(writer, value_.logKey)
    writer.name("version_date")
    stringAdapter.toJson(writer, value_.versionDate)
    writer.name("link_type")
    stringAdapter.toJson(writer, value_.linkType)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("pkg_name")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("multi_games")
    listOfStringAdapter.toJson(writer, value_.multiGamesList)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): DiscoveryContentsResponse.Group.BannerImage {
    var bannerId: String? = null
    var bannerType: String? = null
    var bannerGameType: String? = null
    var logKey: String? = null
    var versionDate: String? = null
    var linkType: String? = null
    var link: String? = null
    var title: String? = null
    var description: String? = null
    var packageName: String? = null
    var multiGamesList: List<String>? = null
    var image: Image? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    // mask0 starts at -1. The eight defaulted parameters clear bits 0, 3, 5, 6, 7, 8, 9 and 10
    // when read. bannerType, bannerGameType, versionDate and image have no default, so bits 1, 2,
    // 4 and 11 stay set in every outcome.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId",
              "banner_id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        // Required fields clear no bit. A JSON null throws here, while a missing key is reported
        // only when the object is built.
        1 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType",
            "banner_type", reader)
        2 -> bannerGameType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bannerGameType", "banner_game_type", reader)
        3 -> {
          logKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logKey",
              "logKey", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> versionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionDate",
            "version_date", reader)
        5 -> {
          linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkType",
              "link_type", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          packageName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("packageName", "pkg_name", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          multiGamesList = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("multiGamesList", "multi_games", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The eight cleared bits sum to 2025, so a complete read gives -1 minus 2025, which is -2026.
    // A banner without multi_games keeps 0x400 set, giving -1002, and goes to the reflective path.
    // In this branch the as casts only narrow the type, because every defaulted value was read and
    // is non-null.
    if (mask0 == -2026) {
      // All parameters with default values are present, so the primary constructor is used.
      return DiscoveryContentsResponse.Group.BannerImage(
          bannerId = bannerId as String,
          bannerType = bannerType ?: throw Util.missingProperty("bannerType", "banner_type", reader),
          bannerGameType = bannerGameType ?: throw Util.missingProperty("bannerGameType",
              "banner_game_type", reader),
          logKey = logKey as String,
          versionDate = versionDate ?: throw Util.missingProperty("versionDate", "version_date",
              reader),
          linkType = linkType as String,
          link = link as String,
          title = title as String,
          description = description as String,
          packageName = packageName as String,
          multiGamesList = multiGamesList as List<String>,
          image = image ?: throw Util.missingProperty("image", "image", reader)
      )
    } else {
      // The twelve parameter types match the primary constructor, followed by the int mask and the
      // marker class; the lookup runs only while the cache is empty.
      val localConstructor: Constructor<DiscoveryContentsResponse.Group.BannerImage> =
          this.constructorRef
          ?: DiscoveryContentsResponse.Group.BannerImage::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Image::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Missing required keys throw JsonDataException before the call. Defaulted values that are
      // still null are passed through, and the constructor replaces them with the declared
      // defaults because their bits remain set.
      return localConstructor.newInstance(
          bannerId,
          bannerType ?: throw Util.missingProperty("bannerType", "banner_type", reader),
          bannerGameType ?: throw Util.missingProperty("bannerGameType", "banner_game_type",
              reader),
          logKey,
          versionDate ?: throw Util.missingProperty("versionDate", "version_date", reader),
          linkType,
          link,
          title,
          description,
          packageName,
          multiGamesList,
          image ?: throw Util.missingProperty("image", "image", reader),
          mask0,
          null
      )
    }
  }

  /**
   * 65 is the exact length of the result: 20 + 1 + 43 + 1 characters.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter").append('(').append("DiscoveryContentsResponse.Group.BannerImage").append(')') }
}
