/*
 * Converts a game entry between JSON and PromotionBannerV2Response.LiveOpsPromotion.Game across
 * thirteen keys. The keys hold nine strings, two booleans, one int and a nested ImageUrls object.
 * toJson writes every key in a fixed order through shared per-type adapters. fromJson reads keys
 * in any order and rejects explicit nulls. It clears one bit of a mask for each key it reads, and
 * the mask then chooses between the primary constructor and a reflectively located constructor,
 * cached in constructorRef, that takes the mask.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 生成的 JSON 适配器，用于 PromotionBannerV2Response.LiveOpsPromotion.Game 的序列化与反序列化
 */
class PromotionBannerV2Response_LiveOpsPromotion_GameJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromotionBannerV2Response.LiveOpsPromotion.Game>() {

  /**
   * selectName returns the position in this list, and that position is used both as the when
   * branch and as the mask bit. For example, image_urls is index 9 and bit 0x200, and game_type is
   * index 12 and bit 0x1000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "item_id",
      "content_id",
      "package_id",
      "title",
      "company",
      "icon_url",
      "orientation",
      "enable_iap",
      "hero_image_url",
      "image_urls",
      "restricted_age",
      "is_cache_data",
      "game_type")

  /**
   * One adapter serves all nine string keys, including item_id, hero_image_url and game_type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  /**
   * Shared by enable_iap and is_cache_data. The latter maps to the property cacheData, not a name
   * derived from the key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "enableIap")

  /**
   * The nested image URL object is read and written entirely by the adapter Moshi returns for
   * ImageUrls.
   */
  private val imageUrlsAdapter:
      JsonAdapter<PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls> =
      moshi.adapter(PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls::class.java, emptySet(),
      "imageUrls")

