/*
 * Converts the play-time dashboard summary between JSON and PlayTimeInDashboardSummaryResponse
 * with Moshi, handing each value to a sub-adapter that is fetched once in the constructor.
 * fromJson walks the object's keys, stores each known value in a local and clears that key's bit
 * in mask0. When every bit is cleared it calls the normal constructor. Otherwise it calls the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef, and
 * passes the mask so that absent properties are left to the class. toJson writes all six keys back
 * under the same JSON names, in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PlayTimeInDashboardSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayTimeInDashboardSummaryResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the cases 0 to 5 in
   * fromJson must keep this order, and bit 1 shl index in mask0 belongs to the same key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "today_game_count",
      "today_total_play_time", "device_id", "cloud_game_package_list", "recent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * This adapter serves both today_game_count and today_total_play_time, just as stringAdapter
   * serves both result_code and device_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "todayGameCount")

  /**
   * The JSON key cloud_game_package_list is read into, and written from, the property
   * ipGamePackageList.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ipGamePackageList")

  private val listOfRecentGameAdapter:
      JsonAdapter<List<PlayTimeInDashboardSummaryResponse.RecentGame>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PlayTimeInDashboardSummaryResponse.RecentGame::class.java), emptySet(), "recentGameList")

  @Volatile
  private var constructorRef: Constructor<PlayTimeInDashboardSummaryResponse>? = null

  /**
   * The capacity 56 is the exact length of the text: the 21-character prefix, the 34-character
   * class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PlayTimeInDashboardSummaryResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): PlayTimeInDashboardSummaryResponse {
    var resultCode: String? = null
    // The int locals start at 0 rather than null because, on the reflective path, a missing key
    // still needs a value that can unbox into the primitive int parameter; its set mask bit tells
    // the constructor to ignore it.
    var todayGameCount: Int? = 0
    var todayTotalPlayTime: Int? = 0
    var deviceId: String? = null
    var ipGamePackageList: List<String>? = null
    var recentGameList: List<PlayTimeInDashboardSummaryResponse.RecentGame>? = null
    // -1 has every bit set, so every property starts as absent; reading result_code alone gives -1
    // and 1.inv(), which is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a name outside options; skipName and skipValue drop both the key and its value so
      // the loop stays on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          resultCode = stringAdapter.fromJson(reader)
          if (resultCode == null) {
            // An explicit JSON null is rejected rather than treated like a missing key, and the
            // error names both the property and the JSON key.
            throw Util.unexpectedNull("resultCode", "result_code", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          todayGameCount = intAdapter.fromJson(reader)
          if (todayGameCount == null) {
            throw Util.unexpectedNull("todayGameCount", "today_game_count", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          todayTotalPlayTime = intAdapter.fromJson(reader)
          if (todayTotalPlayTime == null) {
            throw Util.unexpectedNull("todayTotalPlayTime", "today_total_play_time", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          deviceId = stringAdapter.fromJson(reader)
          if (deviceId == null) {
            throw Util.unexpectedNull("deviceId", "device_id", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          ipGamePackageList = listOfStringAdapter.fromJson(reader)
          if (ipGamePackageList == null) {
            throw Util.unexpectedNull("ipGamePackageList", "cloud_game_package_list", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          recentGameList = listOfRecentGameAdapter.fromJson(reader)
          if (recentGameList == null) {
            throw Util.unexpectedNull("recentGameList", "recent", reader)
          }
          mask0 = mask0 and (32.inv())
        }
        else -> {
          // no-op
        }
      }
    }
    reader.endObject()
    // 63 covers bits 0 to 5, so mask0 equals 63.inv() only once all six keys were read; if just
    // recent is absent, mask0 is 31.inv() with bit 32 still set, and the reflective branch runs.
    if (mask0 == 63.inv()) {
      return PlayTimeInDashboardSummaryResponse(
        resultCode = resultCode as String,
        todayGameCount = todayGameCount!!,
        todayTotalPlayTime = todayTotalPlayTime!!,
        deviceId = deviceId as String,
        ipGamePackageList = ipGamePackageList as List<String>,
        recentGameList = recentGameList as List<PlayTimeInDashboardSummaryResponse.RecentGame>
      )
    } else {
      val localConstructor: Constructor<PlayTimeInDashboardSummaryResponse>? =
          this.constructorRef
      val tmp_constructorRef =
      if (localConstructor == null) {
        // The six property types, then an int mask and the marker type: the synthetic constructor
        // Kotlin emits for a class with default parameter values.
        val tmp_constructorRef: Constructor<PlayTimeInDashboardSummaryResponse> =
            PlayTimeInDashboardSummaryResponse::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      // The trailing null fills the marker slot; for each parameter whose bit in mask0 is still
      // set, the constructor applies its declared default, if it has one.
      return tmp_constructorRef.newInstance(
      resultCode,
      todayGameCount,
      todayTotalPlayTime,
      deviceId,
      ipGamePackageList,
      recentGameList,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayTimeInDashboardSummaryResponse?) {
    // A null value cannot be written directly; callers must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("today_game_count")
    intAdapter.toJson(writer, value_.todayGameCount)
    writer.name("today_total_play_time")
    intAdapter.toJson(writer, value_.todayTotalPlayTime)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("cloud_game_package_list")
    listOfStringAdapter.toJson(writer, value_.ipGamePackageList)
    writer.name("recent")
    listOfRecentGameAdapter.toJson(writer, value_.recentGameList)
    writer.endObject()
  }
}
