/*
 * Maps DiscoveryContentsResponse.Group to and from a JSON object through Moshi, using one shared
 * string adapter plus int, banner-image and game-list adapters taken once. toJson writes all ten
 * keys in a fixed order. fromJson accepts keys in any order, skips unknown ones and records in a
 * bit mask which defaulted parameters appeared. It builds the group through the primary
 * constructor or a cached reflective defaults constructor.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryContentsResponse_GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryContentsResponse.Group>() {
  /**
   * Each name's index here equals the selectName result, so reordering names would send values
   * into the wrong branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "group_type",
      "groupNum", "logKey", "title", "description", "priority", "versionDate", "banner_image",
      "games")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "groupNum")

  /**
   * bannerImage is the only nullable property: a JSON null or a missing banner_image leaves it
   * null without error, and it has no mask bit.
   */
  private val nullableBannerImageAdapter:
    JsonAdapter<DiscoveryContentsResponse.Group.BannerImage?> =
      moshi.adapter(DiscoveryContentsResponse.Group.BannerImage::class.java, emptySet(),
      "bannerImage")

  private val listOfGroupGameInfoAdapter: JsonAdapter<List<GroupGameInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupGameInfo::class.java),
      emptySet(), "gameList")

  /**
   * Set by the first read that needs the defaults constructor and reused afterwards; volatile
   * makes it visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoveryContentsResponse.Group>? = null

  override fun toJson(writer: JsonWriter, value_: DiscoveryContentsResponse.Group?) {
    // A null group is rejected here; writing null needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("group_type")
    stringAdapter.toJson(writer, value_.groupType)
    writer.name("groupNum")
    intAdapter.toJson(writer, value_.groupNum)
    writer.name("logKey")
    stringAdapter.toJson(writer, value_.logKey)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("priority")
    stringAdapter.toJson(writer, value_.priority)
    writer.name("versionDate")
    stringAdapter.toJson(writer, value_.versionDate)
    writer.name("banner_image")
    nullableBannerImageAdapter.toJson(writer, value_.bannerImage)
    writer.name("games")
    listOfGroupGameInfoAdapter.toJson(writer, value_.gameList)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): DiscoveryContentsResponse.Group {
    var groupId: String? = null
    var groupType: String? = null
    // The primitive placeholder 0 reaches the defaults constructor when groupNum is absent, and
    // its set bit makes the constructor use the declared default instead.
    var groupNum: Int = 0
    var logKey: String? = null
    var title: String? = null
    var description: String? = null
    var priority: String? = null
    var versionDate: String? = null
    var bannerImage: DiscoveryContentsResponse.Group.BannerImage? = null
    var gameList: List<GroupGameInfo>? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    // mask0 begins as -1. Reading groupNum, logKey, title, description, versionDate or gameList
    // clears bit 2, 3, 4, 5, 7 or 9 in turn. groupId, groupType, priority and bannerImage have no
    // default, so bits 0, 1, 6 and 8 stay set.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, but a missing group_id is reported only after the loop, when
        // required values are checked at construction.
        0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "group_id", reader)
        1 -> groupType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType",
            "group_type", reader)
        2 -> {
          groupNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupNum",
              "groupNum", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          logKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logKey", "logKey",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0x20.inv()
        }
        // priority has no default, so reading it clears no mask bit, but a missing key still fails
        // after the loop through missingProperty.
        6 -> priority = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priority", "priority", reader)
        7 -> {
          versionDate = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("versionDate", "versionDate", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> bannerImage = nullableBannerImageAdapter.fromJson(reader)
        9 -> {
          gameList = listOfGroupGameInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gameList", "games", reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0x4, 0x8, 0x10, 0x20, 0x80 and 0x200 sum to 700, so a read with every defaulted key
    // gives -1 minus 700, which is -701. A group without games keeps 0x200 set, gives -189 and
    // uses the reflective path. In this branch the casts only narrow the type.
    if (mask0 == -701) {
      // All parameters with default values are present, so the primary constructor is used.
      return DiscoveryContentsResponse.Group(
          groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
          groupType = groupType ?: throw Util.missingProperty("groupType", "group_type", reader),
          groupNum = groupNum,
          logKey = logKey as String,
          title = title as String,
          description = description as String,
          priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
          versionDate = versionDate as String,
          bannerImage = bannerImage,
          gameList = gameList as List<GroupGameInfo>
      )
    } else {
      // The parameter types follow the primary constructor, then come the int mask and the marker
      // type Kotlin adds to constructors with defaults. If they fall out of line, first use throws
      // NoSuchMethodException.
      val localConstructor: Constructor<DiscoveryContentsResponse.Group> = this.constructorRef
          ?: DiscoveryContentsResponse.Group::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          DiscoveryContentsResponse.Group.BannerImage::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required values are null-checked before the call, while defaulted ones may be null here
      // because their set bits make the constructor ignore them.
      return localConstructor.newInstance(
          groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
          groupType ?: throw Util.missingProperty("groupType", "group_type", reader),
          groupNum,
          logKey,
          title,
          description,
          priority ?: throw Util.missingProperty("priority", "priority", reader),
          versionDate,
          bannerImage,
          gameList,
          mask0,
          null
      )
    }
  }

  /**
   * 53 is the exact length of the result: 20 + 1 + 31 + 1 characters.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter").append('(').append("DiscoveryContentsResponse.Group").append(')') }
}
