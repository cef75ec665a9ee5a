/*
 * Turns a JSON object with type, pkg_name, game_name, icon_image and company keys into an
 * AutoCompleteItem, and writes one back as JSON. fromJson routes each key to a shared String or
 * Image adapter and records in a bit mask which defaultable fields it read. It then builds the
 * item through a reflective constructor that is looked up once and cached. toJson writes the same
 * five keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutocompleteResponse_AutoCompleteItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutocompleteResponse.AutoCompleteItem>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "pkg_name", "game_name",
      "icon_image", "company")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "iconImage")

  @Volatile
  private var constructorRef: Constructor<AutocompleteResponse.AutoCompleteItem>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AutocompleteResponse.AutoCompleteItem").append(')') }

  override fun fromJson(reader: JsonReader): AutocompleteResponse.AutoCompleteItem {
    // Every bit starts set, and a set bit makes the synthetic constructor use that parameter's
    // default. Example: input holding only type and pkg_name clears bit 1, giving 0xfffffffd, so
    // game_name and company keep their defaults.
    var mask0 = -1
    var type: String? = null
    var packageName: String? = null
    var gameName: String? = null
    var iconImage: Image? = null
    var companyName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a string key throws, while an absent key falls back to its
      // default. Only icon_image accepts null, and it never touches the mask.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> {
            packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
            "pkg_name", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and (-1 - 2) // 0xfffffffd
        }
        2 -> {
            gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName",
            "game_name", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and (-1 - 4) // 0xfffffffb
        }
        3 -> iconImage = nullableImageAdapter.fromJson(reader)
        4 -> {
            companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
            "company", reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and (-1 - 16) // 0xffffffef
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          // Both the name and its value must be consumed so that the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // type clears no mask bit. If the type key never appeared, this throws missingProperty once
    // the whole object has been read.
    @Suppress("LocalVariableName")val _type: String = type ?: throw Util.missingProperty("type",
        "type", reader)
    // Defaults are applied through the synthetic constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<AutocompleteResponse.AutoCompleteItem>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor =
          AutocompleteResponse.AutoCompleteItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Image::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    val localConstructorInstance = localConstructor
    return localConstructorInstance.newInstance(
        _type,
        packageName,
        gameName,
        iconImage,
        companyName,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: AutocompleteResponse.AutoCompleteItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("pkg_name")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("game_name")
    stringAdapter.toJson(writer, value.gameName)
    writer.name("icon_image")
    nullableImageAdapter.toJson(writer, value.iconImage)
    writer.name("company")
    stringAdapter.toJson(writer, value.companyName)
    writer.endObject()
  }
}
