/*
 * Converts RankInfo objects to and from JSON objects with the keys class_type, title, sub_title,
 * rcu_id and item_id, and handles all five as non-null strings through one shared string adapter.
 * Writing emits every key in that fixed order. Reading collects whichever known keys appear and
 * skips the rest. It then builds the object through the primary constructor when all five keys
 * were seen, or otherwise through a cached reflective constructor that receives a bitmask of the
 * missing ones.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
class RankInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankInfo>() {
    /**
     * The index of each name here is the value selectName returns in fromJson, so the order must
     * match the when branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class_type", "title", "sub_title", "rcu_id",
        "item_id")

    /**
     * One adapter serves all five properties because every one of them is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "classType")

    // Cached synthetic constructor that applies the Kotlin default values
    @Volatile
    private var constructorRef: Constructor<RankInfo>? = null

    /**
     * A null value is rejected outright; callers that need null support must wrap the adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: RankInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_type")
        stringAdapter.toJson(writer, value.classType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("rcu_id")
        stringAdapter.toJson(writer, value.rcuId)
        writer.name("item_id")
        stringAdapter.toJson(writer, value.itemId)
        writer.endObject()
    }

    /**
     * A key with an explicit JSON null fails at once through Util.unexpectedNull. A key that is
     * absent instead leaves its variable null and its mask bit set.
     */
    public override fun fromJson(reader: JsonReader): RankInfo {
        var classType: String? = null
        var title: String? = null
        var subTitle: String? = null
        var rcuId: String? = null
        var itemId: String? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask0 = -1
        // Duplicate keys are accepted; the later value overwrites the earlier one, and its bit is
        // simply cleared again.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    classType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classType",
                        "class_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
                        "sub_title", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rcuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rcuId",
                        "rcu_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                        "item_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // An unrecognised key costs both a name skip and a value skip, so nested
                    // objects or arrays under it are consumed whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 4 all cleared leaves 0xffffffe0. For example, if only title and item_id
        // arrive, the mask is -1 and ~0x2 and ~0x10, which is 0xffffffed, so this test fails and
        // the fallback runs.
        if (mask0 == 0xffffffe0.toInt()) {
            // All properties were present, so the primary constructor can be used directly
            return RankInfo(
                classType = classType as String,
                title = title as String,
                subTitle = subTitle as String,
                rcuId = rcuId as String,
                itemId = itemId as String
            )
        }
        // Concurrent first calls may each look the constructor up; the results are equivalent, and
        // whichever write lands last is kept.
        val localConstructor: Constructor<RankInfo> = this.constructorRef
            ?: RankInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults. The nulls
        // passed for absent strings are never used directly, and the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(classType, title, subTitle, rcuId, itemId, mask0, null)
    }

    public override fun toString(): String {
        // Returns a fixed label that names RankInfo; 30 is only the initial buffer capacity.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("RankInfo").append(')')
        }
    }
}
