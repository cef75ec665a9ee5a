/*
 * Converts between JSON objects with snake_case keys and Ranked values using Moshi. fromJson reads
 * each known key into a local variable and records in a bit mask which defaulted constructor
 * arguments arrived. It then calls the primary constructor directly, or calls a reflective
 * default-argument constructor cached in constructorRef when some are missing. games is not a
 * constructor argument, so it is assigned to the built object afterward. toJson writes every field
 * back unconditionally, reusing the same three field adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankedJsonAdapter(moshi: Moshi) : JsonAdapter<Ranked>() {
    /**
     * Key order matters: selectName returns the position of the matched name, so 0 is rcu_id and
     * 10 is games, and the when branches in fromJson rely on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rcu_id", "algo_id",
            "rcu_type", "ab_plan_id", "display_order", "rcu_title", "rcu_short_title",
            "loop_back", "utm_info", "item_id_list", "games")

    /**
     * This one String adapter handles all nine string fields, not only rcuId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "rcuId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "displayOrder")

    private val listOfGameAdapter: JsonAdapter<MutableList<Game>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    Game::class.java), emptySet(), "games")

    /**
     * Holds the reflective constructor after the first decode that needs it, and Volatile
     * publishes it to other threads. If two threads race, the lookup just runs twice and produces
     * an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<Ranked>? = null

    override fun fromJson(reader: JsonReader): Ranked? {
        reader.beginObject()
        var rcuId: String? = null
        var algoId: String? = null
        var rcuType: String? = null
        var abPlanId: String? = null
        var displayOrder: Int? = null
        var rcuTitle: String? = null
        var rcuShortTitle: String? = null
        var loopBack: String? = null
        var utmInfo: String? = null
        var itemIdList: String? = null
        var games: MutableList<Game>? = null
        // Bits of parameters with default values; a bit is cleared once that value was read
        var mask = -1
        // Duplicate keys are not rejected; a later occurrence overwrites the local, so the last
        // value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has both its name and value skipped so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rcuId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails immediately, even for a field with a default;
                    // only a key that is absent reaches the checks after the loop.
                    if (rcuId == null) {
                        throw Util.unexpectedNull("rcuId", "rcu_id", reader)
                    }
                }
                1 -> {
                    algoId = stringAdapter.fromJson(reader)
                    if (algoId == null) {
                        throw Util.unexpectedNull("algoId", "algo_id", reader)
                    }

                    // and -3 clears bit 1 (value 2), the position of algoId among the constructor
                    // parameters. Each later branch clears its own position the same way, e.g. -9
                    // clears bit 3 for abPlanId.
                    mask = mask and -3
                }
                2 -> {
                    rcuType = stringAdapter.fromJson(reader)
                    if (rcuType == null) {
                        throw Util.unexpectedNull("rcuType", "rcu_type", reader)
                    }
                }
                3 -> {
                    abPlanId = stringAdapter.fromJson(reader)
                    if (abPlanId == null) {
                        throw Util.unexpectedNull("abPlanId", "ab_plan_id", reader)
                    }

                    mask = mask and -9
                }
                4 -> {
                    displayOrder = intAdapter.fromJson(reader)
                    if (displayOrder == null) {
                        throw Util.unexpectedNull("displayOrder", "display_order", reader)
                    }
                }
                5 -> {
                    rcuTitle = stringAdapter.fromJson(reader)
                    if (rcuTitle == null) {
                        throw Util.unexpectedNull("rcuTitle", "rcu_title", reader)
                    }

                    mask = mask and -33
                }
                6 -> {
                    rcuShortTitle = stringAdapter.fromJson(reader)
                    if (rcuShortTitle == null) {
                        throw Util.unexpectedNull("rcuShortTitle", "rcu_short_title", reader)
                    }

                    mask = mask and -65
                }
                7 -> {
                    loopBack = stringAdapter.fromJson(reader)
                    if (loopBack == null) {
                        throw Util.unexpectedNull("loopBack", "loop_back", reader)
                    }

                    mask = mask and -129
                }
                8 -> {
                    utmInfo = stringAdapter.fromJson(reader)
                    if (utmInfo == null) {
                        throw Util.unexpectedNull("utmInfo", "utm_info", reader)
                    }

                    mask = mask and -257
                }
                9 -> {
                    itemIdList = stringAdapter.fromJson(reader)
                    if (itemIdList == null) {
                        throw Util.unexpectedNull("itemIdList", "item_id_list", reader)
                    }

                    mask = mask and -513
                }
                10 -> {
                    // games has no mask bit because it is set on the object after construction.
                    games = listOfGameAdapter.fromJson(reader)
                    if (games == null) {
                        throw Util.unexpectedNull("games", "games", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1003: every defaulted parameter was present, so the primary constructor can be used
        return if (mask == -1003) {
            if (rcuId == null) {
                throw Util.missingProperty("rcuId", "rcu_id", reader)
            }

            if (rcuType == null) {
                throw Util.missingProperty("rcuType", "rcu_type", reader)
            }

            if (displayOrder == null) {
                throw Util.missingProperty("displayOrder", "display_order", reader)
            }

            // The !! assertions cannot fail here: a cleared bit means that field's branch ran and
            // already rejected null.
            val result = Ranked(rcuId,
                    algoId!!,
                    rcuType,
                    abPlanId!!,
                    displayOrder,
                    rcuTitle!!,
                    rcuShortTitle!!,
                    loopBack!!,
                    utmInfo!!,
                    itemIdList!!)
            // games is null only when the key was absent, since an explicit null throws in the
            // loop; in that case the value Ranked set itself is kept.
            result.games = games ?: result.games
            result
        } else {
            // Looks up the constructor Kotlin emits for default arguments: the ten declared
            // parameters, then an Int mask and a marker type.
            val localConstructor: Constructor<Ranked> = this.constructorRef ?:
            Ranked::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val `localInstance$iv`: Ranked
            if (rcuId == null) {
                throw Util.missingProperty("rcuId", "rcu_id", reader)
            } else {
                if (rcuType == null) {
                    throw Util.missingProperty("rcuType", "rcu_type", reader)
                } else {
                    if (displayOrder == null) {
                        throw  Util.missingProperty("displayOrder", "display_order", reader)
                    } else {
                        // A bit still set in mask makes the constructor use that parameter's
                        // default, so the null passed in that slot is ignored. For example, if
                        // only rcu_title was absent, bit 5 stays set and rcuTitle gets its
                        // default. The trailing null fills the marker parameter.
                        `localInstance$iv` = localConstructor.newInstance(rcuId,
                                algoId,
                                rcuType,
                                abPlanId,
                                displayOrder,
                                rcuTitle,
                                rcuShortTitle,
                                loopBack,
                                utmInfo,
                                itemIdList,
                                mask,
                                null)
                        `localInstance$iv`.games = games ?: `localInstance$iv`.games

                        `localInstance$iv`
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ranked?) {
        // Null is rejected instead of being written as JSON null; callers must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are always written, defaulted ones included, in the same order as
        // options.
        writer.beginObject()
        writer.name("rcu_id")
        stringAdapter.toJson(writer, value_.rcuId)
        writer.name("algo_id")
        stringAdapter.toJson(writer, value_.algoId)
        writer.name("rcu_type")
        stringAdapter.toJson(writer, value_.rcuType)
        writer.name("ab_plan_id")
        stringAdapter.toJson(writer, value_.abPlanId)
        writer.name("display_order")
        intAdapter.toJson(writer, value_.displayOrder)
        writer.name("rcu_title")
        stringAdapter.toJson(writer, value_.rcuTitle)
        writer.name("rcu_short_title")
        stringAdapter.toJson(writer, value_.rcuShortTitle)
        writer.name("loop_back")
        stringAdapter.toJson(writer, value_.loopBack)
        writer.name("utm_info")
        stringAdapter.toJson(writer, value_.utmInfo)
        writer.name("item_id_list")
        stringAdapter.toJson(writer, value_.itemIdList)
        writer.name("games")
        // A fresh MutableList copy of games is handed to the list adapter to match its declared
        // type.
        listOfGameAdapter.toJson(writer, value_.games.toMutableList())
        writer.endObject()
    }

    override fun toString(): String {
        // 28 is the exact length of "GeneratedJsonAdapter(Ranked)": 21 characters of prefix, 6 of
        // name and 1 closing parenthesis.
        val sb: StringBuilder = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Ranked").append(')')
        return sb.toString()
    }
}
