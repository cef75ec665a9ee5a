/*
 * Converts EachGamePlayTimeResponse to and from JSON with Moshi. toJson always writes all four
 * keys. fromJson reads keys in any order and tracks which ones arrived in a bit mask. When every
 * key is present it calls the normal constructor. Otherwise it passes the mask to the defaults
 * constructor, which fills in the missing values. Both directions share the option table and the
 * two delegate adapters built once in the constructor.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class EachGamePlayTimeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EachGamePlayTimeResponse>() {
    /**
     * Caches the reflective defaults constructor after the first lookup; volatile so other threads
     * see the stored reference, and racing first calls only repeat an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EachGamePlayTimeResponse>? = null

    /**
     * selectName returns an index into this list, so the order here must match the 0..3 branches
     * in fromJson.
     */
    private val options: Options = Options.of("result_code",
        "game_id", "play_time", "last_play_time")

    /**
     * One String adapter serves both resultCode and gameId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    /**
     * Uses the primitive long type because playTime and lastPlayTime are non-null Longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "playTime")

    /**
     * Emits every field, including ones still at their defaults, so the output always has exactly
     * these four keys.
     */
    override fun toJson(writer: JsonWriter, value_: EachGamePlayTimeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.gameId)
        writer.name("play_time")
        longAdapter.toJson(writer, value_.playTime)
        writer.name("last_play_time")
        longAdapter.toJson(writer, value_.lastPlayTime)
        writer.endObject()
    }

    /**
     * An unknown key is skipped, an explicit JSON null for a known key throws, and a missing key
     * keeps its constructor default.
     */
    override fun fromJson(reader: JsonReader): EachGamePlayTimeResponse {
        var resultCode: String? = null
        var gameId: String? = null
        // The 0 placeholders are never used as values when their key is missing, because the
        // defaults constructor replaces any field whose mask bit is still set.
        var playTime: Long? = 0
        var lastPlayTime: Long? = 0
        // Starts with every bit set. Bits 0 to 3 stand for resultCode, gameId, playTime and
        // lastPlayTime, and each bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "game_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    playTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playTime", "play_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastPlayTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPlayTime", "last_play_time", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // The unmatched name and its whole value must both be consumed, or the next
                    // hasNext/selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared. For example, a body with only game_id
        // and play_time leaves 0xfffffff9, so resultCode and lastPlayTime get "" and 0.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EachGamePlayTimeResponse(
                resultCode = resultCode!!,
                gameId = gameId!!,
                playTime = playTime!!,
                lastPlayTime = lastPlayTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EachGamePlayTimeResponse> = this.constructorRef ?:
            EachGamePlayTimeResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Integer.TYPE, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }            
            // The trailing null fills the DefaultConstructorMarker slot; nulls passed for missing
            // strings are ignored because their mask bits are set.
            localConstructor.newInstance(
                resultCode, gameId, playTime, lastPlayTime, mask0, null
            )
        }
    }

    /**
     * The capacity of 46 matches the length of the fixed label.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(EachGamePlayTimeResponse)") }
}
