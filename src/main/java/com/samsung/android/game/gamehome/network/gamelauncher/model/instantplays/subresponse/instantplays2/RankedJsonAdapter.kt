/*
 * Converts Ranked to and from JSON with Moshi. fromJson reads each known key through a delegate
 * adapter and skips unknown keys. It then builds Ranked through the primary constructor when every
 * defaulted key was seen. Otherwise it uses a reflectively found defaults constructor driven by a
 * bit mask. games is set afterwards, and toJson writes all thirteen keys in fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.DisplayType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankedJsonAdapter(moshi: Moshi) : JsonAdapter<Ranked>() {

    @Volatile
    private var constructorRef: Constructor<Ranked>? = null

    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; adding a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rcuId",
        "algoId",
        "rcuType",
        "abPlanId",
        "displayType",
        "displayOrder",
        "rcuTitle",
        "rcuShortTitle",
        "rcuSubTitle",
        "loopBack",
        "utmInfo",
        "itemIdList",
        "games"
    )

    /**
     * Shared by every non-null String property; the third argument names the field only for error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rcuId")

    private val displayTypeAdapter: JsonAdapter<DisplayType> =
        moshi.adapter(DisplayType::class.java, emptySet(), "displayType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "displayOrder")

    /**
     * Declared as JsonAdapter<String> yet used for rcuSubTitle, where fromJson may return null for
     * a JSON null and that null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rcuSubTitle")

    /**
     * Built from a parameterized List<Game> type so each element decodes through Moshi's adapter
     * for Game.
     */
    private val listOfGameAdapter: JsonAdapter<List<Game>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Game::class.java),
            emptySet(),
            "games"
        )

    override fun fromJson(reader: JsonReader): Ranked? {
        reader.beginObject()
        var rcuId: String? = null
        var algoId: String? = null
        var rcuType: String? = null
        var abPlanId: String? = null
        var displayType: DisplayType? = null
        var displayOrder: Int? = null
        var rcuTitle: String? = null
        var rcuShortTitle: String? = null
        var rcuSubTitle: String? = null
        var loopBack: String? = null
        var utmInfo: String? = null
        var itemIdList: String? = null
        var games: List<Game>? = null
        // Starts with every bit set, meaning use the default for every parameter; bit n stands for
        // constructor parameter n and is cleared when that defaulted key is read.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; that key and its value are
            // skipped, so unknown fields never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys clear no mask bit; an explicit JSON null throws unexpectedNull
                // here, while an absent key is caught only after the loop.
                0 -> rcuId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rcuId", "rcuId", reader)
                1 -> {
                    algoId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("algoId", "algoId", reader)
                    // algoId is parameter 1, so clearing bit value 2 tells the defaults
                    // constructor to use the read value instead of the empty-string default.
                    mask = mask and 2.inv()
                }
                2 -> rcuType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rcuType", "rcuType", reader)
                3 -> {
                    abPlanId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("abPlanId", "abPlanId", reader)
                    mask = mask and 8.inv()
                }
                4 -> displayType = displayTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayType", "displayType", reader)
                5 -> displayOrder = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayOrder", "displayOrder", reader)
                6 -> {
                    rcuTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rcuTitle", "rcuTitle", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    rcuShortTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rcuShortTitle", "rcuShortTitle", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    // No null check here: a JSON null is stored and its bit cleared, so null
                    // reaches the constructor instead of the empty-string default.
                    rcuSubTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    loopBack = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopBack", "loopBack", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    utmInfo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("utmInfo", "utmInfo", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    itemIdList = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemIdList", "itemIdList", reader)
                    mask = mask and 2048.inv()
                }
                // games is not a constructor parameter, so it has no mask bit; the value is held
                // until the instance exists.
                12 -> games = listOfGameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("games", "games", reader)
            }
        }
        // The eight defaulted parameters use bit values 2, 8, 64, 128, 256, 512, 1024 and 2048,
        // which sum to 4042, so when all were read the mask is -1 minus 4042, or -4043.
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        return if (mask == -4043) {
            // The as String casts hold because reaching this branch means each of those locals was
            // assigned a non-null value; rcuSubTitle alone may be null.
            Ranked(
                rcuId = rcuId ?: throw Util.missingProperty("rcuId", "rcuId", reader),
                algoId = algoId as String,
                rcuType = rcuType ?: throw Util.missingProperty("rcuType", "rcuType", reader),
                abPlanId = abPlanId as String,
                displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
                displayOrder = displayOrder ?: throw Util.missingProperty("displayOrder", "displayOrder", reader),
                rcuTitle = rcuTitle as String,
                rcuShortTitle = rcuShortTitle as String,
                rcuSubTitle = rcuSubTitle,
                loopBack = loopBack as String,
                utmInfo = utmInfo as String,
                itemIdList = itemIdList as String
            ).apply {
                // Keeps the empty-list default when the games key was absent.
                this.games = games ?: this.games
            }
        } else {
            // Some optional properties missing: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<Ranked> = this.constructorRef
                ?: Ranked::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    DisplayType::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required keys are checked by hand before the reflective call so an absent one fails
            // with missingProperty naming the JSON key.
            rcuId ?: throw Util.missingProperty("rcuId", "rcuId", reader)
            rcuType ?: throw Util.missingProperty("rcuType", "rcuType", reader)
            displayType ?: throw Util.missingProperty("displayType", "displayType", reader)
            displayOrder ?: throw Util.missingProperty("displayOrder", "displayOrder", reader)
            // Arguments follow the getDeclaredConstructor order: the twelve properties, the mask,
            // then null for the marker slot; for example, JSON lacking only loopBack gives mask
            // -4043 plus 512, or -3531, so only loopBack takes its default.
            localConstructor.newInstance(
                rcuId, algoId, rcuType, abPlanId, displayType, displayOrder, rcuTitle,
                rcuShortTitle, rcuSubTitle, loopBack, utmInfo, itemIdList, mask, null
            ).apply {
                this.games = games ?: this.games
            }
        }
    }

    /**
     * Writes every key, defaulted ones included, in the same order as options; a null Ranked is
     * refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Ranked?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rcuId")
        stringAdapter.toJson(writer, value.rcuId)
        writer.name("algoId")
        stringAdapter.toJson(writer, value.algoId)
        writer.name("rcuType")
        stringAdapter.toJson(writer, value.rcuType)
        writer.name("abPlanId")
        stringAdapter.toJson(writer, value.abPlanId)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value.displayType)
        writer.name("displayOrder")
        intAdapter.toJson(writer, value.displayOrder)
        writer.name("rcuTitle")
        stringAdapter.toJson(writer, value.rcuTitle)
        writer.name("rcuShortTitle")
        stringAdapter.toJson(writer, value.rcuShortTitle)
        writer.name("rcuSubTitle")
        // A null rcuSubTitle is written through the nullable adapter as a JSON null.
        nullableStringAdapter.toJson(writer, value.rcuSubTitle)
        writer.name("loopBack")
        stringAdapter.toJson(writer, value.loopBack)
        writer.name("utmInfo")
        stringAdapter.toJson(writer, value.utmInfo)
        writer.name("itemIdList")
        stringAdapter.toJson(writer, value.itemIdList)
        writer.name("games")
        // games is always written, even when it still holds the empty default.
        listOfGameAdapter.toJson(writer, value.games)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Ranked)") }
}
