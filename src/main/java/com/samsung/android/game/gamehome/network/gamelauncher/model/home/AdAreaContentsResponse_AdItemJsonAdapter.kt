/*
 * Converts AdAreaContentsResponse.AdItem to and from a JSON object of eight keys, reusing one
 * string adapter for the five text fields and separate adapters for the stub list, banner list and
 * timestamp. fromJson walks the object once and clears a mask bit for each defaulted property it
 * reads. It then calls the plain constructor when all seven defaulted properties arrived, or else
 * a cached constructor that fills in defaults for the rest. toJson emits all eight keys in options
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
class AdAreaContentsResponse_AdItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdAreaContentsResponse.AdItem>() {
    /**
     * Positions 0 to 7 match the when branches in fromJson; the timestamp key is the camelCase
     * timeStamp, unlike the snake_case others.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "area_id",
        "type",
        "version_date",
        "impression_opt",
        "stubs",
        "banner_ads",
        "timeStamp",
        "locale"
    )

    /**
     * Shared by areaId, type, versionDate, impressionOption and locale; all five reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "areaId")

    private val listOfStubAdapter: JsonAdapter<List<AdAreaContentsResponse.AdItem.Stub>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdAreaContentsResponse.AdItem.Stub::class.java
            ),
            emptySet(),
            "stubList"
        )

    private val listOfBannerAdapter: JsonAdapter<List<AdAreaContentsResponse.AdItem.Banner>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdAreaContentsResponse.AdItem.Banner::class.java
            ),
            emptySet(),
            "bannerList"
        )

    /**
     * Reads a boxed Long, so a JSON null surfaces as null and is turned into unexpectedNull below.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timeStamp")

    /**
     * Cached after the first reflective lookup; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<AdAreaContentsResponse.AdItem>? = null

    override fun fromJson(reader: JsonReader): AdAreaContentsResponse.AdItem {
        var areaId: String? = null
        var type: String? = null
        var versionDate: String? = null
        var impressionOption: String? = null
        var stubList: List<AdAreaContentsResponse.AdItem.Stub>? = null
        var bannerList: List<AdAreaContentsResponse.AdItem.Banner>? = null
        // A primitive needs a starting value; the 0 is passed when timeStamp is absent, and its
        // still-set mask bit makes the constructor use the default instead.
        var timeStamp: Long = 0
        var locale: String? = null
        // Bits are cleared for each read property that has a default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    areaId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("areaId", "area_id", reader)
                    // areaId clears bit 1; each later defaulted field clears the next power of
                    // two, skipping 2, which belongs to type.
                    mask0 = mask0 and 1.inv()
                }
                // type is the one property without a mask bit: it has no default, and a missing
                // key throws missingProperty when the object is built.
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("type", "type", reader)
                2 -> {
                    versionDate = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionDate", "version_date", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    impressionOption = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("impressionOption", "impression_opt", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    stubList = this.listOfStubAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("stubList", "stubs", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bannerList = this.listOfBannerAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bannerList", "banner_ads", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    timeStamp = this.longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    locale = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("locale", "locale", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are consumed with their values and dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 1, 4, 8, 0x10, 0x20, 0x40 and 0x80 sum to 253, so clearing all of them from -1
        // gives ~253 = -254; the casts are then backed by the non-null reads above.
        if (mask0 == -254) {
            return AdAreaContentsResponse.AdItem(
                areaId = areaId as String,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                versionDate = versionDate as String,
                impressionOption = impressionOption as String,
                stubList = stubList as List<AdAreaContentsResponse.AdItem.Stub>,
                bannerList = bannerList as List<AdAreaContentsResponse.AdItem.Banner>,
                timeStamp = timeStamp,
                locale = locale as String
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<AdAreaContentsResponse.AdItem> = this.constructorRef
            ?: AdAreaContentsResponse.AdItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: every key but locale present leaves bit 0x80 set, so mask0 is -254 or 0x80 =
        // -126, and the constructor uses locale's default while taking the other values; the final
        // null fills the marker parameter.
        return localConstructor.newInstance(
            areaId,
            type ?: throw Util.missingProperty("type", "type", reader),
            versionDate,
            impressionOption,
            stubList,
            bannerList,
            timeStamp,
            locale,
            mask0,
            null
        )
    }

    /**
     * Always writes all eight keys, so values equal to their defaults are still emitted.
     */
    override fun toJson(writer: JsonWriter, value: AdAreaContentsResponse.AdItem?) {
        // Nullable input is rejected; callers wanting JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area_id")
        this.stringAdapter.toJson(writer, value.areaId)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("version_date")
        this.stringAdapter.toJson(writer, value.versionDate)
        writer.name("impression_opt")
        this.stringAdapter.toJson(writer, value.impressionOption)
        writer.name("stubs")
        this.listOfStubAdapter.toJson(writer, value.stubList)
        writer.name("banner_ads")
        this.listOfBannerAdapter.toJson(writer, value.bannerList)
        writer.name("timeStamp")
        this.longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        this.stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter").append('(')
            .append("AdAreaContentsResponse.AdItem").append(')')
    }
}
