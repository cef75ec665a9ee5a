/*
 * Reads a JSON object into a DetailPromotionResponse and writes one back through Moshi, passing
 * each value to a typed adapter obtained from the Moshi instance when this adapter is built. The
 * two list adapters cover game_details entries and package-name strings. While reading, a bitmask
 * records which parameters that have defaults were actually seen. If all were, the constructor is
 * called directly; otherwise a constructor found by reflection takes the mask and fills in the
 * defaults, and that lookup is cached across calls. Writing always emits all six keys in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DetailPromotionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DetailPromotionResponse>() {
    /**
     * Set on the first fallback construction in fromJson, so reflection runs once per adapter;
     * volatile makes the stored reference visible to other threads, though two threads may each
     * look it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<DetailPromotionResponse>? = null

    /**
     * Key order fixes the index selectName returns and the when branches in fromJson match on, so
     * reordering keys here means remapping those branches.
     */
    private val options: Options = Options.of(
        "id",
        "result_code",
        "timeStamp",
        "locale",
        "game_details",
        "checkedPackageList"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultCode"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "timeStamp"
    )

    private val listOfDetailPromotionAdapter: JsonAdapter<List<DetailPromotionResponse.DetailPromotion>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DetailPromotionResponse.DetailPromotion::class.java
            ), emptySet(), "detailPromotionList"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "checkedPackageList"
    )

    override fun fromJson(reader: JsonReader): DetailPromotionResponse {
        // id and timeStamp start as placeholder zeros; if their keys are absent their mask bit
        // stays set and the class's own default replaces the placeholder.
        var id = 0
        var resultCode: String? = null
        var timeStamp = 0L
        var locale: String? = null
        var detailPromotionList: List<DetailPromotionResponse.DetailPromotion>? = null
        var checkedPackageList: List<String>? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested objects or
                    // arrays included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any known key throws through unexpectedNull rather
                    // than falling back to a default; only an absent key gets the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // resultCode has no default, so it clears no mask bit, and its absence is reported
                // by missingProperty at construction.
                1 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("resultCode", "result_code", reader)
                2 -> {
                    timeStamp = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("locale", "locale", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    detailPromotionList = listOfDetailPromotionAdapter.fromJson(reader)
                        ?: throw unexpectedNull("detailPromotionList", "game_details", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    checkedPackageList = listOfStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "checkedPackageList",
                            "checkedPackageList",
                            reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was present, so the constructor can be called directly
        if (mask0 == -62) {
            // -62 is -1 with bits 0x1, 0x4, 0x8, 0x10 and 0x20 cleared (-1 - 61), while bit 0x2
            // for resultCode stays set. The casts hold because a bit is cleared only after a
            // non-null value is stored.
            return DetailPromotionResponse(
                id,
                resultCode ?: throw missingProperty("resultCode", "result_code", reader),
                timeStamp,
                locale as String,
                detailPromotionList as List<DetailPromotionResponse.DetailPromotion>,
                checkedPackageList as List<String>
            )
        }
        // Example: JSON without locale leaves bit 0x8 set, so mask0 is -54 and construction goes
        // through this path.
        val localConstructor: Constructor<DetailPromotionResponse> = this.constructorRef
            ?: DetailPromotionResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's default-argument constructor uses the declared default for each parameter whose
        // mask bit is set, ignoring the placeholder passed; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            id,
            resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            timeStamp,
            locale,
            detailPromotionList,
            checkedPackageList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailPromotionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including ones filled from defaults, so a round trip yields
        // explicit keys for them.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("game_details")
        listOfDetailPromotionAdapter.toJson(writer, value.detailPromotionList)
        writer.name("checkedPackageList")
        listOfStringAdapter.toJson(writer, value.checkedPackageList)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("DetailPromotionResponse")
        append(')')
    }
}
