/*
 * Implements one Function1 whose behaviour is fixed at construction by the integer selector, so a
 * single class can stand in for many unrelated callbacks. These include readers of UsageItem rows,
 * rewriters that turn a column map into ContentValues, sort keys for genres and recent items,
 * keyframe and animation specs, and semantics setters. invoke casts its argument to the type the
 * chosen branch expects, so passing the wrong type throws ClassCastException. No branch keeps
 * state between calls: each result depends only on the argument and the selector.
 */
package app.game.model

import android.content.ContentValues
import androidx.datastore.core.CorruptionException
import binding.LegendsBinding
import callbacks.Animations
import callbacks.ProgressBinding
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import coroutines.CoroutineElement
import androidx.sqlite.SQLiteConnection as DbConnection
import dbutil.StatementUtils
import drawing.DrawArea
import elements.MatchedElement
import host.HostScope
import items.ValueItem
import java.util.Locale
import app.logging.Forest
import app.database.GameItemMigration
import app.model.Genre
import org.json.JSONObject
import prefs.PreferenceMap
import semantics.SemanticsScope
import state.StateHolder
import app.util2.JsonParser
import app.ui.GoToTopDefaults
import ui.IndicatorEasings
import ui.QuadValues

/**
 * Single callback type that runs one of several small functions, picked by [selector].
 */
class FunctionDispatcher(@JvmField val selector: Int) : Function1<Any?, Any?> {

    /**
     * Always builds selector 29, which runs the else branch; host is not kept.
     */
    constructor(selector: Int, host: HostScope) : this(29)

    /**
     * Always builds selector 6, the instant-info rewrite; the migration argument is not kept.
     */
    constructor(migration: GameItemMigration) : this(6)

