/*
 * A single Function1 implementation whose integer mode selects one of many unrelated behaviours,
 * each taking the string value as its argument and casting the untyped input to the type that
 * behaviour expects. Mode 0 pads or prefixes a single text line, which is how prependIndent in the
 * indent helpers uses it. Modes 2 to 7 bind value into one parameterized query on a SQLite
 * connection and map the rows to model objects or lists. Modes 8 and 12 are equality predicates,
 * and the remaining modes set properties on a semantics receiver, construct an object, or start
 * image loads. Both fields are read-only, so one instance can be reused, but the caller must pair
 * each mode with the matching input type or the cast throws.
 */
package app.gamehome.support

import app.analytics.events.GameClickInfo
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.utility.image.SquircleImageView
import androidx.sqlite.SQLiteConnection as DbConnection
import app.util3.AppUtils
import format.StringFormatter
import app.game.model.GameItem
import app.game.model.InstantGameInfo
import app.game.model.NotiItem
import app.game.model.UsageItem
import gameinfo.GameInfo
import app.image.AppIconLoader
import app.image.DrawableFadeTransition
import ui.PropertyKey
import ui.SemanticsMarker
import view.CoroutineUtils
import app.image2.ScaledImageView

/**
 * Shared single-argument callback: [mode] selects the behaviour, [value] is its string argument.
 */
