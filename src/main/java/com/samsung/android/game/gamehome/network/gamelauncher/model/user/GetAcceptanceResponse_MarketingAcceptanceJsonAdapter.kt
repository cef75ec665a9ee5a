/*
 * Converts GetAcceptanceResponse.MarketingAcceptance to and from a JSON object whose only
 * recognised key is "agree". fromJson matches keys through the options table and tracks in a bit
 * mask whether "agree" arrived. It then either calls the one-argument constructor or uses a cached
 * reflective constructor that receives the mask. toJson writes the single "agree" entry and throws
 * when given null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as f
import com.squareup.moshi.internal.Util as c
import com.squareup.moshi.JsonWriter as n
import com.squareup.moshi.Moshi as p

import java.lang.reflect.Constructor

class GetAcceptanceResponse_MarketingAcceptanceJsonAdapter(moshi: p) : f<GetAcceptanceResponse.MarketingAcceptance>(){
    /**
     * The capacity 63 is the exact length of the result: 21 characters of prefix, 41 of type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("GetAcceptanceResponse.MarketingAcceptance").append(')')
    }
    private val options: JsonReader.Options = JsonReader.Options.of("agree")
    private val booleanAdapter: f<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "agree")
    /**
     * Filled on the first fromJson call that takes the reflective path and reused after that;
     * being volatile, a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<GetAcceptanceResponse.MarketingAcceptance>? = null

    override fun fromJson(reader0: JsonReader): GetAcceptanceResponse.MarketingAcceptance {
        var reader: JsonReader = reader0

        var agree: Boolean = false
        reader.beginObject()
        // Starts with every bit set; clearing bit 0 records that "agree" was read, so -1 means
        // absent and -2 means present.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val agree0: Boolean? = booleanAdapter.fromJson(reader)
                    if (agree0 == null) {
                        throw c.unexpectedNull("agree", "agree", reader)
                    } else {
                        agree = agree0
                        mask = mask and 1.inv()
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"agree":true} computes -1 and 1.inv() = -2 and takes the direct call,
        // while {} leaves -1 and reaches the reflective constructor with agree still false.
        return if (mask == -2) {
            GetAcceptanceResponse.MarketingAcceptance(agree)
        } else {
            val localConstructor: Constructor<GetAcceptanceResponse.MarketingAcceptance>? = constructorRef
            val constructor : Constructor<GetAcceptanceResponse.MarketingAcceptance>? =
                localConstructor
                    ?: GetAcceptanceResponse.MarketingAcceptance::class.java
                        .getDeclaredConstructor(Boolean::class.java, Int::class.java, c.c_3)
                        .also {
                            constructorRef = it
                        }
            constructor!!.newInstance(agree, mask, null)
        }
    }

    override fun toJson(writer: n, value_: GetAcceptanceResponse.MarketingAcceptance?) {
        var marketingAcceptance: GetAcceptanceResponse.MarketingAcceptance? = value_
        if (marketingAcceptance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("agree")
            booleanAdapter.toJson(writer, marketingAcceptance.agree)
            writer.endObject()
            return
        }
    }
}
