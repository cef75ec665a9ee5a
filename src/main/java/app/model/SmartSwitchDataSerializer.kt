// Uses the serialization library's internal primitive serializers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.model

import app.game.model.GameItem
import app.game.model.GameItemSerializer
import app.game.model.NotiItem
import app.game.model.NotiItemSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * The element indices must line up in four places: the descriptor, childSerializers, the
 * deserialize branches and serialize. Reordering any one of them misassigns fields.
 */
object SmartSwitchDataSerializer : GeneratedSerializer<SmartSwitchData> {
    // Declared before descriptor, whose initializer reads them through childSerializers.
    private val notificationListSerializer = ListSerializer(NotiItemSerializer.nullable)
    /**
     * Both list serializers wrap nullable element serializers, so a null entry inside a list
     * decodes and encodes as null instead of failing. The descriptor, deserialize and serialize
     * all use these same instances, which keeps their element types in step.
     */
    private val gameItemListSerializer = ListSerializer(GameItemSerializer.nullable)

    /**
     * Each element's descriptor is taken from childSerializers at the same index, so its kind and
     * nullability follow that array. The element names are the keys a format such as JSON writes
     * and then matches on read, so renaming one stops older data from filling that field.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.samsung.android.game.gamehome.data.model.SmartSwitchData") {
            // Elements 0 to 8 and 15 to 16 are optional: serialize may leave them out when they
            // hold their default, and the decoder can then accept input without them.
            element("tncUseReadVersion", childSerializers()[0].descriptor, isOptional = true)
            element("gameMarketingAgreeCondition", childSerializers()[1].descriptor, isOptional = true)
            element("welcomeMarketingVersionUserRead", childSerializers()[2].descriptor, isOptional = true)
            element("ppUserAgreedVersion", childSerializers()[3].descriptor, isOptional = true)
            element("isGameIconHidden", childSerializers()[4].descriptor, isOptional = true)
            element("noInterruptionOn", childSerializers()[5].descriptor, isOptional = true)
            element("isDisplayGameTools", childSerializers()[6].descriptor, isOptional = true)
            element("isAutoPlayVideosUsingMobileData", childSerializers()[7].descriptor, isOptional = true)
            element("isAppNotificationAgreed", childSerializers()[8].descriptor, isOptional = true)
            // Elements 9 to 14 are declared required. Their serializers in childSerializers carry
            // .nullable, so their descriptors report nullable and a stored null is a valid value
            // for them.
            element("gameSoundMute", childSerializers()[9].descriptor, isOptional = false)
            element("appThemeTypeStr", childSerializers()[10].descriptor, isOptional = false)
            element("isMyGamesModeRecent", childSerializers()[11].descriptor, isOptional = false)
            element("notificationList", childSerializers()[12].descriptor, isOptional = false)
            element("gameItemList", childSerializers()[13].descriptor, isOptional = false)
            element("notiOrderingType", childSerializers()[14].descriptor, isOptional = false)
            // Both Long elements default to 0, the same value deserialize starts from and
            // serialize treats as the default.
            element("lastWelcomePageOpenTime", childSerializers()[15].descriptor, isOptional = true)
            element("lastMainPageResumeTime", childSerializers()[16].descriptor, isOptional = true)
        }

    /**
     * Entries must follow element index order. Entries 12 and 13 are the nullable lists of
     * notification and game items.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array is rebuilt on each call. Each type must match the typed decode and encode
        // calls used for the same index. For example, index 0 is IntSerializer because deserialize
        // uses decodeIntElement for it and serialize uses encodeIntElement.
        return arrayOf(
            IntSerializer,
            BooleanSerializer,
            IntSerializer,
            IntSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            notificationListSerializer.nullable,
            gameItemListSerializer.nullable,
            IntSerializer.nullable,
            LongSerializer,
            LongSerializer
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them and stores each in a local until
     * DECODE_DONE, then builds the object from those locals.
     */
    override fun deserialize(decoder: Decoder): SmartSwitchData {
        // beginStructure and the endStructure below must be paired on the same descriptor; the
        // returned CompositeDecoder is what yields the element indices.
        val structure = decoder.beginStructure(descriptor)
        var bitField = 0
        var tncUseReadVersion = 0
        var gameMarketingAgreeCondition = false
        var welcomeMarketingVersionUserRead = 0
        var ppUserAgreedVersion = 0
        var isGameIconHidden = false
        var noInterruptionOn = false
        var isDisplayGameTools = false
        var isAutoPlayVideosUsingMobileData = false
        var isAppNotificationAgreed = false
        var gameSoundMute: Boolean? = null
        var appThemeTypeStr: String? = null
        var isMyGamesModeRecent: Boolean? = null
        var notificationList: List<NotiItem?>? = null
        var gameItemList: List<GameItem?>? = null
        var notiOrderingType: Int? = null
        var lastWelcomePageOpenTime: Long = 0
        var lastMainPageResumeTime: Long = 0
        var loop = true
        // The loop runs until the decoder reports DECODE_DONE; for the primitive elements, a
        // repeated key leaves the last value read, because each branch assigns its local again.
        while (loop) {
            // Dispatches on the element index, not the key name, since the decoder maps names to
            // indices through the descriptor; any index outside 0 to 16 reaches the throwing else
            // branch.
            when (val index = structure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                // The non-null primitive elements 0 to 8 use the typed decode calls, which take no
                // previous value and cannot yield null.
                0 -> {
                    tncUseReadVersion = structure.decodeIntElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                1 -> {
                    gameMarketingAgreeCondition = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                2 -> {
                    welcomeMarketingVersionUserRead = structure.decodeIntElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                3 -> {
                    ppUserAgreedVersion = structure.decodeIntElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                4 -> {
                    isGameIconHidden = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                5 -> {
                    noInterruptionOn = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                6 -> {
                    isDisplayGameTools = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                7 -> {
                    isAutoPlayVideosUsingMobileData = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                8 -> {
                    isAppNotificationAgreed = structure.decodeBooleanElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                // decodeNullableSerializableElement checks for the null marker itself and only
                // then calls the given serializer. That is why the plain BooleanSerializer is
                // passed here while childSerializers lists BooleanSerializer.nullable.
                9 -> {
                    // The local's current value is passed as previousValue; on the first read it
                    // is still null.
                    gameSoundMute =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            BooleanSerializer,
                            gameSoundMute
                        )
                    bitField = bitField or (1 shl index)
                }
                10 -> {
                    appThemeTypeStr =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            StringSerializer,
                            appThemeTypeStr
                        )
                    bitField = bitField or (1 shl index)
                }
                11 -> {
                    isMyGamesModeRecent =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            BooleanSerializer,
                            isMyGamesModeRecent
                        )
                    bitField = bitField or (1 shl index)
                }
                // The list serializer decodes the whole array, each entry through the nullable
                // NotiItem serializer; both a null list and a list holding null entries are
                // accepted.
                12 -> {
                    notificationList =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            notificationListSerializer,
                            notificationList
                        )
                    bitField = bitField or (1 shl index)
                }
                // Same as index 12, with GameItem entries read through gameItemListSerializer.
                13 -> {
                    gameItemList =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            gameItemListSerializer,
                            gameItemList
                        )
                    bitField = bitField or (1 shl index)
                }
                // notiOrderingType stays null when the input holds null for it, so callers cannot
                // rely on an Int being present.
                14 -> {
                    notiOrderingType =
                        structure.decodeNullableSerializableElement(
                            descriptor,
                            index,
                            IntSerializer,
                            notiOrderingType
                        )
                    bitField = bitField or (1 shl index)
                }
                // The Long elements are read with decodeLongElement, matching LongSerializer at
                // indices 15 and 16 of childSerializers.
                15 -> {
                    lastWelcomePageOpenTime = structure.decodeLongElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                16 -> {
                    lastMainPageResumeTime = structure.decodeLongElement(descriptor, index)
                    bitField = bitField or (1 shl index)
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // endStructure runs only after DECODE_DONE; an exception thrown in the loop skips it and
        // propagates to the caller.
        structure.endStructure(descriptor)

        // An element that was not read passes its start value, which is the constructor default
        // (null for the nullable elements without one).
        return SmartSwitchData(
            tncUseReadVersion = tncUseReadVersion,
            gameMarketingAgreeCondition = gameMarketingAgreeCondition,
            welcomeMarketingVersionUserRead = welcomeMarketingVersionUserRead,
            ppUserAgreedVersion = ppUserAgreedVersion,
            isGameIconHidden = isGameIconHidden,
            noInterruptionOn = noInterruptionOn,
            isDisplayGameTools = isDisplayGameTools,
            isAutoPlayVideosUsingMobileData = isAutoPlayVideosUsingMobileData,
            isAppNotificationAgreed = isAppNotificationAgreed,
            gameSoundMute = gameSoundMute,
            appThemeTypeStr = appThemeTypeStr,
            isMyGamesModeRecent = isMyGamesModeRecent,
            notificationList = notificationList,
            gameItemList = gameItemList,
            notiOrderingType = notiOrderingType,
            lastWelcomePageOpenTime = lastWelcomePageOpenTime,
            lastMainPageResumeTime = lastMainPageResumeTime
        )
    }

    /**
     * Elements 9 to 14 are always written; the others only when they differ from their default
     * or the format asks for defaults.
     */
    override fun serialize(encoder: Encoder, value: SmartSwitchData) {
        // Encodes elements in index order 0 to 16 between beginStructure and endStructure;
        // deserialize does not rely on this order, because it dispatches on each reported index.
        val output = encoder.beginStructure(descriptor)
        // wanted returns true when the value differs from its default, or when the encoder asks
        // for defaults. Example: a tncUseReadVersion of 0, under a format that does not encode
        // defaults, gives isDefault true and shouldEncodeElementDefault false. Index 0 is then
        // skipped, and a later decode leaves it at 0. A value of 3 gives isDefault false and is
        // written.
        fun wanted(index: Int, isDefault: Boolean) = !isDefault || output.shouldEncodeElementDefault(descriptor, index)
        if (wanted(0, value.tncUseReadVersion == 0)) output.encodeIntElement(descriptor, 0, value.tncUseReadVersion)
        // For Boolean elements the default is false, so !value is the isDefault test, and true is
        // always written.
        if (wanted(1, !value.gameMarketingAgreeCondition)) output.encodeBooleanElement(descriptor, 1, value.gameMarketingAgreeCondition)
        if (wanted(2, value.welcomeMarketingVersionUserRead == 0)) output.encodeIntElement(descriptor, 2, value.welcomeMarketingVersionUserRead)
        if (wanted(3, value.ppUserAgreedVersion == 0)) output.encodeIntElement(descriptor, 3, value.ppUserAgreedVersion)
        if (wanted(4, !value.isGameIconHidden)) output.encodeBooleanElement(descriptor, 4, value.isGameIconHidden)
        if (wanted(5, !value.noInterruptionOn)) output.encodeBooleanElement(descriptor, 5, value.noInterruptionOn)
        if (wanted(6, !value.isDisplayGameTools)) output.encodeBooleanElement(descriptor, 6, value.isDisplayGameTools)
        if (wanted(7, !value.isAutoPlayVideosUsingMobileData)) output.encodeBooleanElement(descriptor, 7, value.isAutoPlayVideosUsingMobileData)
        if (wanted(8, !value.isAppNotificationAgreed)) output.encodeBooleanElement(descriptor, 8, value.isAppNotificationAgreed)
        // The nullable elements go through encodeNullableSerializableElement, which handles null
        // itself and calls the given serializer only for a non-null value.
        output.encodeNullableSerializableElement(descriptor, 9, BooleanSerializer, value.gameSoundMute)
        output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.appThemeTypeStr)
        output.encodeNullableSerializableElement(descriptor, 11, BooleanSerializer, value.isMyGamesModeRecent)
        // Each list goes through the same serializer instance that deserialize uses, so a list
        // written here decodes through matching element types.
        output.encodeNullableSerializableElement(descriptor, 12, notificationListSerializer, value.notificationList)
        output.encodeNullableSerializableElement(descriptor, 13, gameItemListSerializer, value.gameItemList)
        output.encodeNullableSerializableElement(descriptor, 14, IntSerializer, value.notiOrderingType)
        // The Long defaults compare against 0L, the same start value deserialize uses for indices
        // 15 and 16.
        if (wanted(15, value.lastWelcomePageOpenTime == 0L)) output.encodeLongElement(descriptor, 15, value.lastWelcomePageOpenTime)
        if (wanted(16, value.lastMainPageResumeTime == 0L)) output.encodeLongElement(descriptor, 16, value.lastMainPageResumeTime)
        // Closing the structure lets the format finish the object, so it must come after the last
        // element.
        output.endStructure(descriptor)
    }
}
