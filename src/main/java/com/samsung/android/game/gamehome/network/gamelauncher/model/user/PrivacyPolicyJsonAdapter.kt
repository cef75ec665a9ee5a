/*
 * Reads and writes PrivacyPolicy as a JSON object with four keys. fromJson clears one mask bit per
 * key it reads. It uses the primary constructor when all four keys were present, and otherwise a
 * cached reflective defaults constructor, so missing keys take the class defaults. toJson writes
 * every key in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivacyPolicy>() {
    private val options: Options =
        Options.of(
            "agree", "version", "country_type", "pi_process")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(), "agree")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<PrivacyPolicy>? = null

    override fun fromJson(reader: JsonReader): PrivacyPolicy {
        // Bits 0 to 3 follow agree, version, country_type and pi_process; a set bit means that
        // parameter takes its default.
        var mask0 = -1
        reader.beginObject()

        // These starting values reach the object only when their bit is cleared; on the reflective
        // path an unread field keeps its bit set, so its class default is used instead.
        var agree: Boolean? = false
        var version: String? = null
        var countryType: String? = null
        var piProcess: Boolean? = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    agree = booleanAdapter.fromJson(reader)
                    // Only an explicit JSON null reaches this; an absent agree is allowed and
                    // falls back to false.
                    if (agree == null) {
                        throw Util.unexpectedNull("agree", "agree", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    countryType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    piProcess = booleanAdapter.fromJson(reader)
                    if (piProcess == null) {
                        throw Util.unexpectedNull(
                            "piProcess",
                            "pi_process",
                            reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly
        if (mask0 == -16) {
            // -16 is -1 with bits 0 to 3 all cleared; the casts cannot fail because a null boolean
            // would already have thrown.
            return PrivacyPolicy(
                agree as Boolean,
                version,
                countryType,
                piProcess as Boolean
            )
        }

        val localConstructor: Constructor<PrivacyPolicy> =
            constructorRef ?: PrivacyPolicy::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: the input {"agree": true} leaves mask0 at -2, so version, countryType and
        // piProcess come from the class defaults as null, null and false.
        return localConstructor.newInstance(agree, version, countryType, piProcess, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PrivacyPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agree")
        booleanAdapter.toJson(writer, value_.agree)
        writer.name("version")
        // Null strings go through the nullable adapter; whether they appear as JSON null or are
        // left out depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("country_type")
        nullableStringAdapter.toJson(writer, value_.countryType)
        writer.name("pi_process")
        booleanAdapter.toJson(writer, value_.piProcess)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(PrivacyPolicy)") }
}
