/*
 * Converts DynamicCardInfo to and from a JSON object using Moshi. fromJson matches each key
 * against a fixed option table and reads its value with a shared String adapter or a Long adapter.
 * It records in a bit mask which of the defaulted properties were present. If all of them were
 * present it calls the plain constructor; otherwise it uses a default-arguments constructor found
 * by reflection and cached between calls. toJson writes every property back under the same JSON
 * names, so a decoded object is re-encoded with all thirteen keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DynamicCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicCardInfo>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson
     * matches on, so reordering these strings changes which property each value is stored in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dynamic_card_id",
            "template", "type_id", "priority", "cool_time", "post_yn", "text", "image", "action",
            "post_start_date", "post_end_date", "timeStamp", "locale")
    /**
     * This single adapter is reused for all twelve String properties, not only the one named in
     * the third argument.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dynamicCardId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timeStamp")
    @Volatile
    private var constructorRef: Constructor<DynamicCardInfo>? = null
    override fun toString(): String = "GeneratedJsonAdapter(DynamicCardInfo)"

    override fun fromJson(reader: JsonReader): DynamicCardInfo {
        // All bits start set, and a cleared bit n means constructor parameter n came from the
        // JSON. Bit 1 (template) is never cleared, because template has no default and is checked
        // separately.
        var mask0 = -1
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
        // This is a primitive, so it starts at 0 rather than null. When the key is absent, that 0
        // is passed along, but bit 11 stays set, so the constructor substitutes its default.
        var timeStamp: Long = 0L
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default. A
                    // repeated key overwrites the earlier value, and its bit simply stays cleared.
                    dynamicCardId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dynamicCardId",
                                    "dynamic_card_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // There is no mask bit for template, so its absence is reported only after the
                // loop, by missingProperty.
                1 -> template = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("template", "template", reader)
                2 -> {
                    typeId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("typeId", "type_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    priority = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    coolTime = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("coolTime", "cool_time", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    postYn = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postYn", "post_yn", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    text = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    action = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    postStartDate = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postStartDate", "post_start_date",
                                    reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    postEndDate = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postEndDate", "post_end_date", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    timeStamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    locale = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -8190) {
            return DynamicCardInfo(
                    dynamicCardId!!,
                    template
                            ?: throw Util.missingProperty("template", "template", reader),
                    typeId!!,
                    priority!!,
                    coolTime!!,
                    postYn!!,
                    text!!,
                    image!!,
                    action!!,
                    postStartDate!!,
                    postEndDate!!,
                    timeStamp,
                    locale!!
            )
        } else {
            // The field is read once into a local, so the null check and the later use see the
            // same reference.
            val localConstructor: Constructor<DynamicCardInfo>? = this.constructorRef
            // This is the Kotlin default-arguments constructor signature: the thirteen properties
            // in order, then the Int mask, then a DefaultConstructorMarker that is passed as null.
            val constructor: Constructor<DynamicCardInfo> = localConstructor
                    ?: DynamicCardInfo::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Long::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
            // template is still required on this path, so a missing "template" throws even when
            // other keys were only defaulted.
            val tmpTemplate: String =
                    template ?: throw Util.missingProperty("template", "template", reader)
            // Absent properties are passed as null (or 0 for timeStamp), and the set bits in mask0
            // tell the constructor to use its defaults for exactly those positions.
            @Suppress("UNCHECKED_CAST")
            return constructor.newInstance(dynamicCardId, tmpTemplate, typeId,
                    priority, coolTime, postYn, text, image, action, postStartDate, postEndDate,
                    timeStamp, locale, mask0, null as Int?)
        }
    }

    /**
     * Writes all thirteen keys in option-table order, including values that came from defaults, so
     * the output is always a complete object.
     */
    override fun toJson(writer: JsonWriter, value: DynamicCardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("dynamic_card_id")
        stringAdapter.toJson(writer, value.dynamicCardId)
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("type_id")
        stringAdapter.toJson(writer, value.typeId)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("cool_time")
        stringAdapter.toJson(writer, value.coolTime)
        writer.name("post_yn")
        stringAdapter.toJson(writer, value.postYn)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("post_start_date")
        stringAdapter.toJson(writer, value.postStartDate)
        writer.name("post_end_date")
        stringAdapter.toJson(writer, value.postEndDate)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
