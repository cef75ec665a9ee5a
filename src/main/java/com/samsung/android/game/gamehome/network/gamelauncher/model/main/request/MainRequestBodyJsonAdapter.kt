/*
 * Reads and writes MainRequestBody as a JSON object with the keys recent_games and age, handing
 * the RecentGame list to a list adapter from Moshi and the age to an Int adapter. fromJson records
 * which keys appeared in a bitmask. When both appeared it uses the ordinary constructor; otherwise
 * it uses a cached reflective constructor that applies the defaults for the rest. toJson always
 * writes both keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.request

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody.RecentGame
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MainRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recent_games", "age")

    private val listOfRecentGameAdapter: JsonAdapter<List<RecentGame>> =
        moshi.adapter<List<RecentGame>>(Types.newParameterizedType(List::class.java, RecentGame::class.java), emptySet(), "recentGameList")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "age")

    @Volatile
    private var constructorRef: Constructor<MainRequestBody>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MainRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): MainRequestBody {
        var recentGameList: List<RecentGame>? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive int, and
        // reflection rejects null for it when age is missing.
        var age: Int? = 0
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        recentGameList = listOfRecentGameAdapter.fromJson(this) ?: throw Util.unexpectedNull("recentGameList", "recent_games", this)
                        mask0 = mask0 and (1.inv())
                    }
                    1 -> {
                        age = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("age", "age", this)
                        // Bits 0 and 1 stand for recent_games and age; for example, JSON holding
                        // only age leaves -1 and ~2 = -3.
                        mask0 = mask0 and (2.inv())
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // -4 means both bits are cleared; with -3 the defaults constructor sees bit 0 set,
            // supplies an empty list and keeps the age that was read.
            if (mask0 == -4) {
                MainRequestBody(recentGameList = recentGameList as List<RecentGame>, age = age as Int)
            } else {
                // Let the synthetic defaults constructor fill in the missing properties
                var localConstructorRef = constructorRef
                if (localConstructorRef == null) {
                    localConstructorRef = MainRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this@MainRequestBodyJsonAdapter.constructorRef = localConstructorRef
                }
                // The arguments are the two fields, the mask and a null marker, matching the
                // parameter types looked up above.
                localConstructorRef.newInstance(recentGameList, age, mask0, null)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MainRequestBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("recent_games")
            listOfRecentGameAdapter.toJson(this, value.recentGameList)
            name("age")
            intAdapter.toJson(this, value.age)
            endObject()
        }
    }
}
