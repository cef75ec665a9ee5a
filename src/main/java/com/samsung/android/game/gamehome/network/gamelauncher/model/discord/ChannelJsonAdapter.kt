/*
 * A Channel is read and written as a JSON object with the keys messages, id and name. The messages
 * array goes through a Moshi adapter for List<Message>. fromJson takes the keys in any order,
 * skips unknown ones and fills missing ones with an empty list or an empty string. toJson writes
 * all three keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The option indexes 0, 1 and 2 are the branches of the when in fromJson, so this order must
     * match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messages", "id", "name")

    private val listOfMessageAdapter: JsonAdapter<List<Message>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): Channel {
        var messages: List<Message>? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent messages key becomes an empty list, but an explicit JSON null throws.
                // nextString also fails on a null id or name.
                0 -> messages = listOfMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)
                1 -> id = reader.nextString()
                2 -> name = reader.nextString()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Channel(messages ?: emptyList(), id ?: "", name ?: "")
    }

    override fun toJson(writer: JsonWriter, value_: Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value_.messages)
        writer.name("id")
        writer.value(value_.id)
        writer.name("name")
        writer.value(value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"
}
