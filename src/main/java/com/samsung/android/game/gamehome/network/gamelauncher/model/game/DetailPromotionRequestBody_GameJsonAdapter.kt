/*
 * Converts DetailPromotionRequestBody.Game to and from JSON with Moshi. fromJson reads pkg_name
 * through a non-null String adapter and store_type through a nullable one, and skips any other
 * names. It tracks in a bit mask whether store_type appeared. packageName has no default, so a
 * missing pkg_name fails in either construction path. When store_type is present the constructor
 * is called directly; otherwise a cached reflective default-argument constructor receives the
 * mask.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import java.lang.reflect.Constructor


import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2

import com.squareup.moshi.internal.Util as f_2

class DetailPromotionRequestBody_GameJsonAdapter(moshi: y_2) : k_2<DetailPromotionRequestBody.Game>() {
    private val options: n = n.of("pkg_name", "store_type")
    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(), "packageName")
    private val nullableStringAdapter: k_2<String?> = moshi.adapter(String::class.java, emptySet(), "storeType")
    @Volatile
    private var constructorRef: Constructor<DetailPromotionRequestBody.Game>? = null
    override fun toString(): String {
        return buildString(53) { append("GeneratedJsonAdapter(DetailPromotionRequestBody.Game)") }
    }

    override fun fromJson(reader: o_2): DetailPromotionRequestBody.Game {
        var mask0 = -1
        reader.beginObject()
        var packageName: String? = null
        var storeType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for pkg_name is rejected here, while a missing pkg_name is
                    // caught at construction below.
                    packageName = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("packageName", "pkg_name", reader)
                }
                1 -> {
                    storeType = nullableStringAdapter.fromJson(reader)
                    // Bit 1 is the storeType slot. Clearing it turns -1 into -3 even when the
                    // value read was null, so an explicit null is passed on instead of the
                    // default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"pkg_name":"a"} leaves the mask at -1, so the reflective constructor is used
        // and storeType takes its default.
        return if (mask0 == -3) {
            DetailPromotionRequestBody.Game(packageName ?: throw f_2.missingProperty("packageName", "pkg_name", reader), storeType)
        } else {
            val localConstructor: Constructor<DetailPromotionRequestBody.Game> = constructorRef
                ?: DetailPromotionRequestBody.Game::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup is cached in a volatile field; concurrent callers may each look
                    // it up, and any of their results works.
                    constructorRef = it
                }
            localConstructor.newInstance(packageName ?: throw f_2.missingProperty("packageName", "pkg_name", reader), storeType, mask0, null)
        }
    }

    override fun toJson(writer: t_2, value_: DetailPromotionRequestBody.Game?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("store_type")
        nullableStringAdapter.toJson(writer, value_.storeType)
        writer.endObject()
    }
}
