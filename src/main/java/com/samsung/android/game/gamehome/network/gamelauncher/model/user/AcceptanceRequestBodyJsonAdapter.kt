/*
 * Converts AcceptanceRequestBody to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per distinct property type from the given Moshi instance, and fromJson and toJson send
 * each key through them. fromJson matches keys by index against the options list and records in a
 * bit mask which of the five keys it saw. It then builds the object with the plain constructor
 * when every key was present. Otherwise it uses Kotlin's defaults-filling constructor, which it
 * finds by reflection once and caches in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class AcceptanceRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AcceptanceRequestBody>() {
    /**
     * The order here fixes the indexes 0 to 4 that fromJson switches on.
     */
    private val options: JsonOptions =
        JsonOptions.of(
            "api_server_url",
            "tnc",
            "pp",
            "mkt",
            "third_party_share",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "apiServerUrl",
        )

    /**
     * Serves both the tnc and third_party_share keys, since both properties share this type.
     */
    private val nullableTermsAndConditionAdapter: JsonAdapter<TermsAndCondition?> =
        moshi.adapter(
            TermsAndCondition::class.java,
            emptySet(),
            "termsAndCondition",
        )

    private val nullablePrivacyPolicyAdapter: JsonAdapter<PrivacyPolicy?> =
        moshi.adapter(
            PrivacyPolicy::class.java,
            emptySet(),
            "privacyPolicy",
        )

    private val nullableMarketingAcceptanceAdapter: JsonAdapter<MarketingAcceptance?> =
        moshi.adapter(
            MarketingAcceptance::class.java,
            emptySet(),
            "marketingAcceptance",
        )

    @Volatile
    private var constructorRef: Constructor<AcceptanceRequestBody>? = null

    override fun fromJson(reader: JsonReader2): AcceptanceRequestBody {
        var apiServerUrl: String? = null
        var termsAndCondition: TermsAndCondition? = null
        var privacyPolicy: PrivacyPolicy? = null
        var marketingAcceptance: MarketingAcceptance? = null
        var thirdPartyShare: TermsAndCondition? = null

        reader.beginObject()
        // Each set bit marks a parameter that was not read and keeps its default value
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // Keys outside the options list are dropped along with their values and leave the mask
            // unchanged.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    // A JSON null here throws instead of being stored, because the property is
                    // non-null; an absent key is instead left to the default.
                    apiServerUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "apiServerUrl",
                                "api_server_url",
                                reader,
                            )
                    // A repeated key is read again and the later value wins; clearing the same bit
                    // twice changes nothing.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    termsAndCondition = nullableTermsAndConditionAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    privacyPolicy = nullablePrivacyPolicyAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    marketingAcceptance = nullableMarketingAcceptanceAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    thirdPartyShare = nullableTermsAndConditionAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0x1 to 0x10 cleared, meaning all five keys were read and no defaults
        // are needed.
        if (mask == -32) {
            // The cast holds because this branch needs bit 0x1 cleared, which happens only after a
            // non-null string was read.
            return AcceptanceRequestBody(
                apiServerUrl as String,
                termsAndCondition,
                privacyPolicy,
                marketingAcceptance,
                thirdPartyShare,
            )
        }
        // Synthetic constructor that fills in defaults for the parameters flagged in the mask
        val constructorRef =
            this.constructorRef
                ?: AcceptanceRequestBody::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        TermsAndCondition::class.java,
                        PrivacyPolicy::class.java,
                        MarketingAcceptance::class.java,
                        TermsAndCondition::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Example: a body with only api_server_url and tnc clears 0x1 and 0x2 from -1, giving -4.
        // Bits 0x4, 0x8 and 0x10 stay set, so pp, mkt and third_party_share take their null
        // defaults. When api_server_url is absent, the null passed here is replaced by the
        // empty-string default. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            apiServerUrl,
            termsAndCondition,
            privacyPolicy,
            marketingAcceptance,
            thirdPartyShare,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value_: AcceptanceRequestBody?,
    ) {
        // Only the body itself must be non-null; its nullable sections are handed to their
        // adapters as they are.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All five names are written every time, whatever the property values are.
        writer.beginObject()
        // Keys are written in the same order as the options list.
        writer.name("api_server_url")
        stringAdapter.toJson(writer, value_.apiServerUrl)
        writer.name("tnc")
        nullableTermsAndConditionAdapter.toJson(writer, value_.termsAndCondition)
        writer.name("pp")
        nullablePrivacyPolicyAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("mkt")
        nullableMarketingAcceptanceAdapter.toJson(writer, value_.marketingAcceptance)
        writer.name("third_party_share")
        nullableTermsAndConditionAdapter.toJson(writer, value_.thirdPartyShare)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of the returned text.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(AcceptanceRequestBody)") }
}
