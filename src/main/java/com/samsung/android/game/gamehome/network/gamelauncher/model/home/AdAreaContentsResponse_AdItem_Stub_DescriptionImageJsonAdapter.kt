/*
 * Converts a JSON object with the keys image, image_date, bg_color and width into a
 * DescriptionImage, and writes one back out. fromJson matches keys against a shared options table
 * and uses a bit mask to record which defaulted properties were present. It then calls the plain
 * constructor if all of them were, or a reflective defaults constructor cached in constructorRef
 * if not. toJson writes all four keys in a fixed order using the same two delegate adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdAreaContentsResponse_AdItem_Stub_DescriptionImageJsonAdapter(moshi: Moshi) : JsonAdapter<AdAreaContentsResponse.AdItem.Stub.DescriptionImage>() {

    /**
     * Each option's index matches a branch in fromJson (0 image, 1 image_date, 2 bg_color, 3
     * width), so reordering this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image", // url 프로퍼티의 JSON 키
        "image_date",
        "bg_color",
        "width"
    )

    /**
     * A single String adapter reads and writes url, imageDate and bgColor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    /**
     * Marked volatile so a constructor looked up on one thread is visible to others; concurrent
     * first calls may each do the lookup, but they get equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<AdAreaContentsResponse.AdItem.Stub.DescriptionImage>? = null

    override fun fromJson(reader: JsonReader): AdAreaContentsResponse.AdItem.Stub.DescriptionImage {
        var urlVal: String? = null
        var imageDate: String? = null
        var bgColor: String? = null
        // Starts at 0 rather than null so the defaults constructor still gets a non-null value for
        // its primitive int slot when width is missing.
        var widthVal: Int? = 0

        var mask = -1 // 기본값을 사용하는 필드의 비트 마스크 (처음에는 모든 필드가 기본값 사용)

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and clearing its mask
            // bit a second time changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // 알 수 없는 이름이므로 값을 건너뜀
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // "image" 키는 url에 매핑
                    // url이 json NULL이더라도, non-null 프로퍼티이므로 예외 발생
                    urlVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "image", reader)
                    // 여기서는 mask를 변경하지 않음 (url은 기본값이 없음)
                }

                1 -> {
                    // image_date non-null 필드
                    imageDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageDate", "image_date", reader)
                    // Bits 1, 2 and 3 stand for imageDate, bgColor and width; a cleared bit means
                    // the JSON supplied that value.
                    mask = mask and 0xFFFFFFFD.toInt() // imageDate bit 해제
                }

                2 -> {
                    // bg_color non-null 필드
                    bgColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bgColor", "bg_color", reader)
                    mask = mask and 0xFFFFFFFB.toInt() // bgColor bit 해제
                }

                3 -> {
                    // width non-null 필드
                    widthVal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                    mask = mask and 0xFFFFFFF7.toInt() // width bit 해제
                }
            }
        }
        reader.endObject()

        // -15 is -1 with bits 1, 2 and 3 cleared (binary ...11110001), meaning all three defaulted
        // keys were read. For example, if bg_color is missing, bit 2 stays set, the mask is -11,
        // and the else branch runs.
        if (mask == -15) {
            // 기본값이 있는 필드가 모두 JSON에 있었던 경우
            return AdAreaContentsResponse.AdItem.Stub.DescriptionImage(
                url = urlVal ?: throw Util.missingProperty("url", "image", reader),
                imageDate = imageDate as String,
                bgColor = bgColor as String,
                width = widthVal!!
            )
        } else {
            // 누락된 필드는 기본값 생성자로 채움
            val localConstructor: Constructor<AdAreaContentsResponse.AdItem.Stub.DescriptionImage> =
                constructorRef ?: AdAreaContentsResponse.AdItem.Stub.DescriptionImage::class.java.getDeclaredConstructor(
                    String::class.java, // url
                    String::class.java, // imageDate
                    String::class.java, // bgColor
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask tells the Kotlin defaults constructor which arguments to replace with their
            // declared defaults; url has no default, so a missing image key still throws.
            return localConstructor.newInstance(
                urlVal ?: throw Util.missingProperty("url", "image", reader),
                imageDate,  // 기본값을 쓰는 필드는 null로 전달
                bgColor,
                widthVal,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdAreaContentsResponse.AdItem.Stub.DescriptionImage?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // url은 "image" 키로 기록
        writer.name("image")
        stringAdapter.toJson(writer, value.url)

        writer.name("image_date")
        stringAdapter.toJson(writer, value.imageDate)

        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)

        writer.name("width")
        intAdapter.toJson(writer, value.width)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AdAreaContentsResponse.AdItem.Stub.DescriptionImage)"
}
