/*
 * Converts the config response JSON object to and from ConfigResponse with Moshi. fromJson reads
 * the object's keys once and hands each known key to the adapter for that property's type. It
 * skips unknown keys and records in a bit mask which of the defaulted lists were present. toJson
 * writes all five properties back under the same JSON names. The nested types use adapters fetched
 * from the Moshi instance when this adapter is built, and the reflective defaults constructor is
 * looked up when first needed and kept in constructorRef for later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code", "features", "non_games", "partner_apps", "force_update")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")
    private val listOfFeatureAdapter: JsonAdapter<List<ConfigResponse.Feature>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ConfigResponse.Feature::class.java), emptySet(), "features")
    private val listOfNonGameAdapter: JsonAdapter<List<ConfigResponse.NonGame>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ConfigResponse.NonGame::class.java), emptySet(), "nonGameList")
    private val listOfPartnerAppAdapter: JsonAdapter<List<ConfigResponse.PartnerApp>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ConfigResponse.PartnerApp::class.java), emptySet(), "partnerAppList")
    private val forceUpdateAdapter: JsonAdapter<ConfigResponse.ForceUpdate> =
        moshi.adapter(ConfigResponse.ForceUpdate::class.java,
        emptySet(), "forceUpdate")

    override fun fromJson(reader: JsonReader): ConfigResponse {
        reader.beginObject()
        var resultCode: String? = null
        var features: List<ConfigResponse.Feature>? = null
        var nonGameList: List<ConfigResponse.NonGame>? = null
        var partnerAppList: List<ConfigResponse.PartnerApp>? = null
        var forceUpdate: ConfigResponse.ForceUpdate? = null
        // A cleared bit marks a property with a default value that was read
        var mask = -1
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the earlier value. A
            // JSON null for any of these properties throws instead of being stored or replaced by
            // a default.
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                    "result_code", reader)
                1 -> {
                    features = listOfFeatureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                    // Bit 1 stands for features. Bit 0 is never cleared because resultCode has no
                    // default. Like forceUpdate, it is checked for presence after the loop
                    // instead.
                    mask = mask and 2.inv()
                }
                2 -> {
                    nonGameList = listOfNonGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonGameList",
                        "non_games", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    partnerAppList = listOfPartnerAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerAppList",
                        "partner_apps", reader)
                    mask = mask and 8.inv()
                }
                4 -> forceUpdate = forceUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate",
                    "force_update", reader)
                -1 -> {
                    // An unknown name gives -1. Both the name and its whole value must be consumed
                    // so the reader is positioned at the next key when the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1, 2 and 3 cleared, meaning all three defaulted lists were read, so
        // the casts below cannot fail and the plain constructor is used. Example: if only features
        // was read, mask is -3, bits 2 and 3 are still set, and nonGameList and partnerAppList
        // fall through to the defaults path.
        if (mask == -15) {
            return ConfigResponse(resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                reader), features as List<ConfigResponse.Feature>,
                nonGameList as List<ConfigResponse.NonGame>,
                partnerAppList as List<ConfigResponse.PartnerApp>,
                forceUpdate ?: throw Util.missingProperty("forceUpdate", "force_update", reader))
        }
        // Missing defaulted properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ConfigResponse> = this.constructorRef
            ?: ConfigResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                List::class.java, List::class.java, ConfigResponse.ForceUpdate::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Unread lists are passed as null, and their set bits in mask tell the constructor to use
        // the defaults instead. The trailing null fills the marker parameter. A missing
        // result_code or force_update still throws before this call.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            features,
            nonGameList,
            partnerAppList,
            forceUpdate ?: throw Util.missingProperty("forceUpdate", "force_update", reader),
            mask,
            null)
    }

    /**
     * Writes every property in options order, even when it equals its default. A null value is
     * refused, not written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("features")
        listOfFeatureAdapter.toJson(writer, value_.features)
        writer.name("non_games")
        listOfNonGameAdapter.toJson(writer, value_.nonGameList)
        writer.name("partner_apps")
        listOfPartnerAppAdapter.toJson(writer, value_.partnerAppList)
        writer.name("force_update")
        forceUpdateAdapter.toJson(writer, value_.forceUpdate)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ConfigResponse)") }
}
