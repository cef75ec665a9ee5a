/*
 * Converts between JSON objects and BannerResponse for Moshi. fromJson reads the four keys in any
 * order. It hands the nested componentResult object to Moshi's ComponentResult adapter and the
 * three strings to one shared String adapter, then builds the object directly. Because no property
 * has a default, no mask or reflection is needed, and a missing or null key throws. toJson writes
 * the four keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.internal.Util

class BannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannerResponse>() {
    /**
     * Option indices 0 to 3 select the when branches in fromJson, so reordering these keys means
     * reordering the branches.
     */
    private val options: n = n.of("resultCode", "description", "imageHostUrl", "componentResult")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val componentResultAdapter: JsonAdapter<ComponentResult> = moshi.adapter(
        ComponentResult::class.java,
        emptySet(),
        "componentResult")

    override fun fromJson(reader: JsonReader): BannerResponse {
        reader.beginObject()
        var resultCode: String? = null
        var description: String? = null
        var imageHostUrl: String? = null
        var componentResult: ComponentResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected as soon as it is read, and the error names
                    // both the property and its JSON key.
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "resultCode", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 -> {
                    imageHostUrl = stringAdapter.fromJson(reader)
                    if (imageHostUrl == null) {
                        throw Util.unexpectedNull("imageHostUrl", "imageHostUrl", reader)
                    }
                }
                3 -> {
                    componentResult = componentResultAdapter.fromJson(reader)
                    if (componentResult == null) {
                        throw Util.unexpectedNull("componentResult", "componentResult", reader)
                    }
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each property is required: a key that was never seen leaves its local null and throws a
        // missing-property error here, checked in the order the arguments are written.
        return BannerResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            imageHostUrl = imageHostUrl ?: throw Util.missingProperty("imageHostUrl", "imageHostUrl", reader),
            componentResult = componentResult ?: throw Util.missingProperty("componentResult", "componentResult", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("imageHostUrl")
        stringAdapter.toJson(writer, value_.imageHostUrl)
        writer.name("componentResult")
        componentResultAdapter.toJson(writer, value_.componentResult)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is exactly the length of the fixed label.
        return buildString(36) { append("GeneratedJsonAdapter(BannerResponse)") }
    }
}
