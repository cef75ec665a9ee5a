package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import rx.k_2
import rx.n
import rx.o_2
import rx.t_2
import rx.y_2
import sx.f_2

class GameDetailResponseJsonAdapter(moshi: y_2) : k_2<GameDetailResponse>() {

    /**
     * Keep this order: position 0 must stay result_code and position 1 detail, to match the
     * branches below.
     */
    private val options: n = n.a("result_code", "detail")

    private val stringAdapter: k_2<String> = moshi.a(String::class.java, emptySet(), "resultCode")
    private val nullableGameDetailAdapter: k_2<GameDetail?> = moshi.a(GameDetail::class.java, emptySet(), "gameDetail")

    override fun fromJson(reader: o_2): GameDetailResponse {
        reader.d()
        var resultCode: String? = null
        var gameDetail: GameDetail? = null

        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    // Names outside options reach this branch and set no field.
                    reader.k0()
                    reader.s0()
                }

                // An explicit null result_code fails here and a missing one fails after the loop,
                // so both are rejected.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw f_2.j("resultCode", "result_code", reader)
                // A null or absent detail leaves gameDetail null.
                1 -> gameDetail = nullableGameDetailAdapter.fromJson(reader)
            }
        }
        reader.t()
        return GameDetailResponse(
            resultCode = resultCode ?: throw f_2.e("resultCode", "result_code", reader),
            gameDetail = gameDetail
        )
    }

    override fun toJson(writer: t_2, value_: GameDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.z("detail")
        nullableGameDetailAdapter.toJson(writer, value_.gameDetail)
        writer.u()
    }

    /**
     * The capacity of 40 fits the text exactly: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("GameDetailResponse").append(')') }
}
