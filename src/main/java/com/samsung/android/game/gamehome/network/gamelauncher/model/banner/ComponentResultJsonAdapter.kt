/*
 * Converts ComponentResult to and from a JSON object with the keys "abPlanID" and "componentList".
 * fromJson reads keys in any order and skips unknown ones. It also records in a bit mask whether
 * abPlanID arrived, and that mask picks between the plain constructor and a reflective call to the
 * Kotlin defaults constructor. componentList is required in both paths. toJson writes both keys in
 * a fixed order.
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

class ComponentResultJsonAdapter(
  moshi: Moshi
): JsonAdapter<ComponentResult>() {
  /**
   * The position of each name here is the value selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: Options = Options.of("abPlanID",
      "componentList")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "abPlanID")

  private val listOfComponentAdapter: JsonAdapter<List<Component>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Component::class.java),
      emptySet(), "componentList")

  @Volatile
  private var constructorRef: Constructor<ComponentResult>? = null

  override fun fromJson(reader: JsonReader): ComponentResult {
    var abPlanID: String? = null
    var componentList: List<Component>? = null
    // Every bit starts set, so every defaulted parameter counts as missing until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          abPlanID = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("abPlanID",
              "abPlanID", reader)
          // Marks the defaulted abPlanID parameter as present
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          componentList = listOfComponentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("componentList",
              "componentList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 and 0xfffffffe gives -2, which equals the constant, so
    // the direct branch runs. Without abPlanID, mask0 stays -1, and the defaults constructor gets
    // a null abPlanID with bit 0 set, so ComponentResult supplies its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ComponentResult(
          abPlanID = abPlanID as String,
          componentList = componentList ?: throw Util.missingProperty("componentList",
              "componentList", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ComponentResult> = this.constructorRef ?:
          ComponentResult::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          abPlanID,
          componentList ?: throw Util.missingProperty("componentList", "componentList",
              reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ComponentResult?) {
    // Null is rejected instead of being written as JSON null, so callers that need null output
    // must wrap the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abPlanID")
    stringAdapter.toJson(writer, value_.abPlanID)
    writer.name("componentList")
    listOfComponentAdapter.toJson(writer, value_.componentList)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ComponentResult)") }
}
