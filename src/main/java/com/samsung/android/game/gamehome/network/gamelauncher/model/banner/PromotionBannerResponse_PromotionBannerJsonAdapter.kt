/*
 * Converts PromotionBanner to and from JSON, where "bannerImageUrl" and "link" are required and
 * "targetGameInfos" may be omitted. fromJson reads keys in any order and skips unknown ones. When
 * the target list is read it clears bit 2 of mask0, because targetInfoList is the third
 * constructor parameter. After the object closes, a cleared bit leads to the normal constructor.
 * Otherwise the Kotlin defaults constructor is looked up once, cached in constructorRef, and
 * called with the mask so the empty-list default applies. toJson always writes all three keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromotionBannerResponse_PromotionBannerJsonAdapter(
  moshi: Moshi
): JsonAdapter<PromotionBannerResponse.PromotionBanner>() {
  private val options: Options = Options.of("bannerImageUrl",
      "link", "targetGameInfos")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "bannerImageUrl")

  private val listOfTargetInfoAdapter: JsonAdapter<List<PromotionBannerResponse.PromotionBanner.TargetInfo>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PromotionBannerResponse.PromotionBanner.TargetInfo::class.java), emptySet(),
      "targetInfoList")

  /**
   * Shared across calls and threads; if two threads race on the first lookup, each performs the
   * reflection and stores the result.
   */
  @Volatile
  private var constructorRef: Constructor<PromotionBannerResponse.PromotionBanner>? = null

  override fun fromJson(reader: JsonReader): PromotionBannerResponse.PromotionBanner {
    var bannerImageUrl: String? = null
    var link: String? = null
    var targetInfoList: List<PromotionBannerResponse.PromotionBanner.TargetInfo>? = null
    // Bit n stands for constructor parameter n; only bit 2 is ever cleared here, since
    // targetInfoList is the only defaulted parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerImageUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("bannerImageUrl", "bannerImageUrl", reader)
        }
        1 -> {
          link = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("link",
              "link", reader)
        }
        2 -> {
          targetInfoList = listOfTargetInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetInfoList", "targetGameInfos", reader)
          // Marks the defaulted targetInfoList parameter as present
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when "targetGameInfos" is present, -1 and 0xfffffffb gives -5, which equals the
    // constant, so the direct branch runs. When it is absent, mask0 stays -1 and the reflective
    // branch is taken.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PromotionBannerResponse.PromotionBanner(
          bannerImageUrl = bannerImageUrl ?: throw Util.missingProperty("bannerImageUrl", "bannerImageUrl",
              reader),
          link = link ?: throw Util.missingProperty("link", "link", reader),
          targetInfoList = targetInfoList as List<PromotionBannerResponse.PromotionBanner.TargetInfo>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PromotionBannerResponse.PromotionBanner> =
          this.constructorRef ?:
          PromotionBannerResponse.PromotionBanner::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The required values are null-checked before the call. targetInfoList is null here, and the
      // set bit 2 tells the constructor to replace it with its empty-list default. The trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          bannerImageUrl ?: throw Util.missingProperty("bannerImageUrl", "bannerImageUrl",
              reader),
          link ?: throw Util.missingProperty("link", "link", reader),
          targetInfoList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: PromotionBannerResponse.PromotionBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerImageUrl")
    stringAdapter.toJson(writer, value_.bannerImageUrl)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("targetGameInfos")
    listOfTargetInfoAdapter.toJson(writer, value_.targetInfoList)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(PromotionBannerResponse.PromotionBanner)") }
}
