/*
 * Converts Creature objects to and from JSON objects with Moshi, handing each field to a per-type
 * adapter fetched once from the Moshi instance at construction. Writing emits all six fields in a
 * fixed order. Reading walks the object's names, matches them against a fixed option table and
 * records which required fields were seen. After the loop, a missing required field raises an
 * error, while properties and property_resource fall back to the same defaults the data class
 * declares.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreatureJsonAdapter(moshi: Moshi) : JsonAdapter<Creature>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering these
     * names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "name", "resource_id", "properties", "creature_resource", "property_resource")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val listOfPropertyAdapter: JsonAdapter<List<Creature.Property>> =
        moshi.adapter<List<Creature.Property>>(Types.newParameterizedType(List::class.java, Creature.Property::class.java), emptySet(), "propertyList")

    private val resourceAdapter: JsonAdapter<Resource> = moshi.adapter<Resource>(Resource::class.java, emptySet(), "creatureResource")

    /**
     * This reads the same Resource type as resourceAdapter. In fromJson, a null result from this
     * adapter is stored as is, whereas a null from resourceAdapter is rejected.
     */
    private val nullableResourceAdapter: JsonAdapter<Resource?> = moshi.adapter<Resource?>(Resource::class.java, emptySet(), "propertyResource")

    override fun toJson(writer: JsonWriter, value: Creature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("resource_id")
        stringAdapter.toJson(writer, value.resourceId)
        writer.name("properties")
        listOfPropertyAdapter.toJson(writer, value.propertyList)
        writer.name("creature_resource")
        resourceAdapter.toJson(writer, value.creatureResource)
        writer.name("property_resource")
        nullableResourceAdapter.toJson(writer, value.propertyResource)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Creature {
        reader.beginObject()
        // Each required field pairs a value with a Set flag so that an absent key can be told
        // apart from one that was read. Optional fields instead start at the data class defaults
        // and need no flag.
        var idValue: String? = null
        var idValueSet = false
        var nameValue: String? = null
        var nameValueSet = false
        var resourceIdValue: String? = null
        var resourceIdValueSet = false
        var propertyListValue: List<Creature.Property>? = emptyList()
        var creatureResourceValue: Resource? = null
        var creatureResourceValueSet = false
        var propertyResourceValue: Resource? = Resource("none", "STILL", "")
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for an unknown
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null field fails here at once, naming both the Kotlin
                    // and the JSON name, rather than later at construction.
                    idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    idValueSet = true
                }
                1 -> {
                    nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    nameValueSet = true
                }
                2 -> {
                    resourceIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resourceId",
                        "resource_id",
                        reader
                    )
                    resourceIdValueSet = true
                }
                3 -> {
                    // properties may be absent, which keeps emptyList, but an explicit null is
                    // rejected.
                    propertyListValue = listOfPropertyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "propertyList",
                            "properties",
                            reader
                        )
                }
                4 -> {
                    creatureResourceValue = resourceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "creatureResource",
                            "creature_resource",
                            reader
                        )
                    creatureResourceValueSet = true
                }
                5 -> {
                    // Unlike the other fields, a JSON null is kept, so propertyResource can end up
                    // null instead of the default Resource("none", "STILL", "").
                    propertyResourceValue = nullableResourceAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the fields without defaults go to the constructor. A missing one throws with both
        // its names; for example, an object lacking resource_id fails naming resourceId and
        // resource_id.
        var result = Creature(
            id = if (idValueSet) {
                idValue!!
            } else {
                throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                )
            },
            name = if (nameValueSet) {
                nameValue!!
            } else {
                throw Util.missingProperty(
                    "name",
                    "name",
                    reader
                )
            },
            resourceId = if (resourceIdValueSet) {
                resourceIdValue!!
            } else {
                throw Util.missingProperty(
                    "resourceId",
                    "resource_id",
                    reader
                )
            },
            creatureResource = if (creatureResourceValueSet) {
                creatureResourceValue!!
            } else {
                throw Util.missingProperty(
                    "creatureResource",
                    "creature_resource",
                    reader
                )
            }
        )
        // The optional fields are applied by copy after construction. An absent key therefore
        // leaves the value set before the loop, which equals the constructor default.
        result = result.copy(
            propertyResource = propertyResourceValue
        )
        result = result.copy(
            propertyList = propertyListValue ?: result.propertyList
        )
        return result
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Creature").append(')')
    }
}
