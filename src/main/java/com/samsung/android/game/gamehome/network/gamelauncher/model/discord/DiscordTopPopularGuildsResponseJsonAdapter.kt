/*
 * Moshi adapter that converts between JSON objects keyed result_code, expires_in and guilds and
 * DiscordTopPopularGuildsResponse. fromJson matches each key by its position in options and passes
 * the value to an adapter for its type. It records in mask0 whether guilds appeared, which decides
 * between the plain constructor and the defaults-aware one. toJson writes all three fields in a
 * fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscordTopPopularGuildsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DiscordTopPopularGuildsResponse>() {
  /**
   * Caches the defaults-aware constructor, looked up by reflection the first time guilds is absent
   * and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<DiscordTopPopularGuildsResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "expires_in",
      "guilds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result_code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expires_in")

  private val listOfTopGuildsAdapter: JsonAdapter<List<TopGuilds>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopGuilds::class.java), emptySet(),
      "guilds")

  override fun toString(): String = "GeneratedJsonAdapter(DiscordTopPopularGuildsResponse)"

  override fun fromJson(reader: JsonReader): DiscordTopPopularGuildsResponse {
    var result_code: String? = null
    var expires_in: String? = null
    var guilds: List<TopGuilds>? = null
    // All bits set means every defaultable parameter still needs its default; only bit 2, which
    // belongs to guilds, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull here; a key that never appears is reported later
        // by missingProperty.
        0 -> result_code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("result_code", "result_code", reader)
        1 -> expires_in = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit null for guilds is rejected, so the emptyList default applies only when
          // the key is absent.
          guilds = listOfTopGuildsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guilds",
              "guilds", reader)
          // For example, -1 becomes 0xfffffffb once guilds has been read.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equality holds only when guilds was present, so the normal constructor can be used and
    // the cast cannot fail.
    if (mask0 == 0xfffffffb.toInt()) {
      return DiscordTopPopularGuildsResponse(
        result_code = result_code ?: throw Util.missingProperty("result_code", "result_code",
            reader),
        expires_in = expires_in,
        guilds = guilds as List<TopGuilds>
      )
    } else {
      val localConstructor: Constructor<DiscordTopPopularGuildsResponse> =
          this.constructorRef ?:
              DiscordTopPopularGuildsResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 still has bit 2 set and guilds is null, so the constructor substitutes emptyList;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          result_code ?: throw Util.missingProperty("result_code", "result_code", reader),
          expires_in,
          guilds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DiscordTopPopularGuildsResponse?) {
    if (value_ == null) {
      // Only non-null values can be written, and expires_in is handed to the nullable adapter even
      // when it is null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.result_code)
    writer.name("expires_in")
    nullableStringAdapter.toJson(writer, value_.expires_in)
    writer.name("guilds")
    listOfTopGuildsAdapter.toJson(writer, value_.guilds)
    writer.endObject()
  }
}
