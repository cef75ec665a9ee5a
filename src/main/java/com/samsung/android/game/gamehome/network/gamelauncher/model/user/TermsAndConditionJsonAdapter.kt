/*
 * Converts TermsAndCondition objects to and from a JSON object keyed agree, version and
 * country_type. Writing always emits all three keys in that order, null strings included. Reading
 * decodes each matched key with the boolean or nullable-string adapter and clears that key's bit
 * in a mask. A complete object is built directly; otherwise it is built through the Kotlin
 * defaults constructor, which is found by reflection and cached.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsAndConditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TermsAndCondition>() {
  /**
   * Looked up once and reused; concurrent first reads may each perform the lookup, which only
   * repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<TermsAndCondition>? = null

  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agree", "version", "country_type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      TermsAndCondition::agree.name)

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), TermsAndCondition::version.name)

  override fun toJson(writer: JsonWriter, `value`: TermsAndCondition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agree")
    booleanAdapter.toJson(writer, value.agree)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.name("country_type")
    nullableStringAdapter.toJson(writer, value.countryType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TermsAndCondition {
    var agree: Boolean = false
    var version: String? = null
    var countryType: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for agree is rejected because the property is a non-null Boolean.
          agree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agree", "agree",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          countryType = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2 and 4 from -1 gives -8, so only a complete object skips reflection; with
    // country_type absent the mask is -4.
    if (mask == -8) {
      return TermsAndCondition(
          agree = agree,
          version = version,
          countryType = countryType
      )
    }
    // Missing properties take their declared defaults through the synthetic constructor.
    val localConstructor: Constructor<TermsAndCondition> = this.constructorRef
        ?: TermsAndCondition::class.java.getDeclaredConstructor(Boolean::class.java,
            String::class.java, String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        agree,
        version,
        countryType,
        mask,
        null
    )
  }

  /**
   * 39 is the length of GeneratedJsonAdapter(TermsAndCondition).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TermsAndCondition").append(')') }}
