package com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames

import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.Options
import sx.Util

class DeleteMigrationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteMigrationResponse>() {

    private val options: Options = Options.of("result_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    /**
     * Capacity 45 is the exact length of "GeneratedJsonAdapter(DeleteMigrationResponse)": 20 + 1 +
     * 23 + 1.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter")
            append('(')
            append("DeleteMigrationResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteMigrationResponse {
        var resultCode: String? = null
        reader.d()
        while (reader.x()) {
            // Index 0 is "result_code", the only entry in options; -1 covers every other name and
            // sets no field.
            when (reader.g0(options)) {
                -1 -> {
                    reader.k0()
                    reader.s0()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    // A "result_code" key holding JSON null is rejected here rather than accepted.
                    if (resultCode == null) {
                        throw Util.j("resultCode", "result_code", reader)
                    }
                }
            }
        }
        reader.t()
        // resultCode has no default, so a body without "result_code" fails here.
        return if (resultCode != null) {
            DeleteMigrationResponse(resultCode)
        } else {
            throw Util.e("resultCode", "result_code", reader)
        }
    }

    override fun toJson(writer: JsonWriter, response: DeleteMigrationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("result_code")
        stringAdapter.toJson(writer, response.resultCode)
        writer.u()
    }
}
