/*
 * Reads and writes GetAcceptanceResponse.TermsAndCondition as a JSON object with agree, version
 * and country_type, skipping any other key. fromJson clears one mask bit for each key it reads.
 * With all three keys present, it calls the primary constructor. Otherwise it calls, by
 * reflection, the constructor that takes the mask and a trailing marker, which fills each property
 * whose bit is still set from its declared default.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAcceptanceResponse_TermsAndConditionJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAcceptanceResponse.TermsAndCondition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agree", "version", "country_type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "agree")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * The reflected constructor is looked up on the first object with a missing key and reused after
   * that. Volatile makes the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<GetAcceptanceResponse.TermsAndCondition>? = null

  public override fun fromJson(reader: JsonReader): GetAcceptanceResponse.TermsAndCondition {
    var agree: Boolean? = false
    var version: String? = null
    var countryType: String? = null
    // A cleared bit marks a property that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for agree throws, while version and country_type keep a null. If a key
          // appears twice, its last value wins.
          agree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agree", "agree", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          countryType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present, so no defaults are needed.
    if (mask == -8) {
      // Bits 0 to 2 cleared from -1 give 0xFFFFFFF8, which is -8. agree!! holds because the key
      // was read as non-null.
      return GetAcceptanceResponse.TermsAndCondition(agree!!, version, countryType)
    }
    val localConstructor: Constructor<GetAcceptanceResponse.TermsAndCondition>? =
        this.constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      val constructor =
          (GetAcceptanceResponse.TermsAndCondition::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<GetAcceptanceResponse.TermsAndCondition>).also { this.constructorRef = it }
      // For example, a body with only "agree": true gives -1 with bit 0 cleared, which is
      // 0xFFFFFFFE or -2. version and country_type then come from their null defaults.
      return constructor.newInstance(agree, version, countryType, mask, null)
    } else {
      return localConstructor.newInstance(agree, version, countryType, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetAcceptanceResponse.TermsAndCondition?):
          Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agree")
    booleanAdapter.toJson(writer, value_.agree)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("country_type")
    nullableStringAdapter.toJson(writer, value_.countryType)
    writer.endObject()
  }

  public override fun toString(): String =
          buildString(61) { append("GeneratedJsonAdapter(GetAcceptanceResponse.TermsAndCondition)") }
}
