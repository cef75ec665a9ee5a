/*
 * Converts DetailPromotionRequestBody to and from JSON with Moshi. fromJson walks the object's
 * names and hands the "games" array to a List<Game> adapter taken from the shared Moshi instance.
 * It records in a bit mask whether that field appeared. If it did, the data class constructor is
 * called directly. If not, a Kotlin default-argument constructor is found by reflection, cached,
 * and given the mask so gameList falls back to its default. toJson always writes the "games"
 * field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import java.lang.reflect.Constructor


import com.squareup.moshi.Types as d0_2
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2

import com.squareup.moshi.internal.Util as f_2

class DetailPromotionRequestBodyJsonAdapter(moshi: y_2) : k_2<DetailPromotionRequestBody>() {
    private val options: n = n.of("games")
    private val listOfGameAdapter: k_2<List<DetailPromotionRequestBody.Game>> = moshi.adapter(d0_2.newParameterizedType(List::class.java, DetailPromotionRequestBody.Game::class.java), emptySet(), "gameList")
    @Volatile
    private var constructorRef: Constructor<DetailPromotionRequestBody>? = null
    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(DetailPromotionRequestBody)") }
    }

    override fun fromJson(reader: o_2): DetailPromotionRequestBody {
        var mask0 = -1
        reader.beginObject()
        var gameList: List<DetailPromotionRequestBody.Game>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gameList = listOfGameAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("gameList", "games", reader)
                    // Clearing bit 0 marks gameList as supplied, so -1 becomes -2, which is the
                    // value tested after the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // selectName does not consume an unknown name, so the name has to be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for input {} the mask stays -1, bit 0 is still set, and the reflective path
        // lets the constructor use emptyList().
        return if (mask0 == -2) {
            DetailPromotionRequestBody(gameList as List<DetailPromotionRequestBody.Game>)
        } else {
            val localConstructor: Constructor<DetailPromotionRequestBody> = constructorRef
                ?: DetailPromotionRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(gameList, mask0, null)
        }
    }

    override fun toJson(writer: t_2, value_: DetailPromotionRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games")
        listOfGameAdapter.toJson(writer, value_.gameList)
        writer.endObject()
    }
}
