/*
 * Reads and writes GetAcceptanceResponse.PrivacyPolicy as a JSON object with agree, version,
 * country_type and pi_process. fromJson records in a bit mask which of the four keys were read,
 * one bit per property in declaration order. When all four keys appeared, it calls the primary
 * constructor. Otherwise it calls, through reflection, the constructor that also takes the mask
 * and a trailing marker, which puts the declared default into each property whose bit is still
 * set. That constructor is looked up once and kept in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAcceptanceResponse_PrivacyPolicyJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetAcceptanceResponse.PrivacyPolicy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agree", "version", "country_type",
      "pi_process")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "agree")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * Volatile makes a constructor stored by one thread visible to the others. If two threads race,
   * both look up the same constructor, so either store holds the same value.
   */
  @Volatile
  private var constructorRef: Constructor<GetAcceptanceResponse.PrivacyPolicy>? = null

  public override fun fromJson(reader: JsonReader): GetAcceptanceResponse.PrivacyPolicy {
    // These start values never reach the result on their own. A property whose key is absent takes
    // its default inside the data class constructor.
    var agree: Boolean? = false
    var version: String? = null
    var countryType: String? = null
    var piProcess: Boolean? = false
    // A cleared bit marks a property that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // agree and pi_process reject a JSON null, while version and country_type accept it and
          // keep null.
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
        3 -> {
          piProcess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("piProcess",
              "pi_process", reader)
          mask = mask and 0x00000008.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present, so no defaults are needed.
    if (mask == -16) {
      // Clearing bits 0 to 3 from -1 leaves 0xFFFFFFF0, which is -16. The !! cannot fail here,
      // because both booleans were just read as non-null.
      return GetAcceptanceResponse.PrivacyPolicy(agree!!, version, countryType, piProcess!!)
    }
    val localConstructor: Constructor<GetAcceptanceResponse.PrivacyPolicy>? =
        this.constructorRef
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      val constructor =
          (GetAcceptanceResponse.PrivacyPolicy::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
          String::class.java, String::class.java, java.lang.Boolean.TYPE, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<GetAcceptanceResponse.PrivacyPolicy>).also { this.constructorRef = it }
      // For example, if pi_process is missing, -1 with bits 0 to 2 cleared is 0xFFFFFFF8, which is
      // -8. Bit 3 stays set, so piProcess takes its default of false.
      return constructor.newInstance(agree, version, countryType, piProcess, mask,
          null)
    } else {
      return localConstructor.newInstance(agree, version, countryType, piProcess, mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetAcceptanceResponse.PrivacyPolicy?):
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
    writer.name("pi_process")
    booleanAdapter.toJson(writer, value_.piProcess)
    writer.endObject()
  }

  public override fun toString(): String =
          buildString(57) { append("GeneratedJsonAdapter(GetAcceptanceResponse.PrivacyPolicy)") }
}
