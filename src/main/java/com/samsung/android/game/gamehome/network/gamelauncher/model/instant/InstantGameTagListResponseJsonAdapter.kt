/*
 * Converts InstantGameTagListResponse to and from JSON, handing each field to a Moshi adapter for
 * its type. fromJson matches keys by their index in options and records in a bitmask which
 * defaultable parameters it saw. It then calls the Kotlin default-arguments constructor through
 * reflection, so absent fields take their declared defaults. toJson writes all five fields under
 * the same key names, so its output reads back through fromJson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class InstantGameTagListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstantGameTagListResponse>() {

    /**
     * The order of these names fixes the indices that selectName returns below, so reordering them
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "tags",
        "id",
        "timeStamp",
        "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfTagAdapter: JsonAdapter<List<InstantGameTagListResponse.Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            InstantGameTagListResponse.Tag::class.java), emptySet(), "tagList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timeStamp")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * decodes may each look it up and store the same one.
     */
    @Volatile
    private var constructorRef: Constructor<InstantGameTagListResponse>? = null
    override fun toString(): String =
        StringBuilder(48).append("GeneratedJsonAdapter(").append("InstantGameTagListResponse")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): InstantGameTagListResponse {
        var resultCode: String? = null
        var tagList: List<InstantGameTagListResponse.Tag>? = null
        // Zero is only a placeholder here; when id is absent its bit stays set and the constructor
        // applies the class default of 1 instead.
        var id: Int = 0
        var timeStamp: Long = 0L
        var locale: String? = null
        reader.beginObject()
        // A cleared bit marks a parameter that was read, so the default is not applied
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                // resultCode clears no bit because bit 0 belongs to a parameter without a default;
                // an explicit null fails here, and an absent key fails at construction.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    tagList = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagList", "tags", reader)
                    // This clears bit 1, for tagList, and id, timeStamp and locale clear bits 2, 3
                    // and 4. For example, a body with only result_code and tags leaves mask at
                    // 0xfffffffd, so id becomes 1, timeStamp 0 and locale empty.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<InstantGameTagListResponse>? = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the five parameters, then the int mask and a marker
            // argument, which is passed as null.
            localConstructor =
                InstantGameTagListResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(resultCode ?: throw Util.missingProperty("resultCode",
            "result_code",
            reader),
            tagList,
            id,
            timeStamp,
            locale,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: InstantGameTagListResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tagList)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
