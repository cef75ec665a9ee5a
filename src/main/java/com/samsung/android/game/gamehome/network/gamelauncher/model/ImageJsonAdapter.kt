package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import rx.JsonAdapter
import rx.Options
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: Options = Options.of("image", "image_date", "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')') }

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var imageDate: String? = null
        var width: Int? = 0
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        reader.d()
        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    reader.k0()
                    reader.s0()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw sx.Util.j("url", "image",
                        reader)
                }
                1 -> {
                    imageDate = stringAdapter.fromJson(reader) ?: throw sx.Util.j(
                        "imageDate", "image_date", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw sx.Util.j("width",
                        "width", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.t()
        if (mask == 0xfffffff9.toInt()) {
            if (url == null) {
                throw sx.Util.e("url", "image", reader)
            }
            return Image(
                url = url,
                imageDate = imageDate as String,
                width = width!!
            )
        } else {
            var localConstructor: Constructor<Image>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Image::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    sx.Util.c)
                this.constructorRef = localConstructor
            }
            if (url == null) {
                throw sx.Util.e("url", "image", reader)
            }
            val instance: Image = localConstructor.newInstance(url, imageDate, width, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.d()
        writer.z("image")
        stringAdapter.toJson(writer, value_.url)
        writer.z("image_date")
        stringAdapter.toJson(writer, value_.imageDate)
        writer.z("width")
        intAdapter.toJson(writer, value_.width)
        writer.u()
    }
}
