/*
 * Converts MainResponse2 to and from JSON by delegating each field to a Moshi adapter obtained
 * once at construction. Reading tracks which keys appeared in a bitmask. When all four keys
 * appear, it calls the primary constructor. Otherwise it uses Kotlin's synthetic defaults
 * constructor, found by reflection and cached. Writing always emits all four keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MainResponse2JsonAdapter(moshi: Moshi) : JsonAdapter<MainResponse2>() {
    /**
     * The key order fixes the indexes that selectName returns, which must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
    "curated_result",
    "game_count",
    "games")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
	"resultCode")

    private val curatedResultAdapter: JsonAdapter<CuratedResult> =
        moshi.adapter<CuratedResult>(CuratedResult::class.java, emptySet(), "curatedResult")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
	emptySet(), "gameCount")

    private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter<List<Game>>(Types.newParameterizedType(List::class.java,
    Game::class.java), emptySet(), "games")

    override fun fromJson(reader: JsonReader): MainResponse2 {
        var resultCode: String? = null
        var curatedResult: CuratedResult? = null
        // The primitive Int needs a starting value; when game_count is absent its bit stays set
        // and the constructor ignores this 0 in favour of the declared default.
        var gameCount: Int = 0
        var games: List<Game>? = null
        // Bits 0 to 3 stand for the four fields in parameter order; a set bit means the field was
        // not read and its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options gives -1. A field whose JSON value is null throws rather
            // than taking its default.
            when (reader.selectName(options)) {
            0 -> {
                resultCode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("resultCode", "result_code", reader)
                // Only if all four bits are cleared does the mask become -16. For example, reading
                // just result_code and games leaves -1 & ~1 & ~8 = -10, so curatedResult and
                // gameCount get their defaults.
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                curatedResult = curatedResultAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("curatedResult", "curated_result", reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                gameCount = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("gameCount", "game_count", reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                games = listOfGameAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("games", "games", reader)
                mask0 = mask0 and 8.inv()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()

        // All four fields were read, so the primary constructor can be used directly
        if (mask0 == -16) {
            return MainResponse2(
                resultCode = resultCode as String,
                curatedResult =
                curatedResult as CuratedResult,
                gameCount = gameCount,
                games =
                games as List<Game>
            )
        } else {
            // The signature is the four property types plus the Int mask and the marker that
            // Kotlin adds to a constructor with default arguments.
            val localConstructor: Constructor<MainResponse2> = this.constructorRef ?:
            MainResponse2::class.java.getDeclaredConstructor(String::class.java,CuratedResult::class.java,Int::class.javaPrimitiveType,List::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Nulls for unread fields are fine because the mask tells the constructor to replace
            // them, and the trailing null fills the marker slot.
            return localConstructor.newInstance( resultCode,
                curatedResult,
                gameCount,
                games,
                mask0,

                 null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MainResponse2?) {
    // Nullable values need the nullSafe wrapper, since this adapter rejects null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)

    writer.name("curated_result")
    curatedResultAdapter.toJson(writer, value.curatedResult)

    writer.name("game_count")
    intAdapter.toJson(writer, value.gameCount)

    writer.name("games")
    listOfGameAdapter.toJson(writer, value.games)

    writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(MainResponse2)") }

    /**
     * The field is volatile so that a constructor cached by one thread is seen by others; it
     * starts null and is filled on the first incomplete object.
     */
    @Volatile
    private var constructorRef: Constructor<MainResponse2>? = null
}
