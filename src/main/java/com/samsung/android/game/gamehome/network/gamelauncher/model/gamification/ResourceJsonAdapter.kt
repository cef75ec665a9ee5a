/*
 * Converts Resource to and from JSON under the keys image_step_index, image_type and image_url.
 * fromJson reads the object in one pass, skips unknown keys and clears one mask bit for each known
 * key it reads. If all three keys appeared, it calls the constructor directly. Otherwise it passes
 * the mask to Kotlin's default-argument constructor, which it finds by reflection and caches, so
 * absent fields take their declared defaults. toJson always writes all three keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResourceJsonAdapter(moshi: Moshi): JsonAdapter<Resource>() {
    private val options = JsonReader.Options.of(
        "image_step_index",
        "image_type",
        "image_url",
    )

    @Volatile private var constructorRef: Constructor<Resource>? = null
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "index")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    override fun fromJson(reader: JsonReader): Resource = reader.run {
        beginObject()
        var index: String? = null
        var type: String? = null
        var url: String? = null
        // All bits start set, and reading index, type and url clears bits 0, 1 and 2, so a bit
        // that is still set marks an argument that takes its default.
        var mask = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    index = nullableStringAdapter.fromJson(this)
                    // There is no null check here, so an explicit JSON null stays null and counts
                    // as present instead of becoming none.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(this@run)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "image_type", this)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(this@run)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "image_url", this)
                    }
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffff8 is -1 with the low three bits cleared; a payload with only image_url leaves
        // 0xfffffffb and takes the reflective branch.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters were read, invoke the constructor directly.
            Resource(index, type as String, url as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Resource::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // With mask 0xfffffffb, url is used while index becomes none and type becomes STILL;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                index,
                type,
                url,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Resource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("image_step_index")
            nullableStringAdapter.toJson(this, value.index)
            name("image_type")
            stringAdapter.toJson(this, value.type)
            name("image_url")
            stringAdapter.toJson(this, value.url)
            endObject()
        }
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Resource").append(')')
    }
}
