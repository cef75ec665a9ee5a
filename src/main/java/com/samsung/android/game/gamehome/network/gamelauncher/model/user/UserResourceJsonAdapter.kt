/*
 * Reads and writes UserResource as a JSON object with Moshi, using one String adapter for both
 * identifier fields and a nullable adapter for detail. fromJson clears a mask bit per known key.
 * It then calls the primary constructor when all three keys were present, or otherwise the cached
 * defaults constructor, which fills absent fields from the declared defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResource>() {
    /**
     * The order resource_id, resource_type, detail gives the case numbers 0 to 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resource_id",
        "resource_type", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "resourceId")

    private val nullableResourceAdapter: JsonAdapter<Resource?> =
        moshi.adapter(Resource::class.java, emptySet(), "detail")

    /**
     * Filled on the first object that lacks a key and reused after that; each call reads the
     * volatile field only once, into a local.
     */
    @Volatile private var constructorRef: Constructor<UserResource>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResource").append(')')
    }

    override fun fromJson(reader: JsonReader): UserResource {
        // These nulls are placeholders for absent keys; a set mask bit makes the constructor
        // ignore them.
        var resourceId: String? = null
        var resourceType: String? = null
        var detail: Resource? = null

        reader.beginObject()

        // Bit 0 is resourceId, bit 1 is resourceType and bit 2 is detail.
        var mask:Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown tag, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resourceId = stringAdapter.fromJson(reader)
                    if (resourceId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("resourceId",
                            "resource_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    resourceType = stringAdapter.fromJson(reader)
                    if (resourceType == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("resourceType",
                            "resource_type", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    detail = nullableResourceAdapter.fromJson(reader)
                    // detail is nullable, so preserve the null.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is 0xfffffff8, so this path requires all three keys; a
        // detail sent as JSON null stays null rather than becoming a default Resource.
        if (mask == 0xfffffff8.toInt()) {
            return UserResource(resourceId as String, resourceType as String, detail)
        }
        // Example: {"resource_type":"x"} leaves mask 0xfffffffd, so through the defaults
        // constructor resourceId becomes "-1" and detail becomes Resource().
        val localConstructorRef = constructorRef
        val constructor: Constructor<UserResource>
        if (localConstructorRef == null) {
            // The parameter list is the three properties, the Int mask, and then the marker type,
            // which is passed as null.
            constructor = UserResource::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Resource::class.java, Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        } else {
            constructor = localConstructorRef
        }
        // Call the synthetic constructor with positional arguments.
        val resultInstance = constructor.newInstance(resourceId, resourceType,
            detail, mask, null)
        return resultInstance
    }

    override fun toJson(writer: JsonWriter, value_: UserResource?) {
        // Null is refused here; nullSafe() wraps the adapter to accept it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resource_id")
        stringAdapter.toJson(writer, value_.resourceId)
        writer.name("resource_type")
        stringAdapter.toJson(writer, value_.resourceType)
        writer.name("detail")
        // A null detail is handed to the nullable adapter instead of being skipped.
        nullableResourceAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
