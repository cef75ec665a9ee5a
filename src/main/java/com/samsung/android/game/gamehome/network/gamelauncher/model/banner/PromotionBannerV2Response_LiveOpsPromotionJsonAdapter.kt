/*
 * Converts one live-ops promotion between JSON and PromotionBannerV2Response.LiveOpsPromotion,
 * covering six string keys and one nested game object. toJson writes all seven keys in a fixed
 * order. fromJson reads them in any order, skips unknown keys and clears one mask bit for each key
 * it reads. A full set goes straight to the primary constructor, and any gap sends the values and
 * the mask to a reflectively found constructor cached in constructorRef. The game object is read
 * and written by the adapter Moshi returns for the Game type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 生成的 JSON 适配器，用于 PromotionBannerV2Response.LiveOpsPromotion 的序列化与反序列化
 *
 */
class PromotionBannerV2Response_LiveOpsPromotionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromotionBannerV2Response.LiveOpsPromotion>() {

  /**
   * The index here is both the selectName result and the mask bit: title is index 0 and bit 0x01,
   * and game is index 6 and bit 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "content_id",
      "promotion_type",
      "promotion_id",
      "valid_from",
      "valid_to",
      "game")

  /**
   * One adapter serves all six string keys, from title through valid_to.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Reading and writing the nested game object is delegated entirely to this adapter.
   */
  private val gameAdapter: JsonAdapter<PromotionBannerV2Response.LiveOpsPromotion.Game> =
      moshi.adapter(PromotionBannerV2Response.LiveOpsPromotion.Game::class.java, emptySet(), "game")

  /**
   * Volatile, so a cached constructor is visible across threads. Concurrent first lookups may each
   * store a result.
   */
  @Volatile
  private var constructorRef:
      Constructor<PromotionBannerV2Response.LiveOpsPromotion>? = null

  override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response.LiveOpsPromotion?)
      {
    // Writing JSON null requires a nullSafe() wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content_id")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("promotion_type")
    stringAdapter.toJson(writer, value_.promotionType)
    writer.name("promotion_id")
    stringAdapter.toJson(writer, value_.promotionId)
    writer.name("valid_from")
    stringAdapter.toJson(writer, value_.validFrom)
    writer.name("valid_to")
    stringAdapter.toJson(writer, value_.validTo)
    writer.name("game")
    gameAdapter.toJson(writer, value_.game)
    writer.endObject()
  }

  /**
   * An explicit JSON null for any key throws through unexpectedNull, which names both the property
   * and the JSON key. Only an absent key leaves a value unset.
   */
  override fun fromJson(reader: JsonReader): PromotionBannerV2Response.LiveOpsPromotion {
    var title: String? = null
    var contentId: String? = null
    var promotionType: String? = null
    var promotionId: String? = null
    var validFrom: String? = null
    var validTo: String? = null
    var game: PromotionBannerV2Response.LiveOpsPromotion.Game? = null
    reader.beginObject()
    // Every bit starts set. Reading a key clears its bit, so the low seven bits that stay set mark
    // the missing keys.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // value.
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask = mask and 0x01.inv()
        }
        1 -> {
          contentId = stringAdapter.fromJson(reader)
          if (contentId == null) {
            throw Util.unexpectedNull("contentId", "content_id", reader)
          }
          mask = mask and 0x02.inv()
        }
        2 -> {
          promotionType = stringAdapter.fromJson(reader)
          if (promotionType == null) {
            throw Util.unexpectedNull("promotionType", "promotion_type", reader)
          }
          mask = mask and 0x04.inv()
        }
        3 -> {
          promotionId = stringAdapter.fromJson(reader)
          if (promotionId == null) {
            throw Util.unexpectedNull("promotionId", "promotion_id", reader)
          }
          mask = mask and 0x08.inv()
        }
        4 -> {
          validFrom = stringAdapter.fromJson(reader)
          if (validFrom == null) {
            throw Util.unexpectedNull("validFrom", "valid_from", reader)
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          validTo = stringAdapter.fromJson(reader)
          if (validTo == null) {
            throw Util.unexpectedNull("validTo", "valid_to", reader)
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          game = gameAdapter.fromJson(reader)
          if (game == null) {
            throw Util.unexpectedNull("game", "game", reader)
          }
          mask = mask and 0x40.inv()
        }
        else -> {
        }
      }
    }
    // The closing brace is consumed before construction so that the enclosing reader stays
    // aligned.
    reader.endObject()
    // With all seven low bits cleared the mask is 0xFFFFFF80. If only valid_to is missing, bit
    // 0x20 stays set, the mask becomes 0xFFFFFFA0, and the reflective path runs.
    if (mask == 0xFFFFFF80.toInt()) {
      // All properties were present, call the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PromotionBannerV2Response.LiveOpsPromotion(
        title = title as String,
        contentId = contentId as String,
        promotionType = promotionType as String,
        promotionId = promotionId as String,
        validFrom = validFrom as String,
        validTo = validTo as String,
        game = game as PromotionBannerV2Response.LiveOpsPromotion.Game
      )
    } else {
      // Lookup order: six String types, the Game type, the int mask and the marker type. The
      // marker gets null below. The list must follow the property declaration order of
      // LiveOpsPromotion, or the lookup throws NoSuchMethodException.
      val localConstructor: Constructor<PromotionBannerV2Response.LiveOpsPromotion>? =
          this.constructorRef ?:
          PromotionBannerV2Response.LiveOpsPromotion::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          PromotionBannerV2Response.LiveOpsPromotion.Game::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Some properties were missing; the synthetic constructor fills in their defaults from the mask
      return localConstructor!!.newInstance(
          title,
          contentId,
          promotionType,
          promotionId,
          validFrom,
          validTo,
          game,
          mask,
          null)
    }
  }

  override fun toString(): String {
    // 64 is the exact length of the appended text: 21 characters for the prefix, 42 for the
    // qualified class name and 1 for ")".
    return buildString(64) { append("GeneratedJsonAdapter(PromotionBannerV2Response.LiveOpsPromotion)") }
  }
}
