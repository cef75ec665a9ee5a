/*
 * Reads and writes DashboardRankResponse as a JSON object with result_code and rank_item, passing
 * each value to a String or RankItem adapter from Moshi. Both properties are required, so the
 * primary constructor is called directly and no default mask is tracked.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

/**
 * JsonAdapter for [DashboardRankResponse].
 */
@Suppress("USELESS_ELVIS")
class DashboardRankResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardRankResponse>() {
    private val options: JsonOptions = JsonOptions.of("result_code", "rank_item")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

    private val rankItemAdapter: JsonAdapter<RankItem> =
        moshi.adapter<RankItem>(RankItem::class.java, emptySet(), "rankItem")

    override fun fromJson(reader: JsonReader2): DashboardRankResponse {
        var resultCode: String? = null
        var rankItem: RankItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws, and a repeated key keeps its last value.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("resultCode", "result_code", reader)
                1 -> rankItem = rankItemAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rankItem", "rank_item", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty here, after the whole object has
        // been consumed.
        return DashboardRankResponse(
            resultCode = resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
            rankItem = rankItem ?: throw JsonExceptions.missingProperty("rankItem", "rank_item", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: DashboardRankResponse?
    ) {
        // The adapter accepts only non-null values, so callers that need null output must wrap it
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("rank_item")
        rankItemAdapter.toJson(writer, value.rankItem)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(DashboardRankResponse)")
    }
}
