/*
 * Turns a JSON object with pkg_name, game_name, icon_image, company and is_free keys into a
 * SearchResponse.Game, and writes one back. fromJson reads the keys in any order through shared
 * String and Image adapters. It enforces the four required keys after the object ends and passes a
 * bit mask marking whether is_free was seen. The reflective constructor is looked up on first use
 * and cached for later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResponse_GameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResponse.Game>() {
  /**
   * Each name's index is the number selectName returns, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pkg_name", "game_name",
      "icon_image", "company", "is_free")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "packageName")

  /**
   * This is a non-null adapter, so an explicit null for icon_image throws instead of leaving the
   * image unset.
   */
  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "iconImage")

  @Volatile
  private var constructorRef: Constructor<SearchResponse.Game>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchResponse.Game").append(')') }

  override fun fromJson(reader: JsonReader): SearchResponse.Game {
    // Only bit 4, for is_free, is ever cleared. With is_free present the mask becomes 0xffffffef;
    // without it the mask stays 0xffffffff and the constructor uses that parameter's default.
    var mask0 = -1
    var packageName: String? = null
    var gameName: String? = null
    var iconImage: Image? = null
    var company: String? = null
    var _isFree: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
            "pkg_name", reader)
        1 -> gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName",
            "game_name", reader)
        2 -> iconImage = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconImage",
            "icon_image", reader)
        3 -> company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        4 -> {
            _isFree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isFree",
            "is_free", reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and (-1 - 16) // 0xffffffef
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each of the four required keys throws missingProperty if it is absent, checked in this
    // order.
    @Suppress("LocalVariableName")val _packageName: String = packageName ?:
        throw Util.missingProperty("packageName", "pkg_name", reader)
    @Suppress("LocalVariableName")val _gameName: String = gameName ?: throw Util.missingProperty("gameName",
        "game_name", reader)
    @Suppress("LocalVariableName")val _iconImage: Image = iconImage ?: throw Util.missingProperty("iconImage",
        "icon_image", reader)
    @Suppress("LocalVariableName")val _company: String = company ?: throw Util.missingProperty("company",
        "company", reader)
    // Defaults are applied through the synthetic constructor
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<SearchResponse.Game>? = this.constructorRef
    if (localConstructor == null) {
      localConstructor = SearchResponse.Game::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Image::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    val localConstructorInstance = localConstructor
    // _isFree may still be null here. While bit 4 is set, the constructor replaces that argument
    // with its default.
    return localConstructorInstance.newInstance(
        _packageName,
        _gameName,
        _iconImage,
        _company,
        _isFree,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResponse.Game?) {
    // Nulls are rejected rather than written; wrapping the adapter with nullSafe() handles them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pkg_name")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("game_name")
    stringAdapter.toJson(writer, value.gameName)
    writer.name("icon_image")
    imageAdapter.toJson(writer, value.iconImage)
    writer.name("company")
    stringAdapter.toJson(writer, value.company)
    writer.name("is_free")
    stringAdapter.toJson(writer, value._isFree)
    writer.endObject()
  }
}
