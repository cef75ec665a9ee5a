/*
 * Converts RankBannersResponse to and from JSON with Moshi, mapping the keys result_code,
 * expired_at, banners, id, timeStamp and locale onto its six properties. Writing emits every
 * property in that fixed order through adapters obtained once from the Moshi instance in the
 * constructor. Reading records in a bit mask which of the last four keys appeared. When all four
 * appeared, the primary constructor is called; otherwise a reflective constructor receives the
 * mask so Kotlin fills in defaults for the absent ones, and that constructor is cached in a shared
 * field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class RankBannersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankBannersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "expired_at", "banners", "id",
      "timeStamp", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val listOfBannerAdapter: JsonAdapter<List<RankBannersResponse.Banner>> =
      moshi.adapter(E_2.newParameterizedType(List::class.java, RankBannersResponse.Banner::class.java),
      emptySet(), "bannerList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeStamp")

  @Volatile
  private var constructorRef: Constructor<RankBannersResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RankBannersResponse)"

  override fun toJson(writer: JsonWriter, value: RankBannersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)

    writer.name("expired_at")
    stringAdapter.toJson(writer, value.expiredAt)

    writer.name("banners")
    listOfBannerAdapter.toJson(writer, value.bannerList)

    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("timeStamp")
    longAdapter.toJson(writer, value.timeStamp)

    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RankBannersResponse {
    var resultCode: String? = null
    var expiredAt: String? = null
    var bannerList: List<RankBannersResponse.Banner>? = null
    // id and timeStamp start at 0 rather than null so the reflective constructor still gets a
    // value for their primitive slots when those keys are absent; a set mask bit makes it ignore
    // that value.
    var id: Int? = 0
    var timeStamp: Long? = 0L
    var locale: String? = null
    // All bits set means every defaulted parameter is still missing, and branch n clears bit n
    // once key n is read. Bits 0 and 1 are never cleared, because result_code and expired_at have
    // no default and are checked by name after the loop.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and an explicit JSON null throws for every key,
      // even for keys that may be omitted.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          resultCode = stringAdapter.fromJson(reader)
          if (resultCode == null) {
            throw Util.unexpectedNull("resultCode", "result_code", reader)
          }
        }
        1 -> {
          expiredAt = stringAdapter.fromJson(reader)
          if (expiredAt == null) {
            throw Util.unexpectedNull("expiredAt", "expired_at", reader)
          }
        }
        2 -> {
          bannerList = listOfBannerAdapter.fromJson(reader)
          if (bannerList == null) {
            throw Util.unexpectedNull("bannerList", "banners", reader)
          }
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          timeStamp = longAdapter.fromJson(reader)
          if (timeStamp == null) {
            throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
          }
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }
          mask = mask and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, so this holds only when banners, id, timeStamp
    // and locale were all read. Example: an object lacking only locale leaves bit 5 set, giving
    // 0xffffffe3, and takes the reflective path.
    if (mask == 0xffffffc3.toInt()) {
      // All parameters with default values were present
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "result_code", reader)
      }
      if (expiredAt == null) {
        throw Util.missingProperty("expiredAt", "expired_at", reader)
      }
      return RankBannersResponse(
          resultCode = resultCode,
          expiredAt = expiredAt,
          bannerList = bannerList as List<RankBannersResponse.Banner>,
          id = id!!,
          timeStamp = timeStamp!!,
          locale = locale as String
      )
    } else {
      // The signature is the six properties, then an int mask, then a marker; a set bit makes
      // Kotlin use that parameter's default, and the trailing null fills the marker slot.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RankBannersResponse> = this.constructorRef ?:
          RankBannersResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required pair is checked here as well, because the mask carries no information about
      // them.
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "result_code", reader)
      }
      if (expiredAt == null) {
        throw Util.missingProperty("expiredAt", "expired_at", reader)
      }
      return localConstructor.newInstance(
          resultCode,
          expiredAt,
          bannerList,
          id,
          timeStamp,
          locale,
          mask,
          null
      )
    }
  }
}
