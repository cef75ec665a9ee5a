/*
 * Converts Message objects to and from JSON objects with Moshi, using one adapter per property
 * type, all built once in the constructor. fromJson gathers values into locals. It requires id,
 * content, timestamp and author, and accepts a null or absent edited_timestamp. A bit mask records
 * whether attachments was read. If attachments was present, fromJson calls the primary
 * constructor. Otherwise it calls the cached synthetic defaults constructor, so the empty-list
 * default applies.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * Caches the synthetic defaults constructor so the reflective lookup is not repeated on later
     * calls, apart from races between threads.
     */
    @Volatile
    private var constructorRef: Constructor<Message>? = null

    /**
     * The position in this list is the index selectName returns, and it matches the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "content",
        "timestamp",
        "edited_timestamp",
        "author",
        "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "id")

    /**
     * Typed as nullable so fromJson can store a null edited_timestamp without the unexpected-null
     * check that the other String keys get.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "edited_timestamp")

    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java,
        emptySet(),
        "author")

    private val listOfAttachmentsAdapter: JsonAdapter<List<Attachments>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Attachments::class.java),
            emptySet(), "attachments")

    /**
     * Always writes attachments, even when the list is empty, so output read back by fromJson
     * takes the primary constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("edited_timestamp")
        nullableStringAdapter.toJson(writer, value_.edited_timestamp)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("attachments")
        listOfAttachmentsAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }

    /**
     * A repeated key keeps its last value; unknown keys are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): Message {
        reader.beginObject()
        var id: String? = null
        // Bit cleared once the defaulted attachments property was read
        var mask0 = -1
        var content: String? = null
        var timestamp: String? = null
        // Remains null both when edited_timestamp is absent and when it is JSON null, and no
        // missing-property check is applied to it.
        var edited_timestamp: String? = null
        var author: Author? = null
        var attachments: List<Attachments>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content",
                        "content",
                        reader)
                2 -> timestamp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp",
                        "timestamp",
                        reader)
                3 -> edited_timestamp = nullableStringAdapter.fromJson(reader)
                4 -> author = authorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("author",
                        "author",
                        reader)
                5 -> {
                    attachments = listOfAttachmentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments",
                            "attachments",
                            reader)
                    // Clearing bit 5 (0x20) records that attachments, the parameter at index 5,
                    // was supplied; an explicit null has already thrown above, so it never falls
                    // back to the empty-list default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The mask is either still -1 or exactly 0xffffffdf, because only bit 5 can be cleared;
        // the second value means attachments was read.
        if (mask0 == 0xffffffdf.toInt()) {
            return Message(
                id = id ?: throw Util.missingProperty("id",
                    "id",
                    reader),
                content = content ?: throw Util.missingProperty("content",
                    "content",
                    reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp",
                    "timestamp",
                    reader),
                edited_timestamp = edited_timestamp,
                author = author ?: throw Util.missingProperty("author",
                    "author",
                    reader),
                attachments = attachments as List<Attachments>
            )
        }
        // attachments is missing, so the synthetic defaults constructor is used
        val localConstructor: Constructor<Message> = this.constructorRef
            ?: Message::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Author::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passes null for the absent attachments; bit 5, still set in mask0, makes the constructor
        // use the empty-list default, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id",
                "id",
                reader),
            content ?: throw Util.missingProperty("content",
                "content",
                reader),
            timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp",
                reader),
            edited_timestamp,
            author ?: throw Util.missingProperty("author",
                "author",
                reader),
            attachments,
            mask0,
            null
        )
    }

    /**
     * Gives only the adapter's printed form and has no effect on parsing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Message)"
}
