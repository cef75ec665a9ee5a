/*
 * Converts CategoryGames to and from JSON with Moshi. fromJson reads each known key into a
 * nullable local and rejects explicit nulls at once. It then builds the object from the four
 * required fields and applies the games list afterward, since games is not a constructor
 * parameter. toJson writes all five keys in a fixed order, games included.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoryGamesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryGames>() {
  /**
   * The index selectName returns is the key's position in this list, so the branches 0 to 4 in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_type", "category_item_id", "content_list", "utm_info", "games")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryType")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contentList")

  private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(), "games")

  /**
   * 35 is only the builder's initial capacity; the resulting text is
   * GeneratedJsonAdapter(CategoryGames).
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CategoryGames").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryGames {
    var categoryType: String? = null
    var categoryItemId: String? = null
    var contentList: List<String>? = null
    var utmInfo: String? = null
    var games: List<Game>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null throws unexpectedNull at once; a key that never appears
        // is caught later by missingProperty.
        0 -> categoryType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryType", "category_type", reader)
        1 -> categoryItemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryItemId", "category_item_id", reader)
        2 -> contentList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentList", "content_list", reader)
        3 -> utmInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utmInfo", "utm_info", reader)
        // games may be left out of the object entirely, but an explicit null still throws.
        4 -> games = listOfGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("games", "games", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the four required keys is absent, e.g. in an object with only category_type,
    // missingProperty throws for the first missing one in this argument order, here
    // categoryItemId.
    return CategoryGames(
        categoryType = categoryType ?: throw Util.missingProperty("categoryType", "category_type", reader),
        categoryItemId = categoryItemId ?: throw Util.missingProperty("categoryItemId", "category_item_id", reader),
        contentList = contentList ?: throw Util.missingProperty("contentList", "content_list", reader),
        utmInfo = utmInfo ?: throw Util.missingProperty("utmInfo", "utm_info", reader)
    ).apply {
      // When games was absent, the property keeps its emptyList default rather than becoming null.
      this.games = games ?: this.games
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryGames?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.name("category_item_id")
    stringAdapter.toJson(writer, value_.categoryItemId)
    writer.name("content_list")
    listOfStringAdapter.toJson(writer, value_.contentList)
    writer.name("utm_info")
    stringAdapter.toJson(writer, value_.utmInfo)
    // games is always written, as [] when never set, so a round trip turns an absent key into an
    // empty list.
    writer.name("games")
    listOfGameAdapter.toJson(writer, value_.games)
    writer.endObject()
  }
}
