/*
 * Converts RankedGamesResponse to and from JSON with Moshi, handing each field to a child adapter
 * fetched once from the Moshi instance when the adapter is built. fromJson walks the object's keys
 * by their position in options, rejects explicit nulls, and records in a bit mask whether games
 * was read. When games was seen it calls the primary constructor directly; otherwise it uses the
 * defaults constructor, cached in constructorRef, so the declared empty-list default applies.
 * toJson writes all five keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankedGamesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankedGamesResponse>() {
    /**
     * The index order here must match the when branches in fromJson, from 0 for result_code to 4
     * for video_auto_play; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "description", "curated_result", "games", "video_auto_play")

    /**
     * One String adapter serves both resultCode and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "resultCode")

    private val curatedResultAdapter: JsonAdapter<CuratedResult> =
        moshi.adapter<CuratedResult>(CuratedResult::class.java, emptySet(), "curatedResult")

    /**
     * The parameterized type keeps Game as the element type, so the list items are decoded as Game
     * objects.
     */
    private val listOfGameAdapter: JsonAdapter<List<Game>> =
        moshi.adapter<List<Game>>(Types.newParameterizedType(List::class.java, Game::class.java),
        emptySet(), "games")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "videoAutoPlay")

    @Volatile
    private var constructorRef: Constructor<RankedGamesResponse>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(RankedGamesResponse)"

    override fun fromJson(reader: JsonReader): RankedGamesResponse {
        var resultCode1: String? = null
        var description1: String? = null
        var curatedResult1: CuratedResult? = null
        var games1: List<Game>? = null
        var videoAutoPlay1: Boolean? = null
        // A clear bit i means parameter i was supplied. Only games (bit 3, 0x8) has a default, so
        // it is the only bit ever cleared. For example, reading games turns -1 into 0x8.inv(),
        // which is 0xFFFFFFF7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode1 = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-nullable field fails here, before it can
                    // reach the constructor.
                    if (resultCode1 == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    description1 = stringAdapter.fromJson(reader)
                    if (description1 == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 -> {
                    curatedResult1 = curatedResultAdapter.fromJson(reader)
                    if (curatedResult1 == null) {
                        throw Util.unexpectedNull("curatedResult", "curated_result", reader)
                    }
                }
                3 -> {
                    games1 = listOfGameAdapter.fromJson(reader)
                    if (games1 == null) {
                        throw Util.unexpectedNull("games", "games", reader)
                    }
                    // Clears bit 3 to record that games came from the input.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    videoAutoPlay1 = booleanAdapter.fromJson(reader)
                    if (videoAutoPlay1 == null) {
                        throw Util.unexpectedNull("videoAutoPlay", "video_auto_play", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when games was present. In that case every parameter is known, the
        // normal constructor is used, and any missing required field is reported by name.
        if (mask0 == 0x8.inv()) {
            return RankedGamesResponse(
                resultCode = resultCode1 ?: throw Util.missingProperty("resultCode", "result_code",
                    reader),
                description = description1 ?: throw Util.missingProperty("description",
                    "description", reader),
                curatedResult = curatedResult1 ?: throw Util.missingProperty("curatedResult",
                    "curated_result", reader),
                games = games1!!,
                videoAutoPlay = videoAutoPlay1 ?: throw Util.missingProperty("videoAutoPlay",
                    "video_auto_play", reader)
            )
        } else {
            // The defaults constructor takes the five fields plus the mask and a marker; bit 3
            // still set in mask0 makes it substitute listOf() for the null games.
            val localConstructor: Constructor<RankedGamesResponse>? = constructorRef ?:
            RankedGamesResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            CuratedResult::class.java, List::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            val localResultCode1 = resultCode1 ?: throw Util.missingProperty("resultCode",
                "result_code", reader)

            val localDescription1 = description1 ?: throw Util.missingProperty("description",
                "description", reader)

            val localCuratedResult1 = curatedResult1 ?: throw Util.missingProperty("curatedResult",
                "curated_result", reader)

            val localVideoAutoPlay1 = videoAutoPlay1 ?: throw Util.missingProperty("videoAutoPlay",
                "video_auto_play", reader)

            // games1 is null here and mask0 is still -1, so the constructor fills in the default
            // list; the trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                localResultCode1,
                localDescription1,
                localCuratedResult1,
                games1,
                localVideoAutoPlay1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankedGamesResponse?) {
        // This adapter accepts only non-null values; callers who need null support must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, including an empty games list, so the output always carries all
        // five keys.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("curated_result")
        curatedResultAdapter.toJson(writer, value.curatedResult)
        writer.name("games")
        listOfGameAdapter.toJson(writer, value.games)
        writer.name("video_auto_play")
        booleanAdapter.toJson(writer, value.videoAutoPlay)
        writer.endObject()
    }
}
