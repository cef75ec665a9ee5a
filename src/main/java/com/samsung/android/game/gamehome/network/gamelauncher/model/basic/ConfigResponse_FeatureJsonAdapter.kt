/*
 * Converts a feature entry JSON object to and from ConfigResponse.Feature, whose six properties
 * are all strings handled by one shared string adapter. fromJson clears one mask bit for each
 * property it finds, so any combination of present keys is accepted. That mask then decides
 * between the plain constructor and the cached reflective defaults constructor. toJson writes all
 * six properties back under their JSON names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponse_FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse.Feature>() {
    @Volatile
    private var constructorRef: Constructor<ConfigResponse.Feature>? = null

    /**
     * Index order matches both the when branches and the mask bits, from name as bit 0 through
     * options as bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "category", "order", "value", "enabled_yn", "options")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): ConfigResponse.Feature {
        reader.beginObject()
        // A cleared bit marks a property with a default value that was read
        var mask = -1
        var name: String? = null
        var category: String? = null
        var order: String? = null
        var value_: String? = null
        var enabledYn: String? = null
        var options_: String? = null
        while (reader.hasNext()) {
            // A present key holding JSON null throws instead of falling back to a default. A
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
                        reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    enabledYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledYn",
                        "enabled_yn", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    options_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so every property was present and each cast
        // succeeds. Example: an object with only name and order gives -1 & ~1 & ~4 = -6, and the
        // other four properties come from defaults.
        if (mask == -64) {
            return ConfigResponse.Feature(name as String,
                category as String,
                order as String,
                value_ as String,
                enabledYn as String,
                options_ as String)
        }
        // Missing defaulted properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ConfigResponse.Feature> = this.constructorRef
            ?: ConfigResponse.Feature::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each missing property is still null here. Its set bit in mask makes the constructor
        // substitute the default, and the final null fills the marker slot.
        return localConstructor.newInstance(name, category, order, value_, enabledYn, options_, mask, null)
    }

    /**
     * The output always contains all six keys. Properties that equal their defaults are not
     * skipped.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigResponse.Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("enabled_yn")
        stringAdapter.toJson(writer, value_.enabledYn)
        writer.name("options")
        stringAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ConfigResponse.Feature)") }
}
