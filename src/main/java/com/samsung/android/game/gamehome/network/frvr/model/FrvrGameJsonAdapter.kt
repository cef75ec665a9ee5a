/*
 * Converts FrvrGame to and from JSON. Reading walks the object once, matching each key by position
 * against a fixed name list, keeping values in locals and recording in a bit mask which ones were
 * present. It then calls the class's default-argument constructor, looked up once and cached, so
 * absent properties take their declared defaults. Writing emits all nine properties in a fixed
 * order, and both directions share the same Int and String delegate adapters.
 */
package com.samsung.android.game.gamehome.network.frvr.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [FrvrGame].
 */
public class FrvrGameJsonAdapter(moshi: Moshi) : JsonAdapter<FrvrGame>() {
    /**
     * Key order fixes the index selectName returns, so it must match the branch numbers in
     * fromJson and the bit each branch clears; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "engaged",
        "title",
        "subtitle",
        "image",
        "banner",
        "video",
        "path",
        "play_count",
    )

    /**
     * Shared by id, engaged and playCount for reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    /**
     * Shared by all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Two threads may both find this null and look the constructor up, each storing an equivalent
     * one, so either result works.
     */
    @Volatile
    private var constructorRef: Constructor<FrvrGame>? = null

    public override fun fromJson(reader: JsonReader): FrvrGame {
        // Values for unread properties are only placeholders, including the nulls for absent
        // Strings: their mask bit stays set, so the constructor swaps in the declared defaults.
        var id: Int? = 0
        var engaged: Int? = 0
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        var banner: String? = null
        var video: String? = null
        var path: String? = null
        var playCount: Int? = 0

        // Each cleared bit marks a parameter that was read and must not take its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the property and the
                    // key; it does not fall back to the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "_id",
                            reader,
                        )
                    // Clearing bit 0 keeps the parsed id. For example, a payload with only _id and
                    // title clears bits 0 and 2, so mask0 becomes 0xFFFFFFFA and the other
                    // defaulted properties use their defaults. A repeated key overwrites the
                    // earlier value, and its bit stays cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    engaged = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "engaged",
                            "engaged",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // No bit is cleared because subtitle has no default; whether it was present is
                // checked after the loop.
                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subtitle",
                            "subtitle",
                            reader,
                        )
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    banner = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "banner",
                            "banner",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    video = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "video",
                            "video",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    path = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "path",
                            "path",
                            reader,
                        )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    playCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "playCount",
                            "play_count",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // extra keys are ignored.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the object is built.
        reader.endObject()

        val localConstructor: Constructor<FrvrGame>? = constructorRef
        return if (localConstructor == null) {
            // Looks up the constructor Kotlin generates for default arguments: the nine property
            // types, then an Int mask, then the marker type.
            val constructor = FrvrGame::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default, and the trailing null
            // fills the marker slot. A missing subtitle throws before any instance is made.
            constructor.newInstance(
                id,
                engaged,
                title,
                subtitle ?: throw Util.missingProperty(
                    "subtitle",
                    "subtitle",
                    reader,
                ),
                image,
                banner,
                video,
                path,
                playCount,
                mask0,
                null,
            )
        } else {
            localConstructor.newInstance(
                id,
                engaged,
                title,
                subtitle ?: throw Util.missingProperty(
                    "subtitle",
                    "subtitle",
                    reader,
                ),
                image,
                banner,
                video,
                path,
                playCount,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, defaults included, so the output always has all nine keys in the
     * order of options. A null value throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: FrvrGame?): Unit {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        intAdapter.toJson(writer, value_.id)

        writer.name("engaged")
        intAdapter.toJson(writer, value_.engaged)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("banner")
        stringAdapter.toJson(writer, value_.banner)

        writer.name("video")
        stringAdapter.toJson(writer, value_.video)

        writer.name("path")
        stringAdapter.toJson(writer, value_.path)

        writer.name("play_count")
        intAdapter.toJson(writer, value_.playCount)

        writer.endObject()
    }

    /**
     * The capacity of 30 is exactly the length of the result, GeneratedJsonAdapter(FrvrGame).
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FrvrGame").append(')')
    }
}
