/*
 * Converts SetMarketingAgreementResponse to and from a JSON object holding one result_code string,
 * using a string adapter obtained from the supplied Moshi instance. Reading walks the object's
 * keys, skips unknown ones and rejects a result_code that is null or absent. Writing always emits
 * that single key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2
import com.squareup.moshi.internal.Util as f_2

class SetMarketingAgreementResponseJsonAdapter(
    moshi: y_2
) : k_2<SetMarketingAgreementResponse>() {

    /**
     * Key table for selectName: index 0 is result_code, and -1 stands for any other key.
     */
    private val options: n = n.of("result_code")

    private val stringAdapter: k_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "resultCode")

    override fun fromJson(reader: o_2): SetMarketingAgreementResponse {
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is an error, not a missing key, because resultCode is non-null
                // and has no default.
                0 -> resultCode = stringAdapter.fromJson(reader) ?:
                        throw f_2.unexpectedNull("resultCode",
                            "result_code", reader)
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If result_code never appeared, for example in {"other":1}, missingProperty is thrown
        // here after the whole object has been consumed.
        return SetMarketingAgreementResponse(
            resultCode = resultCode ?:
                    throw f_2.missingProperty("resultCode", "result_code", reader)
        )
    }

    override fun toJson(writer: t_2, value_: SetMarketingAgreementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(SetMarketingAgreementResponse)") }
}
