/*
 * Converts MyCountryResponse to and from JSON by matching key names. Reading walks the object
 * once, keeps each known value in a local and skips unknown keys, then checks the required fields
 * after the object ends. A bit mask records whether description appeared, and this picks either
 * the direct constructor or a cached reflective one that fills in the default. Writing emits all
 * six keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCountryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyCountryResponse>() {
    /**
     * The order of these keys sets the indices that selectName returns in fromJson, so inserting
     * or reordering names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code", "description", "mcc", "country_2digit_code", "country_3digit_code",
        "restricted_location_type"
    )

    /**
     * Used for the four non-null fields; a JSON null for any of them is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Filled on first use without a lock; two threads may both look up the same constructor, and
     * Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MyCountryResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MyCountryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MyCountryResponse {
        var result: String? = null
        var description: String? = null
        var mcc: String? = null
        var cc2: String? = null
        var cc3: String? = null
        var restrictedLocationType: String? = null
        // Bit 1 stays set while "description" is absent, so its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, including nested ones, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                // A value that is present but null throws unexpectedNull here, while an absent key
                // is reported later as missingProperty.
                0 -> {
                    result =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resultCode", "result_code", reader
                        )
                }

                1 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    // Clears bit 1: -1 and -3 gives -3, which marks description as supplied even
                    // when its value is null.
                    mask0 = mask0 and -3
                }
                2 -> {
                    mcc =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mcc", "mcc", reader
                        )
                }

                3 -> {
                    cc2 =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cc2", "country_2digit_code", reader
                        )
                }

                4 -> {
                    cc3 =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cc3", "country_3digit_code", reader
                        )
                }

                5 -> restrictedLocationType = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A mask of -3 means description was present, so an explicit null stays null and the
        // direct constructor applies no default.
        if (mask0 == -3) {
            return MyCountryResponse(
                resultCode = result ?: throw Util.missingProperty(
                    "resultCode", "result_code", reader
                ),
                description = description,
                mcc = mcc ?: throw Util.missingProperty(
                    "mcc", "mcc", reader
                ),
                cc2 = cc2 ?: throw Util.missingProperty(
                    "cc2", "country_2digit_code", reader
                ),
                cc3 = cc3 ?: throw Util.missingProperty(
                    "cc3", "country_3digit_code", reader
                ),
                restrictedLocationType = restrictedLocationType
            )
        }
        // When description is absent the mask stays -1, and the synthetic constructor, given the
        // six values, the mask and a marker, puts the empty default in place of description.
        val localConstructor: Constructor<MyCountryResponse> = this.constructorRef
            ?: MyCountryResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            result ?: throw Util.missingProperty(
                "resultCode", "result_code", reader
            ),
            description,
            mcc ?: throw Util.missingProperty(
                "mcc", "mcc", reader
            ),
            cc2 ?: throw Util.missingProperty(
                "cc2", "country_2digit_code", reader
            ),
            cc3 ?: throw Util.missingProperty(
                "cc3", "country_3digit_code", reader
            ),
            restrictedLocationType,
            mask0,
            null
        )
    }

    /**
     * A null value fails at once; the message points to nullSafe for writing nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: MyCountryResponse?) {
        (value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                )
        writer.beginObject()
        writer.name("result_code")
        this.stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("mcc")
        this.stringAdapter.toJson(writer, value_.mcc)
        writer.name("country_2digit_code")
        this.stringAdapter.toJson(writer, value_.cc2)
        writer.name("country_3digit_code")
        this.stringAdapter.toJson(writer, value_.cc3)
        writer.name("restricted_location_type")
        this.nullableStringAdapter.toJson(writer, value_.restrictedLocationType)
        writer.endObject()
    }
}
