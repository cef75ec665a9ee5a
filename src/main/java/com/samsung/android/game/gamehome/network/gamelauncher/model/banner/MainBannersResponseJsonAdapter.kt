/*
 * Converts MainBannersResponse to and from JSON. fromJson matches each key against a fixed option
 * table and hands the value to a per-type adapter. It records in a bit mask which defaulted
 * properties appeared. If all five appeared, it calls the primary constructor; otherwise it calls
 * the cached defaults constructor with the mask. toJson always writes all six keys in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainBannersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainBannersResponse>() {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on these indices, so the order must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
            "expired_at",
            "banners",
            "id",
            "timeStamp",
            "locale")

    /**
     * One String adapter serves resultCode, expiredAt and locale.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")

    private val listOfBannerAdapter: JsonAdapter<List<MainBannersResponse.Banner>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MainBannersResponse.Banner::class.java), emptySet(), "bannerList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timeStamp")

    @Volatile
    private var constructorRef: Constructor<MainBannersResponse>? = null

    override fun fromJson(reader: JsonReader): MainBannersResponse {
        var resultCode: String? = null
        var expiredAt: String? = null
        var bannerList: List<MainBannersResponse.Banner>? = null
        // Placeholder only: if "id" is absent, its bit stays set and the constructor's default of
        // 1 is used instead of this 0.
        var id: Int = 0
        var timeStamp: Long = 0L
        var locale: String? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1.
            when (reader.selectName(options).toLong()) {
                0L -> {
                    // resultCode has no default, so it gets no mask bit; an explicit JSON null
                    // throws here.
                    resultCode = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1L -> {
                    expiredAt = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("expiredAt", "expired_at", reader)
                    // Bit n stands for constructor parameter n, so expiredAt (parameter 1) clears
                    // bit value 2, banners clears 4, id 8, timeStamp 16 and locale 32.
                    mask = mask and 0xfffffffd.toInt()
                }
                2L -> {
                    bannerList = listOfBannerAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("bannerList", "banners", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3L -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4L -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5L -> {
                    locale = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1L -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -1 with bits 1–5 cleared: -1 and not 62 gives 0xffffffc1. Bit 0 stays set because
        // resultCode never clears it. The non-null casts below rely on each bit having been
        // cleared only after a non-null assignment.
        if (mask == 0xffffffc1.toInt()) {
            return MainBannersResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode",
                        "result_code", reader),
                expiredAt = expiredAt as String,
                bannerList = bannerList as List<MainBannersResponse.Banner>,
                id = id,
                timeStamp = timeStamp,
                locale = locale as String
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the six values, then the int mask,
            // then the marker; a set mask bit makes that parameter take its declared default.
            // Example: only "result_code" and "banners" present gives mask 0xfffffffb, so
            // expiredAt, id, timeStamp and locale become "", 1, 0L and "".
            val localConstructor: Constructor<MainBannersResponse> = this.constructorRef ?:
            MainBannersResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // A missing "result_code" still fails even when other keys are absent.
            val localResultCode = resultCode ?: throw Util.missingProperty("resultCode",
                    "result_code", reader)
            // Nulls and zeros passed for absent properties are ignored, because their mask bits
            // are set.
            return localConstructor.newInstance(
                    localResultCode,
                    expiredAt,
                    bannerList,
                    id,
                    timeStamp,
                    locale,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MainBannersResponse?) {
        // This adapter does not accept null values; callers needing them wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because all six keys are written, reading this output back always takes the
        // primary-constructor branch.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("banners")
        listOfBannerAdapter.toJson(writer, value.bannerList)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed or logged.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MainBannersResponse")
        append(')')
    }
}
