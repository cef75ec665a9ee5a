/*
 * Converts between JSON objects and Game values for Moshi. fromJson walks the object once and
 * matches each key by its position in a fixed options table. It keeps each decoded value in a
 * nullable local and builds Game only after the object closes, so an explicit null fails where it
 * is read but a missing key fails at the end. toJson writes all twelve keys in the same fixed
 * order, using delegate adapters obtained from the Moshi instance at construction.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Game>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 11 in fromJson
   * must follow this exact order; for example "icon_url" yields 5 and fills iconUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item_id", "name", "link",
      "company", "genre", "icon_url", "orientation", "video_urls", "video_thumbnails",
      "privacy_policy", "create_date", "enable_iap")

  /**
   * This one String adapter serves all seven string fields, not only itemId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "orientation")

  private val videoUrlsAdapter: JsonAdapter<VideoUrls> =
      moshi.adapter(VideoUrls::class.java, emptySet(), "videoUrls")

  private val videoThumbnailsAdapter: JsonAdapter<VideoThumbnails> =
      moshi.adapter(VideoThumbnails::class.java, emptySet(), "videoThumbnails")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableIap")

  /**
   * The initial capacity of 26 matches the output exactly: "GeneratedJsonAdapter(" is 21
   * characters, "Game" is 4 and ")" is 1.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Game").append(')') }

  override fun fromJson(reader: JsonReader): Game {
    // Every local starts as null so fromJson can tell a key never seen from one that was read; a
    // key repeated in the input overwrites the earlier value.
    var itemId: String? = null
    var name: String? = null
    var link: String? = null
    var company: String? = null
    var genre: String? = null
    var iconUrl: String? = null
    var orientation: Int? = null
    var videoUrls: VideoUrls? = null
    var videoThumbnails: VideoThumbnails? = null
    var privacyPolicy: String? = null
    var createDate: Long? = null
    var enableIap: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed in options.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once through unexpectedNull, naming
        // both the Kotlin property and the JSON key.
        0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
            "item_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        3 -> company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        4 -> genre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre", "genre",
            reader)
        5 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        6 -> orientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
            "orientation", reader)
        7 -> videoUrls = videoUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUrls",
            "video_urls", reader)
        8 -> videoThumbnails = videoThumbnailsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videoThumbnails", "video_thumbnails", reader)
        9 -> privacyPolicy = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
        10 -> createDate = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createDate", "create_date", reader)
        11 -> enableIap = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enableIap", "enable_iap", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would try to read that value
          // as a name.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before Game is built, so the reader is left positioned after it
    // for the caller.
    reader.endObject()
    // All twelve fields are required, and any absent key throws missingProperty here; the checks
    // run in argument order, so the first missing field in this list is the one reported.
    return Game(
        itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader),
        genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        videoUrls = videoUrls ?: throw Util.missingProperty("videoUrls", "video_urls", reader),
        videoThumbnails = videoThumbnails ?: throw
            Util.missingProperty("videoThumbnails", "video_thumbnails", reader),
        privacyPolicy = privacyPolicy ?: throw
            Util.missingProperty("privacyPolicy", "privacy_policy", reader),
        createDate = createDate ?: throw Util.missingProperty("createDate", "create_date", reader),
        enableIap = enableIap ?: throw Util.missingProperty("enableIap", "enable_iap", reader)
    )
  }

  /**
   * A null Game is rejected instead of being written as JSON null; callers that need nulls wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Game?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written with the same names as in options, so fromJson can read this output back.
    writer.name("item_id")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("genre")
    stringAdapter.toJson(writer, value_.genre)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("orientation")
    intAdapter.toJson(writer, value_.orientation)
    writer.name("video_urls")
    videoUrlsAdapter.toJson(writer, value_.videoUrls)
    writer.name("video_thumbnails")
    videoThumbnailsAdapter.toJson(writer, value_.videoThumbnails)
    writer.name("privacy_policy")
    stringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("create_date")
    longAdapter.toJson(writer, value_.createDate)
    writer.name("enable_iap")
    booleanAdapter.toJson(writer, value_.enableIap)
    writer.endObject()
  }
}
