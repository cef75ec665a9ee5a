/*
 * Converts Promotion to and from JSON objects. fromJson reads each known key into a nullable local
 * and records in a bit mask which defaultable properties arrived. It then builds the object either
 * through the primary constructor or through the Kotlin defaults constructor found by reflection.
 * One shared adapter each for String, Boolean and Long serves all fields, and toJson writes all
 * eleven properties back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class PromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotion>() {
    /**
     * Key order fixes the index that selectName returns, which the when branches and mask bits
     * rely on: the key at index n clears bit 1 shl n.
     */
    private val options: Options = Options.of(
        "id",
        "description",
        "link",
        "link_type",
        "isPersonPromotion",
        "person_hunId",
        "person_title",
        "person_description",
        "person_link",
        "person_linkType",
        "person_startTime"
    )

    /**
     * Reused for all nine String fields, not just id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isPersonPromotion")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "person_startTime")

    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    override fun fromJson(reader: JsonReader): Promotion {
        reader.beginObject()
        // Starts with every bit set, meaning every parameter takes its default. Bits 0 and 2 to 10
        // are cleared as their keys arrive, while description's bit 1 is never cleared because it
        // has no default.
        var mask0 = -1
        var id: String? = null
        var link: String? = null
        var linkType: String? = null
        var description: String? = null
        // Primitive-backed locals start non-null, so newInstance still gets a value to unbox when
        // their keys are absent; the set mask bit then makes the constructor use the default
        // instead.
        var isPersonPromotion: Boolean? = false
        var personHunId: String? = null

        var personTitle: String? = null
        var personDescription: String? = null
        var personLink: String? = null
        var personLinkType: String? = null

        var personStartTime: Long? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws rather than falling back to the
                    // default, and the same holds for every key below.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    linkType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkType", "link_type", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isPersonPromotion = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPersonPromotion", "isPersonPromotion", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    personHunId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_hunId", "person_hunId", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    personTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_title", "person_title", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    personDescription = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_description", "person_description", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    personLink = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_link", "person_link", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    personLinkType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_linkType", "person_linkType", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    personStartTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("person_startTime", "person_startTime", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                else -> {}
            }
        }

        reader.endObject()

        // With all eleven keys present, bits 0 and 2 to 10 (sum 2045) are cleared: -1 - 2045 =
        // -2046. No defaults are needed, so the primary constructor is called directly, yet
        // description is still checked because the mask test ignores its bit.
        return if (mask0 == -2046) {
            Promotion(
                id = id!!,
                description = description ?: throw Util.missingProperty("description", "description", reader),
                link = link!!,
                linkType = linkType!!,
                isPersonPromotion = isPersonPromotion!!,
                person_hunId = personHunId!!,
                person_title = personTitle!!,
                person_description = personDescription!!,
                person_link = personLink!!,
                person_linkType = personLinkType!!,
                person_startTime = personStartTime!!
            )

        } else {
            // Otherwise at least one key was absent. The synthetic constructor takes the eleven
            // values, the mask and a marker, and substitutes defaults wherever a bit is still set;
            // for example, JSON with only description leaves mask at -1 and defaults every other
            // field.
            var ctor = constructorRef
            if (ctor == null) {
                ctor = Promotion::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            // Description has no default to fall back on, so a missing key throws before the
            // reflective call.
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }

            // Null locals for absent String keys are passed as they are; their set mask bits make
            // the constructor ignore them.
            val result = ctor.newInstance(id, description, link, linkType, isPersonPromotion, personHunId, personTitle,
                personDescription, personLink, personLinkType, personStartTime, mask0, null)
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Promotion?) {
        // Null input throws instead of writing JSON null, so callers wanting null output must use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written each time, defaults included, so reading this output back
        // takes the direct-constructor path.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.name("link_type")
        stringAdapter.toJson(writer, value_.linkType)

        writer.name("isPersonPromotion")
        booleanAdapter.toJson(writer, value_.isPersonPromotion)

        writer.name("person_hunId")
        stringAdapter.toJson(writer, value_.person_hunId)

        writer.name("person_title")
        stringAdapter.toJson(writer, value_.person_title)

        writer.name("person_description")
        stringAdapter.toJson(writer, value_.person_description)

        writer.name("person_link")
        stringAdapter.toJson(writer, value_.person_link)

        writer.name("person_linkType")
        stringAdapter.toJson(writer, value_.person_linkType)

        writer.name("person_startTime")
        longAdapter.toJson(writer, value_.person_startTime)

        writer.endObject()
    }

	override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(Promotion)") }
    }
}
