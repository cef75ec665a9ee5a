/*
 * Converts one UpdatePlayTime entry to and from a JSON object with game_package_name, deleted and
 * total_time. Reading accepts keys in any order and skips unknown ones. Since the class declares
 * no defaults, all three keys are required: a JSON null throws unexpectedNull, and an absent key
 * throws missingProperty once the object closes. Writing emits the three keys in that fixed order
 * through the string, boolean and long adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UpdatePlayTimeRequestBody.UpdatePlayTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A `JsonAdapter` for [UpdatePlayTimeRequestBody.UpdatePlayTime].
 */

class UpdatePlayTimeRequestBody_UpdatePlayTimeJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePlayTime>() {

    /**
     * The position in this list is the index selectName returns, so the when branches below depend
     * on this order.
     */
    private val options: Options = Options.of("game_package_name", "deleted", "total_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "packageName")

    /**
     * javaPrimitiveType is nullable in Kotlin, hence the non-null assertion when requesting the
     * primitive boolean and long adapters.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "totalTime")

    override fun toString() = buildString(62) {
        append("GeneratedJsonAdapter(").append("UpdatePlayTimeRequestBody.UpdatePlayTime").append(')')
    }

    /**
     * These nullable locals record whether each key was seen. A repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): UpdatePlayTime {
        var packageName: String? = null
        var isDeleted: Boolean? = null
        var totalTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("packageName", "game_package_name", reader)
                1 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDeleted", "deleted", reader)
                2 -> totalTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("totalTime", "total_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"game_package_name":"a","deleted":false} lacks total_time, so this throws
        // missingProperty for totalTime.
        return UpdatePlayTime(
                packageName ?: throw missingProperty("packageName", "game_package_name", reader),
                isDeleted ?: throw missingProperty("isDeleted", "deleted", reader),
                totalTime ?: throw missingProperty("totalTime", "total_time", reader)
        )
    }

    /**
     * Null entries are rejected; wrap with nullSafe to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePlayTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("game_package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("total_time")
        longAdapter.toJson(writer, value_.totalTime)
        writer.endObject()
    }
}
