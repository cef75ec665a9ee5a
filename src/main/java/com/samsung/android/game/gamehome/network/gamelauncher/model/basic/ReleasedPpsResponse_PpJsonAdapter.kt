/*
 * Maps ReleasedPpsResponse.Pp to and from a JSON object with the keys version, country_type and
 * url through Moshi. fromJson records which keys it read in a bitmask and hands the values and the
 * mask to a constructor found by reflection and cached after first use; toJson writes the three
 * fields in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse.Pp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReleasedPpsResponse_PpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pp>() {
    /**
     * selectName returns the index of the key in this order, which is what the when branches below
     * match on.
     */
    private val options: Options = Options.of("version", "country_type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "version")

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ReleasedPpsResponse.Pp").append(')')
        }

    @Volatile
    private var constructorRef: Constructor<Pp>? = null

    public override fun fromJson(reader: JsonReader): Pp {
        var version: String? = null
        var countryType: String? = null
        var url: String? = null
        // Each field read clears its own bit, so a bit left set marks a missing key; with all
        // three keys read the mask ends as -1 with bits 1, 2 and 4 cleared, which is -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A JSON null for this key throws instead of storing null, and a repeated key
                // overwrites the earlier value.
                version = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("version", "version", reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                countryType = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("countryType", "country_type", reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("url", "url", reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            else -> {
            }
            }
        }
        reader.endObject()
        // Looked up on the first call and stored, so later calls skip the reflection lookup.
        val localConstructor: Constructor<Pp> = this.constructorRef ?:
                Pp::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Missing fields go in as null with their bit still set, for the constructor's defaults to
        // fill.
        return localConstructor.newInstance(
            version,
            countryType,
            url,
            mask0,
            /* DefaultConstructorMarker */ null)
    }

    public override fun toJson(writer: JsonWriter, value: Pp?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("country_type")
        stringAdapter.toJson(writer, value.countryType)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
