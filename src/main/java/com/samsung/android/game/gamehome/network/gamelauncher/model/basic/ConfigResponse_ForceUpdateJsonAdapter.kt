/*
 * Converts the force update JSON object to and from ConfigResponse.ForceUpdate, which holds two
 * booleans and a nullable version string. fromJson reads whichever keys are present and tracks
 * them in a bit mask. It then builds the object either directly or through the cached defaults
 * constructor, so absent keys take the class defaults. toJson writes all three keys and emits JSON
 * null when the version is null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponse_ForceUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse.ForceUpdate>() {
    @Volatile
    private var constructorRef: Constructor<ConfigResponse.ForceUpdate>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("has_min_version", "min_version",
        "enable_update_on_subpage_deeplink")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasMinVersion")
    /**
     * Unlike every other property in these adapters, a JSON null here is accepted and stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "minVersion")

    override fun fromJson(reader: JsonReader): ConfigResponse.ForceUpdate {
        // Both booleans start as false rather than null because the reflective call passes them to
        // primitive boolean parameters, where null would fail. When a key is absent, its mask bit
        // stays set and the constructor uses the default instead of this placeholder.
        var hasMinVersion: Boolean? = false
        reader.beginObject()
        var enableUpdateOnSubpageDeeplink: Boolean? = hasMinVersion
        var minVersion: String? = null
        // A cleared bit marks a property with a default value that was read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMinVersion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMinVersion",
                        "has_min_version", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    minVersion = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so the null overrides any
                    // default instead of being replaced by it.
                    mask = mask and 2.inv()
                }
                2 -> {
                    enableUpdateOnSubpageDeeplink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableUpdateOnSubpageDeeplink",
                        "enable_update_on_subpage_deeplink", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. Example: if only
        // has_min_version is present, mask is -2, and minVersion and enableUpdateOnSubpageDeeplink
        // take their defaults.
        if (mask == -8) {
            return ConfigResponse.ForceUpdate(hasMinVersion as Boolean, minVersion,
                enableUpdateOnSubpageDeeplink as Boolean)
        }
        // Missing defaulted properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ConfigResponse.ForceUpdate> = this.constructorRef
            ?: ConfigResponse.ForceUpdate::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(hasMinVersion, minVersion, enableUpdateOnSubpageDeeplink, mask, null)
    }

    /**
     * Writes all three keys every time. A null minVersion goes out as JSON null through the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ConfigResponse.ForceUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_min_version")
        booleanAdapter.toJson(writer, value_.hasMinVersion)
        writer.name("min_version")
        nullableStringAdapter.toJson(writer, value_.minVersion)
        writer.name("enable_update_on_subpage_deeplink")
        booleanAdapter.toJson(writer, value_.enableUpdateOnSubpageDeeplink)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ConfigResponse.ForceUpdate)") }
}
