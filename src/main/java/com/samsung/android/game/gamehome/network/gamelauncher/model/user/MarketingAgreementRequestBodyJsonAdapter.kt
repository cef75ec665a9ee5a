/*
 * Converts MarketingAgreementRequestBody to and from a JSON object with the keys agreement,
 * mpicc_agreement and version. fromJson reads the keys in any order and records the optional ones
 * it saw in a bit mask. It then builds the object through the primary constructor, or, when a key
 * is absent, through a reflectively found defaults constructor cached in constructorRef. toJson
 * writes all three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingAgreementRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingAgreementRequestBody>() {
    /**
     * selectName returns each key's index in this list, so the order here must match branches 0 to
     * 2 in fromJson; keys not listed give -1 and are skipped.
     */
    private val options: Options = Options.of("agreement", "mpicc_agreement", "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(), "agreement")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "mpiccAgreement")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "version")

    /**
     * Holds the defaults constructor after its first lookup so later decodes skip the reflection;
     * volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingAgreementRequestBody>? = null

    override fun fromJson(reader: JsonReader): MarketingAgreementRequestBody {
        // A set bit marks a parameter left to its default; bit 1 is mpiccAgreement and bit 2 is
        // version, while bit 0 is never cleared here.
        var mask0 = -1
        reader.beginObject()

        var agreement: Boolean? = null
        var mpiccAgreement: Boolean? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    agreement = booleanAdapter.fromJson(reader)
                    // Only an explicit JSON null fails here; an absent key fails later at
                    // construction through missingProperty.
                    if (agreement == null) {
                        throw Util.unexpectedNull(
                            "agreement",
                            "agreement",
                            reader
                        )
                    }
                }
                1 -> {
                    mpiccAgreement = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on rather than the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // All optional fields present: call the primary constructor directly
        if (mask0 == -7) {
            // -7 is -1 with bits 1 and 2 cleared; with only version present mask0 is -5 instead,
            // and decoding takes the reflective path below.
            return MarketingAgreementRequestBody(
                agreement
                    ?: throw Util.missingProperty(
                        "agreement", "agreement", reader
                    ),
                mpiccAgreement,
                version
            )
        }

        // The synthetic constructor takes the three values plus the mask and a marker; with null
        // as the marker, parameters whose bit is still set get their declared defaults.
        val localConstructor: Constructor<MarketingAgreementRequestBody> =
            constructorRef ?: MarketingAgreementRequestBody::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        return localConstructor.newInstance(
            agreement
                ?: throw Util.missingProperty("agreement", "agreement", reader),
            mpiccAgreement,
            version,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingAgreementRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreement")
        booleanAdapter.toJson(writer, value_.agreement)
        writer.name("mpicc_agreement")
        nullableBooleanAdapter.toJson(writer, value_.mpiccAgreement)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(MarketingAgreementRequestBody)") }
}
