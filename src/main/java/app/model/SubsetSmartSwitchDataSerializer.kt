/*
 * Converts a settings subset between SubsetSmartSwitchData and any kotlinx.serialization format by
 * hand, using a descriptor of 19 indexed elements. Element order, names and kinds must stay
 * aligned across the descriptor, childSerializers, deserialize, serialize and the data class
 * constructor. deserialize reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. It then rejects input that lacks any of the eight elements that have no
 * default. serialize always writes the nullable elements and skips a defaulted element equal to
 * its default unless the encoder asks for defaults; the index 15 list serializer comes from the
 * lazy typeSerializers array on the data class.
 */
package app.model

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A singleton with no mutable state: each call works only on its own locals and the immutable
 * descriptor, so one instance serves every encode and decode.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SubsetSmartSwitchDataSerializer : GeneratedSerializer<SubsetSmartSwitchData> {
    /**
     * isOptional marks an element optional. The 19 elements must match the
     * 19 entries of childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.samsung.android.game.gamehome.data.model.SubsetSmartSwitchData") {
                // Each element takes its descriptor from the childSerializers() entry at the same
                // index, so the element kinds are decided in that array; a new field must be added
                // to both lists at the same position.
                element("tncUseReadVersion", childSerializers()[0].descriptor, isOptional = true)
                element("gameMarketingAgreeCondition", childSerializers()[1].descriptor, isOptional = true)
                element("welcomeMarketingVersionUserRead", childSerializers()[2].descriptor, isOptional = true)
                element("ppUserAgreedVersion", childSerializers()[3].descriptor, isOptional = true)
                // Required but nullable, because the data class gives
                // personalInformationProcessAgreed no default: input must contain the key, though
                // its value may be null. Indices 10 to 16 follow the same rule.
                element("personalInformationProcessAgreed", childSerializers()[4].descriptor, isOptional = false)
                element("isGameIconHidden", childSerializers()[5].descriptor, isOptional = true)
                element("noInterruptionOn", childSerializers()[6].descriptor, isOptional = true)
                element("isDisplayGameTools", childSerializers()[7].descriptor, isOptional = true)
                element("isAutoPlayVideosUsingMobileData", childSerializers()[8].descriptor, isOptional = true)
                element("isAppNotificationAgreed", childSerializers()[9].descriptor, isOptional = true)
                element("gameSoundMute", childSerializers()[10].descriptor, isOptional = false)
                element("appThemeTypeStr", childSerializers()[11].descriptor, isOptional = false)
                element("isMyGamesModeRecent", childSerializers()[12].descriptor, isOptional = false)
                element("isPriorityModeOn", childSerializers()[13].descriptor, isOptional = false)
                element("isTopLibraryAddedGameLandingPoint", childSerializers()[14].descriptor, isOptional = false)
                element("gameItemList", childSerializers()[15].descriptor, isOptional = false)
                element("notiOrderingType", childSerializers()[16].descriptor, isOptional = false)
                element("lastWelcomePageOpenTime", childSerializers()[17].descriptor, isOptional = true)
                element("lastMainPageResumeTime", childSerializers()[18].descriptor, isOptional = true)
            }

    /**
     * Decoding works in three steps: collect values into locals while marking each index in a bit
     * mask, check that the mask covers every required index, then build the instance from all 19
     * locals.
     */
    override fun deserialize(decoder: Decoder): SubsetSmartSwitchData {
        val local = descriptor
        val structuredDecoder = decoder.beginStructure(local)
        // Only slot 15 of typeSerializers is non-null, holding the lazily built list-of-String
        // serializer that index 15 needs. The other slots are never read here.
        val local2 = SubsetSmartSwitchData.typeSerializers
        var gameSoundMute: Boolean? = null
        var isPriorityModeOn: Boolean? = null
        var isTopLibraryAddedGameLandingPoint: Boolean? = null
        var gameItemList: List<String>? = null
        var notiOrderingType: Int? = null
        var personalInformationProcessAgreed: Boolean? = null
        // These locals start at the same values the data class uses as defaults. The constructor
        // below receives every argument, so these initial values, not the constructor defaults,
        // are what an absent optional element ends up as. A default changed in the data class must
        // also be changed here.
        var lastWelcomePageOpenTime = 0L
        var lastMainPageResumeTime = 0L
        var reading = true
        // One bit per element index, bit i being 1 shl i; for example, reading index 17 sets
        // 0x20000.
        var seen = 0
        var tncUseReadVersion = 0
        var gameMarketingAgreeCondition = false
        var welcomeMarketingVersionUserRead = 0
        var ppUserAgreedVersion = 0
        var isGameIconHidden = false
        var noInterruptionOn = false
        var isDisplayGameTools = false
        var isAutoPlayVideosUsingMobileData = false
        var isAppNotificationAgreed = false
        var appThemeTypeStr: String? = null
        var isMyGamesModeRecent: Boolean? = null
        while (reading) {
            // A duplicate element simply overwrites the earlier value. Any index other than
            // DECODE_DONE and 0 to 18 falls to the else branch and throws.
            when (val index = structuredDecoder.decodeElementIndex(local)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    tncUseReadVersion = structuredDecoder.decodeIntElement(local, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    gameMarketingAgreeCondition = structuredDecoder.decodeBooleanElement(local, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    welcomeMarketingVersionUserRead = structuredDecoder.decodeIntElement(local, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    ppUserAgreedVersion = structuredDecoder.decodeIntElement(local, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    // Read through the nullable path, so an explicit null is accepted and still
                    // counts as seen for the required-field check.
                    personalInformationProcessAgreed = structuredDecoder.decodeNullableSerializableElement(
                        local, 4, Boolean.serializer(),
                        personalInformationProcessAgreed
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    isGameIconHidden = structuredDecoder.decodeBooleanElement(local, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    noInterruptionOn = structuredDecoder.decodeBooleanElement(local, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    isDisplayGameTools = structuredDecoder.decodeBooleanElement(local, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    isAutoPlayVideosUsingMobileData = structuredDecoder.decodeBooleanElement(local, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    isAppNotificationAgreed = structuredDecoder.decodeBooleanElement(local, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    gameSoundMute = structuredDecoder.decodeNullableSerializableElement(
                        local, 10, Boolean.serializer(),
                        gameSoundMute
                    )
                    seen = seen or 0x400
                }
                11 -> {
                    appThemeTypeStr = structuredDecoder.decodeNullableSerializableElement(
                        local, 11, String.serializer(),
                        appThemeTypeStr
                    )
                    seen = seen or 0x800
                }
                12 -> {
                    isMyGamesModeRecent = structuredDecoder.decodeNullableSerializableElement(
                        local, 12, Boolean.serializer(),
                        isMyGamesModeRecent
                    )
                    seen = seen or 0x1000
                }
                13 -> {
                    isPriorityModeOn = structuredDecoder.decodeNullableSerializableElement(
                        local, 13, Boolean.serializer(),
                        isPriorityModeOn
                    )
                    seen = seen or 0x2000
                }
                14 -> {
                    isTopLibraryAddedGameLandingPoint = structuredDecoder.decodeNullableSerializableElement(
                        local, 14, Boolean.serializer(),
                        isTopLibraryAddedGameLandingPoint
                    )
                    seen = seen or 0x4000
                }
                15 -> {
                    // The unchecked cast holds because slot 15 is created as
                    // ListSerializer(String.serializer()). With PUBLICATION mode, concurrent first
                    // access may build the serializer more than once, but every caller then gets
                    // the single stored value.
                    gameItemList = structuredDecoder.decodeNullableSerializableElement(
                        local,
                        15,
                        (local2[15] as Lazy<KSerializer<List<String>>>).value,
                        gameItemList
                    )
                    seen = seen or 0x8000
                }
                16 -> {
                    notiOrderingType = structuredDecoder.decodeNullableSerializableElement(
                        local, 16, Int.serializer(),
                        notiOrderingType
                    )
                    seen = seen or 0x10000
                }
                17 -> {
                    lastWelcomePageOpenTime = structuredDecoder.decodeLongElement(local, 17)
                    seen = seen or 0x20000
                }
                18 -> {
                    lastMainPageResumeTime = structuredDecoder.decodeLongElement(local, 18)
                    seen = seen or 0x40000
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before validation, so a missing-field error is raised only after
        // the decoder has consumed the whole object.
        structuredDecoder.endStructure(local)
        // Every element without a default value must have been read
        if ((seen and 0x1fc10) != 0x1fc10) {
            // For example, input lacking only gameItemList sets every required bit except 0x8000,
            // giving 0x17c10 instead of 0x1fc10. The call then throws a MissingFieldException that
            // names the absent elements taken from the descriptor.
            throwMissingFieldException(seen, 0x1fc10, local)
        }
        // Arguments are passed by position in declaration order. Reordering the data class
        // properties without reordering this list would pass values to the wrong parameters when
        // their types match, such as the Int fields at 0, 2 and 3.
        return SubsetSmartSwitchData(
            tncUseReadVersion,
            gameMarketingAgreeCondition,
            welcomeMarketingVersionUserRead,
            ppUserAgreedVersion,
            personalInformationProcessAgreed,
            isGameIconHidden,
            noInterruptionOn,
            isDisplayGameTools,
            isAutoPlayVideosUsingMobileData,
            isAppNotificationAgreed,
            gameSoundMute,
            appThemeTypeStr,
            isMyGamesModeRecent,
            isPriorityModeOn,
            isTopLibraryAddedGameLandingPoint,
            gameItemList,
            notiOrderingType,
            lastWelcomePageOpenTime,
            lastMainPageResumeTime
        )
    }

    /**
     * Writes elements in index order. Nullable required elements are always emitted, and defaulted
     * elements are emitted only when needed, so output from this method always passes the
     * required-mask check in deserialize.
     */
    override fun serialize(encoder: Encoder, value: SubsetSmartSwitchData) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        val local = descriptor
        val local2 = SubsetSmartSwitchData.typeSerializers
        // Under an encoder that drops defaults, tncUseReadVersion = 0 produces no key at all.
        // Decoding that output restores 0 from the local initial value, so a round trip keeps the
        // value.
        if (structuredEncoder.shouldEncodeElementDefault(local, 0) || value.tncUseReadVersion != 0) {
            structuredEncoder.encodeIntElement(local, 0,
                value.tncUseReadVersion
            )
        }
        // For Boolean fields the default is false, so the plain value works as the "differs from
        // default" test.
        if (structuredEncoder.shouldEncodeElementDefault(local, 1) || value.gameMarketingAgreeCondition) {
            structuredEncoder.encodeBooleanElement(local, 1,
                value.gameMarketingAgreeCondition
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 2) || value.welcomeMarketingVersionUserRead != 0) {
            structuredEncoder.encodeIntElement(local, 2,
                value.welcomeMarketingVersionUserRead
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 3) || value.ppUserAgreedVersion != 0) {
            structuredEncoder.encodeIntElement(local, 3,
                value.ppUserAgreedVersion
            )
        }
        // Written even when null: omitting this required element would leave bit 0x10 unset when
        // the output is read back, and decoding would fail.
        structuredEncoder.encodeNullableSerializableElement(
            local, 4, Boolean.serializer(),
            value.personalInformationProcessAgreed
        )
        if (structuredEncoder.shouldEncodeElementDefault(local, 5) || value.isGameIconHidden) {
            structuredEncoder.encodeBooleanElement(local, 5,
                value.isGameIconHidden
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 6) || value.noInterruptionOn) {
            structuredEncoder.encodeBooleanElement(local, 6,
                value.noInterruptionOn
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 7) || value.isDisplayGameTools) {
            structuredEncoder.encodeBooleanElement(local, 7,
                value.isDisplayGameTools
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 8) || value.isAutoPlayVideosUsingMobileData) {
            structuredEncoder.encodeBooleanElement(local, 8,
                value.isAutoPlayVideosUsingMobileData
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 9) || value.isAppNotificationAgreed) {
            structuredEncoder.encodeBooleanElement(local, 9,
                value.isAppNotificationAgreed
            )
        }
        // Indices 10 to 16 are all required and nullable, so each is written unconditionally, null
        // included.
        structuredEncoder.encodeNullableSerializableElement(
            local,
            10,
            Boolean.serializer(),
            value.gameSoundMute
        )
        structuredEncoder.encodeNullableSerializableElement(
            local,
            11,
            String.serializer(),
            value.appThemeTypeStr
        )
        structuredEncoder.encodeNullableSerializableElement(
            local, 12, Boolean.serializer(),
            value.isMyGamesModeRecent
        )
        structuredEncoder.encodeNullableSerializableElement(
            local, 13, Boolean.serializer(),
            value.isPriorityModeOn
        )
        structuredEncoder.encodeNullableSerializableElement(
            local, 14, Boolean.serializer(),
            value.isTopLibraryAddedGameLandingPoint
        )
        // Uses the same lazy list serializer as deserialize and childSerializers, so all three
        // agree on the element format.
        structuredEncoder.encodeNullableSerializableElement(
            local,
            15,
            (local2[15] as Lazy<KSerializer<List<String>>>).value,
            value.gameItemList
        )
        structuredEncoder.encodeNullableSerializableElement(
            local, 16, Int.serializer(),
            value.notiOrderingType
        )
        // Timestamps compare against 0L, the same default that the data class and deserialize use.
        if (structuredEncoder.shouldEncodeElementDefault(local, 17) || value.lastWelcomePageOpenTime != 0L) {
            structuredEncoder.encodeLongElement(local, 17,
                value.lastWelcomePageOpenTime
            )
        }
        if (structuredEncoder.shouldEncodeElementDefault(local, 18) || value.lastMainPageResumeTime != 0L) {
            structuredEncoder.encodeLongElement(local, 18,
                value.lastMainPageResumeTime
            )
        }
        // Must follow the last element write. The encoder finishes the object only here, so it is
        // called exactly once, after all 19 indices have been handled.
        structuredEncoder.endStructure(local)
    }

    /**
     * Returns one serializer per element index, in descriptor order. The descriptor builder reads
     * this array, and it is also exposed through GeneratedSerializer for callers that inspect
     * element serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val local2 = SubsetSmartSwitchData.typeSerializers
        // Only indices 4 and 10 to 16 are wrapped in nullable, matching the nullable constructor
        // parameters; the other eleven entries are plain primitive serializers for the defaulted
        // fields.
        return arrayOf(
            Int.serializer(),
            Boolean.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            (local2[15] as Lazy<KSerializer<List<String>>>).value.nullable,
            Int.serializer().nullable,
            Long.serializer(),
            Long.serializer()
        )
    }
}
