/*
 * Converts Notice objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * version_date and post_start_date onto Notice properties. fromJson matches each key against
 * options and reads its value through one of three shared adapters. A bitmask records which of
 * state, timeStamp and locale were present. After the object closes, it checks the six required
 * strings and builds Notice through the primary constructor, or through a reflectively found
 * defaults constructor cached in constructorRef when an optional key was absent. toJson writes all
 * nine keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class NoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notice>() {

    /**
     * selectName returns a key's position in this list, so this order fixes the indices 0 to 8
     * used by the when in fromJson; a key that is not listed yields -1.
     */
    private val options: JsonOptions = JsonOptions.of(
        "id",
        "version_date",
        "type",
        "title",
        "description",
        "post_start_date",
        "state",
        "timeStamp",
        "locale",
    )

    /**
     * One String adapter is shared by all seven string properties, while intAdapter and
     * longAdapter read the primitive state and timeStamp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "state",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timeStamp",
    )

    @Volatile
    private var constructorRef: Constructor<Notice>? = null

    override fun fromJson(reader: JsonReader2): Notice {
        reader.beginObject()
        // Bits of optional properties that were read get cleared; the rest take constructor defaults.
        var mask = -1
        // The required strings start null so that their absence can be detected after the loop;
        // state and timeStamp start with placeholders that the defaults constructor ignores while
        // their mask bit is still set.
        var id: String? = null
        var versionDate: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var postStartDate: String? = null
        var state = 0
        var timeStamp = 0L
        var locale: String? = null

        // If a key repeats within the object, it is read again and its last value wins, because
        // every branch simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, which keeps the reader
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any property throws at once, naming both the Kotlin
                // property and the JSON key; a key that is absent is reported only after the
                // object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> versionDate = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "versionDate",
                    "version_date",
                    reader
                )

                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                3 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                4 -> description = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "description",
                    "description",
                    reader
                )

                5 -> postStartDate = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "postStartDate",
                    "post_start_date",
                    reader
                )

                6 -> {
                    state = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                    // Bits 6, 7 and 8 match the constructor positions of state, timeStamp and
                    // locale; clearing a bit tells the defaults constructor to use the value that
                    // was read instead of Notice's default.
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "timeStamp",
                        "timeStamp",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "locale",
                        "locale",
                        reader
                    )
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // All optional properties were present: the primary constructor is enough.
        if (mask == -449) {
            // Reached only when all three bits were cleared: -1 with 0x40, 0x80 and 0x100 removed
            // is -449. locale cannot be null here, because its bit is cleared only after a
            // non-null read.
            return Notice(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                versionDate = versionDate ?: throw JsonExceptions.missingProperty("versionDate", "version_date", reader),
                type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
                postStartDate = postStartDate ?: throw JsonExceptions.missingProperty("postStartDate", "post_start_date", reader),
                state = state,
                timeStamp = timeStamp,
                locale = locale as String,
            )
        }

        // Example: an object with state and locale but no timeStamp leaves mask at -1 minus 0x40
        // and 0x100, which is -321, so this path runs and bit 7 makes Notice supply its own
        // timeStamp. The signature is the nine properties followed by the mask Int and the marker
        // type.
        val constructor = constructorRef ?: Notice::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The trailing null fills the marker parameter; a missing required string still throws
        // here, before the constructor is invoked.
        return constructor.newInstance(
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            versionDate ?: throw JsonExceptions.missingProperty("versionDate", "version_date", reader),
            type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            title ?: throw JsonExceptions.missingProperty("title", "title", reader),
            description ?: throw JsonExceptions.missingProperty("description", "description", reader),
            postStartDate ?: throw JsonExceptions.missingProperty("postStartDate", "post_start_date", reader),
            state,
            timeStamp,
            locale,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: Notice?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, including values equal to their defaults, so each written
        // Notice carries all nine keys under the same names that fromJson reads.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("version_date")
        stringAdapter.toJson(writer, value_.versionDate)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("post_start_date")
        stringAdapter.toJson(writer, value_.postStartDate)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * The buffer capacity of 28 equals the length of the returned text.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Notice)") }
}
