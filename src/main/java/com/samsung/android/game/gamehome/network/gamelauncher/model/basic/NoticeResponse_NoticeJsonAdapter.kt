/*
 * Converts NoticeResponse.Notice objects to and from JSON objects for Moshi. fromJson matches each
 * name against options by index, keeps the values in locals, and tracks in a bitmask which of the
 * three defaulted parameters (state, timeStamp, locale) appeared. The six string fields before
 * them have no default and throw missingProperty if they are absent. When all three defaulted
 * fields are present it calls the primary constructor; otherwise it calls the reflective
 * default-arguments constructor cached in constructorRef. toJson writes all nine properties under
 * the same names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NoticeResponse_NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeResponse.Notice>() {

    /**
     * An index in this list equals the branch number in fromJson. For the defaulted fields it is
     * also the mask bit: state is index 6 and clears bit 6 (value 64).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "version_date", "type", "title", "description", "post_start_date",
        "state", "timeStamp", "locale"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * state is read as Int and timeStamp as Long; every other field shares the String adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")

    /**
     * The reflective lookup runs on the first fromJson call that needs defaults, and the result is
     * reused afterwards. Volatile publishes the stored reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NoticeResponse.Notice>? = null

    override fun fromJson(reader: JsonReader): NoticeResponse.Notice {
        var id: String? = null
        var versionDate: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var postStartDate: String? = null
        // 0 and 0L are placeholders passed when the field is absent. The mask bit stays set in
        // that case, so the constructor applies its own defaults instead.
        var state = 0
        var timeStamp: Long = 0L
        var locale: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields clear no mask bit. A JSON null here throws unexpectedNull, while
                // a missing name is only detected after the object closes.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> versionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionDate", "version_date", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                5 -> postStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postStartDate", "post_start_date", reader)
                6 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor can be used directly
        if (mask == 0xfffffe3f.toInt()) {
            // 0xFFFFFE3F is -1 with bits 6, 7 and 8 cleared (64 + 128 + 256 = 448 = 0x1C0). Only
            // then is locale known to be non-null for the cast.
            return NoticeResponse.Notice(
                id ?: throw Util.missingProperty("id", "id", reader),
                versionDate ?: throw Util.missingProperty("versionDate", "version_date", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                postStartDate ?: throw Util.missingProperty("postStartDate", "post_start_date", reader),
                state,
                timeStamp,
                locale as String
            )
        }

        // These are the nine property types followed by the Int mask and the
        // DefaultConstructorMarker that Kotlin adds to a constructor with default arguments.
        val ctor = constructorRef ?: NoticeResponse.Notice::class.java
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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorRef = it }

        // Example: a notice with state and timeStamp but no locale gives mask 0xFFFFFF3F. Bit 8
        // stays set, so the constructor ignores the passed null and uses locale's default. The
        // required strings are still checked before the call.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            versionDate ?: throw Util.missingProperty("versionDate", "version_date", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            postStartDate ?: throw Util.missingProperty("postStartDate", "post_start_date", reader),
            state,
            timeStamp,
            locale,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NoticeResponse.Notice?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Fields are written in options order, defaulted ones included, under the names fromJson
        // reads.
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("version_date"); stringAdapter.toJson(writer, value.versionDate)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("post_start_date"); stringAdapter.toJson(writer, value.postStartDate)
        writer.name("state"); intAdapter.toJson(writer, value.state)
        writer.name("timeStamp"); longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale"); stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NoticeResponse.Notice)"
}
