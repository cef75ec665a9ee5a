/*
 * Converts between a JSON object with snake_case keys and a Slot, in both directions, using Moshi.
 * fromJson reads keys in any order and skips unknown ones. It also records in a bitmask which of
 * the thirteen constructor fields arrived. A complete set goes through the plain constructor;
 * otherwise a cached reflective constructor fills the gaps with Slot's defaults. The two lists are
 * not constructor arguments and are assigned after construction, while toJson writes all fifteen
 * keys, lists included, in one fixed order through adapters fetched once from the Moshi instance.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

public class SlotJsonAdapter(moshi: Moshi) : JsonAdapter<Slot>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering names
   * without renumbering the branches sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slot_id", "pc_algo_id",
      "rcu_id", "algo_id", "rcu_type", "item_id_list", "display_order", "display_type",
      "rcu_title", "rcu_sub_title", "category_id", "utm_info", "loopback", "gameList",
      "videoList")

  /**
   * Shared by all eleven String fields; fromJson rejects a JSON null for any of them instead of
   * storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slotId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "displayOrder")

  private val displayTypeAdapter: JsonAdapter<DisplayType> =
      moshi.adapter(DisplayType::class.java, emptySet(), "displayType")

  /**
   * Built from a parameterized type because a Class object alone cannot carry the List element
   * type.
   */
  private val listOfGameAdapter: JsonAdapter<List<Game>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(),
      "gameList")

  private val listOfVideoAdapter: JsonAdapter<List<Video>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
      "videoList")

  @Volatile
  private var constructorRef: Constructor<Slot>? = null

  override fun fromJson(reader: JsonReader): Slot {
    var slotId: String? = null
    var pcAlgoId: String? = null
    var rcuId: String? = null
    var algoId: String? = null
    var rcuType: String? = null
    var itemIdList: String? = null
    // Starts at 0 only so there is something to pass; whether this 0 or Slot's own default wins is
    // decided by bit 0x40 of mask0.
    var displayOrder: Int = 0
    var displayType: DisplayType? = null
    var rcuTitle: String? = null
    var rcuSubTitle: String? = null
    var categoryId: String? = null
    var utmInfo: String? = null
    var loopBack: String? = null
    // The lists stay null when their keys are absent, which later means keep whatever Slot already
    // holds.
    var gameList: List<Game>? = null
    var videoList: List<Video>? = null
    // All bits start set, and each constructor field clears its own bit once read (slot_id 0x1 up
    // to loopback 0x1000), so a bit still set means that key was missing.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null throws here rather than falling back to a default; only
          // an absent key gets the default.
          slotId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slotId", "slot_id",
              reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pcAlgoId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pcAlgoId",
              "pc_algo_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          rcuId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rcuId", "rcu_id", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          algoId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("algoId", "algo_id",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          rcuType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rcuType", "rcu_type",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          itemIdList = stringAdapter.fromJson(reader) ?: throw unexpectedNull("itemIdList",
              "item_id_list", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          displayOrder = intAdapter.fromJson(reader) ?: throw unexpectedNull("displayOrder",
              "display_order", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          displayType = displayTypeAdapter.fromJson(reader) ?: throw unexpectedNull("displayType",
              "display_type", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          rcuTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rcuTitle", "rcu_title",
              reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          rcuSubTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rcuSubTitle",
              "rcu_sub_title", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          categoryId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
              "category_id", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          utmInfo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("utmInfo", "utm_info",
              reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          loopBack = stringAdapter.fromJson(reader) ?: throw unexpectedNull("loopBack", "loopback",
              reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // No mask bit here, because the lists are not constructor parameters and their presence
          // only matters after construction.
          gameList = listOfGameAdapter.fromJson(reader) ?: throw unexpectedNull("gameList",
              "gameList", reader)
        }
        14 -> {
          videoList = listOfVideoAdapter.fromJson(reader) ?: throw unexpectedNull("videoList",
              "videoList", reader)
        }
        else -> continue
      }
    }
    reader.endObject()
    // -8192 is -1 with the low 13 bits cleared (0xFFFFE000), so every constructor field was read
    // and none of the !! below can fail; input with only slot_id leaves mask0 at -2 and takes the
    // reflective path.
    val result = if (mask0 == -8192) {
      Slot(
          slotId = slotId!!,
          pcAlgoId = pcAlgoId!!,
          rcuId = rcuId!!,
          algoId = algoId!!,
          rcuType = rcuType!!,
          itemIdList = itemIdList!!,
          displayOrder = displayOrder,
          displayType = displayType!!,
          rcuTitle = rcuTitle!!,
          rcuSubTitle = rcuSubTitle!!,
          categoryId = categoryId!!,
          utmInfo = utmInfo!!,
          loopBack = loopBack!!
      )
    } else {
      // The volatile field is read once into a local, so it is not reread between the null check
      // and the call.
      var localConstructor: Constructor<Slot>? = constructorRef
      if (localConstructor == null) {
        // The Kotlin default-arguments constructor takes the thirteen values, then the int mask
        // and a marker, and each parameter whose bit is still set takes Slot's declared default
        // instead of the null passed for it.
        localConstructor = Slot::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, DisplayType::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Two threads may both do the lookup, but each stores an equivalent Constructor, so the
        // race only costs a repeated lookup.
        this.constructorRef = localConstructor
      }
      localConstructor!!.newInstance(slotId, pcAlgoId, rcuId, algoId, rcuType, itemIdList,
          displayOrder, displayType, rcuTitle, rcuSubTitle, categoryId, utmInfo, loopBack, mask0,
          null)
    }
    // The lists are set on the finished object, and ?: keeps the list Slot was built with when the
    // key was absent.
    return result.apply {
      this.gameList = gameList ?: this.gameList
      this.videoList = videoList ?: this.videoList
    }
  }

  /**
   * All keys are written regardless of which were present on input, so a Slot read from partial
   * JSON comes back out with its defaults written as values.
   */
  override fun toJson(writer: JsonWriter, value_: Slot?) {
    // Only a null Slot itself is refused here; nested values go straight to their adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot_id")
    stringAdapter.toJson(writer, value_.slotId)
    writer.name("pc_algo_id")
    stringAdapter.toJson(writer, value_.pcAlgoId)
    writer.name("rcu_id")
    stringAdapter.toJson(writer, value_.rcuId)
    writer.name("algo_id")
    stringAdapter.toJson(writer, value_.algoId)
    writer.name("rcu_type")
    stringAdapter.toJson(writer, value_.rcuType)
    writer.name("item_id_list")
    stringAdapter.toJson(writer, value_.itemIdList)
    writer.name("display_order")
    intAdapter.toJson(writer, value_.displayOrder)
    writer.name("display_type")
    displayTypeAdapter.toJson(writer, value_.displayType)
    writer.name("rcu_title")
    stringAdapter.toJson(writer, value_.rcuTitle)
    writer.name("rcu_sub_title")
    stringAdapter.toJson(writer, value_.rcuSubTitle)
    writer.name("category_id")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("utm_info")
    stringAdapter.toJson(writer, value_.utmInfo)
    writer.name("loopback")
    stringAdapter.toJson(writer, value_.loopBack)
    writer.name("gameList")
    listOfGameAdapter.toJson(writer, value_.gameList)
    writer.name("videoList")
    listOfVideoAdapter.toJson(writer, value_.videoList)
    writer.endObject()
  }

  /**
   * Capacity 26 is exactly the length of the fixed label, so the builder never grows.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Slot").append(')') }
}
