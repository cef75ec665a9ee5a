/*
 * Converts GameItem to and from any kotlinx.serialization format as a class structure of 19
 * elements. The descriptor lists elements 0–18, each typed by the matching childSerializers()
 * entry. deserialize walks the indices the decoder reports, fills one local per element, records
 * which ones were read in a bit mask, then passes everything to a GameItem constructor that takes
 * that mask first. Writing is done by GameItem.write, which receives the opened structure encoder
 * and this same descriptor. Element order must therefore agree across the descriptor, deserialize,
 * childSerializers and GameItem.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object GameItemSerializer : GeneratedSerializer<GameItem> {
    /**
     * Each element's descriptor is taken from childSerializers() by index, so a fresh array is
     * built once per element while this descriptor is created; an element's position in this block
     * is its index everywhere else.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.samsung.android.game.gamehome.data.db.app.entity.GameItem") {
                // packageName is the only element not marked optional.
                element("packageName", childSerializers()[0].descriptor, isOptional = false)
                element("itemType", childSerializers()[1].descriptor, isOptional = true)
                element("orderId", childSerializers()[2].descriptor, isOptional = true)
                element("gameName", childSerializers()[3].descriptor, isOptional = true)
                element("installationSource", childSerializers()[4].descriptor, isOptional = true)
                element("genre", childSerializers()[5].descriptor, isOptional = true)
                element("gameId", childSerializers()[6].descriptor, isOptional = true)
                element("installTime", childSerializers()[7].descriptor, isOptional = true)
                element("addedTime", childSerializers()[8].descriptor, isOptional = true)
                element("lastPlayTime", childSerializers()[9].descriptor, isOptional = true)
                element("totalPlayTime", childSerializers()[10].descriptor, isOptional = true)
                element("pinned", childSerializers()[11].descriptor, isOptional = true)
                element("removed", childSerializers()[12].descriptor, isOptional = true)
                element("gameIconUrl", childSerializers()[13].descriptor, isOptional = true)
                element("cid", childSerializers()[14].descriptor, isOptional = true)
                element("instantInfo", childSerializers()[15].descriptor, isOptional = true)
                element("isCurrentDeviceItem", childSerializers()[16].descriptor, isOptional = true)
                element("isSuspended", childSerializers()[17].descriptor, isOptional = true)
                element("isUpdated", childSerializers()[18].descriptor, isOptional = true)
            }

    /**
     * Elements may arrive in any order or not at all; each branch stores one value and sets bit 1
     * shl index in seen, and missing elements keep the starting values below. Example: input
     * holding only packageName and pinned leaves seen at 0x1 or 0x800 = 0x801 and every other
     * local at null, 0, 0L or false.
     */
    override fun deserialize(decoder: Decoder): GameItem {
        val descriptor = descriptor
        val structureDecoder = decoder.beginStructure(descriptor)
        var decodeDone = false
        // Bit mask of the elements read, so GameItem can apply defaults and check required ones
        var seen = 0
        var packageName: String? = null
        // Primitive locals start at 0 or false, and those are the values GameItem receives for
        // primitives absent from the input, with the matching seen bit left clear.
        var itemType = 0
        var orderId = 0L
        var gameName: String? = null
        var installationSource: String? = null
        var genre: String? = null
        var gameId: String? = null
        var installTime = 0L
        var addedTime = 0L
        var lastPlayTime = 0L
        var totalPlayTime = 0L
        var pinned = 0
        var removed = 0
        var gameIconUrl: String? = null
        var cid: String? = null
        var instantInfo: InstantGameInfo? = null
        var isCurrentDeviceItem = false
        var isSuspended = false
        var isUpdated = false
        while (!decodeDone) {
            // The loop ends only on DECODE_DONE. A duplicate key just overwrites its local, and
            // setting the same bit again leaves seen unchanged. Any index outside 0–18 throws
            // SerializationException and aborts the whole decode.
            when (val decodeElementIndex: Int = structureDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    decodeDone = true
                }

                0 -> {
                    packageName = structureDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    seen = seen or 0x1
                }

                1 -> {
                    itemType = structureDecoder.decodeIntElement(descriptor, decodeElementIndex)
                    seen = seen or 0x2
                }

                2 -> {
                    orderId = structureDecoder.decodeLongElement(descriptor, decodeElementIndex)
                    seen = seen or 0x4
                }

                3 -> {
                    // The current local is passed as the previous value; for a String, the newly
                    // read value, which may be null, replaces it.
                    gameName = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), gameName)
                    seen = seen or 0x8
                }

                4 -> {
                    installationSource = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), installationSource)
                    seen = seen or 0x10
                }

                5 -> {
                    genre = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), genre)
                    seen = seen or 0x20
                }

                6 -> {
                    gameId = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), gameId)
                    seen = seen or 0x40
                }

                7 -> {
                    installTime = structureDecoder.decodeLongElement(descriptor, decodeElementIndex)
                    seen = seen or 0x80
                }

                8 -> {
                    addedTime = structureDecoder.decodeLongElement(descriptor, decodeElementIndex)
                    seen = seen or 0x100
                }

                9 -> {
                    lastPlayTime = structureDecoder.decodeLongElement(descriptor, decodeElementIndex)
                    seen = seen or 0x200
                }

                10 -> {
                    totalPlayTime = structureDecoder.decodeLongElement(descriptor, decodeElementIndex)
                    seen = seen or 0x400
                }

                11 -> {
                    pinned = structureDecoder.decodeIntElement(descriptor, decodeElementIndex)
                    seen = seen or 0x800
                }

                12 -> {
                    removed = structureDecoder.decodeIntElement(descriptor, decodeElementIndex)
                    seen = seen or 0x1000
                }

                13 -> {
                    gameIconUrl = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), gameIconUrl)
                    seen = seen or 0x2000
                }

                14 -> {
                    cid = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, String.serializer(), cid)
                    seen = seen or 0x4000
                }

                15 -> {
                    // instantInfo is a nested structure decoded by InstantGameInfoSerializer, and
                    // it may be null.
                    instantInfo = structureDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, InstantGameInfoSerializer, instantInfo)
                    seen = seen or 0x8000
                }

                16 -> {
                    isCurrentDeviceItem = structureDecoder.decodeBooleanElement(descriptor, decodeElementIndex)
                    seen = seen or 0x10000
                }

                17 -> {
                    isSuspended = structureDecoder.decodeBooleanElement(descriptor, decodeElementIndex)
                    seen = seen or 0x20000
                }

                18 -> {
                    isUpdated = structureDecoder.decodeBooleanElement(descriptor, decodeElementIndex)
                    seen = seen or 0x40000
                }

                else -> throw SerializationException("An unknown field for index $decodeElementIndex")
            }
        }
        // Closes the structure opened by beginStructure above; it runs only after the loop has
        // seen DECODE_DONE.
        structureDecoder.endStructure(descriptor)
        // Arguments follow descriptor order after seen. Several neighbours share a type
        // (installTime through totalPlayTime are all Long), so swapping two would still compile
        // and silently move values between fields.
        return GameItem(seen, packageName, itemType, orderId, gameName, installationSource, genre, gameId, installTime, addedTime, lastPlayTime, totalPlayTime, pinned, removed, gameIconUrl, cid, instantInfo, isCurrentDeviceItem, isSuspended, isUpdated)
    }

    /**
     * The element values are written by GameItem.write using this descriptor; this method only
     * opens and closes the structure around that call.
     */
    override fun serialize(encoder: Encoder, value: GameItem) {
        val structureEncoder = encoder.beginStructure(descriptor)
        GameItem.write(value, structureEncoder, descriptor)
        structureEncoder.endStructure(descriptor)
    }

    /**
     * One entry per element in descriptor order; the nullable elements (3–6 and 13–15) are made
     * nullable. This list must stay aligned with indices 0–18.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 is a non-null String, matching decodeStringElement in deserialize, and index 15
        // uses InstantGameInfoSerializer.nullable, matching the nested decode there.
        return arrayOf(String.serializer(), Int.serializer(), Long.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(), Int.serializer(), Int.serializer(), String.serializer().nullable, String.serializer().nullable, InstantGameInfoSerializer.nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer())
    }
}
