/*
 * Converts MarketingAcceptance to and from JSON with the single key "agree". Because the class
 * gives agree a default of false, fromJson records in a bit mask whether the key was read. If it
 * was not, fromJson builds the object through the Kotlin-generated defaults constructor, so the
 * declared default applies. That constructor is looked up once and cached in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter as f
import com.squareup.moshi.internal.Util as c
import com.squareup.moshi.JsonWriter as n
import com.squareup.moshi.Moshi as p

import java.lang.reflect.Constructor

class MarketingAcceptanceJsonAdapter(moshi: p) : f<MarketingAcceptance>(){
    /**
     * The capacity 41 is the exact result length: 21 prefix characters, 19 for the type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MarketingAcceptance").append(')')
    }
    private val options: JsonReader.Options = JsonReader.Options.of("agree")
    private val booleanAdapter: f<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "agree")
    @Volatile
    private var constructorRef: Constructor<MarketingAcceptance>? = null

    override fun fromJson(reader0: JsonReader): MarketingAcceptance {
        var reader: JsonReader = reader0

        var agree: Boolean = false
        reader.beginObject()
        // Bit 0 set means agree was not supplied; reading the key clears it, turning -1 into -2.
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
        return if (mask == -2) {
            MarketingAcceptance(agree)
        } else {
            val localConstructor: Constructor<MarketingAcceptance>? = constructorRef
            // The synthetic constructor takes the value, the mask and a marker argument passed as
            // null. Bit 0 set in the mask makes it use the declared default instead of the passed
            // false. For example, {} arrives here with mask -1.
            val constructor : Constructor<MarketingAcceptance>? =
                localConstructor
                    ?: MarketingAcceptance::class.java
                        .getDeclaredConstructor(Boolean::class.java, Int::class.java, c.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
                            constructorRef = it
                        }
            constructor!!.newInstance(agree, mask, null)
        }
    }

    override fun toJson(writer: n, value_: MarketingAcceptance?) {
        var marketingAcceptance: MarketingAcceptance? = value_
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