  /**
   * Only restricted_age uses this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "restrictedAge")

  /**
   * Volatile, so a constructor stored by one thread is visible to others. Two racing first calls
   * may both perform the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<PromotionBannerV2Response.LiveOpsPromotion.Game>? = null

  override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response.LiveOpsPromotion.Game?)
      {
    // Writing JSON null requires a nullSafe() wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("content_id")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("package_id")
    stringAdapter.toJson(writer, value_.packageId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("enable_iap")
    booleanAdapter.toJson(writer, value_.enableIap)
    writer.name("hero_image_url")
    stringAdapter.toJson(writer, value_.heroImageUrl)
    writer.name("image_urls")
    imageUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("restricted_age")
    intAdapter.toJson(writer, value_.restrictedAge)
    writer.name("is_cache_data")
    booleanAdapter.toJson(writer, value_.cacheData)
    writer.name("game_type")
    stringAdapter.toJson(writer, value_.gameType)
    writer.endObject()
  }

  /**
   * Keys may arrive in any order, and unknown keys are skipped. An explicit JSON null under a
   * known key throws, while an absent key only leaves its mask bit set.
   */
  override fun fromJson(reader: JsonReader): PromotionBannerV2Response.LiveOpsPromotion.Game {
    var itemId: String? = null
    var contentId: String? = null
    var packageId: String? = null
    var title: String? = null
    var company: String? = null
    var iconUrl: String? = null
    var orientation: String? = null
    // enableIap, restrictedAge and cacheData start as false or 0 rather than null. If their keys
    // are absent, these values reach primitive boolean and int constructor parameters, where null
    // could not be unboxed.
    var enableIap: Boolean? = false
    var heroImageUrl: String? = null
    var imageUrls: PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls? = null
    var restrictedAge: Int? = 0
    var cacheData: Boolean? = false
    var gameType: String? = null
    reader.beginObject()
    // Starts with all bits set. Bits 0 to 12 are cleared one by one as their keys are read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // The value must be skipped after the name, otherwise the next selectName would see the
          // value instead of the next key.
          reader.skipValue()
        }
        0 -> {
          itemId = stringAdapter.fromJson(reader)
          if (itemId == null) {
            throw Util.unexpectedNull("itemId", "item_id", reader)
          }
          // A duplicate key overwrites the earlier value, and clearing an already-cleared bit
          // changes nothing.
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
          packageId = stringAdapter.fromJson(reader)
          if (packageId == null) {
            throw Util.unexpectedNull("packageId", "package_id", reader)
          }
          mask = mask and 0x04.inv()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask = mask and 0x08.inv()
        }
        4 -> {
          company = stringAdapter.fromJson(reader)
          if (company == null) {
            throw Util.unexpectedNull("company", "company", reader)
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          iconUrl = stringAdapter.fromJson(reader)
          if (iconUrl == null) {
            throw Util.unexpectedNull("iconUrl", "icon_url", reader)
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          orientation = stringAdapter.fromJson(reader)
          if (orientation == null) {
            throw Util.unexpectedNull("orientation", "orientation", reader)
          }
          mask = mask and 0x40.inv()
        }
        7 -> {
          enableIap = booleanAdapter.fromJson(reader)
          if (enableIap == null) {
            throw Util.unexpectedNull("enableIap", "enable_iap", reader)
          }
          mask = mask and 0x80.inv()
        }
        8 -> {
          heroImageUrl = stringAdapter.fromJson(reader)
          if (heroImageUrl == null) {
            throw Util.unexpectedNull("heroImageUrl", "hero_image_url", reader)
          }
          mask = mask and 0x100.inv()
        }
        9 -> {
          imageUrls = imageUrlsAdapter.fromJson(reader)
          if (imageUrls == null) {
            throw Util.unexpectedNull("imageUrls", "image_urls", reader)
          }
          mask = mask and 0x200.inv()
        }
        10 -> {
          restrictedAge = intAdapter.fromJson(reader)
          if (restrictedAge == null) {
            throw Util.unexpectedNull("restrictedAge", "restricted_age", reader)
          }
          mask = mask and 0x400.inv()
        }
        11 -> {
          // The JSON key is_cache_data fills the property cacheData, and the same pairing is used
          // in toJson.
          cacheData = booleanAdapter.fromJson(reader)
          if (cacheData == null) {
            throw Util.unexpectedNull("cacheData", "is_cache_data", reader)
          }
          mask = mask and 0x800.inv()
        }
        12 -> {
          gameType = stringAdapter.fromJson(reader)
          if (gameType == null) {
            throw Util.unexpectedNull("gameType", "game_type", reader)
          }
          mask = mask and 0x1000.inv()
        }
        else -> {
        }
      }
    }
    // The closing brace is consumed first so that a caller reading this object inside a larger
    // structure continues at the right token.
    reader.endObject()
    // With all thirteen low bits cleared the mask is 0xFFFFE000. If only restricted_age is
    // missing, bit 0x400 stays set, the mask becomes 0xFFFFE400, and the else branch runs. Each
    // cast here holds because a bit is cleared only after its value passed the null check.
    if (mask == 0xFFFFE000.toInt()) {
      // All properties were present, call the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PromotionBannerV2Response.LiveOpsPromotion.Game(
        itemId = itemId as String,
        contentId = contentId as String,
        packageId = packageId as String,
        title = title as String,
        company = company as String,
        iconUrl = iconUrl as String,
        orientation = orientation as String,
        enableIap = enableIap as Boolean,
        heroImageUrl = heroImageUrl as String,
        imageUrls = imageUrls as PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls,
        restrictedAge = restrictedAge as Int,
        cacheData = cacheData as Boolean,
        gameType = gameType as String
      )
    } else {
      // The lookup lists the thirteen property types in declaration order, using primitive types
      // for the booleans and the int. Then come the int mask and the marker type, which receives
      // null below. Any change to Game's properties must be mirrored here, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<PromotionBannerV2Response.LiveOpsPromotion.Game>? =
          this.constructorRef ?:
          PromotionBannerV2Response.LiveOpsPromotion.Game::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The constructor is cached so the reflective lookup happens only on the first
            // incomplete object.
            this.constructorRef = it
          }
      // Some properties were missing; the synthetic constructor fills in their defaults from the mask
      return localConstructor!!.newInstance(
          itemId,
          contentId,
          packageId,
          title,
          company,
          iconUrl,
          orientation,
          enableIap,
          heroImageUrl,
          imageUrls,
          restrictedAge,
          cacheData,
          gameType,
          mask,
          null)
    }
  }

  override fun toString(): String {
    // 69 is the exact length of the appended text: 21 characters for the prefix, 47 for the
    // qualified class name and 1 for ")".
    return buildString(69) { append("GeneratedJsonAdapter(PromotionBannerV2Response.LiveOpsPromotion.Game)") }
  }
}
