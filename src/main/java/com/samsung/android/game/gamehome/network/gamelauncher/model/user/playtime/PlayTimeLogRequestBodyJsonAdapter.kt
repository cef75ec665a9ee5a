/*
 * Converts PlayTimeLogRequestBody to and from JSON with Moshi, delegating each value to one child
 * adapter per property type resolved at construction. fromJson collects values into nullable
 * locals while scanning keys in any order, then builds the object only after the whole JSON object
 * is read, throwing if any key was absent or null. toJson writes all six keys in a fixed order and
 * rejects a null body.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

class PlayTimeLogRequestBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<PlayTimeLogRequestBody>() {

    /**
     * This key order is the index order that selectName returns, so branch 0 must stay
     * triggered_from through branch 5 play_time_logs; reordering one without the other puts values
     * into the wrong fields.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "triggered_from",
        "first_update_time",
        "last_update_time",
        "is_gos_enabled",
        "hub_last_resume_time",
        "play_time_logs",
    )

    @Suppress("ComplexRedundantLet")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "triggeredFrom")
    /**
     * Shared by firstUpdateTime, lastUpdateTime and hubLastResumeTime; the field name given here
     * is only the first of them.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "firstUpdateTime")
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isGosEnabled")
    /**
     * Builds the List<PlayTimeLog> type at runtime so Moshi can supply a list adapter that reads
     * each element as a PlayTimeLog.
     */
    private val listOfPlayTimeLogAdapter: com.squareup.moshi.JsonAdapter<List<PlayTimeLog>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                PlayTimeLog::class.java,
            ),
            kotlin.collections.emptySet(),
            "playTimeLogList",
        )

    /**
     * Each local stays null until its key is seen, which lets the final check detect absent keys;
     * a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlayTimeLogRequestBody {
        var triggeredFrom: String? = null
        var firstUpdateTime: Long? = null
        var lastUpdateTime: Long? = null
        var isGosEnabled: Boolean? = null
        var hubLastResumeTime: Long? = null
        var playTimeLogList: List<PlayTimeLog>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, naming both the property and the JSON
                // key, rather than being treated as absent.
                0 -> triggeredFrom = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "triggeredFrom",
                    "triggered_from",
                    reader,
                )
                1 -> firstUpdateTime = longAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "firstUpdateTime",
                        "first_update_time",
                        reader,
                    )
                2 -> lastUpdateTime = longAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "lastUpdateTime",
                        "last_update_time",
                        reader,
                    )
                3 -> isGosEnabled = booleanAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "isGosEnabled",
                        "is_gos_enabled",
                        reader,
                    )
                4 -> hubLastResumeTime = longAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "hubLastResumeTime",
                        "hub_last_resume_time",
                        reader,
                    )
                5 -> playTimeLogList = listOfPlayTimeLogAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("playTimeLogList", "play_time_logs", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, nested or not, so
                    // extra fields are ignored instead of breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null here means its key never appeared; for example an empty object
        // {} fails on triggeredFrom, the first one checked.
        return PlayTimeLogRequestBody(
            triggeredFrom = triggeredFrom
                ?: throw com.squareup.moshi.internal.Util.missingProperty("triggeredFrom", "triggered_from", reader),
            firstUpdateTime = firstUpdateTime
                ?: throw com.squareup.moshi.internal.Util.missingProperty("firstUpdateTime", "first_update_time", reader),
            lastUpdateTime = lastUpdateTime
                ?: throw com.squareup.moshi.internal.Util.missingProperty("lastUpdateTime", "last_update_time", reader),
            isGosEnabled = isGosEnabled
                ?: throw com.squareup.moshi.internal.Util.missingProperty("isGosEnabled", "is_gos_enabled", reader),
            hubLastResumeTime = hubLastResumeTime
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "hubLastResumeTime",
                    "hub_last_resume_time",
                    reader,
                ),
            playTimeLogList = playTimeLogList
                ?: throw com.squareup.moshi.internal.Util.missingProperty("playTimeLogList", "play_time_logs", reader),
        )
    }

    /**
     * Accepts only a non-null body; callers that may pass null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PlayTimeLogRequestBody?) {
        when (value_) {
            null -> throw kotlin.NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
            else -> {
                // Keys are written in declaration order every time, and since every property is
                // non-null, all six always appear.
                writer.beginObject()
                writer.name("triggered_from")
                stringAdapter.toJson(writer, value_.triggeredFrom)
                writer.name("first_update_time")
                longAdapter.toJson(writer, value_.firstUpdateTime)
                writer.name("last_update_time")
                longAdapter.toJson(writer, value_.lastUpdateTime)
                writer.name("is_gos_enabled")
                booleanAdapter.toJson(writer, value_.isGosEnabled)
                writer.name("hub_last_resume_time")
                longAdapter.toJson(writer, value_.hubLastResumeTime)
                writer.name("play_time_logs")
                listOfPlayTimeLogAdapter.toJson(writer, value_.playTimeLogList)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 44 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 22 for
     * the class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        @Suppress("MagicNumber")
        append("GeneratedJsonAdapter(").append("PlayTimeLogRequestBody").append(')')
    }
}
