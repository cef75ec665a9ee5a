/*
 * Reads and writes ServiceAgreement as a JSON object with the keys version, country_type and url,
 * all decoded through one String adapter. fromJson records which keys arrived in a bit mask and
 * uses the direct constructor only when all three did. Otherwise it calls a reflectively found
 * constructor that receives the mask, and caches that constructor for later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAgreement>() {
    /**
     * Option indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "country_type", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "version")

    /**
     * Set on the first read that lacks a field; Volatile makes the cached value visible to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceAgreement>? = null

    override fun fromJson(reader: JsonReader): ServiceAgreement {
        reader.beginObject()
        var version: String? = null
        var countryType: String? = null
        var url: String? = null
        // Each bit stays set while the matching field has not been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws here instead of being treated as
                    // absent.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    countryType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryType", "country_type", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present
        if (mask == -8) {
            return ServiceAgreement(version = version as String, countryType = countryType as String, url = url as String)
        }
        // Missing fields take their defaults through the synthetic constructor
        val localConstructor: Constructor<ServiceAgreement> = this.constructorRef
            ?: ServiceAgreement::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: with url absent, only bits 0 and 1 are cleared, so mask is -4 and bit 2 marks
        // url as unset; the trailing null fills the marker parameter.
        return localConstructor.newInstance(version, countryType, url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ServiceAgreement?) {
        if (value_ == null) {
            // Use nullSafe() on this adapter to write JSON null for a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, so output read back by fromJson takes the direct
        // constructor path.
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("country_type")
        stringAdapter.toJson(writer, value_.countryType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(ServiceAgreement)") }
    }
}
