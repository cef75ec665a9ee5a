/*
 * Converts Egg to and from a JSON object with the keys id, status, hatching_time, start_timestamp,
 * end_timestamp and resources, using a string, a long and a list adapter taken from Moshi.
 * fromJson accepts the keys in any order and ignores unknown ones. id, status and hatching_time
 * must appear, while the other three may be omitted and are tracked in bits 3 to 5 of mask0. When
 * all three optional keys are present the primary constructor is called; otherwise the defaults
 * constructor cached in constructorRef builds the Egg. toJson writes every field in the fixed
 * order above.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi is used only during construction, to obtain the nested adapters.
 */
class EggJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Egg>() {
    /**
     * Reflective defaults constructor, filled on the first read that omits an optional key; being
     * volatile, it is seen by other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Egg>? = null

    /**
     * Indexes 0 to 5 follow this order and equal the bit positions used in mask0; selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
        "hatching_time",
        "start_timestamp",
        "end_timestamp",
        "resources"
    )
    /**
     * Shared by id and status; nullable, so an explicit JSON null can be rejected with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    /**
     * The same instance reads and writes all three long fields: hatching_time and both timestamps.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.java, emptySet(),
        "hatchingTime"
    )
    /**
     * Reads the resources array one element at a time through the adapter Moshi resolves for
     * Resource.
     */
    private val listOfResourceAdapter: JsonAdapter<List<Resource>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Resource::class.java
        ), emptySet(), "resourceList"
    )

    /**
     * A missing required key throws missingProperty after the object ends; an explicit null in any
     * key throws unexpectedNull at once, even for the optional keys.
     */
    override fun fromJson(reader: JsonReader): Egg {
        var id: String? = null
        var status: String? = null
        var hatchingTime: Long? = null
        // The primitive placeholders start at 0L; when a key is absent, its set mask bit makes the
        // constructor ignore this value and use Egg's own default.
        var startTimestamp: Long = 0L
        var endTimestamp: Long = 0L
        var resourceList: List<Resource>? = null
        // A bit left set means the property was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }

                2 -> {
                    hatchingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hatchingTime",
                        "hatching_time",
                        reader
                    )
                }

                3 -> {
                    startTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTimestamp",
                        "start_timestamp",
                        reader
                    )
                    // Clearing bit 3 records that start_timestamp was present; bits 4 and 5 below
                    // do the same for end_timestamp and resources.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    endTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTimestamp",
                        "end_timestamp",
                        reader
                    )
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    resourceList = listOfResourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceList",
                        "resources",
                        reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // All properties with defaults (bits 3 to 5) were present
        if (mask0 == 0x38.inv()) {
            // Reached when mask0 equals the inverse of 0x38 (56, bits 3 to 5): starting from -1
            // and clearing 8, 16 and 32 gives -57, so every optional key was read and resourceList
            // is non-null for the cast.
            return Egg(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                hatchingTime = hatchingTime ?: throw Util.missingProperty(
                    "hatchingTime",
                    "hatching_time",
                    reader
                ),
                startTimestamp = startTimestamp,
                endTimestamp = endTimestamp,
                resourceList = resourceList as List<Resource>
            )
        }
        // Let the synthetic defaults constructor fill in absent properties
        val localConstructor: Constructor<Egg> = this.constructorRef
            ?: Egg::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // At least one optional key was absent here. For example, if only resources is missing,
        // mask0 is -25 with bit 5 set, so Egg's default replaces the null resourceList. Required
        // fields are still checked before the call, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            hatchingTime ?: throw Util.missingProperty(
                "hatchingTime",
                "hatching_time",
                reader
            ),
            startTimestamp,
            endTimestamp,
            resourceList,
            mask0,
            null
        )
    }

    /**
     * Writes all six keys in order, including the timestamps and resources when they hold
     * defaults; passing null throws, so wrap this adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: Egg?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("hatching_time")
        longAdapter.toJson(writer, value_.hatchingTime)
        writer.name("start_timestamp")
        longAdapter.toJson(writer, value_.startTimestamp)
        writer.name("end_timestamp")
        longAdapter.toJson(writer, value_.endTimestamp)
        writer.name("resources")
        listOfResourceAdapter.toJson(writer, value_.resourceList)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Egg)"
    }
}
