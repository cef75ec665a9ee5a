/*
 * Converts InstantGameInfo to and from structured formats with kotlinx.serialization. The
 * descriptor lists six optional elements as indices 0 to 5, in the order link, restrictedAge,
 * orientation, company, utmInfo, loopBack, and childSerializers, serialize and deserialize all
 * address them by those same indices. serialize skips any value still at its default, the empty
 * string or 0, unless the format asks for defaults. deserialize fills any absent element with that
 * same default, so a skipped value round-trips unchanged.
 */
package app.game.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object InstantGameInfoSerializer : GeneratedSerializer<InstantGameInfo> {

    /**
     * Each element takes its descriptor from childSerializers at the same index, so reordering one
     * list without the other gives elements the wrong types. isOptional lets decoders accept input
     * that lacks any of the elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.samsung.android.game.gamehome.data.db.app.entity.InstantGameInfo") {
            element("link", childSerializers()[0].descriptor, isOptional = true)
            element("restrictedAge", childSerializers()[1].descriptor, isOptional = true)
            element("orientation", childSerializers()[2].descriptor, isOptional = true)
            element("company", childSerializers()[3].descriptor, isOptional = true)
            element("utmInfo", childSerializers()[4].descriptor, isOptional = true)
            element("loopBack", childSerializers()[5].descriptor, isOptional = true)
        }

    /**
     * Writes between beginStructure and endStructure. Each field is tested against its default on
     * its own, so an all-default instance in a default-skipping format produces an empty
     * structure.
     */
    override fun serialize(encoder: Encoder, value: InstantGameInfo) {
        val loopBack = value.loopBack
        val utmInfo = value.utmInfo
        val company = value.company
        val orientation = value.orientation
        val restrictedAge = value.restrictedAge
        val link = value.link
        val output = encoder.beginStructure(this.descriptor)
        // For example, a link of "" is skipped unless defaults are requested, while a link of "x"
        // is always written.
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || link != "") {
            output.encodeStringElement(this.descriptor, 0, link)
        }

        if (output.shouldEncodeElementDefault(this.descriptor, 1) || restrictedAge != 0) {
            output.encodeIntElement(this.descriptor, 1, restrictedAge)
        }

        if (output.shouldEncodeElementDefault(this.descriptor, 2) || orientation != "") {
            output.encodeStringElement(this.descriptor, 2, orientation)
        }

        if (output.shouldEncodeElementDefault(this.descriptor, 3) || company != "") {
            output.encodeStringElement(this.descriptor, 3, company)
        }

        if (output.shouldEncodeElementDefault(this.descriptor, 4) || utmInfo != "") {
            output.encodeStringElement(this.descriptor, 4, utmInfo)
        }

        if (output.shouldEncodeElementDefault(this.descriptor, 5) || loopBack != "") {
            output.encodeStringElement(this.descriptor, 5, loopBack)
        }

        output.endStructure(this.descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports them until it signals the end, then
     * builds the result.
     */
    override fun deserialize(decoder: Decoder) : InstantGameInfo {
        // A missing restrictedAge stays 0; a missing string stays null and takes its default.
        var restrictedAge = 0
        // Bit n is set once element n has been read.
        var seen = 0
        val descriptor = this.descriptor

        var link: String? = null
        var orientation: String? = null
        var company: String? = null
        var utmInfo: String? = null
        var loopBack: String? = null

        var reading = true
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (reading) {
            // A repeated index overwrites the value read earlier, so the last occurrence wins. Any
            // index outside -1 to 5 reaches the throwing branch.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    link = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = 1 or seen
                }
                // restrictedAge is the only element decoded as an Int; the others are strings,
                // matching childSerializers.
                1 -> {
                    restrictedAge = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen = 2 or seen
                }
                2 -> {
                    orientation = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen = 4 or seen
                }
                3 -> {
                    company = compositeDecoder.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    utmInfo = compositeDecoder.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    loopBack = compositeDecoder.decodeStringElement(descriptor, 5)
                    seen = 32 or seen
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // Closes the structure opened by beginStructure; it must come after the loop has consumed
        // every element.
        compositeDecoder.endStructure(descriptor)
        // An element that was not read keeps the constructor's default.
        return InstantGameInfo(link ?: "", restrictedAge, orientation ?: "", company ?: "", utmInfo ?: "", loopBack ?: "")
    }

    /**
     * Index 1 is the only Int and the other five are Strings, matching the encode and decode call
     * used for each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
}
