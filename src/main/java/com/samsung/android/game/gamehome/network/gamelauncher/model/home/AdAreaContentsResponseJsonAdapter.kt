/*
 * Converts AdAreaContentsResponse to and from a JSON object with the keys result_code and ad_area,
 * handing each value to a nested Moshi adapter. fromJson matches names against options and records
 * in a bit mask whether the defaulted ad_area was read. It then builds the object through the
 * plain constructor or through a cached defaults constructor; toJson writes both keys in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class AdAreaContentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdAreaContentsResponse>() {
    /**
     * Index order must match the when branches in fromJson: 0 is result_code, 1 is ad_area.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "ad_area")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val listOfAdItemAdapter: JsonAdapter<List<AdAreaContentsResponse.AdItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdAreaContentsResponse.AdItem::class.java
            ),
            emptySet(), "adAreaList"
        )

    /**
     * Looked up lazily on first need; concurrent first calls may each look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdAreaContentsResponse>? = null

    override fun fromJson(reader: JsonReader): AdAreaContentsResponse {
        var resultCode: String? = null
        var adAreaList: List<AdAreaContentsResponse.AdItem>? = null
        // Bits are cleared for each read property that has a default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here; resultCode has no mask bit, so it is required.
                0 -> resultCode = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    adAreaList = this.listOfAdItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("adAreaList", "ad_area", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading ad_area clears bit 2, so -1 becomes -3; only then is the defaulted property
        // present and the cast of adAreaList backed by the non-null read.
        if (mask0 == -3) {
            return AdAreaContentsResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                adAreaList = adAreaList as List<AdAreaContentsResponse.AdItem>
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<AdAreaContentsResponse> = this.constructorRef
            ?: AdAreaContentsResponse::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A mask0 still at -1 marks adAreaList as absent, so the constructor substitutes its
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            adAreaList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AdAreaContentsResponse?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        this.stringAdapter.toJson(writer, value.resultCode)
        writer.name("ad_area")
        this.listOfAdItemAdapter.toJson(writer, value.adAreaList)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("AdAreaContentsResponse").append(')')
    }
}
