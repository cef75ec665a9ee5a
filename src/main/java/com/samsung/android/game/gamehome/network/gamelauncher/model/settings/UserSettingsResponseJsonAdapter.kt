/*
 * Reads and writes UserSettingsResponse JSON. fromJson stores each known key in a local and clears
 * one bit of an int mask per key found. It then picks a constructor from the mask: the plain one
 * when all three keys appeared, otherwise the Kotlin defaults constructor, looked up by reflection
 * and cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Required Generated Json Adapter
 */
internal class UserSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "user_settings",
        "description"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode"
    )

    private val userSettingsAdapter: JsonAdapter<UserSettingsResponse.UserSettings> =
        moshi.adapter(
            UserSettingsResponse.UserSettings::class.java,
            emptySet(),
            "userSettings"
        )

    /**
     * Cached handle to the defaults constructor; volatile so a lookup made on one thread is seen
     * by others, though concurrent first calls may each do the lookup before one result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<UserSettingsResponse>? = null

    override fun fromJson(reader: JsonReader): UserSettingsResponse {
        var string: String? = null
        var userSettings: UserSettingsResponse.UserSettings? = null
        var description: String? = null

        // Starts with every bit set. Bit 0 stands for resultCode, bit 1 for userSettings and bit 2
        // for description, and a bit still set means that parameter needs its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    string = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultCode", "result_code", reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    userSettings = userSettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userSettings", "user_settings", reader
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "description", "description", reader
                        )
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return if (mask == 0b11111111_11111111_11111111_11111000.toInt()) {
            UserSettingsResponse(
                string as String,
                userSettings as UserSettingsResponse.UserSettings,
                description as String
            )
        } else {
            // Example: if only result_code is present, mask is -2 (bits 1 and 2 set), so the
            // defaults constructor fills userSettings with UserSettings() and description with an
            // empty string and ignores the nulls passed for them.
            val localConstructor: Constructor<UserSettingsResponse> =
                this.constructorRef ?: UserSettingsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    UserSettingsResponse.UserSettings::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker parameter in the defaults
            // constructor's signature.
            localConstructor.newInstance(
                string,
                userSettings,
                description,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserSettingsResponse?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)

        writer.name("user_settings")
        userSettingsAdapter.toJson(writer, value.userSettings)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(UserSettingsResponse)") }
}
