/*
 * Converts UpdatePlayTimeRequestBody to and from a JSON object whose only known key is
 * play_time_updates, and hands list elements to the list adapter Moshi supplies. Reading keeps the
 * list when present and skips other keys. It then builds the body through the primary constructor,
 * or through Kotlin's default-argument constructor when the key was absent, so the declared
 * empty-list default applies. Writing always emits that single key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UpdatePlayTimeRequestBody.UpdatePlayTime
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A `JsonAdapter` for [UpdatePlayTimeRequestBody].
 */

class UpdatePlayTimeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePlayTimeRequestBody>() {

    /**
     * selectName returns 0 for play_time_updates and -1 for any other name.
     */
    private val options: Options = Options.of("play_time_updates")

    private val listOfUpdatePlayTimeAdapter: JsonAdapter<List<UpdatePlayTime>> = moshi.adapter<List<UpdatePlayTime>>(Types.newParameterizedType(List::class.java, UpdatePlayTime::class.java), emptySet(), "updatePlaytimeList")

    // Cached synthetic constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<UpdatePlayTimeRequestBody>? = null

    override fun toString() = buildString(47) {
        append("GeneratedJsonAdapter(").append("UpdatePlayTimeRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdatePlayTimeRequestBody {
        var updatePlaytimeList: List<UpdatePlayTime>? = null
        // Bit 0 stays set while updatePlaytimeList still needs its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than falling back to the default list.
                    updatePlaytimeList = listOfUpdatePlayTimeAdapter.fromJson(reader) ?: throw unexpectedNull("updatePlaytimeList", "play_time_updates", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when the key is present, -1 with bit 0 cleared is 0xfffffffe, so the primary
        // constructor gets the list that was read. When the key is absent, the mask stays -1 and
        // the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return UpdatePlayTimeRequestBody(
                    updatePlaytimeList as List<UpdatePlayTime>
            )
        } else {
            // The constructor is looked up once and then reused. Its parameters are the list, the
            // int bit mask and a marker.
            val localConstructor: Constructor<UpdatePlayTimeRequestBody> = this.constructorRef
                    ?: UpdatePlayTimeRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Because bit 0 is set, Kotlin substitutes the empty-list default for the null list
            // passed here.
            return localConstructor.newInstance(updatePlaytimeList, mask0, null)
        }
    }

    /**
     * Null bodies are rejected. An empty list is still written under the key.
     */
    override fun toJson(writer: JsonWriter, value_: UpdatePlayTimeRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("play_time_updates")
        listOfUpdatePlayTimeAdapter.toJson(writer, value_.updatePlaytimeList)
        writer.endObject()
    }
}
