/*
 * Converts one recent-game entry between JSON and PlayTimeInDashboardSummaryResponse.RecentGame,
 * using the same read loop as the summary adapter but over seventeen keys. Each recognized key is
 * decoded by the sub-adapter for its type and clears one bit of mask0. Required properties reject
 * JSON null, while the seven nullable ones (packageId, link, genre, ppUrl, heroImageUrl,
 * lastPlayTime, totalPlayTime) accept it. With all seventeen keys present the primary constructor
 * is called directly; otherwise the cached defaults constructor receives the mask and handles the
 * absent properties. toJson writes every property under the same key it is read from.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PlayTimeInDashboardSummaryResponse_RecentGameJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayTimeInDashboardSummaryResponse.RecentGame>() {
  /**
   * Index order here sets the case numbers 0 to 16 and the mask bit 1 shl index for each key, so
   * adding or reordering a key means renumbering the cases, the bits and the 131071 total.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameType", "itemId", "contentId", "packageId",
      "title", "link", "company", "genre", "iconUrl", "orientation", "enableIap", "ppUrl",
      "heroImageUrl", "restrictedAge", "isCacheData", "lastPlayTime", "totalPlayTime")

  private val gameTypeAdapter: JsonAdapter<GameType> = moshi.adapter(GameType::class.java,
      emptySet(), "gameType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  /**
   * Requested for the same String type as stringAdapter, but typed String? so its results are
   * stored without a null check; an explicit JSON null becomes a null property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "packageId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableIap")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "restrictedAge")

  /**
   * The boxed Long matches the Long? properties and the Long object parameters in the reflective
   * constructor lookup.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastPlayTime")

  @Volatile
  private var constructorRef: Constructor<PlayTimeInDashboardSummaryResponse.RecentGame>? = null

  /**
   * 67 is the exact length: the 21-character prefix, the 45-character nested class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("PlayTimeInDashboardSummaryResponse.RecentGame")
      append(')')
  }

  override fun fromJson(reader: JsonReader): PlayTimeInDashboardSummaryResponse.RecentGame {
    var gameType: GameType? = null
    var itemId: String? = null
    var contentId: String? = null
    var packageId: String? = null
    var title: String? = null
    var link: String? = null
    var company: String? = null
    var genre: String? = null
    var iconUrl: String? = null
    var orientation: String? = null
    // enableIap, restrictedAge and isCacheData start at false or 0 instead of null so that the
    // reflective call can unbox them into primitive parameters when their keys are absent; their
    // set bits tell the constructor to ignore these values.
    var enableIap: Boolean? = false
    var ppUrl: String? = null
    var heroImageUrl: String? = null
    var restrictedAge: Int? = 0
    var isCacheData: Boolean? = false
    var lastPlayTime: Long? = null
    var totalPlayTime: Long? = null
    // All seventeen bits start set; key index i clears bit 1 shl i, so gameType clears 1 and
    // totalPlayTime clears 65536.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded whole, name and value, so extra fields in the JSON do not
          // break parsing.
          reader.skipValue()
        }
        0 -> {
          gameType = gameTypeAdapter.fromJson(reader)
          if (gameType == null) {
            // Required properties fail on an explicit JSON null, and the error names both the
            // property and the JSON key.
            throw Util.unexpectedNull("gameType", "gameType", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          itemId = stringAdapter.fromJson(reader)
          if (itemId == null) {
            throw Util.unexpectedNull("itemId", "itemId", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          contentId = stringAdapter.fromJson(reader)
          if (contentId == null) {
            throw Util.unexpectedNull("contentId", "contentId", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          packageId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so "packageId": null stores null,
          // while a missing packageId key leaves the bit set and the value to the constructor's
          // default handling.
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          company = stringAdapter.fromJson(reader)
          if (company == null) {
            throw Util.unexpectedNull("company", "company", reader)
          }
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          genre = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          iconUrl = stringAdapter.fromJson(reader)
          if (iconUrl == null) {
            throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
          }
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          orientation = stringAdapter.fromJson(reader)
          if (orientation == null) {
            throw Util.unexpectedNull("orientation", "orientation", reader)
          }
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          enableIap = booleanAdapter.fromJson(reader)
          if (enableIap == null) {
            throw Util.unexpectedNull("enableIap", "enableIap", reader)
          }
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          ppUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          heroImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          restrictedAge = intAdapter.fromJson(reader)
          if (restrictedAge == null) {
            throw Util.unexpectedNull("restrictedAge", "restrictedAge", reader)
          }
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          isCacheData = booleanAdapter.fromJson(reader)
          if (isCacheData == null) {
            throw Util.unexpectedNull("isCacheData", "isCacheData", reader)
          }
          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          // The two play-time values may be null and, like the other nullable fields, raise no
          // error for it.
          lastPlayTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (32768.inv())
        }
        16 -> {
          totalPlayTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (65536.inv())
        }
        else -> {
          // no-op
        }
      }
    }
    reader.endObject()
    // 131071 is 2 to the 17th minus 1, one bit per key. If only lastPlayTime and totalPlayTime are
    // missing, bits 0 to 14 are cleared and mask0 is 32767.inv(), which is -32768, so the
    // reflective branch runs with those two bits set.
    if (mask0 == 131071.inv()) {
      // Every required local was checked for null when it was read, so the casts and !! cannot
      // fail here; nullable locals are passed as they were read.
      return PlayTimeInDashboardSummaryResponse.RecentGame(
        gameType = gameType as GameType,
        itemId = itemId as String,
        contentId = contentId as String,
        packageId = packageId,
        title = title as String,
        link = link,
        company = company as String,
        genre = genre,
        iconUrl = iconUrl as String,
        orientation = orientation as String,
        enableIap = enableIap!!,
        ppUrl = ppUrl,
        heroImageUrl = heroImageUrl,
        restrictedAge = restrictedAge!!,
        isCacheData = isCacheData!!,
        lastPlayTime = lastPlayTime,
        totalPlayTime = totalPlayTime
      )
    } else {
      val localConstructor: Constructor<PlayTimeInDashboardSummaryResponse.RecentGame>? =
          this.constructorRef
      val tmp_constructorRef =
      if (localConstructor == null) {
        // The seventeen property types in declaration order, then the int mask and the marker
        // class, matching the synthetic constructor Kotlin emits for default parameter values; any
        // change to RecentGame's parameters must be mirrored here and in the argument list below.
        val tmp_constructorRef: Constructor<PlayTimeInDashboardSummaryResponse.RecentGame> =
            PlayTimeInDashboardSummaryResponse.RecentGame::class.java.getDeclaredConstructor(GameType::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      // The arguments follow the lookup's parameter order; parameters whose bit is still set get
      // their declared default, and the final null fills the marker slot.
      return tmp_constructorRef.newInstance(
      gameType,
      itemId,
      contentId,
      packageId,
      title,
      link,
      company,
      genre,
      iconUrl,
      orientation,
      enableIap,
      ppUrl,
      heroImageUrl,
      restrictedAge,
      isCacheData,
      lastPlayTime,
      totalPlayTime,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayTimeInDashboardSummaryResponse.RecentGame?) {
    // A null RecentGame cannot be written directly; callers that need that must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameType")
    gameTypeAdapter.toJson(writer, value_.gameType)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("packageId")
    // Nullable properties are passed to the nullable adapter as they are, so whether a null
    // appears as JSON null or is dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.packageId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("genre")
    nullableStringAdapter.toJson(writer, value_.genre)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("enableIap")
    booleanAdapter.toJson(writer, value_.enableIap)
    writer.name("ppUrl")
    nullableStringAdapter.toJson(writer, value_.ppUrl)
    writer.name("heroImageUrl")
    nullableStringAdapter.toJson(writer, value_.heroImageUrl)
    writer.name("restrictedAge")
    intAdapter.toJson(writer, value_.restrictedAge)
    writer.name("isCacheData")
    booleanAdapter.toJson(writer, value_.isCacheData)
    writer.name("lastPlayTime")
    // Keys are written in the same order as in options, ending with the two play-time values.
    nullableLongAdapter.toJson(writer, value_.lastPlayTime)
    writer.name("totalPlayTime")
    nullableLongAdapter.toJson(writer, value_.totalPlayTime)
    writer.endObject()
  }
}
