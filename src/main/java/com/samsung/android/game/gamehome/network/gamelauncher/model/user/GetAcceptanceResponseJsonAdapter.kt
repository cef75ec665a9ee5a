/*
 * Reads a JSON object into GetAcceptanceResponse and writes it back with the keys result_code, tnc
 * and pp. fromJson walks the object once and matches each key against options. It hands the nested
 * objects to the TermsAndCondition and PrivacyPolicy adapters taken from the same Moshi instance.
 * It builds the response only after endObject. All three keys are required, and none of them may
 * be null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAcceptanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAcceptanceResponse>() {
  /**
   * The order here fixes the indices that selectName returns in fromJson: 0 for result_code, 1 for
   * tnc and 2 for pp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "tnc", "pp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  private val termsAndConditionAdapter: JsonAdapter<GetAcceptanceResponse.TermsAndCondition> =
      moshi.adapter(GetAcceptanceResponse.TermsAndCondition::class.java, emptySet(), "termsAndCondition")

  private val privacyPolicyAdapter: JsonAdapter<GetAcceptanceResponse.PrivacyPolicy> =
      moshi.adapter(GetAcceptanceResponse.PrivacyPolicy::class.java, emptySet(), "privacyPolicy")

  public override fun fromJson(reader: JsonReader): GetAcceptanceResponse {
    var resultCode: String? = null
    var termsAndCondition: GetAcceptanceResponse.TermsAndCondition? = null
    var privacyPolicy: GetAcceptanceResponse.PrivacyPolicy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value. A JSON null for any of the three keys
      // throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "result_code", reader)
        1 -> termsAndCondition = termsAndConditionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("termsAndCondition", "tnc", reader)
        2 -> privacyPolicy = privacyPolicyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("privacyPolicy", "pp", reader)
        -1 -> {
          // Unknown keys are skipped along with their values, so extra server fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and that throws here. For example, a body
    // with only result_code and tnc fails on pp.
    return GetAcceptanceResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        termsAndCondition = termsAndCondition ?: throw Util.missingProperty("termsAndCondition",
            "tnc", reader),
        privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "pp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetAcceptanceResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("tnc")
    termsAndConditionAdapter.toJson(writer, value_.termsAndCondition)
    writer.name("pp")
    privacyPolicyAdapter.toJson(writer, value_.privacyPolicy)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(GetAcceptanceResponse)") }
}
