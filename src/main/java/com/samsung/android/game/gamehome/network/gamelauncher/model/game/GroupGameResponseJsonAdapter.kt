/*
 * Converts GroupGameResponse to and from JSON with Moshi. fromJson walks the object's keys,
 * requiring a non-null result_code and accepting group when it is null or absent, and toJson
 * writes both keys back. Nested group values go to whatever adapter Moshi resolves for GroupInfo.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GroupGameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupGameResponse>() {
    private val options: Options = Options.of("result_code", "group")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultCode"
    )

    /**
     * Unlike the string adapter, its result is not null-checked, so a null it returns is stored as
     * is.
     */
    private val nullableGroupInfoAdapter: JsonAdapter<GroupInfo?> = moshi.adapter(
        GroupInfo::class.java, emptySet(), "group"
    )

    override fun fromJson(reader: JsonReader): GroupGameResponse {
        reader.beginObject()
        var resultCode: String? = null
        var group: GroupInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("resultCode", "result_code", reader)
                // No mask or missingProperty applies to group: if the key never appears, group
                // stays null.
                1 -> group = nullableGroupInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // resultCode can still be null here only if result_code never appeared, since an explicit
        // null already threw while reading.
        return GroupGameResponse(
            resultCode ?: throw missingProperty("resultCode", "result_code", reader),
            group
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupGameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("group")
        // A null group is handed to the adapter instead of being skipped, so the group key is
        // always written.
        nullableGroupInfoAdapter.toJson(writer, value.group)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("GroupGameResponse")
        append(')')
    }
}
