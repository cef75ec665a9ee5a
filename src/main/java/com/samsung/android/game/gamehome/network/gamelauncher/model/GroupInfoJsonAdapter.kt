/*
 * Converts GroupInfo to and from JSON for Moshi, reusing one child adapter per value type across
 * every field of that type. fromJson matches each key by its position in options, holds each value
 * in a nullable local and records in mask which defaulted keys appeared. If every defaulted key
 * was present, it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor by reflection, cached in constructorRef, so absent keys take their declared
 * defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupInfo>() {
    /**
     * The position of each name is the index selectName returns, so this order must stay in step
     * with the when branches in fromJson.
     */
    private val options: Options = Options.of("group_type", "group_id", "logKey",
        "title", "description", "totalNum", "page_index", "games",
        "timeStamp", "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "groupType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "totalNum")

    private val mutableListOfGroupGameInfoAdapter: JsonAdapter<MutableList<GroupGameInfo>> =
        moshi.adapter<MutableList<GroupGameInfo>>(Types.newParameterizedType(MutableList::class.java,
            GroupGameInfo::class.java), emptySet(), "gameList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "timeStamp")

    /**
     * Volatile so that once one call has looked up the defaults constructor, later calls on any
     * thread reuse it instead of reflecting again.
     */
    @Volatile
    private var constructorRef: Constructor<GroupInfo>? = null

    /**
     * 31 is the exact length of the text built.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("GroupInfo").append(')') }

    override fun fromJson(reader: JsonReader): GroupInfo {
        var groupType: String? = null
        var groupId: String? = null
        var logKey: String? = null
        var title: String? = null
        var description: String? = null
        var totalNum: Int? = null
        // pageIndex and timeStamp start at zero rather than null because the reflective path
        // passes them to primitive int and long parameters, which cannot take null. When the key
        // is absent, the mask bit still makes the constructor use the declared default.
        var pageIndex: Int? = 0
        var gameList: MutableList<GroupGameInfo>? = null
        var timeStamp: Long? = 0L
        var locale: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so they never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here even for defaulted properties: only an absent key
                    // falls back to a default, never an explicit null.
                    groupType = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "groupType", "group_type", reader)
                }
                1 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "groupId", "group_id", reader)
                }
                2 -> {
                    logKey = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "logKey", "logKey", reader)
                    // Bit positions follow constructor parameter order. logKey is parameter 2, so
                    // bit 2 is cleared, and -1 and 0xfffffffb leaves every other bit set.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "title", "title", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "description", "description", reader)
                }
                5 -> {
                    totalNum = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "totalNum", "totalNum", reader)
                }
                6 -> {
                    pageIndex = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "pageIndex", "page_index", reader)
                    // pageIndex is parameter 6, gameList 7, timeStamp 8 and locale 9, and each
                    // clears its own bit the same way.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    gameList = mutableListOfGroupGameInfoAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("gameList", "games", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "timeStamp", "timeStamp", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "locale", "locale", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc3b has exactly bits 2, 6, 7, 8 and 9 cleared, the five defaulted parameters, so
        // this branch runs only when all of them were read and no default is needed.
        if (mask == 0xfffffc3b.toInt()) {
            // Properties without defaults must appear in the JSON; if any of these five is
            // missing, the code throws an error naming both the Kotlin and the JSON name.
            if (groupType == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("groupType", "group_type", reader)
            }
            if (groupId == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("groupId", "group_id", reader)
            }
            if (title == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader)
            }
            if (description == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("description", "description", reader)
            }
            if (totalNum == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("totalNum", "totalNum", reader)
            }
            // The casts and !! cannot fail here, because every defaulted key was read and each
            // read rejects null.
            return GroupInfo(
                groupType = groupType,
                groupId = groupId,
                logKey = logKey as String,
                title = title,
                description = description,
                totalNum = totalNum,
                pageIndex = pageIndex!!,
                gameList = gameList as MutableList<GroupGameInfo>,
                timeStamp = timeStamp!!,
                locale = locale as String
            )
        } else {
            // Example: a payload with group_type, group_id, title, description, totalNum and games
            // gives mask 0xffffff7f, so this branch runs and logKey, pageIndex, timeStamp and
            // locale take their defaults.
            var localConstructor: Constructor<GroupInfo>? = constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the ten parameters in declaration order, then
                // the int mask whose set bits select defaults, then the marker type that keeps its
                // signature distinct from the primary one.
                localConstructor = GroupInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, MutableList::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Required properties are checked as on the direct path, before any instance is built.
            if (groupType == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("groupType", "group_type", reader)
            }
            if (groupId == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("groupId", "group_id", reader)
            }
            if (title == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader)
            }
            if (description == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("description", "description", reader)
            }
            if (totalNum == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("totalNum", "totalNum", reader)
            }
            // Unread defaulted locals go in as null or zero placeholders; their set bits in mask
            // make the constructor ignore them, and the trailing null fills the marker slot.
            val instance: GroupInfo = localConstructor.newInstance(groupType, groupId, logKey,
                title, description, totalNum, pageIndex, gameList, timeStamp, locale, mask, null)
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupInfo?) {
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, defaults included, so output read back by fromJson takes the
        // direct constructor path.
        writer.beginObject()
        writer.name("group_type")
        stringAdapter.toJson(writer, value_.groupType)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("logKey")
        stringAdapter.toJson(writer, value_.logKey)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("totalNum")
        intAdapter.toJson(writer, value_.totalNum)
        writer.name("page_index")
        intAdapter.toJson(writer, value_.pageIndex)
        writer.name("games")
        mutableListOfGroupGameInfoAdapter.toJson(writer, value_.gameList)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
