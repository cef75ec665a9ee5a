/*
 * Serializes PlayTimeRequestBody with Moshi, delegating the list to a PlayTime list adapter and
 * the flag to a Boolean adapter. fromJson gathers both values in any key order, ignores unknown
 * keys, and throws if either value is null or absent. toJson writes play_times then is_dashboard
 * and rejects a null body.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

class PlayTimeRequestBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<PlayTimeRequestBody>() {

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "play_times",
        "is_dashboard",
    )

    /**
     * The element type PlayTime is bound at runtime through a parameterized type, so each array
     * item goes through PlayTime's own adapter.
     */
    @Suppress("ComplexRedundantLet")
    private val listOfPlayTimeAdapter: com.squareup.moshi.JsonAdapter<List<PlayTime>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                PlayTime::class.java,
            ),
            kotlin.collections.emptySet(),
            "playTimeList",
        )
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isDashboard")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlayTimeRequestBody {
        var playTimeList: List<PlayTime>? = null
        var isDashboard: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null for
                // play_times is rejected.
                0 -> playTimeList = listOfPlayTimeAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("playTimeList", "play_times", reader)
                1 -> isDashboard = booleanAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isDashboard", "is_dashboard", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"play_times":[]} alone throws on isDashboard, because that key never set
        // its local.
        return PlayTimeRequestBody(
            playTimeList = playTimeList
                ?: throw com.squareup.moshi.internal.Util.missingProperty("playTimeList", "play_times", reader),
            isDashboard = isDashboard
                ?: throw com.squareup.moshi.internal.Util.missingProperty("isDashboard", "is_dashboard", reader),
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PlayTimeRequestBody?) {
        when (value_) {
            null -> throw kotlin.NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
            else -> {
                writer.beginObject()
                writer.name("play_times")
                listOfPlayTimeAdapter.toJson(writer, value_.playTimeList)
                writer.name("is_dashboard")
                booleanAdapter.toJson(writer, value_.isDashboard)
                writer.endObject()
            }
        }
    }

    /**
     * 41 is 21 for GeneratedJsonAdapter( plus 19 for PlayTimeRequestBody plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        @Suppress("MagicNumber")
        append("GeneratedJsonAdapter(").append("PlayTimeRequestBody").append(')')
    }
}
