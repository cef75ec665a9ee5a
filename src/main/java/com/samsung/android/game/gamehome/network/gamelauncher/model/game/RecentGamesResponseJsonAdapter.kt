/*
 * Moshi adapter that turns a JSON object with seven snake_case keys into a RecentGamesResponse and
 * writes one back out. The constructor asks Moshi for one delegate adapter per value type, and
 * these are shared by fromJson and toJson. fromJson matches each key, reads it with its delegate,
 * and records which keys it saw in a bitmask. If all seven were seen it calls the primary
 * constructor. Otherwise it calls Kotlin's default-argument constructor, which it finds by
 * reflection once and caches in constructorRef. toJson writes all seven keys in the same fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RecentGamesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecentGamesResponse>() {

    /**
     * The order of this list fixes the indices selectName returns in fromJson: 0 is "result_code"
     * and 6 is "my_game_infos". Reordering it means renumbering the when branches and their mask
     * bits together.
     */
    private val options: JsonOptions = JsonOptions.of(
        "result_code",
        "end_of_list",
        "video_auto_play",
        "recent_result",
        "game_count",
        "games",
        "my_game_infos"
    )

    /**
     * One String adapter is shared by resultCode and endOfList, because both are read and written
     * as plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "videoAutoPlay"
    )

    private val recentResultAdapter: JsonAdapter<RecentGamesResponse.RecentResult> =
        moshi.adapter(
            RecentGamesResponse.RecentResult::class.java,
            emptySet(),
            "recentResult"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "gameCount"
    )

    private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Game::class.java
        ),
        emptySet(),
        "games"
    )

    @Volatile
    private var constructorRef: Constructor<RecentGamesResponse>? = null

    private val listOfMyGameInfoAdapter: JsonAdapter<List<RecentGamesResponse.MyGameInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecentGamesResponse.MyGameInfo::class.java
            ),
            emptySet(),
            "myGameInfos"
        )

    override fun fromJson(reader: JsonReader): RecentGamesResponse {
        var resultCode: String? = null
        var endOfList: String? = null
        // false and 0 only give these locals a starting value. When the key is absent its mask bit
        // stays set, and the constructor uses the class default instead of these values.
        var videoAutoPlay: Boolean? = false
        var recentResult: RecentGamesResponse.RecentResult? = null
        var gameCount: Int? = 0
        var games: List<Game>? = null
        var myGameInfos: List<RecentGamesResponse.MyGameInfo>? = null
        // -1 has every bit set. Reading key n clears bit n, so a bit still set after the loop
        // marks a field that was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws the missingProperty exception, which names both the
                    // Kotlin property and the JSON key; null is never stored. If a key appears
                    // twice, the later value overwrites the earlier one and the bit is cleared
                    // again.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "resultCode", "result_code", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    endOfList = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "endOfList", "end_of_list", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    videoAutoPlay = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "videoAutoPlay", "video_auto_play", reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    recentResult = recentResultAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "recentResult", "recent_result", reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    gameCount = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "gameCount", "game_count", reader
                        )
                    mask = mask and 16.inv()
                }

                5 -> {
                    games = listOfGameAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "games", "games", reader
                        )
                    mask = mask and 32.inv()
                }

                6 -> {
                    myGameInfos = listOfMyGameInfoAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "myGameInfos", "my_game_infos", reader
                        )
                    mask = mask and 64.inv()
                }
            }
        }
        // Clearing the seven low bits leaves -128. For example, a body missing only "games" keeps
        // bit 5 (32) set, so the mask is -96 and the reflective branch runs.
        reader.endObject()
        // All seven fields were read: call the primary constructor directly
        return if (mask == -128) {
            // These casts cannot fail, because a cleared bit means the matching local received a
            // non-null value.
            RecentGamesResponse(
                resultCode as String,
                endOfList as String,
                videoAutoPlay as Boolean,
                recentResult as RecentGamesResponse.RecentResult,
                gameCount as Int,
                games as List<Game>,
                myGameInfos as List<RecentGamesResponse.MyGameInfo>
            )
        } else {
            // Missing fields fall back to defaults through the constructor taking the mask
            val localConstructor: Constructor<RecentGamesResponse> = constructorRef
                ?: RecentGamesResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    RecentGamesResponse.RecentResult::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The constructor replaces every parameter whose mask bit is still set with its
            // declared default. The values passed for those parameters (null, false or 0) are
            // ignored, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                resultCode,
                endOfList,
                videoAutoPlay,
                recentResult,
                gameCount,
                games,
                myGameInfos,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws here instead of being written as JSON null, so callers holding a
     * nullable value must wrap this adapter with nullSafe(). Every field is delegated to the same
     * adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: RecentGamesResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("end_of_list")
        stringAdapter.toJson(writer, value_.endOfList)
        writer.name("video_auto_play")
        booleanAdapter.toJson(writer, value_.videoAutoPlay)
        writer.name("recent_result")
        recentResultAdapter.toJson(writer, value_.recentResult)
        writer.name("game_count")
        intAdapter.toJson(writer, value_.gameCount)
        writer.name("games")
        listOfGameAdapter.toJson(writer, value_.games)
        writer.name("my_game_infos")
        listOfMyGameInfoAdapter.toJson(writer, value_.myGameInfos)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("RecentGamesResponse")
        append(')')
    }
}
