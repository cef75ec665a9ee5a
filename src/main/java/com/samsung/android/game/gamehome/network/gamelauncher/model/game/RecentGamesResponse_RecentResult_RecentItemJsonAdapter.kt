/*
 * Moshi adapter for RecentGamesResponse.RecentResult.RecentItem. Six JSON keys map to constructor
 * parameters, and a seventh, "game", maps to a property assigned after construction. fromJson
 * tracks the six constructor keys in a bitmask and tracks "game" separately with the gameSet flag.
 * It builds the item either directly or through the cached default-argument constructor, then
 * applies game if the key was present. toJson writes all seven keys, passing game through its own
 * adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RecentGamesResponse_RecentResult_RecentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecentGamesResponse.RecentResult.RecentItem>() {

    /**
     * Indices 0 to 5 clear mask bits 1 through 32. Index 6, "game", has no mask bit and is tracked
     * by gameSet instead.
     */
    private val options: JsonOptions = JsonOptions.of(
        "item_id",
        "last_play_time",
        "display_order",
        "loop_back",
        "utm_info",
        "type",
        "game"
    )

    /**
     * This String adapter is shared by item_id, loop_back, utm_info and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "itemId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "lastPlayTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "displayOrder"
    )

    /**
     * Its result is stored without a null check, so game takes whatever this adapter returns,
     * including null.
     */
    private val nullableGameAdapter: JsonAdapter<Game?> = moshi.adapter(
        Game::class.java,
        emptySet(),
        "game"
    )

    /**
     * The default-argument constructor is looked up once and then reused. It is volatile so the
     * stored value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RecentGamesResponse.RecentResult.RecentItem>? = null

    override fun fromJson(reader: JsonReader): RecentGamesResponse.RecentResult.RecentItem {
        var itemId: String? = null
        // The 0L and 0 values only give the locals a starting value. Absent keys keep their mask
        // bit, so the constructor's defaults apply instead.
        var lastPlayTime: Long? = 0L
        var displayOrder: Int? = 0
        var loopBack: String? = null
        var utmInfo: String? = null
        var type: String? = null
        var game: Game? = null
        // This flag separates an absent "game" key from one whose value read as null; the value
        // alone cannot tell them apart.
        var gameSet = false
        // Starts with every bit set; only the six constructor fields clear bits.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    itemId = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "itemId", "item_id", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A JSON null for any of these six keys throws the missingProperty exception
                    // instead of storing null. A repeated key overwrites the earlier value.
                    lastPlayTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "lastPlayTime", "last_play_time", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    displayOrder = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "displayOrder", "display_order", reader
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    loopBack = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "loopBack", "loop_back", reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    utmInfo = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "utmInfo", "utm_info", reader
                        )
                    mask = mask and 16.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("type", "type", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    // Unlike the other branches, this one neither throws on null nor touches the
                    // mask.
                    game = nullableGameAdapter.fromJson(reader)
                    gameSet = true
                }
            }
        }
        // Clearing the six bits leaves -64. If "type" is missing, bit 5 (32) stays set, the mask
        // is -32, and the reflective branch runs.
        reader.endObject()
        // All six constructor fields were read: call the primary constructor directly
        val localResult = if (mask == -64) {
            // Each cast is sound, because a cleared bit means the local received a non-null value.
            RecentGamesResponse.RecentResult.RecentItem(
                itemId as String,
                lastPlayTime as Long,
                displayOrder as Int,
                loopBack as String,
                utmInfo as String,
                type as String
            )
        } else {
            // Missing fields fall back to defaults through the constructor taking the mask
            val localConstructor: Constructor<RecentGamesResponse.RecentResult.RecentItem> =
                constructorRef ?: RecentGamesResponse.RecentResult.RecentItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The constructor applies the declared defaults wherever the mask bit is still set.
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                itemId,
                lastPlayTime,
                displayOrder,
                loopBack,
                utmInfo,
                type,
                mask,
                null
            )
        }

        // "game" is not a constructor parameter, so it is set only when present in the JSON
        if (gameSet) {
            // An absent key leaves game as the instance itself set it, while a key whose value
            // reads as null overwrites it with null.
            localResult.game = game
        }

        return localResult
    }

    /**
     * Null input throws, so nullable call sites need nullSafe(). All seven keys are written, and
     * game goes through the same nullable adapter used for reading.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RecentGamesResponse.RecentResult.RecentItem?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("last_play_time")
        longAdapter.toJson(writer, value_.lastPlayTime)
        writer.name("display_order")
        intAdapter.toJson(writer, value_.displayOrder)
        writer.name("loop_back")
        stringAdapter.toJson(writer, value_.loopBack)
        writer.name("utm_info")
        stringAdapter.toJson(writer, value_.utmInfo)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("game")
        nullableGameAdapter.toJson(writer, value_.game)
        writer.endObject()
    }

    /**
     * 65 is the exact result length: 21 for the prefix, 43 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
        append("RecentGamesResponse.RecentResult.RecentItem")
        append(')')
    }
}
