/*
 * Converts DynamicCardsInfoResponse.DynamicCardInfo objects to and from JSON objects for Moshi.
 * fromJson reads names in any order and matches each one against options by index. It keeps each
 * value in a local and records in a bitmask which defaulted constructor parameters were seen. It
 * then builds the object through the primary constructor when every defaulted parameter was
 * present, or else through the Kotlin default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes all thirteen properties back under the same JSON names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DynamicCardsInfoResponse_DynamicCardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicCardsInfoResponse.DynamicCardInfo>() {

    /**
     * The position of each name here is the index selectName returns, so branch 0 is
     * dynamic_card_id and branch 12 is locale. Reordering this list without renumbering the when
     * branches and mask bits would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dynamic_card_id", "template", "type_id", "priority", "cool_time", "post_yn", "text",
        "image", "action", "post_start_date", "post_end_date", "timeStamp", "locale"
    )

    /**
     * Each field reuses one of these two adapters, chosen by its type: Long for timeStamp and
     * String for everything else.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dynamicCardId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")

    /**
     * Filled by the first fromJson call that lacks a defaulted field and reused after that;
     * Volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<DynamicCardsInfoResponse.DynamicCardInfo>? = null

    override fun fromJson(reader: JsonReader): DynamicCardsInfoResponse.DynamicCardInfo {
        var dynamicCardId: String? = null
        var template: String? = null
        var typeId: String? = null
        var priority: String? = null
        var coolTime: String? = null
        var postYn: String? = null
        var text: String? = null
        var image: String? = null
        var action: String? = null
        var postStartDate: String? = null
        var postEndDate: String? = null
        // Zero is only a placeholder. When timeStamp is absent its mask bit stays set, and the
        // default-arguments constructor uses the declared default instead.
        var timeStamp: Long = 0L
        var locale: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Bit n stands for constructor parameter n: dynamic_card_id clears bit 0 (value
                // 1), type_id clears bit 2 (value 4), and so on up to locale at bit 12 (value
                // 4096). An explicit JSON null throws instead of falling back to a default.
                0 -> { dynamicCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamicCardId", "dynamic_card_id", reader); mask = mask and 1.inv() }
                // template clears no bit because it has no default, so its bit 1 stays set in
                // every case. If it is absent, missingProperty reports it after the object is
                // closed.
                1 -> template = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template", "template", reader)
                2 -> { typeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "type_id", reader); mask = mask and 4.inv() }
                3 -> { priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader); mask = mask and 8.inv() }
                4 -> { coolTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coolTime", "cool_time", reader); mask = mask and 16.inv() }
                5 -> { postYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postYn", "post_yn", reader); mask = mask and 32.inv() }
                6 -> { text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader); mask = mask and 64.inv() }
                7 -> { image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader); mask = mask and 128.inv() }
                8 -> { action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader); mask = mask and 256.inv() }
                9 -> { postStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postStartDate", "post_start_date", reader); mask = mask and 512.inv() }
                10 -> { postEndDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postEndDate", "post_end_date", reader); mask = mask and 1024.inv() }
                11 -> { timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader); mask = mask and 2048.inv() }
                12 -> { locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader); mask = mask and 4096.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All defaulted parameters were present, so the primary constructor can be used directly
        if (mask == 0xFFFFE002.toInt()) {
            // 0xFFFFE002 is -1 with bits 0 and 2 through 12 cleared (1 + 4 + ... + 4096 = 0x1FFD).
            // Reaching here means all twelve defaulted fields were read non-null, so the as String
            // casts hold.
            return DynamicCardsInfoResponse.DynamicCardInfo(
                    dynamicCardId as String, template ?: throw Util.missingProperty("template", "template", reader),
                    typeId as String, priority as String, coolTime as String, postYn as String, text as String,
                    image as String, action as String, postStartDate as String,
                    postEndDate as String, timeStamp, locale as String)
        }

        // These parameter types are the thirteen properties followed by the Int mask and a
        // DefaultConstructorMarker. A set bit in the mask makes the constructor ignore the passed
        // value and use the declared default.
        val ctor = constructorRef ?: DynamicCardsInfoResponse.DynamicCardInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: JSON holding only dynamic_card_id and template leaves mask at -1 with just bit
        // 0 cleared. Every other field then takes its default, and the nulls passed for those
        // fields are ignored. The trailing null fills the marker slot.
        return ctor.newInstance(
                dynamicCardId, template ?: throw Util.missingProperty("template", "template", reader), typeId, priority,
                coolTime, postYn, text, image, action, postStartDate, postEndDate, timeStamp, locale, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: DynamicCardsInfoResponse.DynamicCardInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, including defaulted ones, in the same order and under the
        // same names that fromJson reads.
        writer.beginObject()
        writer.name("dynamic_card_id"); stringAdapter.toJson(writer, value.dynamicCardId)
        writer.name("template"); stringAdapter.toJson(writer, value.template)
        writer.name("type_id"); stringAdapter.toJson(writer, value.typeId)
        writer.name("priority"); stringAdapter.toJson(writer, value.priority)
        writer.name("cool_time"); stringAdapter.toJson(writer, value.coolTime)
        writer.name("post_yn"); stringAdapter.toJson(writer, value.postYn)
        writer.name("text"); stringAdapter.toJson(writer, value.text)
        writer.name("image"); stringAdapter.toJson(writer, value.image)
        writer.name("action"); stringAdapter.toJson(writer, value.action)
        writer.name("post_start_date"); stringAdapter.toJson(writer, value.postStartDate)
        writer.name("post_end_date"); stringAdapter.toJson(writer, value.postEndDate)
        writer.name("timeStamp"); longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale"); stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DynamicCardsInfoResponse.DynamicCardInfo)"
}
