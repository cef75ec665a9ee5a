/*
 * Reads and writes PlayTimeInfo as a JSON object with Moshi. fromJson gathers each known key into
 * a nullable local. It calls the primary constructor when uploadDailyHistory was present, and
 * otherwise a reflective default-argument constructor so that PlayTimeInfo's own default fills
 * that property. That constructor is looked up once and kept in constructorRef, the only state
 * shared across calls. toJson writes all five keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayTimeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayTimeInfo>() {
    /**
     * Each key's position is the index selectName returns, so reordering these strings means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceId",
        "deviceName",
        "lastUpdateTime",
        "gameCount",
        "uploadDailyHistory"
    )

    /**
     * Serves deviceName as well as deviceId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "lastUpdateTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "gameCount"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "uploadDailyHistory"
    )

    @Volatile
    private var constructorRef: Constructor<PlayTimeInfo>? = null

    override fun fromJson(reader: JsonReader): PlayTimeInfo {
        reader.beginObject()
        var deviceId: String? = null
        var deviceName: String? = null
        var lastUpdateTime: Long? = null
        var gameCount: Int? = null
        // Starts false so neither constructor path sees null; when the key is absent, the set mask
        // bit makes the constructor ignore this value.
        var uploadDailyHistory: Boolean? = false
        // All bits set; only bit 16, for the fifth parameter uploadDailyHistory, is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName consumes nothing on a miss, so both the unknown name and its
                    // value are skipped; a repeated known key is read again and the last value
                    // wins.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null fails here, before the missing-property checks
                // are reached.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceId", "deviceId", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceName", "deviceName", reader)
                2 -> lastUpdateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastUpdateTime", "lastUpdateTime", reader)
                3 -> gameCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gameCount", "gameCount", reader)
                4 -> {
                    uploadDailyHistory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uploadDailyHistory", "uploadDailyHistory", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 16 cleared is -17, so this branch means uploadDailyHistory was read and no
        // reflection is needed.
        if (mask == -17) {
            return PlayTimeInfo(
                deviceId as String? ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceName as String? ?: throw Util.missingProperty("deviceName", "deviceName", reader),
                lastUpdateTime as Long? ?: throw Util.missingProperty("lastUpdateTime", "lastUpdateTime", reader),
                gameCount as Int? ?: throw Util.missingProperty("gameCount", "gameCount", reader),
                uploadDailyHistory as Boolean
            )
        } else {
            // Set bits in mask mark parameters the synthetic constructor fills with their defaults
            val localConstructor = constructorRef
                ?: PlayTimeInfo::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Boolean::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { constructorRef = it }
            // Required values are checked before the call, so a missing deviceId still throws, and
            // the last null fills the marker slot. Example: no uploadDailyHistory key leaves mask
            // at -1, so the constructor uses the default.
            return localConstructor.newInstance(
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader),
                lastUpdateTime ?: throw Util.missingProperty("lastUpdateTime", "lastUpdateTime", reader),
                gameCount ?: throw Util.missingProperty("gameCount", "gameCount", reader),
                uploadDailyHistory,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException; callers that need nulls wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PlayTimeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)

        writer.name("deviceName")
        stringAdapter.toJson(writer, value.deviceName)

        writer.name("lastUpdateTime")
        longAdapter.toJson(writer, value.lastUpdateTime)

        writer.name("gameCount")
        intAdapter.toJson(writer, value.gameCount)

        writer.name("uploadDailyHistory")
        booleanAdapter.toJson(writer, value.uploadDailyHistory)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayTimeInfo)"
    }


}
