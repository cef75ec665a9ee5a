/*
 * Converts MoreRequestBody to and from a JSON object with one "age" key, passing the number itself
 * to an Int adapter obtained from the Moshi instance. Writing always emits the key. Reading
 * accepts the key anywhere among unknown keys, which are skipped. It then builds the object either
 * through the plain constructor or, when "age" is missing, through a cached reflective constructor
 * so that the declared default applies.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.more.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MoreRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreRequestBody>() {

    private val options: Options = Options.of("age")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "age")

    /**
     * Caches the defaults-aware constructor. It is looked up on the first read that lacks "age"
     * and reused afterwards, and it is volatile so a reference stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<MoreRequestBody>? = null

    override fun toJson(writer: JsonWriter, value: MoreRequestBody?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoreRequestBody {
        val result: MoreRequestBody
        reader.beginObject()
        // A set bit marks a property absent from the JSON, so its default value is used
        var mask0 = -1
        // Starts at 0 instead of null. If the key never appears, this value is still passed, but
        // it is ignored because bit 0 of the mask stays set.
        var age: Int? = 0
        while (reader.hasNext()) {
            // Returns 0 for "age" and -1 for any other key. After -1 the name has not been
            // consumed, so both the name and its value must be skipped.
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    age = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("age", "age", reader)
                    // Clears bit 0, turning -1 into -2, to record that age was read.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only defaultable property was present, so the plain constructor
        // is used and age!! cannot fail.
        if (mask0 == -2) {
            result = MoreRequestBody(
                age = age!!
            )
        } else {
            // The second Int parameter receives the mask, and the last parameter is Kotlin's
            // default-argument marker.
            val localConstructor: Constructor<MoreRequestBody> = constructorRef
                ?: MoreRequestBody::class.java.getDeclaredConstructor(
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // In this branch mask0 is still -1, so age takes its declared default of 0, and null
            // fills the marker slot.
            result = localConstructor.newInstance(age, mask0, null)

        }
        return result
    }

    /**
     * The capacity of 37 equals the length of the produced text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MoreRequestBody").append(')')
    }
}