    override fun invoke(arg: Any?): Any? {
        when (selector) {
            0 -> {
                val connection = arg as DbConnection
                // The list keeps the query's beginTime ascending order, and getColumnIndexOrThrow
                // throws if any of the three columns is missing.
                val statement = connection.querySql("SELECT * FROM UsageItem ORDER BY beginTime ASC")
                try {
                    val packageNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "packageName")
                    val beginTimeIndex = StatementUtils.getColumnIndexOrThrow(statement, "beginTime")
                    val endTimeIndex = StatementUtils.getColumnIndexOrThrow(statement, "endTime")
                    val result = ArrayList<UsageItem>()
                    while (statement.next()) {
                        val packageName: String = statement.getText(packageNameIndex)
                        val beginTime: Long = statement.getLong(beginTimeIndex)
                        val endTime: Long = statement.getLong(endTimeIndex)
                        result.add(UsageItem(packageName, beginTime, endTime))
                    }
                    return result
                } finally {
                    // Runs whether the loop finishes or a read throws, so the statement is closed
                    // on both paths.
                    statement.close()
                }
            }
            1 -> {
                val connection = arg as DbConnection
                // Reads the same query and builds the same list of UsageItem rows in beginTime
                // order.
                val statement = connection.querySql("SELECT * FROM UsageItem ORDER BY beginTime ASC")
                try {
                    val packageNameIndex = StatementUtils.getColumnIndexOrThrow(statement, "packageName")
                    val beginTimeIndex = StatementUtils.getColumnIndexOrThrow(statement, "beginTime")
                    val endTimeIndex = StatementUtils.getColumnIndexOrThrow(statement, "endTime")
                    val result = ArrayList<UsageItem>()
                    while (statement.next()) {
                        val packageName: String = statement.getText(packageNameIndex)
                        val beginTime: Long = statement.getLong(beginTimeIndex)
                        val endTime: Long = statement.getLong(endTimeIndex)
                        result.add(UsageItem(packageName, beginTime, endTime))
                    }
                    return result
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val element = arg as CoroutineElement
                return element as? MatchedElement
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val map = arg as LinkedHashMap<String, String?>
                var values: ContentValues? = ContentValues()
                // A row with itemType "7" yields null instead of ContentValues. getOrDefault with
                // a null default makes a missing itemType count as any other value, so that row is
                // copied.
                if ("7" == map.getOrDefault("itemType", null)) {
                    values = null
                } else {
                    for ((key, value) in map) {
                        // "dexSupport" is dropped and "storeLink" is renamed to "link"
                        val pair: Pair<String, String?>? = when (key) {
                            "dexSupport" -> null
                            "storeLink" -> Pair("link", value)
                            else -> Pair(key, value)
                        }
                        if (pair != null) {
                            values!!.put(pair.first, pair.second)
                        }
                    }
                }
                return values
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val map = arg as LinkedHashMap<String, String?>
                var values: ContentValues? = ContentValues()
                // A row whose type is "0" yields null. Every other row, including one with no type
                // key, is copied key for key unchanged.
                if (map["type"] == "0") {
                    values = null
                } else {
                    for ((key, value) in map) {
                        values!!.put(key, value)
                    }
                }
                return values
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val map: Map<String, String?> = arg as LinkedHashMap<String, String?>
                val values = ContentValues()
                for ((key, value) in map) {
                    // Copies every column except lastUsageEventType; values stay strings, and null
                    // values are put as null.
                    if (key != "lastUsageEventType") {
                        values.put(key, value)
                    }
                }
                return values
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val map: Map<String, String?> = arg as LinkedHashMap<String, String?>
                val values = ContentValues()
                for ((key, value) in map) {
                    // "link" is left out here because its value is written under "instant_link"
                    // further down.
                    if (key != "link") {
                        values.put(key, value)
                    }
                }
                val instantKeys: LinkedHashMap<String, String> = GameItemMigration.instantColumnMap
                val link: String? = map["link"]
                val itemType: Int? = map["itemType"]?.toIntOrNull()
                // Item types 10 and 11 may keep instant info as JSON in "installationSource"
                val legacy: JSONObject? = if (itemType == 10 || itemType == 11) {
                    // A malformed JSON string is swallowed by runCatching and treated the same as
                    // having no legacy data.
                    map["installationSource"]?.let { source -> runCatching { JSONObject(source) }.getOrNull() }
                } else {
                    null
                }
                // With no link, no usable legacy JSON, no instant_restrictedAge and no instant
                // column set, the row is returned with only "link" removed.
                if (link == null && legacy == null && map["instant_restrictedAge"] == null &&
                    instantKeys.keys.none { key -> map[key] != null }
                ) {
                    return values
                }

                // A direct link wins over the JSON "link" field, and optString gives an empty
                // string when that field is absent. For example, link null with legacy
                // {"link":"x"} stores "x".
                values.put("instant_link", link ?: legacy?.optString("link") ?: "")
                // A missing or non-numeric age falls back to the JSON restrictedAge, then to 0.
                // For example, "abc" with legacy {"restrictedAge":12} stores 12.
                val restrictedAge: Int = map["instant_restrictedAge"]?.toIntOrNull()
                    ?: (legacy?.optInt("restrictedAge") ?: 0)
                values.put("instant_restrictedAge", restrictedAge)
                // instantColumnMap pairs each column with the JSON field used when the map has no
                // value for that column; if both are missing, an empty string is stored.
                for ((column, element) in instantKeys) {
                    val fallback: String = map[column] ?: legacy?.optString(element) ?: ""
                    values.put(column, fallback)
                }

                // After the JSON fields are copied into instant columns, the raw JSON is logged
                // and installationSource is set to SQL NULL.
                if (legacy != null) {
                    Forest.e("restore instant info from legacy json " + map["installationSource"])
                    values.putNull("installationSource")
                }
                return values
            }
            7 -> {
                return (arg as StateHolder).value
            }
            8 -> {
                return arg as ValueItem
            }
            9 -> {
                arg as Throwable
                return Unit
            }
            10 -> {
                val genre = arg as Genre
                // Negating the count makes an ascending sort list the largest genres first. For
                // example, counts 5 and 2 give keys -5 and -2.
                return -genre.count
            }
            11 -> {
                val genre = arg as Genre
                return genre.name
            }
            12 -> {
                val model = arg as RecentModel
                // The key is the later of lastPlayTime and installTime, negated so that an
                // ascending sort shows the most recent first. For example, play 300 and install
                // 100 give -300.
                return if (model.lastPlayTime > model.installTime) -model.lastPlayTime else -model.installTime
            }
            13 -> {
                val model = arg as RecentModel
                val title: String = model.title
                val locale = Locale.getDefault()
                // Uppercasing in the default locale gives a title key that ignores letter case.
                return title.uppercase(locale)
            }
            14 -> {
                val model = arg as RecentModel
                // Uses the same negated later-of-two-times key as the branch above.
                return if (model.lastPlayTime > model.installTime) -model.lastPlayTime else -model.installTime
            }
            15 -> {
                val model = arg as RecentModel
                val title: String = model.title
                val locale = Locale.getDefault()
                // Uses the same default-locale uppercase title key as the branch above.
                return title.uppercase(locale)
            }
            16 -> {
                arg as CorruptionException
                // Whatever the CorruptionException holds, the result is JsonParser.empty().
                return JsonParser.empty()
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                return PreferenceMap(arg as Map<Any?, Any?>)
            }
            18 -> {
                // Returns the argument unchanged.
                return arg
            }
            19 -> {
                val scope = arg as SemanticsScope
                scope.set(androidx.compose.ui.semantics.d_2.d, "Dialog")
                return Unit
            }
            20 -> {
                val t = arg as Float
                // The duration in milliseconds is (t * 0.0002 + 0.45) * 1000, truncated by toInt.
                // For example, t = 1000 gives (0.2 + 0.45) * 1000 = 650.
                return Animations.repeatable(((t * 0.0002 + 0.45) * 1000).toInt(), 2, GoToTopDefaults.easing)
            }
            21 -> {
                val keyframes = arg as ProgressBinding
                // Sets keyframes across 2000 ms at 0, 650, 1100, 1800 and 2000 ms; each of the
                // first four sets the easing that follows that point.
                keyframes.durationMillis = 2000
                keyframes.at(0.0f, 0).easing = IndicatorEasings.progressStartEasing
                keyframes.at(0.18333334f, 650).easing = IndicatorEasings.progressRiseEasing
                keyframes.at(0.33333334f, 1100).easing = IndicatorEasings.progressFallEasing
                keyframes.at(0.0f, 1800).easing = IndicatorEasings.progressEndEasing
                keyframes.at(0.0f, 2000)
                return Unit
            }
            22 -> {
                val keyframes = arg as ProgressBinding
                // The value holds at 1.0 until 650 ms, reaches 2.0 at 1100 ms, returns to 1.0 at
                // 1400 ms and holds there until 2000 ms.
                keyframes.durationMillis = 2000
                keyframes.at(1.0f, 0)
                keyframes.at(1.0f, 650)
                keyframes.at(2.0f, 1100).easing = IndicatorEasings.scaleGrowEasing
                keyframes.at(2.0f, 1100)
                keyframes.at(1.0f, 1400).easing = IndicatorEasings.scaleSettleEasing
                keyframes.at(1.0f, 2000)
                return Unit
            }
            23 -> {
                arg as DrawArea
                return Unit
            }
            24 -> {
                // The list needs at least four numeric entries; fewer throws
                // IndexOutOfBoundsException. Any Number type is accepted and converted to Float.
                val list = arg as List<*>
                return QuadValues(
                    (list[0] as Number).toFloat(), (list[1] as Number).toFloat(),
                    (list[2] as Number).toFloat(), (list[3] as Number).toFloat()
                )
            }
            25 -> {
                val scope = arg as SemanticsScope
                androidx.compose.ui.semantics.f_2.d(scope)
                return Unit
            }
            26 -> {
                // Ignores the argument and always returns 200L.
                return 200L
            }
            27 -> {
                arg as Int
                // Any Int gives null.
                return null
            }
            28 -> {
                val list = arg as List<*>
                // The first two entries are converted with toInt, which drops any fraction.
                return androidx.compose.foundation.lazy.b_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            else -> {
                // Reached for selector 29, for any other value not matched above, and for
                // negatives; after the cast it returns Unit.
                arg as LegendsBinding
                return Unit
            }
        }
    }
}
