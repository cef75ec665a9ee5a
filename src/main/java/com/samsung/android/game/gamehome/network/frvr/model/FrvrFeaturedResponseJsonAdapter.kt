/*
 * Converts FrvrFeaturedResponse to and from JSON for Moshi. fromJson matches each key by its index
 * in a fixed name table, stores the value in a local and clears that key's bit in a mask. It then
 * passes the values and the mask to the Kotlin default-argument constructor, which uses the
 * declared default for every property whose bit is still set. That constructor is found by
 * reflection once and then cached. toJson writes all eleven properties in the same order as the
 * name table.
 */
package com.samsung.android.game.gamehome.network.frvr.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Json adapter to make Moshi `deserialize` correctly.
 */
internal class FrvrFeaturedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrvrFeaturedResponse>() {
    /**
     * Order must match the when branches in fromJson, because selectName returns the position in
     * this table; for example, "engaged" yields 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "updated",
        "icon_url64", "icon_url72", "icon_url128", "icon_url256", "icon_url500", "engaged",
        "games", "timeStamp", "locale")

    /**
     * The third argument is a property name used only in error messages. Each adapter is shared by
     * all properties of its type; for example, stringAdapter serves all five icon URLs and locale.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updated")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon_url64")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "engaged")
    /**
     * newParameterizedType builds List<FrvrGame>, so Moshi supplies an element adapter for
     * FrvrGame instead of handling a raw list.
     */
    private val listOfFrvrGameAdapter: JsonAdapter<List<FrvrGame>> = moshi.adapter(Types.newParameterizedType(List::class.java, FrvrGame::class.java), emptySet(), "games")
    /**
     * Volatile so a constructor cached on one thread is seen by the others; a race only repeats
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FrvrFeaturedResponse>? = null

    override fun toString(): String {
        // 42 is only a StringBuilder size hint; the result is
        // GeneratedJsonAdapter(FrvrFeaturedResponse).
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("FrvrFeaturedResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FrvrFeaturedResponse {
        // These are placeholders. If a key is absent, its mask bit stays set and the constructor
        // ignores the placeholder, so id still becomes 1, not 0.
        var id = 0
        var updated = 0L
        var icon_url64: String? = null
        var icon_url72: String? = null
        var icon_url128: String? = null
        var icon_url256: String? = null
        var icon_url500: String? = null
        var engaged = false
        var games: List<FrvrGame>? = null
        var timeStamp: Long = 0L
        var locale: String? = null
        // Each bit still set marks a property left to its constructor default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects or arrays.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws JsonDataException through unexpectedNull; only
                    // a missing key falls back to the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Key index n clears bit n; here, index 0 clears bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    updated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated","updated", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon_url64 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url64", "icon_url64", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icon_url72 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url72", "icon_url72", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    icon_url128 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url128", "icon_url128", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    icon_url256 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url256", "icon_url256", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    icon_url500 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url500", "icon_url500", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    engaged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engaged", "engaged", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    games = listOfFrvrGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("games", "games", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // timeStamp and locale are read like payload fields, so JSON produced by
                    // toJson restores them.
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }

        }
        reader.endObject()
        // The extra Int is the mask, and DEFAULT_CONSTRUCTOR_MARKER selects the synthetic
        // constructor that applies defaults. For example, a payload with only id and games leaves
        // the mask at 0xfffffefe, so the other nine properties get their declared defaults, and
        // the nulls passed for unset icon URLs become empty strings.
        return (constructorRef
            ?: FrvrFeaturedResponse::class.java.getDeclaredConstructor(Int::class.java,Long::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java,Boolean::class.java,List::class.java, Long::class.java,
                String::class.java, Int::class.java,Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
                id,
                updated,
                icon_url64,
                icon_url72,
                icon_url128,
                icon_url256,
                icon_url500,
                engaged,
                games,
                timeStamp,
                locale,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: FrvrFeaturedResponse?) {
        if (null == value) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, even when it holds its default value, so a written object
        // read back through fromJson sets every mask bit to zero.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("updated")
        longAdapter.toJson(writer, value.updated)
        writer.name("icon_url64")
        stringAdapter.toJson(writer, value.icon_url64)
        writer.name("icon_url72")
        stringAdapter.toJson(writer, value.icon_url72)
        writer.name("icon_url128")
        stringAdapter.toJson(writer, value.icon_url128)
        writer.name("icon_url256")
        stringAdapter.toJson(writer, value.icon_url256)
        writer.name("icon_url500")
        stringAdapter.toJson(writer, value.icon_url500)
        writer.name("engaged")
        booleanAdapter.toJson(writer, value.engaged)
        writer.name("games")
        // Each element is serialized by the FrvrGame adapter that Moshi resolved for
        // listOfFrvrGameAdapter.
        listOfFrvrGameAdapter.toJson(writer, value.games)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        // Must pair with beginObject; otherwise the writer is left inside an open object and the
        // output is incomplete JSON.
        writer.endObject()
    }
}
