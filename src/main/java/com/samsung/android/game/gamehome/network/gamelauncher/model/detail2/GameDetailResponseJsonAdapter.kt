/*
 * Converts GameDetailResponse to and from a JSON object with the keys "result_code" and "detail",
 * using Moshi. The constructor gets a String adapter and a nullable GameDetail adapter from the
 * given Moshi instance. fromJson reads both keys into locals in any order and builds the response
 * at the end. toJson writes the keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2
import com.squareup.moshi.internal.Util as f_2

class GameDetailResponseJsonAdapter(moshi: y_2) : k_2<GameDetailResponse>() {

    /**
     * The position of each key here is the index selectName returns, so "result_code" maps to
     * branch 0 and "detail" maps to branch 1.
     */
    private val options: n = n.of("result_code", "detail")

    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val nullableGameDetailAdapter: k_2<GameDetail?> = moshi.adapter(GameDetail::class.java, emptySet(), "gameDetail")

    override fun fromJson(reader: o_2): GameDetailResponse {
        reader.beginObject()
        var resultCode: String? = null
        var gameDetail: GameDetail? = null

        while (reader.hasNext()) {
            // A key that is not in options returns -1, and its name and value are skipped, so
            // extra server fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit "result_code": null fails at once with unexpectedNull and is not
                // stored as null.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("resultCode", "result_code", reader)
                // A null or absent "detail" leaves gameDetail as null, which the response accepts.
                1 -> gameDetail = nullableGameDetailAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reached after the whole object is read, so a body such as {"detail":{}} with no
        // "result_code" fails here with missingProperty.
        return GameDetailResponse(
            resultCode = resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader),
            gameDetail = gameDetail
        )
    }

    override fun toJson(writer: t_2, value_: GameDetailResponse?) {
        // This adapter only writes non-null values, and a null response must go through a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("detail")
        nullableGameDetailAdapter.toJson(writer, value_.gameDetail)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("GameDetailResponse").append(')') }
}
