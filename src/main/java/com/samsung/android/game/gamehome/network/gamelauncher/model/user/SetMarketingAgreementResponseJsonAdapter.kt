package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import rx.k_2
import rx.n
import rx.o_2
import rx.t_2
import rx.y_2
import sx.f_2

class SetMarketingAgreementResponseJsonAdapter(
    moshi: y_2
) : k_2<SetMarketingAgreementResponse>() {

    /**
     * Branch indices in fromJson follow the order of names here, so adding a name means adding a
     * matching branch.
     */
    private val options: n = n.a("result_code")

    private val stringAdapter: k_2<String> = moshi.a<String>(String::class.java, emptySet(),
        "resultCode")

    override fun fromJson(reader: o_2): SetMarketingAgreementResponse {
        var resultCode: String? = null
        reader.d()
        while (reader.x()) {
            when (reader.g0(options)) {
                // A result_code that is present but null throws here, apart from the absent case
                // checked after the loop.
                0 -> resultCode = stringAdapter.fromJson(reader) ?:
                        throw f_2.j("resultCode",
                            "result_code", reader)
                -1 -> { 
                    reader.k0()
                    reader.s0()
                }
            }
        }
        reader.t()
        return SetMarketingAgreementResponse(
            resultCode = resultCode ?:
                    throw f_2.e("resultCode", "result_code", reader)
        )
    }

    override fun toJson(writer: t_2, value_: SetMarketingAgreementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.u()
    }

    /**
     * Capacity 51 is the exact length of the appended text: 21 + 29 + 1.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(SetMarketingAgreementResponse)") }
}
