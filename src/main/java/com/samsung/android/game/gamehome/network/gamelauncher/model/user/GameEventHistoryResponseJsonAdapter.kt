/*
 * Converts between JSON objects and GameEventHistoryResponse values with Moshi, matching names
 * through one Options table and handing each value to a per-type adapter from the Moshi instance.
 * While reading, a bitmask records which constructor parameters that have defaults were present.
 * When all of them were seen, the primary constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask so that absent fields take their defaults. Writing
 * passes all eight names in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameEventHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameEventHistoryResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering or inserting names would route values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timeStamp", "locale",
        "result_code", "end_of_list", "next_timestamp", "events", "games")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "timeStamp")

    /**
     * Shared by locale and result_code, both of which are read and written as non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "locale")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "endOfList")

    /**
     * Uses the boxed Long type so that a JSON null can be read and passed to the nullable
     * nextTimestamp parameter, which longAdapter cannot do.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "nextTimestamp")

    private val listOfEventAdapter: JsonAdapter<List<GameEventHistoryResponse.Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GameEventHistoryResponse.Event::class.java), emptySet(), "eventList")

    private val listOfGameAdapter: JsonAdapter<List<GameEventHistoryResponse.Game>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GameEventHistoryResponse.Game::class.java), emptySet(), "gameList")

    @Volatile
    private var constructorRef: Constructor<GameEventHistoryResponse>? = null

    override fun fromJson(reader: JsonReader): GameEventHistoryResponse {
        reader.beginObject()
        var id: Int? = 0
        var timeStamp: Long? = 0L
        var locale: String? = null
        var resultCode: String? = null
        var endOfList: Boolean? = false
        var nextTimestamp: Long? = null
        var eventList: List<GameEventHistoryResponse.Event>? = null
        var gameList: List<GameEventHistoryResponse.Game>? = null
        // Starts with every bit set; each branch for a parameter with a default clears that
        // parameter's bit, so a bit still set after the loop means the field was absent.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options; those are skipped together with
            // their value, so unknown fields never fail the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any non-nullable field throws at once instead of being treated
                // as absent.
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeStamp", "timeStamp", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                        "locale", reader)
                    mask = mask and 0x00000004.inv()
                }
                // result_code has no default, so no bit is cleared here; if it is absent,
                // missingProperty is thrown only after the loop.
                3 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode", "result_code", reader)
                }
                4 -> {
                    endOfList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endOfList", "end_of_list", reader)
                    mask = mask and 0x00000010.inv()
                }
                // An explicit null is accepted and still clears bit 0x20, so it replaces whatever
                // default the constructor would supply.
                5 -> {
                    nextTimestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    eventList = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventList", "events", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    gameList = listOfGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameList", "games", reader)
                    mask = mask and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Bit 0x08 (result_code) is never cleared, so 0xffffff08 means all seven defaulted fields
        // appeared. Example: if only games is missing, the mask is 0xffffff88, and parsing falls
        // through to the reflective constructor with bit 0x80 set.
        if (mask == 0xffffff08.toInt()) {
            // All parameters with defaults are provided, we're good to go.
            return GameEventHistoryResponse(
                id = id!!,
                timeStamp = timeStamp!!,
                locale = locale!!,
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                    reader),
                endOfList = endOfList!!,
                nextTimestamp = nextTimestamp,
                eventList = eventList!!,
                gameList = gameList!!
            )
        }
        // There's at least one parameter that has a default value, we need to call the constructor
        // with a bitmask and a DefaultConstructorMarker.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
        GameEventHistoryResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Long::class.javaObjectType,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments must follow the parameter types given to getDeclaredConstructor and end with
        // the mask and a null marker; any slot whose bit is still set gets its default instead of
        // the passed value.
        return constructorRef.newInstance(
            id,
            timeStamp,
            locale,
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            endOfList,
            nextTimestamp,
            eventList,
            gameList,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Rejects null because this adapter is not null-safe itself, so callers wrap it with nullSafe
     * to write nulls; every property name is passed to the writer, defaulted ones included.
     */
    override fun toJson(writer: JsonWriter, response: GameEventHistoryResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, response.id)
        writer.name("timeStamp")
        longAdapter.toJson(writer, response.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, response.locale)
        writer.name("result_code")
        stringAdapter.toJson(writer, response.resultCode)
        writer.name("end_of_list")
        booleanAdapter.toJson(writer, response.endOfList)
        writer.name("next_timestamp")
        nullableLongAdapter.toJson(writer, response.nextTimestamp)
        writer.name("events")
        listOfEventAdapter.toJson(writer, response.eventList)
        writer.name("games")
        listOfGameAdapter.toJson(writer, response.gameList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameEventHistoryResponse)"
}
