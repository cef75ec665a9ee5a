/*
 * Reads and writes UserScoresResponse with Moshi by matching keys explicitly. fromJson walks the
 * object once, keeps each recognized value in a local and clears one mask bit per property found.
 * It then calls the class's synthetic default-argument constructor, looked up once and cached, so
 * unset properties take their declared defaults. toJson writes all six properties in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi Json Adapter for UserScoresResponse.kt
 *
 * Properties missing from the Json are left to the constructor defaults,
 * tracked through the mask passed to the synthetic constructor.
 */
class UserScoresResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserScoresResponse>() {
    /**
     * selectName returns indexes in this order, so case 0 is result_code through case 5 is
     * isReadBadge; reordering names means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code", "timeStamp", "locale", "id", "scores", "isReadBadge"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultCode"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "timeStamp"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )
    private val listOfScoreAdapter: JsonAdapter<List<UserScoresResponse.Score>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserScoresResponse.Score::class.java),
        emptySet(), "scoreList"
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isReadBadge")

    @Volatile
    private var constructorRef: Constructor<UserScoresResponse>? = null

    override fun toString() = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserScoresResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserScoresResponse {
        var resultCode: String? = null
        var timeStamp = 0L
        var locale: String? = null
        // Starting values are placeholders: an absent key leaves its mask bit set and the
        // constructor ignores the passed value, so a missing id yields the default 1, not 0.
        var id = 0
        var scoreList: List<UserScoresResponse.Score>? = null
        var isReadBadge = false
        // Bit n maps to constructor parameter n, and a set bit means use the default; bit 0
        // (resultCode) is never cleared since resultCode has no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default.
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode",
                        "result_code", reader
                    )
                    continue
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    // Clears bit 1; e.g. an object with only result_code and scores ends with mask
                    // 0xffffffef, so timeStamp, locale, id and isReadBadge come from defaults.
                    mask = mask and 0xfffffffd.toInt()
                    continue
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 0xfffffffb.toInt()
                    continue
                }
                3 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffff7.toInt()
                    continue
                }
                4 -> {
                    scoreList = listOfScoreAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scoreList", "scores", reader)
                    mask = mask and 0xffffffef.toInt()
                    continue
                }
                5 -> {
                    isReadBadge = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReadBadge", "isReadBadge", reader)
                    mask = mask and 0xffffffdf.toInt()
                    continue
                }
                -1 -> {
                    // Unknown keys are consumed with their values so the loop moves past them.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Parameter types must match the synthetic constructor exactly: six properties, the int
        // mask, then the marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<UserScoresResponse> = constructorRef ?: (UserScoresResponse::class.java.getDeclaredConstructor(
            String::class.java, Long::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it })

        // A missing result_code throws here; a null locale or scoreList passes only because its
        // mask bit stays set and the default replaces it.
        return localConstructor.newInstance(
            resultCode ?: throw Util.missingProperty(
                "resultCode",
                "result_code", reader
            ),
            timeStamp,
            locale,
            id,
            scoreList,
            isReadBadge,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserScoresResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even at its default, so reading this output back clears all
        // mask bits except bit 0.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("scores")
        listOfScoreAdapter.toJson(writer, value.scoreList)
        writer.name("isReadBadge")
        booleanAdapter.toJson(writer, value.isReadBadge)
        writer.endObject()
    }
}
