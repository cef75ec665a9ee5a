/*
 * Converts TopGuilds to and from JSON with Moshi, matching object keys by their index in a fixed
 * name list and writing all eight keys back in that same order. fromJson first collects each key
 * into a nullable local and records in a bit mask which of the parameters with defaults were seen.
 * Once the object closes, it builds the model with the primary constructor, or through the Kotlin
 * synthetic default constructor when some defaults are still needed. That constructor is found by
 * reflection on first use, kept in constructorRef and reused by later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TopGuildsJsonAdapter(moshi: Moshi) : JsonAdapter<TopGuilds>() {

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * race, the only cost is a repeated reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopGuilds>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter")
        append("(TopGuilds)")
    }

    /**
     * Order matters: selectName returns a key's index in this list, and the when branches in
     * fromJson match on those same indices.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id","name","icon","description","approximate_presence_count","approximate_member_count",
        "timeStamp", "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One int adapter serves both count fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "guild_approximate_presence_count")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")

    /**
     * @param reader 입력 JSON 리더. 다음 값은 여기에서 판독 중이어야 합니다.
     * @return Discord 데이터 모델
     */
    override fun fromJson(reader: JsonReader): TopGuilds {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var description: String? = null
        var approximate_presence_count: Int? = null
        var approximate_member_count: Int? = null
        var timeStamp: Long? = 0
        var locale: String? = null

        // All bits start set, which tells the synthetic constructor to use every default; reading
        // description, timeStamp or locale clears bit 3, 6 or 7, matching each one's parameter
        // position.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options give -1; both the name and the value are skipped
                    // so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws right away, whereas a key that never appears is
                    // only reported after endObject, when the model is built.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                }

                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                    // 8 is 1 shl 3, the description parameter's position.
                    mask = mask and 8.inv()
                }

                4 -> {
                    approximate_presence_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "guild_approximate_presence_count",
                        "approximate_presence_count",
                        reader
                    )
                }

                5 -> {
                    approximate_member_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "guild_approximate_member_count",
                        "approximate_member_count",
                        reader
                    )
                }

                6 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeStamp",
                        "timeStamp",
                        reader
                    )
                    // 64 is 1 shl 6, the timeStamp parameter's position.
                    mask = mask and 64.inv()
                }

                7 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locale",
                        "locale",
                        reader
                    )
                    // 128 is 1 shl 7, the locale parameter's position.
                    mask = mask and 128.inv()
                }
                else -> {}
            }
        }

        reader.endObject()

        // Clearing bits 3, 6 and 7 from -1 subtracts 8 + 64 + 128 = 200, giving -201. A payload
        // without locale instead leaves -1 - 72 = -73, so it takes the reflective branch. There
        // the synthetic constructor receives the values, the mask and a null marker, and assigns
        // "" to locale because bit 7 is still set.
        return if (mask == -201) {
            // description, timeStamp and locale were all present, so no defaults are needed
            TopGuilds(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                description!!,
                approximate_presence_count ?: throw Util.missingProperty(
                    "guild_approximate_presence_count",
                    "approximate_presence_count",
                    reader
                ),
                approximate_member_count ?: throw Util.missingProperty(
                    "guild_approximate_member_count",
                    "approximate_member_count",
                    reader
                ),
                timeStamp!!,
                locale!!
            )
        } else {
            (constructorRef ?: TopGuilds::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                description,
                approximate_presence_count ?: throw Util.missingProperty(
                    "guild_approximate_presence_count",
                    "approximate_presence_count",
                    reader
                ),
                approximate_member_count ?: throw Util.missingProperty(
                    "guild_approximate_member_count",
                    "approximate_member_count",
                    reader
                ),
                timeStamp,
                locale,
                mask,
                null
            )
        }
    }

    /**
     * @param writer 출력 JSON 라이터. 다음 값은 여기에 쓰기 중이어야 합니다.
     * @param topGuilds 변환할 Discord 데이터 모델
     */
    override fun toJson(writer: JsonWriter, topGuilds: TopGuilds?) {
        // Null input is rejected instead of being written as a JSON null.
        if (topGuilds == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The computed iconUri, memberCount and presenceCount are not written; only the eight
        // constructor fields are.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, topGuilds.id)
        writer.name("name")
        stringAdapter.toJson(writer, topGuilds.name)
        writer.name("icon")
        stringAdapter.toJson(writer, topGuilds.icon)
        writer.name("description")
        stringAdapter.toJson(writer, topGuilds.description)
        writer.name("approximate_presence_count")
        intAdapter.toJson(writer, topGuilds.guild_approximate_presence_count)
        writer.name("approximate_member_count")
        intAdapter.toJson(writer, topGuilds.guild_approximate_member_count)
        writer.name("timeStamp")
        // The cache fields are written as well, so reading this output back finds all three
        // defaulted keys and takes the mask == -201 branch.
        longAdapter.toJson(writer, topGuilds.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, topGuilds.locale)
        writer.endObject()
    }
}
