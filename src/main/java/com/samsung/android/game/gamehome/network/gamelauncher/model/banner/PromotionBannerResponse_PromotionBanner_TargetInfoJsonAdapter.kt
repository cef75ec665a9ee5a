/*
 * Converts TargetInfo to and from a JSON object with two required string keys, "storeId" and
 * "packageId". fromJson gathers them in any order and skips unknown keys. It throws if either key
 * is missing or JSON null, so no partial TargetInfo is built. toJson writes both keys in that
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class PromotionBannerResponse_PromotionBanner_TargetInfoJsonAdapter(
  moshi: Moshi
): JsonAdapter<PromotionBannerResponse.PromotionBanner.TargetInfo>() {
  /**
   * selectName maps "storeId" to 0 and "packageId" to 1; any other key gives -1 and is skipped
   * along with its value.
   */
  private val options: Options = Options.of("storeId", "packageId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "storeId")

  override fun fromJson(reader: JsonReader):
      PromotionBannerResponse.PromotionBanner.TargetInfo {
    var storeId: String? = null
    var packageId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so only the last one read is kept.
        0 -> storeId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("storeId",
            "storeId", reader)
        1 -> packageId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("packageId",
            "packageId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromotionBannerResponse.PromotionBanner.TargetInfo(
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        packageId = packageId ?: throw Util.missingProperty("packageId", "packageId", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PromotionBannerResponse.PromotionBanner.TargetInfo?) {
    // Null input fails immediately; a nullable field of this type needs the adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.name("packageId")
    stringAdapter.toJson(writer, value_.packageId)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) { append("GeneratedJsonAdapter(PromotionBannerResponse.PromotionBanner.TargetInfo)") }
}
