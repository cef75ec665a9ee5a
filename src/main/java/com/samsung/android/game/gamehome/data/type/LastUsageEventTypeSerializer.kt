package com.samsung.android.game.gamehome.data.type

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads an event type stored either as an integer or as a [GamePlayEventType] name.
 * Anything that cannot be read becomes 0.
 */
object LastUsageEventTypeSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LastUsageEventTypeCompat", PrimitiveKind.INT)

    /**
     * Always writes an int, so a stored name becomes its code after the next save.
     */
    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }

    /**
     * Examples: 3 or "3" gives 3; a known enum name gives its code; an unknown name, 2.5, null, an
     * object or an array gives 0.
     */
    override fun deserialize(decoder: Decoder): Int {
        // Non-JSON formats carry no string form, so they are read as a plain int.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeInt()
        val element = jsonDecoder.decodeJsonElement()
        val primitive = element as? JsonPrimitive ?: return 0
        val raw = primitive.content

        return if (primitive.isString) {
            // A string may hold a number or an enum name.
            raw.toIntOrNull()
                ?: runCatching { GamePlayEventType.valueOf(raw).value }.getOrDefault(0)
        } else {
            raw.toIntOrNull() ?: 0
        }
    }
}
