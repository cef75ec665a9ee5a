/*
 * Converts GetSummaryResponse to and from JSON with Moshi, passing each value to a shared per-type
 * adapter. fromJson walks the object once, matches keys through the options table and rejects
 * explicit nulls. It records in a bit mask which of the three defaulted properties were seen.
 * After the object closes it checks the five required properties. It then builds the result with
 * the plain constructor when every default was overridden, or otherwise reflectively through a
 * cached defaults-aware constructor that takes the mask. toJson writes all eight properties every
 * time.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSummaryResponse>() {

    @Volatile
    private var constructorRef: Constructor<GetSummaryResponse>? = null

    /**
     * Each name's position is the index selectName returns, so this order must stay in step with
     * the when branches in fromJson. The first three keys are Kotlin property names; the rest are
     * the snake_case wire names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "timeStamp",
        "locale",
        "result_code",
        "egg_ready_count",
        "mission_completed_count",
        "mission_in_progress_count",
        "tutorial_finished")

    /**
     * One Int adapter serves id and the three counters. Likewise, the String adapter below serves
     * both locale and resultCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timeStamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "locale")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "tutorialFinished")

    override fun fromJson(reader: JsonReader): GetSummaryResponse {
        // id and timeStamp start at zero only to be non-null. If their keys are missing, the mask
        // makes the constructor use the class defaults instead.
        var id: Int? = 0
        var timeStamp: Long? = 0L
        var locale: String? = null
        var resultCode: String? = null
        var eggReadyCount: Int? = null
        var missionCompletedCount: Int? = null
        var missionInProgressCount: Int? = null
        var tutorialFinished: Boolean? = null
        reader.beginObject()
        // All 32 bits start set. Reading id, timeStamp or locale clears bit 0, 1 or 2, and any bit
        // still set later tells the constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A key seen twice simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null is an error even for a defaulted property; only an
                    // absent key falls back to the default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null) {
                        throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    }
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                    mask = mask and (1 shl 2).inv()
                }
                // Required properties clear no mask bit; whether they were present is judged by
                // nullness after the loop.
                3 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                4 -> {
                    eggReadyCount = intAdapter.fromJson(reader)
                    if (eggReadyCount == null) {
                        throw Util.unexpectedNull("eggReadyCount", "egg_ready_count", reader)
                    }
                }
                5 -> {
                    missionCompletedCount = intAdapter.fromJson(reader)
                    if (missionCompletedCount == null) {
                        throw Util.unexpectedNull("missionCompletedCount",
                            "mission_completed_count", reader)
                    }
                }
                6 -> {
                    missionInProgressCount = intAdapter.fromJson(reader)
                    if (missionInProgressCount == null) {
                        throw Util.unexpectedNull("missionInProgressCount",
                            "mission_in_progress_count", reader)
                    }
                }
                7 -> {
                    tutorialFinished = booleanAdapter.fromJson(reader)
                    if (tutorialFinished == null) {
                        throw Util.unexpectedNull("tutorialFinished", "tutorial_finished", reader)
                    }
                }
            }
        }
        reader.endObject()
        // All defaulted properties (id, timeStamp, locale) were present in the JSON
        if (mask == 0xFFFFFFF8.toInt()) {
            // Reached only when bits 0 to 2 are all clear: -1 with those three bits cleared is
            // 0xFFFFFFF8. The required fields are checked in declaration order, so the first
            // missing one is reported.
            if (resultCode == null) {
                throw Util.missingProperty("resultCode", "result_code", reader)
            }
            if (eggReadyCount == null) {
                throw Util.missingProperty("eggReadyCount", "egg_ready_count", reader)
            }
            if (missionCompletedCount == null) {
                throw Util.missingProperty("missionCompletedCount", "mission_completed_count",
                    reader)
            }
            if (missionInProgressCount == null) {
                throw Util.missingProperty("missionInProgressCount", "mission_in_progress_count",
                    reader)
            }
            if (tutorialFinished == null) {
                throw Util.missingProperty("tutorialFinished", "tutorial_finished", reader)
            }
            // Every defaulted value was read and null-checked in the loop, so the non-null
            // assertions and the cast here cannot throw.
            return GetSummaryResponse(
                id = id!!,
                timeStamp = timeStamp!!,
                locale = locale as String,
                resultCode = resultCode,
                eggReadyCount = eggReadyCount!!,
                missionCompletedCount = missionCompletedCount!!,
                missionInProgressCount = missionInProgressCount!!,
                tutorialFinished = tutorialFinished!!
            )
        } else {
            // Some defaulted properties are missing; the synthetic constructor fills them from the mask
            val localConstructor: Constructor<GetSummaryResponse>? = this.constructorRef
                ?: GetSummaryResponse::class.java.getDeclaredConstructor(Int::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
                            // Caches the constructor whose parameters are the eight property types
                            // followed by the Int mask and the marker slot, so later reflective
                            // calls skip the lookup.
                            this.constructorRef = it
                        }
            // Same required-property checks as the direct path, written as one expression. For
            // example, JSON with only id gives mask -2 (0xFFFFFFFE), so timeStamp and locale take
            // 0 and the empty string from the class defaults.
            val result = if (resultCode == null) throw Util.missingProperty("resultCode",
                "result_code", reader) else if (eggReadyCount == null) throw Util.missingProperty(
                "eggReadyCount", "egg_ready_count", reader) else if (missionCompletedCount == null) throw Util.missingProperty(
                "missionCompletedCount", "mission_completed_count",
                reader) else if (missionInProgressCount == null) throw Util.missingProperty(
                "missionInProgressCount", "mission_in_progress_count",
                reader) else if (tutorialFinished == null) throw Util.missingProperty(
                "tutorialFinished", "tutorial_finished", reader) else {
                // The placeholder zeros and the null locale are passed but ignored wherever their
                // mask bit is still set; the trailing null fills the marker parameter.
                localConstructor!!.newInstance(id,
                    timeStamp,
                    locale,
                    resultCode,
                    eggReadyCount,
                    missionCompletedCount,
                    missionInProgressCount,
                    tutorialFinished,
                    mask,
                    null)
            }
            return result
        }
    }


    override fun toJson(writer: JsonWriter, value_: GetSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including id, timeStamp and locale, so output read back by
        // fromJson clears all three mask bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("egg_ready_count")
        intAdapter.toJson(writer, value_.eggReadyCount)
        writer.name("mission_completed_count")
        intAdapter.toJson(writer, value_.missionCompletedCount)
        writer.name("mission_in_progress_count")
        intAdapter.toJson(writer, value_.missionInProgressCount)
        writer.name("tutorial_finished")
        booleanAdapter.toJson(writer, value_.tutorialFinished)
        writer.endObject()
    }

    /**
     * Preallocates 40 characters, exactly the length of the fixed text appended.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetSummaryResponse").append(')')
    }
}
