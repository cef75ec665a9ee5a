/*
 * Moshi adapter for CategoryGames that reads and writes the four constructor fields plus the games
 * list, which is declared outside the constructor. fromJson gathers values into nullable locals
 * and builds the object from the four required ones. It then sets games afterwards. toJson always
 * writes all five keys. Three delegate adapters handle strings, string lists and Game lists.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CategoryGamesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryGames>() {
  /**
   * Indexes 0 to 4 follow this order; categoryItemID is the JSON spelling, while the Kotlin
   * property is categoryItemId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryType",
      "categoryItemID", "contentList", "utmInfo", "games")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentList")

  /**
   * Game serialization is delegated to whatever adapter this Moshi instance provides for Game.
   */
  private val listOfGameAdapter: JsonAdapter<List<Game>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(),
      "games")

  public override fun toString(): String = "GeneratedJsonAdapter(CategoryGames)"

  public override fun fromJson(reader: JsonReader): CategoryGames {
    var categoryType: String? = null
    var categoryItemId: String? = null
    var contentList: List<String>? = null
    var utmInfo: String? = null
    var games: List<Game>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryType",
              "categoryType", reader)
        }
        1 -> {
          categoryItemId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryItemId",
              "categoryItemID", reader)
        }
        2 -> {
          contentList = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("contentList",
              "contentList", reader)
        }
        3 -> {
          utmInfo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("utmInfo", "utmInfo",
              reader)
        }
        // games is optional but not nullable: an absent key leaves the local null, while an
        // explicit JSON null throws here.
        4 -> {
          games = listOfGameAdapter.fromJson(reader) ?: throw unexpectedNull("games", "games",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four constructor fields are required; any one missing throws missingProperty, which
    // names both the Kotlin name and the JSON name.
    return CategoryGames(
        categoryType = categoryType ?: throw missingProperty("categoryType", "categoryType", reader),
        categoryItemId = categoryItemId ?: throw missingProperty("categoryItemId", "categoryItemID",
            reader),
        contentList = contentList ?: throw missingProperty("contentList", "contentList", reader),
        utmInfo = utmInfo ?: throw missingProperty("utmInfo", "utmInfo", reader)
    ).apply {
      // Keeps the emptyList default when the key was absent, so a payload with "games":[] and a
      // payload with no games key both end with an empty list.
      this.games = games ?: this.games
    }
  }

  public override fun toJson(writer: JsonWriter, value: CategoryGames?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryType")
    stringAdapter.toJson(writer, value.categoryType)
    writer.name("categoryItemID")
    stringAdapter.toJson(writer, value.categoryItemId)
    writer.name("contentList")
    listOfStringAdapter.toJson(writer, value.contentList)
    writer.name("utmInfo")
    stringAdapter.toJson(writer, value.utmInfo)
    // games is written even though it is not a constructor field, so the output always contains
    // this key.
    writer.name("games")
    listOfGameAdapter.toJson(writer, value.games)
    writer.endObject()
  }
}
