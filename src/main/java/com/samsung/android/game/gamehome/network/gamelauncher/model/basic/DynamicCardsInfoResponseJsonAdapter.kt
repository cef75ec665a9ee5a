/*
 * Converts DynamicCardsInfoResponse to and from JSON with Moshi. fromJson reads result_code, the
 * dynamic_cards array and update_time. It tracks in a bit mask which of the two defaulted
 * properties appeared. If both appeared it calls the ordinary constructor; otherwise it uses a
 * cached default-arguments constructor found by reflection, so missing keys get the class
 * defaults. toJson writes all three keys back.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DynamicCardsInfoResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DynamicCardsInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
            "dynamic_cards", "update_time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")
    /**
     * List elements are decoded and encoded by whatever adapter the supplied Moshi instance
     * provides for DynamicCardInfo.
     */
    private val listOfDynamicCardInfoAdapter: JsonAdapter<List<DynamicCardInfo>> = moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, DynamicCardInfo::class.java),
            emptySet(), "dynamicCardInfoList")
    @Volatile
    private var constructorRef: Constructor<DynamicCardsInfoResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(DynamicCardsInfoResponse)"

    override fun fromJson(reader: JsonReader): DynamicCardsInfoResponse {
        // Bit 1 tracks dynamic_cards and bit 2 tracks update_time. Bit 0 (resultCode) is never
        // cleared, because that property has no default.
        var mask0 = -1
        var resultCode: String? = null
        var dynamicCardInfoList: List<DynamicCardInfo>? = null
        var updateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // This key is required and not tracked in the mask, so its absence is detected
                // only after the loop, by missingProperty.
                0 -> resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    // An explicit JSON null for the list throws here instead of falling back to
                    // the empty-list default.
                    dynamicCardInfoList = listOfDynamicCardInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dynamicCardInfoList", "dynamic_cards",
                                    reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    updateTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -7) {
            return DynamicCardsInfoResponse(
                    resultCode
                            ?: throw Util.missingProperty("resultCode", "result_code", reader),
                    dynamicCardInfoList!!,
                    updateTime!!
            )
        } else {
            val localConstructor: Constructor<DynamicCardsInfoResponse>? = this.constructorRef
            // Looked up once and stored in constructorRef. Its parameters are the three
            // properties, the Int mask, and a marker that is passed as null.
            val constructor: Constructor<DynamicCardsInfoResponse> = localConstructor
                    ?: DynamicCardsInfoResponse::class.java.getDeclaredConstructor(String::class.java,
                            MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            val tmpResultCode: String =
                    resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)
            @Suppress("UNCHECKED_CAST")
            return constructor.newInstance(tmpResultCode, dynamicCardInfoList, updateTime, mask0,
                    null as Int?)
        }
    }

    /**
     * The list is written even when it is empty, and update_time is written even when it holds its
     * default value.
     */
    override fun toJson(writer: JsonWriter, value: DynamicCardsInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("dynamic_cards")
        listOfDynamicCardInfoAdapter.toJson(writer, value.dynamicCardInfoList)
        writer.name("update_time")
        stringAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }
}
