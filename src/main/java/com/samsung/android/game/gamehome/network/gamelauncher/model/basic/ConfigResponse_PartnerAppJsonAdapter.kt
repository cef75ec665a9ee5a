/*
 * Converts between JSON objects and ConfigResponse.PartnerApp, reading and writing six string
 * keys. fromJson makes one pass over the object and matches each name against the options table.
 * It collects the values in locals and records in an int mask which of the five keys after
 * package_id were seen. The mask then picks either the primary constructor or a reflective one
 * that lets the class fill in its own defaults. toJson writes all six keys back in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponse_PartnerAppJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse.PartnerApp>() {
    /**
     * Volatile so a constructor found by one thread is seen by others; two first calls racing may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigResponse.PartnerApp>? = null
    /**
     * The indices here are what selectName returns, so the when branches in fromJson depend on
     * this order.
     */
    private val options = JsonReader.Options.of("package_id", "store_id", "icon_url", "title", "link", "link_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageName")

    override fun fromJson(reader: JsonReader): ConfigResponse.PartnerApp? {
        reader.beginObject()
        var packageName: String? = null
        var storeId: String? = null
        var iconUrl: String? = null
        var appName: String? = null
        var link: String? = null
        var linkType: String? = null
        // Bit n stands for constructor parameter n, and bits 1 to 5 are cleared as store_id
        // through link_type arrive. Bit 0 (packageName) is never cleared because that field is
        // required.
        var mask0 = -1
        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped along with their values. A key seen
            // twice keeps its last value, and an explicit JSON null for any known key throws.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { packageName = stringAdapter.fromJson(reader); if (packageName == null) throw Util.unexpectedNull("packageName", "package_id", reader) }
                1 -> { storeId = stringAdapter.fromJson(reader); if (storeId == null) throw Util.unexpectedNull("storeId", "store_id", reader); mask0 = mask0 and 2.inv() }
                2 -> { iconUrl = stringAdapter.fromJson(reader); if (iconUrl == null) throw Util.unexpectedNull("iconUrl", "icon_url", reader); mask0 = mask0 and 4.inv() }
                3 -> { appName = stringAdapter.fromJson(reader); if (appName == null) throw Util.unexpectedNull("appName", "title", reader); mask0 = mask0 and 8.inv() }
                4 -> { link = stringAdapter.fromJson(reader); if (link == null) throw Util.unexpectedNull("link", "link", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { linkType = stringAdapter.fromJson(reader); if (linkType == null) throw Util.unexpectedNull("linkType", "link_type", reader); mask0 = mask0 and 0x20.inv() }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 to 5 cleared, meaning all five optional keys were present. For
        // example, with only link_type missing, mask0 is -1 and ~30 = -31, so the else branch
        // runs.
        return if (mask0 == -63) {
            if (packageName == null) throw Util.missingProperty("packageName", "package_id", reader)
            ConfigResponse.PartnerApp(packageName, storeId!!, iconUrl!!, appName!!, link!!, linkType!!)
        } else {
            // Some optional fields were absent: the synthetic default constructor fills them in from the mask
            val localConstructor: Constructor<ConfigResponse.PartnerApp> = this.constructorRef
                ?: ConfigResponse.PartnerApp::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 make the class default replace the matching argument, so the
            // null locals passed for absent keys are not used. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                packageName ?: throw Util.missingProperty("packageName", "package_id", reader),
                storeId, iconUrl, appName, link, linkType, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, app: ConfigResponse.PartnerApp?) {
        // Null values are rejected here rather than written as JSON null.
        app ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("package_id"); stringAdapter.toJson(writer, app.packageName)
        writer.name("store_id"); stringAdapter.toJson(writer, app.storeId)
        writer.name("icon_url"); stringAdapter.toJson(writer, app.iconUrl)
        writer.name("title"); stringAdapter.toJson(writer, app.appName)
        writer.name("link"); stringAdapter.toJson(writer, app.link)
        writer.name("link_type"); stringAdapter.toJson(writer, app.linkType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigResponse.PartnerApp)"
}
