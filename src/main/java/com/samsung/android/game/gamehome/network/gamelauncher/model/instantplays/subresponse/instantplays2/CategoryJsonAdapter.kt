/*
 * Moshi adapter that maps Category to a JSON object with four required keys. fromJson fills
 * nullable locals in whatever key order the input uses. It constructs Category once the object
 * ends and fails if any key was absent or null. toJson emits the keys in a fixed order. The string
 * fields share one adapter, and contentCount uses a primitive Int adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryType", "categoryItemID",
      "categoryTitle", "contentCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryType")

  /**
   * Looked up by the primitive int type; the contentCount local stays Int? only to track whether
   * the key has been seen.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "contentCount")

  public override fun toString(): String = "GeneratedJsonAdapter(Category)"

  public override fun fromJson(reader: JsonReader): Category {
    var categoryType: String? = null
    var categoryItemId: String? = null
    var categoryTitle: String? = null
    var contentCount: Int? = null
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
          categoryTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryTitle",
              "categoryTitle", reader)
        }
        3 -> {
          // A null contentCount is rejected rather than defaulted to 0, so 0 appears only when the
          // input sends it.
          contentCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("contentCount",
              "contentCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well keeps the reader at the next key; without it, the next
          // selectName would land on a value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category(
        categoryType = categoryType ?: throw missingProperty("categoryType", "categoryType", reader),
        categoryItemId = categoryItemId ?: throw missingProperty("categoryItemId", "categoryItemID",
            reader),
        categoryTitle = categoryTitle ?: throw missingProperty("categoryTitle", "categoryTitle",
            reader),
        contentCount = contentCount ?: throw missingProperty("contentCount", "contentCount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Category?) {
    // Null input throws instead of writing JSON null; callers that want null output must use the
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryType")
    stringAdapter.toJson(writer, value.categoryType)
    writer.name("categoryItemID")
    stringAdapter.toJson(writer, value.categoryItemId)
    writer.name("categoryTitle")
    stringAdapter.toJson(writer, value.categoryTitle)
    writer.name("contentCount")
    intAdapter.toJson(writer, value.contentCount)
    writer.endObject()
  }
}
