package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import Xa.E_2
import Xa.k_2
import Xa.n_2
import Xa.o_2
import Xa.t_2
import Xa.z_2

import Ya.f_2

import java.lang.reflect.Constructor

internal class AutocompleteResponseJsonAdapter(
    moshi: z_2
) : k_2<AutocompleteResponse>() {
    @Volatile
    private var constructorRef: Constructor<AutocompleteResponse>? = null

    private val options: n_2 = n_2.a("result_code", "games")

    private val stringAdapter: k_2<String> = moshi.b(String::class.java, emptySet(),
        "resultCode")

    private val listOfGameAdapter: k_2<List<AutocompleteResponse.Game>> =
        moshi.b(E_2.f(AutocompleteResponse.Game::class.java), emptySet(), "gameList")

    override fun fromJson(reader: o_2): AutocompleteResponse {
        // Only gameList has a bit: bit 1, which makes the mask 0xfffffffd once cleared. resultCode
        // has no default, so its null check tracks it instead.
        var mask0 = -1
        var resultCode: String? = null
        var gameList: List<AutocompleteResponse.Game>? = null
        reader.b()
        while (reader.g()) {
            when (reader.D(options)) {
                0 -> {
                    // An explicit null for either key throws rather than taking a default.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw f_2.j("resultCode", "result_code", reader)
                }
                1 -> {
                    gameList = listOfGameAdapter.fromJson(reader)
                        ?: throw f_2.j("gameList", "games", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys that match no entry in options are skipped with their values, so extra
                    // fields never fail the parse.
                    reader.G()
                    reader.K()
                }
            }
        }
        reader.e()
        // The mask matches only when "games" was read. A missing "result_code" throws on both
        // branches.
        return if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") AutocompleteResponse(
                resultCode ?: throw f_2.e("resultCode", "result_code", reader),
                gameList as List<AutocompleteResponse.Game>
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor
            val localConstructor: Constructor<AutocompleteResponse> = this.constructorRef ?: 
                AutocompleteResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, f_2.c).also { this.constructorRef = it }
            // If bit 1 is still set, this constructor uses the empty-list default for gameList.
            // The lookup is cached, and a race only repeats it.
            localConstructor.newInstance(
                resultCode ?: throw f_2.e("resultCode", "result_code",
                    reader),
                gameList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: t_2, value: AutocompleteResponse?) {
        // A null response is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.h("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.h("games")
        listOfGameAdapter.toJson(writer, value.gameList)
        writer.f()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(AutocompleteResponse)") }
}
