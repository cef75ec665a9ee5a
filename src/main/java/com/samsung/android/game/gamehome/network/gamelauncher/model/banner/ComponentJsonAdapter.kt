/*
 * Converts Component to and from JSON through Moshi, one object per call. toJson writes all twelve
 * properties under their JSON names in a fixed order. fromJson matches names against the shared
 * options table, whose index order picks the branch. It records each defaulted property it reads
 * by clearing a bit in a mask. It then builds the object through the primary constructor when
 * every defaulted property was present, and otherwise through Kotlin's synthetic default-arguments
 * constructor, found by reflection and cached in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComponentJsonAdapter(moshi: Moshi) : JsonAdapter<Component>() {
    /**
     * The index order here must match the when branches in fromJson. selectName returns the
     * position of the matched name, so reordering or inserting a name changes which property each
     * branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "componentID", "position", "algoID",
        "componentTitle", "componentDesc", "displayType", "linkType", "linkValue",
        "loopBack", "bannerImgUrl", "videoUrl", "videoPrevImgUrl"
    )

    /**
     * One String adapter serves every string property; the trailing argument is only the field
     * name handed to Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "componentID")
    /**
     * Looked up with the primitive int class, matching the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "position")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("Component")
        append(')')
    }

    /**
     * Writes every property, including those equal to their defaults, so the output always carries
     * all twelve names.
     */
    override fun toJson(writer: JsonWriter, value: Component?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("componentID")
        stringAdapter.toJson(writer, value.componentID)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("algoID")
        stringAdapter.toJson(writer, value.algoID)
        writer.name("componentTitle")
        stringAdapter.toJson(writer, value.componentTitle)
        writer.name("componentDesc")
        stringAdapter.toJson(writer, value.componentDesc)
        writer.name("displayType")
        stringAdapter.toJson(writer, value.bannerDisplayType)
        writer.name("linkType")
        stringAdapter.toJson(writer, value.bannerLinkType)
        writer.name("linkValue")
        stringAdapter.toJson(writer, value.linkValue)
        writer.name("loopBack")
        stringAdapter.toJson(writer, value.loopBack)
        writer.name("bannerImgUrl")
        stringAdapter.toJson(writer, value.bannerImgUrl)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("videoPrevImgUrl")
        stringAdapter.toJson(writer, value.videoPrevImgUrl)
        writer.endObject()
    }

    /**
     * Unknown names are skipped along with their values. A JSON null for any known property throws
     * at once. Absent properties fall back to constructor defaults, except displayType and
     * linkType, whose absence throws missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): Component = reader.run {
        beginObject()
        var componentID: String? = null
        // position starts at 0 rather than null, so the primitive can be passed to the reflective
        // constructor even when absent; its set mask bit still makes Kotlin use the declared
        // default.
        var position: Int? = 0
        var algoID: String? = null
        var componentTitle: String? = null
        var componentDesc: String? = null
        var displayType: String? = null
        var linkType: String? = null
        var linkValue: String? = null
        var loopBack: String? = null
        var bannerImgUrl: String? = null
        var videoUrl: String? = null
        var videoPrevImgUrl: String? = null
        // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
        var mask0 = -1
        // Each pass consumes one name and its value; selectName returns -1 for names not in
        // options.
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> {
                    componentID = stringAdapter.fromJson(this)
                    if (componentID == null) {
                        throw Util.unexpectedNull(
                            "componentID", "componentID", this
                        )
                    }
                    // Bit n stands for constructor parameter n, so componentID clears bit 0 (value
                    // 1) and videoPrevImgUrl, parameter 11, clears 0x800.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // This follows the same rule as the string branches, written as an elvis
                    // expression: a JSON null throws, and a number clears bit 1 (value 2).
                    position = (intAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("position", "position", this)
                            ).also { mask0 = mask0 and 2.inv() }
                }

                2 -> {
                    algoID = stringAdapter.fromJson(this)
                    if (algoID == null) {
                        throw Util.unexpectedNull("algoID", "algoID", this)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    componentTitle = stringAdapter.fromJson(this)
                    if (componentTitle == null) {
                        throw Util.unexpectedNull(
                            "componentTitle", "componentTitle", this
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    componentDesc = stringAdapter.fromJson(this)
                    if (componentDesc == null) {
                        throw Util.unexpectedNull(
                            "componentDesc", "componentDesc", this
                        )
                    }
                    mask0 = mask0 and 0x10.inv()
                }

                // displayType and linkType have no defaults, so bits 5 and 6 (0x20, 0x40) are
                // never cleared. Their presence is checked by null tests after the loop instead.
                5 -> {
                    displayType = stringAdapter.fromJson(this)
                    if (displayType == null) {
                        throw Util.unexpectedNull(
                            "bannerDisplayType", "displayType", this
                        )
                    }
                }

                6 -> {
                    linkType = stringAdapter.fromJson(this)
                    if (linkType == null) {
                        throw Util.unexpectedNull("bannerLinkType", "linkType", this)
                    }
                }

                7 -> {
                    linkValue = stringAdapter.fromJson(this)
                    if (linkValue == null) {
                        throw Util.unexpectedNull("linkValue", "linkValue", this)
                    }
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    loopBack = stringAdapter.fromJson(this)
                    if (loopBack == null) {
                        throw Util.unexpectedNull("loopBack", "loopBack", this)
                    }
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    bannerImgUrl = stringAdapter.fromJson(this)
                    if (bannerImgUrl == null) {
                        throw Util.unexpectedNull(
                            "bannerImgUrl", "bannerImgUrl", this
                        )
                    }
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    videoUrl = stringAdapter.fromJson(this)
                    if (videoUrl == null) {
                        throw Util.unexpectedNull("videoUrl", "videoUrl", this)
                    }
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    videoPrevImgUrl = stringAdapter.fromJson(this)
                    if (videoPrevImgUrl == null) {
                        throw Util.unexpectedNull(
                            "videoPrevImgUrl", "videoPrevImgUrl", this
                        )
                    }
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        endObject()
        // All properties with defaults were present
        if (mask0 == -4000) {
            // Clearing the ten defaulted bits from -1 gives -1 - 0xF9F = -4000, leaving only bits
            // 5, 6 and those above 11 set. Each cleared bit means its local got a non-null value,
            // so these casts hold.
            return@run Component(
                componentID = componentID as String,
                position = position!!,
                algoID = algoID as String,
                componentTitle = componentTitle as String,
                componentDesc = componentDesc as String,
                bannerDisplayType = displayType ?: throw Util.missingProperty(
                    "bannerDisplayType", "displayType", this
                ),
                bannerLinkType = linkType ?: throw Util.missingProperty(
                    "bannerLinkType", "linkType", this
                ),
                linkValue = linkValue as String,
                loopBack = loopBack as String,
                bannerImgUrl = bannerImgUrl as String,
                videoUrl = videoUrl as String,
                videoPrevImgUrl = videoPrevImgUrl as String
            )
        }
        // This parameter list must mirror Component's synthetic constructor: the twelve properties
        // in declaration order, an int mask and the marker class. Changing Component's properties
        // without updating it makes getDeclaredConstructor throw.
        val localConstructor: Constructor<Component> =
            this@ComponentJsonAdapter.constructorRef ?: Component::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored so later calls skip the reflective lookup.
                this@ComponentJsonAdapter.constructorRef = it
            }
        // Absent defaulted properties arrive as null (or 0 for position), and their still-set bits
        // make Kotlin substitute the defaults. For example, input with only displayType and
        // linkType leaves mask0 at -1 and yields empty strings and position 0.
        localConstructor.newInstance(
            componentID,
            position,
            algoID,
            componentTitle,
            componentDesc,
            displayType ?: throw Util.missingProperty("bannerDisplayType", "displayType", this),
            linkType ?: throw Util.missingProperty("bannerLinkType", "linkType", this),
            linkValue,
            loopBack,
            bannerImgUrl,
            videoUrl,
            videoPrevImgUrl,
            mask0,
            null /* DefaultConstructorMarker */
        )
    }

    /**
     * Volatile so a constructor cached by one thread is visible to others running fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<Component>? = null
}
