/*
 * Converts the banner response between JSON and PromotionBannerV2Response by mapping six JSON keys
 * to its properties. toJson writes every key in a fixed order. fromJson accepts the keys in any
 * order and records the ones it read in a bit mask. A complete mask leads to a direct constructor
 * call. Any gap sends the values and the mask to a constructor found by reflection and cached in
 * constructorRef. Nested banners and live-ops promotions go through the list adapters Moshi
 * supplies for those element types.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 生成的 JSON 适配器，用于 PromotionBannerV2Response 的序列化与反序列化
 *
 */
class PromotionBannerV2ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromotionBannerV2Response>() {

  /**
   * The position in this list is what selectName returns, and it also picks the mask bit in
   * fromJson: result_code is index 0 and bit 0x01, and locale is index 5 and bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "result_code",
      "promotion_banners",
      "live_ops_promotions",
      "id",
      "timeStamp",
      "locale")

  /**
   * This adapter is shared by both string properties, result_code and locale.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val listOfPromotionBannerAdapter: JsonAdapter<List<PromotionBannerV2Response.PromotionBanner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionBannerV2Response.PromotionBanner::class.java),
          emptySet(), "promotionBanners")

  private val listOfLiveOpsPromotionAdapter: JsonAdapter<List<PromotionBannerV2Response.LiveOpsPromotion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          PromotionBannerV2Response.LiveOpsPromotion::class.java), emptySet(),
          "liveOpsPromotions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "timeStamp")

  /**
   * Volatile, so a constructor cached by one thread is seen by other threads. Two racing first
   * calls may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<PromotionBannerV2Response>? = null

  override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("promotion_banners")
    listOfPromotionBannerAdapter.toJson(writer, value_.promotionBanners)
    writer.name("live_ops_promotions")
    listOfLiveOpsPromotionAdapter.toJson(writer, value_.liveOpsPromotions)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("timeStamp")
    longAdapter.toJson(writer, value_.timeStamp)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }

  /**
   * A key that holds an explicit JSON null throws. A key that is simply absent keeps its mask bit
   * set and takes the default-filling path.
   */
  override fun fromJson(reader: JsonReader): PromotionBannerV2Response {
    var resultCode: String? = null
    var promotionBanners: List<PromotionBannerV2Response.PromotionBanner>? = null
    var liveOpsPromotions: List<PromotionBannerV2Response.LiveOpsPromotion>? = null
    // id and timeStamp start at 0 rather than null. If either key is absent, this value is what
    // newInstance passes to a primitive parameter, and a null could not be unboxed there.
    var id: Int? = 0
    var timeStamp: Long? = 0L
    var locale: String? = null
    reader.beginObject()
    // The value -1 has all 32 bits set. Each property read clears one bit, so bits 0 to 5 remain
    // set only for keys that were never seen.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          resultCode = stringAdapter.fromJson(reader)
          if (resultCode == null) {
            throw Util.unexpectedNull("resultCode", "result_code", reader)
          }
          mask = mask and 0x01.inv()
        }
        1 -> {
          promotionBanners = listOfPromotionBannerAdapter.fromJson(reader)
          if (promotionBanners == null) {
            throw Util.unexpectedNull("promotionBanners", "promotion_banners", reader)
          }
          mask = mask and 0x02.inv()
        }
        2 -> {
          liveOpsPromotions = listOfLiveOpsPromotionAdapter.fromJson(reader)
          if (liveOpsPromotions == null) {
            throw Util.unexpectedNull("liveOpsPromotions", "live_ops_promotions", reader)
          }
          mask = mask and 0x04.inv()
        }
        3 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask = mask and 0x08.inv()
        }
        4 -> {
          timeStamp = longAdapter.fromJson(reader)
          if (timeStamp == null) {
            throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }
          mask = mask and 0x20.inv()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace before the object is built, so a caller reading inside an array
    // resumes at the next element.
    reader.endObject()
    // With the six low bits cleared, the mask equals 0xFFFFFFC0. If only timeStamp is missing, bit
    // 0x10 stays set, the mask is 0xFFFFFFD0, and the else branch runs. Each cast here holds
    // because a bit is cleared only after its value passes the null check.
    if (mask == 0xFFFFFFC0.toInt()) {
      // All properties were present, call the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PromotionBannerV2Response(
        resultCode = resultCode as String,
        promotionBanners = promotionBanners as List<PromotionBannerV2Response.PromotionBanner>,
        liveOpsPromotions = liveOpsPromotions as List<PromotionBannerV2Response.LiveOpsPromotion>,
        id = id as Int,
        timeStamp = timeStamp as Long,
        locale = locale as String
      )
    } else {
      // The parameters are the six property types in declaration order, then the int mask, then
      // the marker type, which receives null below. If the class's properties change, this list
      // must change too, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<PromotionBannerV2Response>? = this.constructorRef ?:
      PromotionBannerV2Response::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Some properties were missing; the synthetic constructor fills in their defaults from the mask
      return localConstructor!!.newInstance(
          resultCode,
          promotionBanners,
          liveOpsPromotions,
          id,
          timeStamp,
          locale,
          mask,
          null)
    }
  }

  override fun toString(): String {
    // The capacity 47 is the exact length of the appended text: 21 characters for
    // "GeneratedJsonAdapter(", 25 for the class name and 1 for the closing parenthesis.
    return buildString(47) { append("GeneratedJsonAdapter(PromotionBannerV2Response)") }
  }
}
