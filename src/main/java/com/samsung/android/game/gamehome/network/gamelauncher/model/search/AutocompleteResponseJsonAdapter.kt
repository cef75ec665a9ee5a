/*
 * Converts AutocompleteResponse to and from JSON with Moshi, mapping "result_code" and "games"
 * onto resultCode and gameList. Adapters for the string and the game list are looked up once from
 * the injected Moshi and reused in both directions. fromJson collects values while scanning keys
 * and then requires resultCode. It calls the primary constructor when games appeared, and
 * otherwise a reflective defaults constructor that is cached after its first lookup.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as z_2

import com.squareup.moshi.internal.Util as f_2

import java.lang.reflect.Constructor

internal class AutocompleteResponseJsonAdapter(
    moshi: z_2
) : k_2<AutocompleteResponse>() {
    @Volatile
    private var constructorRef: Constructor<AutocompleteResponse>? = null

    /**
     * Option indexes 0 and 1 match the when branches below; selectName returns -1 for any other
     * key.
     */
    private val options: n_2 = n_2.of("result_code", "games")

    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfGameAdapter: k_2<List<AutocompleteResponse.Game>> =
        moshi.adapter(E_2.newParameterizedType(List::class.java, AutocompleteResponse.Game::class.java), emptySet(), "gameList")

    override fun fromJson(reader: o_2): AutocompleteResponse {
        // Only gameList has a default, so only bit 1 is tracked, while resultCode is required and
        // never masked. For example, reading "games" turns -1 into 0xfffffffd and selects the
        // direct path. Without that key the mask stays -1, and the defaults constructor supplies
        // emptyList().
        var mask0 = -1
        var resultCode: String? = null
        var gameList: List<AutocompleteResponse.Game>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is an error here, while a missing key is caught later by
                    // missingProperty.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    gameList = listOfGameAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("gameList", "games", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") AutocompleteResponse(
                resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader),
                gameList as List<AutocompleteResponse.Game>
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor
            val localConstructor: Constructor<AutocompleteResponse> = this.constructorRef ?: 
                AutocompleteResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                resultCode ?: throw f_2.missingProperty("resultCode", "result_code",
                    reader),
                gameList,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys every time, even for an empty games list, and writes no instant games.
     */
    override fun toJson(writer: t_2, value: AutocompleteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("games")
        listOfGameAdapter.toJson(writer, value.gameList)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(AutocompleteResponse)") }
}
