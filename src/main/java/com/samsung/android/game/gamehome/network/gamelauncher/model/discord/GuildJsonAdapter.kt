/*
 * Converts Guild objects to and from JSON objects with Moshi, through String, List<Channel> and
 * primitive Long adapters built once in the constructor. toJson writes all ten keys in a fixed
 * order, taking the expires_in value from expiresInAsSeconds. fromJson gathers values into locals
 * and tracks in a bit mask which of channels, timeStamp and locale were read. It then calls the
 * primary constructor if all three were read, or else the cached synthetic defaults constructor so
 * Guild's own defaults fill the absent ones.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuildJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Guild>() {
    /**
     * Holds the synthetic defaults constructor after its first reflective lookup; volatile so
     * other threads see the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Guild>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson, from 0 for guild_id to 9 for locale.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guild_id",
        "pkg_name", "expires_in", "guild_name", "guild_icon",
        "guild_approximate_presence_count", "guild_approximate_member_count",
        "channels", "timeStamp", "locale")

    /**
     * Shared by all eight String properties for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guild_id")

    private val listOfChannelAdapter: JsonAdapter<List<Channel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(), "channels")

    /**
     * Primitive long adapter, so timeStamp is handled as a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")

    /**
     * Writes channels, timeStamp and locale every time, so output read back by fromJson clears all
     * three mask bits and takes the primary constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Guild?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("guild_id")
        stringAdapter.toJson(writer, value_.guild_id)
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.pkg_name)
        writer.name("expires_in")
        stringAdapter.toJson(writer, value_.expiresInAsSeconds)
        writer.name("guild_name")
        stringAdapter.toJson(writer, value_.guild_name)
        writer.name("guild_icon")
        stringAdapter.toJson(writer, value_.guild_icon)
        writer.name("guild_approximate_presence_count")
        stringAdapter.toJson(writer, value_.guild_approximate_presence_count)
        writer.name("guild_approximate_member_count")
        stringAdapter.toJson(writer, value_.guild_approximate_member_count)
        writer.name("channels")
        listOfChannelAdapter.toJson(writer, value_.channels)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * Accepts keys in any order; a repeated key overwrites the earlier value and leaves its mask
     * bit cleared.
     */
    override fun fromJson(reader: JsonReader): Guild {
        // Starts at 0L because the local must be initialised; if timeStamp is absent, its mask bit
        // stays set and the defaults constructor uses Guild's own default in place of this value.
        var timeStamp: Long = 0L
        reader.beginObject()
        var channels: List<Channel>? = null
        // Each bit is cleared once a property that has a default value was read
        var mask0 = -1
        var locale: String? = null
        var guild_id: String? = null
        var pkg_name: String? = null
        var expiresInAsSeconds: String? = null
        var guild_name: String? = null
        var guild_icon: String? = null
        var guild_approximate_presence_count: String? = null
        var guild_approximate_member_count: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // whole value are both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any known key throws here rather than counting as
                // absent, so it never falls back to a default.
                0 -> guild_id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "guild_id", "guild_id", reader)
                1 -> pkg_name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pkg_name", "pkg_name", reader)
                2 -> expiresInAsSeconds = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "expiresInAsSeconds", "expires_in", reader)
                3 -> guild_name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "guild_name", "guild_name", reader)
                4 -> guild_icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "guild_icon", "guild_icon", reader)
                5 -> guild_approximate_presence_count = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guild_approximate_presence_count",
                        "guild_approximate_presence_count", reader)
                6 -> guild_approximate_member_count = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guild_approximate_member_count",
                        "guild_approximate_member_count", reader)
                7 -> {
                    channels = listOfChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channels", "channels", reader)
                    // Clearing bit 7 (0x80) marks channels, the parameter at index 7, as supplied;
                    // timeStamp and locale below use bits 8 and 9 in the same way.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    timeStamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "locale", "locale", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc7f is -1 with bits 7, 8 and 9 cleared (0xffffffff minus 0x380), so it matches
        // only when all three were read; for example, a missing locale leaves bit 9 set, which
        // gives 0xfffffe7f and the defaults path.
        if (mask0 == 0xfffffc7f.toInt()) {
            // All properties with defaults were present
            return Guild(
                guild_id = guild_id ?: throw Util.missingProperty(
                    "guild_id", "guild_id", reader),
                pkg_name = pkg_name ?: throw Util.missingProperty(
                    "pkg_name", "pkg_name", reader),
                expiresInAsSeconds = expiresInAsSeconds ?: throw Util.missingProperty(
                    "expiresInAsSeconds", "expires_in", reader),
                guild_name = guild_name ?: throw Util.missingProperty(
                    "guild_name", "guild_name", reader),
                guild_icon = guild_icon ?: throw Util.missingProperty(
                    "guild_icon", "guild_icon", reader),
                guild_approximate_presence_count = guild_approximate_presence_count
                    ?: throw Util.missingProperty("guild_approximate_presence_count",
                        "guild_approximate_presence_count", reader),
                guild_approximate_member_count = guild_approximate_member_count
                    ?: throw Util.missingProperty("guild_approximate_member_count",
                        "guild_approximate_member_count", reader),
                channels = channels as List<Channel>,
                timeStamp = timeStamp,
                locale = locale as String
            )
        }
        // Some defaults are needed, so the synthetic defaults constructor is used
        val localConstructor: Constructor<Guild> = this.constructorRef
            ?: Guild::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent channels and locale arrive as null and an absent timeStamp as 0L; the mask bits
        // that are still set make the constructor use Guild's defaults for those parameters, and
        // the trailing null fills the marker slot. The required String keys are checked first and
        // throw a missing-property error.
        return localConstructor.newInstance(
            guild_id ?: throw Util.missingProperty(
                "guild_id", "guild_id", reader),
            pkg_name ?: throw Util.missingProperty(
                "pkg_name", "pkg_name", reader),
            expiresInAsSeconds ?: throw Util.missingProperty(
                "expiresInAsSeconds", "expires_in", reader),
            guild_name ?: throw Util.missingProperty(
                "guild_name", "guild_name", reader),
            guild_icon ?: throw Util.missingProperty(
                "guild_icon", "guild_icon", reader),
            guild_approximate_presence_count ?: throw Util.missingProperty(
                "guild_approximate_presence_count", "guild_approximate_presence_count", reader),
            guild_approximate_member_count ?: throw Util.missingProperty(
                "guild_approximate_member_count", "guild_approximate_member_count", reader),
            channels,
            timeStamp,
            locale,
            mask0,
            null
        )
    }

    /**
     * Gives only the adapter's printed form and has no effect on parsing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Guild)"
}
