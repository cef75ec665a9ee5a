/*
 * Converts MarketingTextResponse to and from JSON with Moshi. fromJson matches each key to its
 * position in options and stores the value. It also clears one mask bit for each property that has
 * a default, so the mask records which of those were present. If all four defaulted properties
 * were seen, it calls the primary constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, cached in constructorRef, which fills in the declared defaults
 * for the missing ones. toJson always writes all five fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MarketingTextResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTextResponse>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering must be
     * mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result_code",
            "marketing_texts",
            "timeStamp",
            "locale",
            "id"
        )
    /**
     * One String adapter serves both resultCode and locale.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val listOfMarketingTextAdapter: JsonAdapter<List<MarketingTextResponse.MarketingText>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MarketingTextResponse.MarketingText::class.java
            ),
            emptySet(), "marketingTextList"
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    @Volatile
    private var constructorRef: Constructor<MarketingTextResponse>? = null

    override fun fromJson(reader: JsonReader): MarketingTextResponse {
        // Holds the selectName index inside the loop and is later reused to carry the final mask
        // into the constructor.
        var mask2: Int
        var resultCode: String? = null
        var marketingTextList: List<MarketingTextResponse.MarketingText>? = null
        // These starting values are placeholders; when a property is absent its mask bit stays set
        // and the constructor replaces the placeholder with the declared default.
        var timeStamp: Long = 0
        var locale: String? = null
        var id = 0
        // Cleared bits mark the properties that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not in options; those entries are skipped whole.
            mask2 = reader.selectName(options)
            when (mask2) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // resultCode has no default, so it clears no bit; its presence is checked after
                // the loop instead.
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw unexpectedNull(
                            "resultCode",
                            "result_code",
                            reader
                        )
                    }
                }
                1 -> {
                    marketingTextList = listOfMarketingTextAdapter.fromJson(reader)
                    if (marketingTextList == null) {
                        throw unexpectedNull(
                            "marketingTextList",
                            "marketing_texts",
                            reader
                        )
                    }

                    // Bit n corresponds to constructor parameter n, so bit 1 (value 2) marks
                    // marketingTextList.
                    mask = mask and 2.inv()
                }
                2 -> {
                    val timeStampValue = longAdapter.fromJson(reader)
                    if (timeStampValue == null) {
                        throw unexpectedNull(
                            "timeStamp", "timeStamp", reader
                        )
                    }
                    timeStamp = timeStampValue
                    mask = mask and 4.inv()
                }
                3 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw unexpectedNull(
                            "locale", "locale",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    val idValue = intAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                    id = idValue
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 1 to 4 cleared, meaning the list, timeStamp, locale and id all
        // appeared, so the non-null assertions below cannot fail. Example: JSON lacking "id"
        // leaves bit 4 set, mask is -15, and decoding takes the reflective path.
        if (mask == -31) {
            if (resultCode == null) {
                throw missingProperty("resultCode", "result_code", reader)
            }
            return MarketingTextResponse(
                resultCode,
                marketingTextList!!,
                timeStamp,
                locale!!,
                id
            )
        }
        // The defaults constructor takes the five properties, then an int mask, then a marker;
        // index 6 is the marker slot, so the array holds 7 arguments.
        val markerIndex = 6
        var localConstructorRef: Constructor<MarketingTextResponse>? = constructorRef
        if (localConstructorRef == null) {
            // The parameter list must exactly match that constructor's signature, or
            // getDeclaredConstructor throws NoSuchMethodException.
            localConstructorRef = MarketingTextResponse::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }
        val args = arrayOfNulls<Any>(markerIndex + 1)
        // Even on the defaults path resultCode is required, because it has no default to fall back
        // on.
        if (resultCode == null) {
            throw missingProperty("resultCode", "result_code", reader)
        }

        args[0] = resultCode
        args[1] = marketingTextList
        args[2] = timeStamp
        args[3] = locale
        args[4] = id
        mask2 = mask
        // Set bits tell the constructor which arguments to replace. Example: if only result_code
        // was present, the mask is -1, giving an empty list, timeStamp 0, locale "" and id 1 even
        // though the local id started at 0.
        args[5] = mask2
        args[6] = null
        return localConstructorRef.newInstance(*args)
    }

    override fun toString() = "GeneratedJsonAdapter(MarketingTextResponse)"

    override fun toJson(writer: JsonWriter, value_: MarketingTextResponse?) {
        // Null is rejected rather than written; callers needing null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written, including the cache fields, so output read back through
        // fromJson leaves mask at -31 and takes the direct constructor path.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("marketing_texts")
        listOfMarketingTextAdapter.toJson(writer, value_.marketingTextList)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
