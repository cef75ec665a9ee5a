/*
 * Converts DevicePlayTime to and from a JSON object keyed device_id, device_name, update_time and
 * play_times, ignoring other keys on input. Reading collects each value into a nullable local and
 * then checks the three required fields. It builds the object directly when play_times was read;
 * otherwise it uses a reflected default-argument constructor so the list defaults to empty.
 * Writing always emits all four keys in that fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DevicePlayTimeJsonAdapter(moshi: Moshi) : JsonAdapter<DevicePlayTime>() {
    private val options = JsonOptions.of("device_id", "device_name", "update_time", "play_times")
    /**
     * Serves both device_id and device_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * This is a primitive long adapter, so a JSON null for update_time is reported through
     * unexpectedNull below, and there is no default to fall back on.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "updateTime")
    private val listOfPlayTimeAdapter: JsonAdapter<List<PlayTime>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlayTime::class.java), emptySet(), "playTimeList")

    @Volatile
    private var constructorRef: Constructor<DevicePlayTime>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DevicePlayTime" + ')'
    }

    override fun fromJson(reader: JsonReader): DevicePlayTime {
        reader.beginObject()

        var deviceId: String? = null
        var deviceName: String? = null
        var updateTime: Long? = null
        var playTimeList: List<PlayTime>? = null
        // Only bit 3, the play_times position among the four parameters, is ever cleared. After
        // the loop the mask is therefore -1 when play_times was absent, or -9 (0xfffffff7) when it
        // was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deviceId",
                            "device_id",
                            reader
                        )
                }
                1 -> {
                    deviceName = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deviceName",
                            "device_name",
                            reader
                        )
                }
                2 -> {
                    updateTime = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updateTime",
                            "update_time",
                            reader
                        )
                }
                3 -> {
                    playTimeList = this.listOfPlayTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "playTimeList",
                            "play_times",
                            reader
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // When play_times was read, the plain constructor is used. Required fields are still
        // checked, so a missing device_id fails with missingProperty in either branch.
        return if (mask0 == -9) {
            DevicePlayTime(
                deviceId
                    ?: throw Util.missingProperty("deviceId", "device_id", reader),
                deviceName
                    ?: throw Util.missingProperty("deviceName", "device_name", reader),
                updateTime
                    ?: throw Util.missingProperty("updateTime", "update_time", reader),
                playTimeList as List<PlayTime>
            )
        } else {
            // The signature matches the Kotlin default-argument constructor: the four parameters,
            // then the Int mask, then the marker. The lookup runs once and the result is stored in
            // constructorRef.
            val localConstructor: Constructor<DevicePlayTime> =
                this.constructorRef ?: DevicePlayTime::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With mask -1 the list argument is null, and because bit 3 is set the constructor
            // uses emptyList() instead; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                deviceId
                    ?: throw Util.missingProperty("deviceId", "device_id", reader),
                deviceName
                    ?: throw Util.missingProperty("deviceName", "device_name", reader),
                updateTime
                    ?: throw Util.missingProperty("updateTime", "update_time", reader),
                playTimeList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DevicePlayTime?) {
        // Null input throws; non-null values are written in declaration order.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device_id")
        this.stringAdapter.toJson(writer, value_.deviceId)
        writer.name("device_name")
        this.stringAdapter.toJson(writer, value_.deviceName)
        writer.name("update_time")
        this.longAdapter.toJson(writer, value_.updateTime)
        writer.name("play_times")
        this.listOfPlayTimeAdapter.toJson(writer, value_.playTimeList)
        writer.endObject()
    }
}
