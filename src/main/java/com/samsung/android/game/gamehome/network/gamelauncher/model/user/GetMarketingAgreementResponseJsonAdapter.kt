/*
 * Reads and writes GetMarketingAgreementResponse as a JSON object. fromJson walks the keys once,
 * matches each one against options by position, and hands each value to one of three adapters
 * taken from the Moshi instance at construction. The nested mkt object goes to the
 * MarketingAgreement adapter. toJson writes the same three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMarketingAgreementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetMarketingAgreementResponse>() {

    /**
     * The order matters because selectName returns an index into this list, so "mkt" yields 2 and
     * any unlisted key yields -1.
     */
    private val options = JsonReader.Options.of(
        "result_code",
        "description",
        "mkt",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableMarketingAgreementAdapter: JsonAdapter<GetMarketingAgreementResponse.MarketingAgreement?> =
        moshi.adapter<GetMarketingAgreementResponse.MarketingAgreement>(
            GetMarketingAgreementResponse.MarketingAgreement::class.java,
            emptySet(),
            "marketingAgreement",
        )

    override fun fromJson(reader: JsonReader): GetMarketingAgreementResponse {
        reader.beginObject()

        var resultCode: String? = null
        var description: String? = null
        var marketingAgreement: GetMarketingAgreementResponse.MarketingAgreement? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once through unexpectedNull. If the key appears
                // twice, the later value overwrites the earlier one.
                0 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> marketingAgreement = nullableMarketingAgreementAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // A missing result_code is only caught after the whole object has been read, and it throws
        // missingProperty. An absent description or mkt simply stays null.
        return GetMarketingAgreementResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description = description,
            marketingAgreement = marketingAgreement,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetMarketingAgreementResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("mkt")
        nullableMarketingAgreementAdapter.toJson(writer, value.marketingAgreement)
        writer.endObject()
    }

    /**
     * The capacity of 51 equals the length of the appended text: 21 characters for the prefix, 29
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(GetMarketingAgreementResponse)")
    }
}