class SwitchAction(
    val value: String,
    val mode: Int
) : Function1<Any?, Any?> {
    /**
     * Dispatches on mode, and the result type depends on the branch: a String, a model object or
     * null, a list, a Boolean, a constructed object, or Unit. Any mode not matched below,
     * including negative numbers and anything above 13, falls through to the image-loading branch
     * at the end.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Line transform used by prependIndent. Non-blank lines get the prefix; blank lines
            // end up at least as wide as value. With value "    ": "ab" takes the first branch, ""
            // or "  " becomes "    ", and a six-space line is returned unchanged.
            0 -> {
                val second = input as String
                when {
                    // The blank check comes first, so a whitespace-only line never reaches concat,
                    // whatever its length.
                    !second.isBlank() -> StringFormatter.concat(value, second)
                    // A blank line at least as long as value is kept as it is rather than
                    // shortened to value's width.
                    second.length >= value.length -> second
                    else -> value
                }
            }
            // Sets value, wrapped in a one-element list, on the receiver under one key, then makes
            // the follow-up call with the constant 5; the branch returns Unit because its effect
            // is on the receiver.
            1 -> {
                val receiver = input as PropertyKey
                receiver.set(androidx.compose.ui.semantics.d_2.a, listOf(value))
                androidx.compose.ui.semantics.f_2.b(receiver, 5)
                Unit
            }
            2 -> {
                val connection = input as DbConnection
                // Mode 2 looks up the GameItem row whose packageName equals value; SQLite
                // parameter positions start at 1, hence the 1 in bindString.
                val statement = connection.prepare("SELECT * FROM GameItem WHERE packageName=?")
                try {
                    statement.bindString(1, value)
                    // Column positions are resolved by name once, before any row is stepped, so
                    // the reads below use fixed integer positions regardless of the table's column
                    // order.
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "packageName")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "itemType")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "orderId")
                    val columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(statement, "gameName")
                    val columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(statement, "installationSource")
                    val columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(statement, "genre")
                    val columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(statement, "gameId")
                    val columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(statement, "installTime")
                    val columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(statement, "addedTime")
                    val columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(statement, "lastPlayTime")
                    val columnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow(statement, "totalPlayTime")
                    val columnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow(statement, "pinned")
                    val columnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow(statement, "removed")
                    val columnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow(statement, "gameIconUrl")
                    val columnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow(statement, "cid")
                    val columnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow(statement, "instant_link")
                    val columnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow(statement, "instant_restrictedAge")
                    val columnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow(statement, "instant_orientation")
                    val columnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow(statement, "instant_company")
                    val columnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow(statement, "instant_utmInfo")
                    val columnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow(statement, "instant_loopBack")
                    // Only the first matching row is read; if no row matches, the branch returns
                    // null.
                    if (statement.moveToNext()) {
                        val packageName = statement.getString(columnIndexOrThrow)
                        // Integer columns come back as Long and are narrowed with toInt, so values
                        // outside the Int range wrap.
                        val itemType = statement.getLong(columnIndexOrThrow2).toInt()
                        val orderId = statement.getLong(columnIndexOrThrow3)
                        // Nullable text columns are checked with isNull before reading, so a NULL
                        // becomes a Kotlin null rather than going through getString.
                        val gameName = if (statement.isNull(columnIndexOrThrow4)) null else statement.getString(columnIndexOrThrow4)
                        val installationSource = if (statement.isNull(columnIndexOrThrow5)) null else statement.getString(columnIndexOrThrow5)
                        val genre = if (statement.isNull(columnIndexOrThrow6)) null else statement.getString(columnIndexOrThrow6)
                        val gameId = if (statement.isNull(columnIndexOrThrow7)) null else statement.getString(columnIndexOrThrow7)
                        val installTime = statement.getLong(columnIndexOrThrow8)
                        val addedTime = statement.getLong(columnIndexOrThrow9)
                        val lastPlayTime = statement.getLong(columnIndexOrThrow10)
                        val totalPlayTime = statement.getLong(columnIndexOrThrow11)
                        val pinned = statement.getLong(columnIndexOrThrow12).toInt()
                        val removed = statement.getLong(columnIndexOrThrow13).toInt()
                        val gameIconUrl = if (statement.isNull(columnIndexOrThrow14)) null else statement.getString(columnIndexOrThrow14)
                        val cid = if (statement.isNull(columnIndexOrThrow15)) null else statement.getString(columnIndexOrThrow15)
                        // The InstantGameInfo part is null only when all six instant_ columns are
                        // NULL; if any one is set, all six are read. The constructor takes link,
                        // orientation, company, utmInfo and loopBack first, with restrictedAge,
                        // narrowed to Int, last.
                        GameItem(packageName, itemType, orderId, gameName, installationSource, genre, gameId, installTime, addedTime, lastPlayTime, totalPlayTime, pinned, removed, gameIconUrl, cid, if (statement.isNull(columnIndexOrThrow16) && statement.isNull(columnIndexOrThrow17) && statement.isNull(columnIndexOrThrow18) && statement.isNull(columnIndexOrThrow19) && statement.isNull(columnIndexOrThrow20) && statement.isNull(columnIndexOrThrow21)) null else InstantGameInfo(statement.getString(columnIndexOrThrow16), statement.getString(columnIndexOrThrow18), statement.getString(columnIndexOrThrow19), statement.getString(columnIndexOrThrow20), statement.getString(columnIndexOrThrow21), statement.getLong(columnIndexOrThrow17).toInt()))
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the prepared statement whether the mapping
                    // finishes or throws, for example on a missing column or a failed cast.
                    statement.close()
                }
            }
            // Mode 3 runs the same query and mapping as mode 2, so both return the same GameItem
            // or null for a given package name.
            3 -> {
                val connection = input as DbConnection
                val statement = connection.prepare("SELECT * FROM GameItem WHERE packageName=?")
                try {
                    statement.bindString(1, value)
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "packageName")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "itemType")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "orderId")
                    val columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(statement, "gameName")
                    val columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(statement, "installationSource")
                    val columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(statement, "genre")
                    val columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(statement, "gameId")
                    val columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(statement, "installTime")
                    val columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(statement, "addedTime")
                    val columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(statement, "lastPlayTime")
                    val columnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow(statement, "totalPlayTime")
                    val columnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow(statement, "pinned")
                    val columnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow(statement, "removed")
                    val columnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow(statement, "gameIconUrl")
                    val columnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow(statement, "cid")
                    val columnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow(statement, "instant_link")
                    val columnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow(statement, "instant_restrictedAge")
                    val columnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow(statement, "instant_orientation")
                    val columnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow(statement, "instant_company")
                    val columnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow(statement, "instant_utmInfo")
                    val columnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow(statement, "instant_loopBack")
                    if (statement.moveToNext()) {
                        val packageName = statement.getString(columnIndexOrThrow)
                        val itemType = statement.getLong(columnIndexOrThrow2).toInt()
                        val orderId = statement.getLong(columnIndexOrThrow3)
                        val gameName = if (statement.isNull(columnIndexOrThrow4)) null else statement.getString(columnIndexOrThrow4)
                        val installationSource = if (statement.isNull(columnIndexOrThrow5)) null else statement.getString(columnIndexOrThrow5)
                        val genre = if (statement.isNull(columnIndexOrThrow6)) null else statement.getString(columnIndexOrThrow6)
                        val gameId = if (statement.isNull(columnIndexOrThrow7)) null else statement.getString(columnIndexOrThrow7)
                        val installTime = statement.getLong(columnIndexOrThrow8)
                        val addedTime = statement.getLong(columnIndexOrThrow9)
                        val lastPlayTime = statement.getLong(columnIndexOrThrow10)
                        val totalPlayTime = statement.getLong(columnIndexOrThrow11)
                        val pinned = statement.getLong(columnIndexOrThrow12).toInt()
                        val removed = statement.getLong(columnIndexOrThrow13).toInt()
                        val gameIconUrl = if (statement.isNull(columnIndexOrThrow14)) null else statement.getString(columnIndexOrThrow14)
                        val cid = if (statement.isNull(columnIndexOrThrow15)) null else statement.getString(columnIndexOrThrow15)
                        GameItem(packageName, itemType, orderId, gameName, installationSource, genre, gameId, installTime, addedTime, lastPlayTime, totalPlayTime, pinned, removed, gameIconUrl, cid, if (statement.isNull(columnIndexOrThrow16) && statement.isNull(columnIndexOrThrow17) && statement.isNull(columnIndexOrThrow18) && statement.isNull(columnIndexOrThrow19) && statement.isNull(columnIndexOrThrow20) && statement.isNull(columnIndexOrThrow21)) null else InstantGameInfo(statement.getString(columnIndexOrThrow16), statement.getString(columnIndexOrThrow18), statement.getString(columnIndexOrThrow19), statement.getString(columnIndexOrThrow20), statement.getString(columnIndexOrThrow21), statement.getLong(columnIndexOrThrow17).toInt()))
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = input as DbConnection
                // Mode 4 returns every NotiItem for the package, newest first by time.
                val statement = connection.prepare("SELECT * FROM NotiItem WHERE packageName=? ORDER BY time DESC")
                try {
                    statement.bindString(1, value)
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "packageName")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "gameName")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "time")
                    val columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(statement, "title")
                    val columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(statement, "text")
                    val columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(statement, "_id")
                    val columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(statement, "readStatus")
                    // An empty list, not null, is returned when the package has no notifications.
                    val list = ArrayList<NotiItem>()
                    while (statement.moveToNext()) {
                        val packageName = statement.getString(columnIndexOrThrow)
                        val gameName = statement.getString(columnIndexOrThrow2)
                        val time = statement.getLong(columnIndexOrThrow3)
                        val title = statement.getString(columnIndexOrThrow4)
                        val text = statement.getString(columnIndexOrThrow5)
                        // The _id column may be NULL, in which case the item is built with a null
                        // id.
                        val id = if (statement.isNull(columnIndexOrThrow6)) null else statement.getLong(columnIndexOrThrow6)
                        val notiItem = NotiItem(packageName, gameName, time, title, text, id)
                        // readStatus is not a constructor argument, so it is assigned after
                        // construction, before the item is added to the list.
                        notiItem.readStatus = statement.getLong(columnIndexOrThrow7).toInt()
                        list.add(notiItem)
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val connection = input as DbConnection
                // Mode 5 returns the package's usage intervals in ascending beginTime order, and
                // an empty list when there are none.
                val statement = connection.prepare("SELECT * FROM UsageItem WHERE packageName=? ORDER BY beginTime ASC")
                try {
                    statement.bindString(1, value)
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "packageName")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "beginTime")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "endTime")
                    val list = ArrayList<UsageItem>()
                    while (statement.moveToNext()) {
                        list.add(
                            UsageItem(
                                statement.getString(columnIndexOrThrow),
                                statement.getLong(columnIndexOrThrow2),
                                statement.getLong(columnIndexOrThrow3)
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = input as DbConnection
                // Mode 6 fetches a Notice by id; value is bound as text, so the id is compared as
                // a string.
                val statement = connection.prepare("SELECT * FROM Notice WHERE id = ?")
                try {
                    statement.bindString(1, value)
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "versionDate")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "type")
                    val columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(statement, "title")
                    val columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(statement, "description")
                    val columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(statement, "postStartDate")
                    val columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(statement, "state")
                    val columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(statement, "timeStamp")
                    val columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(statement, "locale")
                    if (statement.moveToNext()) {
                        // Built from the first matching row only. The state column is narrowed to
                        // Int, while timeStamp stays a Long.
                        Notice(
                            statement.getString(columnIndexOrThrow),
                            statement.getString(columnIndexOrThrow2),
                            statement.getString(columnIndexOrThrow3),
                            statement.getString(columnIndexOrThrow4),
                            statement.getString(columnIndexOrThrow5),
                            statement.getString(columnIndexOrThrow6),
                            statement.getLong(columnIndexOrThrow7).toInt(),
                            statement.getLong(columnIndexOrThrow8),
                            statement.getString(columnIndexOrThrow9)
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val connection = input as DbConnection
                // Mode 7 looks up the cached age-check response stored for the birthday string in
                // value.
                val statement = connection.prepare("SELECT * FROM ChildRestriction WHERE birthday=?")
                try {
                    statement.bindString(1, value)
                    val columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(statement, "resultCode")
                    val columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(statement, "timeStamp")
                    val columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(statement, "locale")
                    val columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(statement, "isChildren")
                    val columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(statement, "ageLimit")
                    val columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(statement, "birthday")
                    if (statement.moveToNext()) {
                        // isChildren is stored as an integer and becomes true for any nonzero
                        // value: 0 gives false, and 1 or 2 give true.
                        UserAgeInvalidationResponse(
                            statement.getString(columnIndexOrThrow),
                            statement.getLong(columnIndexOrThrow2),
                            statement.getString(columnIndexOrThrow3),
                            statement.getLong(columnIndexOrThrow4).toInt() != 0,
                            statement.getLong(columnIndexOrThrow5).toInt(),
                            statement.getString(columnIndexOrThrow6)
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Mode 8 is a predicate that is true when the pair's first element equals value; the
            // second element is ignored.
            8 -> (input as Pair<*, *>).first == value
            // Mode 9 constructs a CoroutineUtils from the given Context with no attribute set and
            // android.R.attr.actionOverflowButtonStyle as the default style attribute, sets its
            // contentDescription to value, and returns the new object.
            9 -> CoroutineUtils(input as Context, null, android.R.attr.actionOverflowButtonStyle).apply {
                contentDescription = value
            }
            in 10..11 -> {
                // Modes 10 and 11 share one cast of the input to PropertyKey and both return Unit.
                val third = input as PropertyKey
                when (mode) {
                    // Mode 10 performs exactly the same two steps as mode 1.
                    10 -> {
                        third.set(androidx.compose.ui.semantics.d_2.a, listOf(value))
                        androidx.compose.ui.semantics.f_2.b(third, 5)
                    }
                    else -> {
                        // Mode 11 stores a fresh SemanticsMarker under one key and value itself,
                        // not wrapped in a list, under another.
                        third.set(androidx.compose.ui.semantics.d_2.k, SemanticsMarker())
                        third.set(androidx.compose.ui.semantics.d_2.d, value)
                    }
                }
                Unit
            }
            // Mode 12 is a predicate that matches a click record whose packageName equals value.
            12 -> (input as GameClickInfo).packageName == value
            13 -> {
                // Mode 13 hands the image view and value to AppIconLoader.loadSquircleAppIcon and
                // returns Unit.
                AppIconLoader.loadSquircleAppIcon(
                    input as SquircleImageView,
                    value
                )
                Unit
            }
            else -> {
                // This branch takes every remaining mode and loads the image at value into the
                // given view.
                val scaledImageView = input as ScaledImageView
                // Activity is tested before ContextWrapper because an Activity is itself a
                // ContextWrapper. A wrapper around an Activity is judged by that Activity, and an
                // Application, also a ContextWrapper, passes through the inner else. A context
                // that is not a ContextWrapper at all yields false, since Application extends
                // ContextWrapper.
                val isContextValid = when (val context = scaledImageView.context) {
                    is Activity -> !GameInfo.isActivityDestroyed(context)
                    is ContextWrapper -> {
                        // This covers views created with a wrapped context whose base is the
                        // hosting Activity.
                        if (context.baseContext is Activity) {
                            !GameInfo.isActivityDestroyed(context.baseContext as Activity)
                        } else {
                            context is Application
                        }
                    }
                    else -> context is Application
                }
                // When the hosting activity is destroyed, nothing is loaded, because Glide rejects
                // starting a load for a destroyed activity; the branch still returns Unit.
                if (isContextValid) {
                    val options = bb.c_2()
                    options.a = DrawableFadeTransition
                    // The request is scoped to the view's lifecycle. Passing Int.MIN_VALUE for
                    // both dimensions to override asks Glide for the image at its original size
                    // instead of the view's measured size.
                    val request = Glide.with(scaledImageView)
                        .load(value)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .e(R.drawable.profile_stella_hero_default_image)
                        .transition(options)
                    request.s().d(sa.h_2.b)
                    // into starts the load and binds it to the view; Glide cancels any earlier
                    // request on the same view, so repeated calls show only the latest value.
                    request.into(scaledImageView)
                }
                Unit
            }
        }
    }
}
