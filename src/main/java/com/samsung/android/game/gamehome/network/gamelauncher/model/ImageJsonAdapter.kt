/*
 * Reads an Image by collecting each known key into a local and clearing a mask bit for each
 * defaulted key present. It then builds the Image directly when both defaulted keys appeared, or
 * otherwise through Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    /**
     * Index order here matches the when branches in fromJson.
     */
    private val options: Options = Options.of("image", "image_date", "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    /**
     * 27 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')') }

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var imageDate: String? = null
        // width starts at 0 because the reflective call needs a non-null value for its primitive
        // int parameter; the real default of -1 still applies when the key is absent.
        var width: Int? = 0
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is an error for every key here, including the defaulted ones.
                    url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "image",
                        reader)
                }
                1 -> {
                    imageDate = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "imageDate", "image_date", reader)
                    // imageDate is parameter 1 and width parameter 2, so each clears that bit.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("width",
                        "width", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has exactly bits 1 and 2 cleared, so the direct call runs only when
        // image_date and width were both read.
        if (mask == 0xfffffff9.toInt()) {
            if (url == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("url", "image", reader)
            }
            return Image(
                url = url,
                imageDate = imageDate as String,
                width = width!!
            )
        } else {
            // Example: {"image":"a"} leaves mask at -1, so the constructor gets imageDate null and
            // width 0 with both bits set, and returns imageDate empty and width -1.
            var localConstructor: Constructor<Image>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Image::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            if (url == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("url", "image", reader)
            }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(url, imageDate, width, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image_date")
        stringAdapter.toJson(writer, value_.imageDate)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
