/*
 * Converts between JSON objects with snake_case keys and TncPpUrlResponse instances for Moshi,
 * reading and writing all sixteen properties as strings through one shared String adapter.
 * fromJson walks the object once, matches each key against a fixed options table, rejects JSON
 * nulls and skips unknown keys. It records in an int mask which of the defaulted properties
 * arrived. It then builds the result through the primary constructor or, when any of them was
 * absent, through Kotlin's synthetic defaults constructor, which is found by reflection once and
 * cached. toJson writes every property back under the same keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TncPpUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TncPpUrlResponse>() {
  /**
   * The position of each name is the index selectName returns, and fromJson's cases depend on it:
   * index 2 is tnc_ver and index 15 is third_party_share_country. Reordering this list without
   * renumbering the cases would store values in the wrong properties.
   */
  private val options = JsonReader.Options.of("result_code", "tnc_url", "tnc_ver",
      "tnc_country", "tnc_mandatory", "tnc_mandatory_version", "pp_url", "pp_ver",
      "pp_country", "pp_mandatory", "pp_mandatory_version", "pp_url_ko_init_collection_use",
      "pp_url_ko_mandatory", "third_party_share_url", "third_party_share_ver",
      "third_party_share_country")

  /**
   * Every property is a non-null String, so this single adapter reads and writes all sixteen. On a
   * JSON null it returns null, which each case turns into an unexpectedNull error naming both the
   * property and the JSON key.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

  @Volatile
  private var constructorRef: Constructor<TncPpUrlResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TncPpUrlResponse)"

  override fun fromJson(reader: JsonReader): TncPpUrlResponse {
    // All locals start as null, so after the loop null means the key never appeared; a repeated
    // key overwrites the earlier value.
    var resultCode: String? = null
    var tncUrl: String? = null
    var tncVersion: String? = null
    var tncCounty: String? = null
    var tncMandatory: String? = null
    var tncMandatoryVersion: String? = null
    var ppUrl: String? = null
    var ppVersion: String? = null
    var ppCountry: String? = null
    var ppMandatory: String? = null
    var ppMandatoryVersion: String? = null
    var ppKoreaCollectionUseUrl: String? = null
    var ppKoreaCollectionMandatory: String? = null
    var thirdPartyShareUrl: String? = null
    var thirdPartyShareVersion: String? = null
    var thirdPartyShareCounty: String? = null
    // A bit is cleared for each property with a constructor default that was read
    var mask0 = -1

    reader.beginObject()
    // hasNext turns false at the closing brace, so keys may come in any order and any of them may
    // be absent.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          // tnc_url carries no mask bit because it is required, and its absence is caught only
          // after endObject, by missingProperty.
          tncUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncUrl", "tnc_url",
              reader)
        }
        2 -> {
          tncVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncVersion",
              "tnc_ver", reader)
          // tnc_ver is one of eight defaulted properties tracked in mask0, at bits 2, 4, 5, 7, 9,
          // 10, 11 and 12, matching their option indices. Clearing bit 2 tells the constructor a
          // value was supplied.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          tncCounty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncCounty",
              "tnc_country", reader)
        }
        4 -> {
          tncMandatory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncMandatory",
              "tnc_mandatory", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          tncMandatoryVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "tncMandatoryVersion", "tnc_mandatory_version", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          ppUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ppUrl", "pp_url", reader)
        }
        7 -> {
          ppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ppVersion", "pp_ver",
              reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          ppCountry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ppCountry",
              "pp_country", reader)
        }
        9 -> {
          ppMandatory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ppMandatory",
              "pp_mandatory", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          ppMandatoryVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ppMandatoryVersion", "pp_mandatory_version", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          ppKoreaCollectionUseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ppKoreaCollectionUseUrl", "pp_url_ko_init_collection_use", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          ppKoreaCollectionMandatory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ppKoreaCollectionMandatory", "pp_url_ko_mandatory", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          thirdPartyShareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "thirdPartyShareUrl", "third_party_share_url", reader)
        }
        14 -> {
          thirdPartyShareVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "thirdPartyShareVersion", "third_party_share_ver", reader)
        }
        15 -> {
          thirdPartyShareCounty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "thirdPartyShareCounty", "third_party_share_country", reader)
        }
        -1 -> {
          // selectName gives -1 for names not in options. Both the name and its whole value,
          // nested or not, are skipped so that parsing continues with the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before any missing-property error is raised.
    reader.endObject()

    // Every defaulted property was present: the primary constructor can be used directly
    if (mask0 == -7861) {
      // -7861 is -1 with bits 2, 4, 5, 7, 9, 10, 11 and 12 cleared (4+16+32+128+512+1024+2048+4096
      // = 7860). This branch therefore runs only when all eight defaulted keys were read, which is
      // why their plain as String casts cannot fail, while the eight required ones still need
      // missingProperty checks.
      return TncPpUrlResponse(
          resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          tncUrl = tncUrl ?: throw Util.missingProperty("tncUrl", "tnc_url", reader),
          tncVersion = tncVersion as String,
          tncCounty = tncCounty ?: throw Util.missingProperty("tncCounty", "tnc_country", reader),
          tncMandatory = tncMandatory as String,
          tncMandatoryVersion = tncMandatoryVersion as String,
          ppUrl = ppUrl ?: throw Util.missingProperty("ppUrl", "pp_url", reader),
          ppVersion = ppVersion as String,
          ppCountry = ppCountry ?: throw Util.missingProperty("ppCountry", "pp_country", reader),
          ppMandatory = ppMandatory as String,
          ppMandatoryVersion = ppMandatoryVersion as String,
          ppKoreaCollectionUseUrl = ppKoreaCollectionUseUrl as String,
          ppKoreaCollectionMandatory = ppKoreaCollectionMandatory as String,
          thirdPartyShareUrl = thirdPartyShareUrl ?: throw Util.missingProperty("thirdPartyShareUrl",
              "third_party_share_url", reader),
          thirdPartyShareVersion = thirdPartyShareVersion ?: throw Util.missingProperty(
              "thirdPartyShareVersion", "third_party_share_ver", reader),
          thirdPartyShareCounty = thirdPartyShareCounty ?: throw Util.missingProperty(
              "thirdPartyShareCounty", "third_party_share_country", reader)
      )
    }
    // Otherwise use the synthetic defaults constructor, passing the mask of missing properties
    val localConstructor: Constructor<TncPpUrlResponse> = this.constructorRef
        ?: TncPpUrlResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: a response without pp_ver leaves bit 7 set, so mask0 is -7861 + 128 = -7733. That
    // set bit tells the synthetic constructor to ignore the null passed for ppVersion and use the
    // class's own default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        tncUrl ?: throw Util.missingProperty("tncUrl", "tnc_url", reader),
        tncVersion,
        tncCounty ?: throw Util.missingProperty("tncCounty", "tnc_country", reader),
        tncMandatory,
        tncMandatoryVersion,
        ppUrl ?: throw Util.missingProperty("ppUrl", "pp_url", reader),
        ppVersion,
        ppCountry ?: throw Util.missingProperty("ppCountry", "pp_country", reader),
        ppMandatory,
        ppMandatoryVersion,
        ppKoreaCollectionUseUrl,
        ppKoreaCollectionMandatory,
        thirdPartyShareUrl ?: throw Util.missingProperty("thirdPartyShareUrl",
            "third_party_share_url", reader),
        thirdPartyShareVersion ?: throw Util.missingProperty("thirdPartyShareVersion",
            "third_party_share_ver", reader),
        thirdPartyShareCounty ?: throw Util.missingProperty("thirdPartyShareCounty",
            "third_party_share_country", reader),
        mask0,
        null
    )
  }

  /**
   * Null is refused with an exception rather than written as JSON null; callers that need nullable
   * values wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: TncPpUrlResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in option-table order under the same names, and every value is a non-null
    // string. Output from toJson therefore reads back through fromJson's primary-constructor
    // branch.
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("tnc_url")
    stringAdapter.toJson(writer, value.tncUrl)
    writer.name("tnc_ver")
    stringAdapter.toJson(writer, value.tncVersion)
    writer.name("tnc_country")
    stringAdapter.toJson(writer, value.tncCounty)
    writer.name("tnc_mandatory")
    stringAdapter.toJson(writer, value.tncMandatory)
    writer.name("tnc_mandatory_version")
    stringAdapter.toJson(writer, value.tncMandatoryVersion)
    writer.name("pp_url")
    stringAdapter.toJson(writer, value.ppUrl)
    writer.name("pp_ver")
    stringAdapter.toJson(writer, value.ppVersion)
    writer.name("pp_country")
    stringAdapter.toJson(writer, value.ppCountry)
    writer.name("pp_mandatory")
    stringAdapter.toJson(writer, value.ppMandatory)
    writer.name("pp_mandatory_version")
    stringAdapter.toJson(writer, value.ppMandatoryVersion)
    writer.name("pp_url_ko_init_collection_use")
    stringAdapter.toJson(writer, value.ppKoreaCollectionUseUrl)
    writer.name("pp_url_ko_mandatory")
    stringAdapter.toJson(writer, value.ppKoreaCollectionMandatory)
    writer.name("third_party_share_url")
    stringAdapter.toJson(writer, value.thirdPartyShareUrl)
    writer.name("third_party_share_ver")
    stringAdapter.toJson(writer, value.thirdPartyShareVersion)
    writer.name("third_party_share_country")
    stringAdapter.toJson(writer, value.thirdPartyShareCounty)
    writer.endObject()
  }
}
