/*
 * Hand-written kotlinx serializer that maps NotiItem to seven indexed elements and back. The
 * descriptor, childSerializers and both methods must list fields in one index order, packageName
 * at 0 through readStatus at 6. Decoding records each element read in a bit mask, rejects input
 * lacking packageName, and sets readStatus after construction because it is not a constructor
 * parameter. Encoding always writes packageName and writes other fields only when they differ from
 * their defaults or the encoder asks for defaults.
 */
package app.game.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NotiItemSerializer : GeneratedSerializer<NotiItem> {
    /**
     * Only packageName is marked required; the others may be absent and fall back to defaults.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.samsung.android.game.gamehome.data.db.app.entity.NotiItem") {
        element("packageName", childSerializers()[0].descriptor, isOptional = false)
        element("gameName", childSerializers()[1].descriptor, isOptional = true)
        element("time", childSerializers()[2].descriptor, isOptional = true)
        element("title", childSerializers()[3].descriptor, isOptional = true)
        element("text", childSerializers()[4].descriptor, isOptional = true)
        element("id", childSerializers()[5].descriptor, isOptional = true)
        element("readStatus", childSerializers()[6].descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): NotiItem {
        val data = descriptor
        val coder: CompositeDecoder = decoder.beginStructure(data)
        // Bit i is set once element i is read; only bit 0 is checked afterwards.
        var bitMask: Int = 0
        var packageName: String = ""
        // These starting values must match NotiItem's defaults, since absent elements keep them.
        var gameName: String = ""
        var time: Long = 0
        var title: String = ""
        var text: String = ""
        var id: Long? = null
        var readStatus: Int = 1

        var loop = true
        while (loop) {
            // decodeElementIndex returns -1 once no elements remain; any index outside 0..6 is
            // rejected.
            when(val index = coder.decodeElementIndex(data)) {
                -1 -> loop = false
                0 -> {
                    packageName = coder.decodeStringElement(data, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    gameName = coder.decodeStringElement(data, 1)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    time = coder.decodeLongElement(data, 2)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    title = coder.decodeStringElement(data, 3)
                    bitMask = bitMask or (1 shl 3)
                }
                4 -> {
                    text = coder.decodeStringElement(data, 4)
                    bitMask = bitMask or (1 shl 4)
                }
                5 -> {
                    // Accepts an explicit null as well as a number.
                    id = coder.decodeNullableSerializableElement(data, 5, Long.serializer(), id)
                    bitMask = bitMask or (1 shl 5)
                }
                6 -> {
                    readStatus = coder.decodeIntElement(data, 6)
                    bitMask = bitMask or (1 shl 6)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the required-field check, so a missing packageName is
        // reported only after all input is consumed.
        coder.endStructure(data)
        // packageName is the only required field
        if (bitMask and 1 != 1) {
            // Example: input with only title and readStatus gives mask 8 + 64 = 72; 72 and 1 is 0,
            // so this throws.
            throwMissingFieldException(bitMask, 1, data)
        }
        // readStatus is a body property, so it is assigned after the constructor; a missing value
        // leaves 1.
        return NotiItem(packageName, gameName, time, title, text, id).also { it.readStatus = readStatus }
    }

    override fun serialize(encoder: Encoder, value: NotiItem) {
        val data = descriptor
        val coder: CompositeEncoder = encoder.beginStructure(data)
        val packageName: String = value.packageName
        val gameName: String = value.gameName
        val time: Long = value.time
        val title: String = value.title
        val text: String = value.text
        val id: Long? = value.id
        val readStatus: Int = value.readStatus
        coder.encodeStringElement(data, 0, packageName)
        // Defaults are skipped unless the encoder's configuration requests them; an empty gameName
        // is omitted and decodes back to empty anyway.
        if (coder.shouldEncodeElementDefault(data, 1) || gameName != "") coder.encodeStringElement(data, 1, gameName)
        if (coder.shouldEncodeElementDefault(data, 2) || time != 0L) coder.encodeLongElement(data, 2, time)
        if (coder.shouldEncodeElementDefault(data, 3) || title != "") coder.encodeStringElement(data, 3, title)
        if (coder.shouldEncodeElementDefault(data, 4) || text != "") coder.encodeStringElement(data, 4, text)
        if (coder.shouldEncodeElementDefault(data, 5) || id != null) coder.encodeNullableSerializableElement(data, 5, Long.serializer(), id)
        // readStatus of 1 is omitted by the same rule, matching the decoder's starting value.
        if (coder.shouldEncodeElementDefault(data, 6) || readStatus != 1) coder.encodeIntElement(data, 6, readStatus)
        coder.endStructure(data)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This order fixes the element indices used by the descriptor and the when branches; id is
        // the only nullable child.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), Long.serializer(), String.serializer(), String.serializer(), Long.serializer().nullable, Int.serializer())
    }
}
