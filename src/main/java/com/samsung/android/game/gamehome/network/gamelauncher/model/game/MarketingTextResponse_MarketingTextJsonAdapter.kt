/*
 * Converts one MarketingTextResponse.MarketingText to and from JSON with Moshi. fromJson reads the
 * seven string fields by their index in options. It clears a mask bit for each of the six
 * defaulted fields it sees, while id stays mandatory. When all six defaulted fields appear, the
 * primary constructor is called directly. Otherwise the Kotlin defaults constructor is found once
 * through reflection and cached in constructorRef. It then substitutes the declared defaults, such
 * as "DLK" for type and "" for the rest. toJson writes all seven fields in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MarketingTextResponse_MarketingTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTextResponse.MarketingText>() {
    /**
     * Index in this list equals the case number handled in fromJson, and bit n of the mask tracks
     * the property at index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "description",
            "link",
            "type",
            "icon_url",
            "start_date",
            "end_date"
        )
    /**
     * A single String adapter handles every field, because all seven properties are non-null
     * Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    @Volatile
    private var constructorRef: Constructor<MarketingTextResponse.MarketingText>? = null

    override fun fromJson(reader: JsonReader): MarketingTextResponse.MarketingText {
        // Holds the selectName index; unlike the outer adapter it is not reused for the mask.
        var mask1: Int
        // Cleared bits mark the properties that were present in the JSON
        var mask0 = -1
        var id: String? = null
        var description: String? = null
        var link: String? = null
        var type: String? = null
        var iconUrl: String? = null
        var startDate: String? = null
        var endDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is unknown; its name and value are both skipped, so extra server
            // fields are ignored.
            mask1 = reader.selectName(options)
            when (mask1) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id clears no bit because it has no default; its absence is detected only
                    // after the loop, and an explicit JSON null fails here immediately.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw unexpectedNull(
                            "link", "link",
                            reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // An explicit null fails even though type has a default, because defaults only
                    // apply to absent keys, not null values.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull(
                            "type", "type",
                            reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw unexpectedNull(
                            "iconUrl", "icon_url",
                            reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    startDate = stringAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw unexpectedNull(
                            "startDate", "start_date",
                            reader
                        )
                    }
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    endDate = stringAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw unexpectedNull(
                            "endDate", "end_date",
                            reader
                        )
                    }
                    mask0 = mask0 and 64.inv()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 to 6 cleared, so every defaulted field was present and the
        // non-null assertions are guaranteed. Example: JSON with only id and description gives -1
        // and ~2 = -3, which takes the reflective path.
        if (mask0 == -127) {
            if (id == null) {
                throw missingProperty("id", "id", reader)
            }
            return MarketingTextResponse.MarketingText(
                id,
                description!!,
                link!!,
                type!!,
                iconUrl!!,
                startDate!!,
                endDate!!
            )
        }
        // Seven property slots, then the int mask at index 7 and the marker at index 8, so the
        // argument array has 9 entries.
        val markerIndex = 8
        var localConstructorRef: Constructor<MarketingTextResponse.MarketingText>? = constructorRef
        if (localConstructorRef == null) {
            // The argument types must mirror the defaults constructor's signature, which is the
            // seven Strings, the mask and the marker; any mismatch makes the lookup throw.
            localConstructorRef =
                MarketingTextResponse.MarketingText::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = localConstructorRef
        }
        val args = arrayOfNulls<Any>(markerIndex + 1)
        // Checked again here because the defaults path still cannot supply an id.
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }

        args[0] = id
        // Absent fields stay null in these slots; their set mask bits make the constructor ignore
        // the null and use the declared default.
        args[1] = description
        args[2] = link
        args[3] = type
        args[4] = iconUrl
        args[5] = startDate
        args[6] = endDate
        // Example: with only id present, the mask stays -1, so description, link, iconUrl and both
        // dates become "" while type becomes "DLK".
        args[7] = mask0
        args[8] = null
        return localConstructorRef.newInstance(*args)
    }

    override fun toString() = "GeneratedJsonAdapter(MarketingTextResponse.MarketingText)"

    override fun toJson(writer: JsonWriter, value_: MarketingTextResponse.MarketingText?) {
        // Null is rejected rather than emitted; callers must wrap the adapter with nullSafe() to
        // write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All fields are written, including default values, so reading the output back always
        // takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
