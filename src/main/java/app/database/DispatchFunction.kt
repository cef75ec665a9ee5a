/*
 * Dispatches one of many small behaviours through a single one-argument function, choosing the
 * branch by the integer kind fixed at construction. Each branch casts the two captured values and
 * the call's argument to the types it expects. The branches cover a one-row data migration,
 * handler and subscription cleanup, outline painting, click and sign-in handlers, navigation
 * option and back-stack helpers, and single-row Room-style queries and inserts on a given SQLite
 * connection. Branches that only act return Unit, query branches return the decoded entity or
 * null, and factory branches return the object they build. Any kind not matched explicitly falls
 * through to the feature-control switch setup at the end.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

import actions.IndexedAction

import animation.DecayScope
import animation.DisposeDispatcher

import applog.AppLog


import canvas.PaintScope
import canvas.PaintTarget

import categorylist.CategoryClickListener
import categorylist.CategoryGameItem

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountSignInUtil
import com.samsung.android.game.gamehome.app.category.CategoryFragment
import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment
import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.RankInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as InstantGameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType as MainGameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse

import daos.CategoryGamesDao
import daos.CuratedResultDao
import daos.EntryListDao
import daos.GameDetailDao
import daos.PromotionBannerDao
import daos.RecordListDao
import daos.ReleasedPpsDao
import daos.ReleasedTncsDao
import daos.StoredEntityDao
import daos.UserAgeInvalidationDao
import daos.UserProfileDao

import decoration.FramedOutlineNode
import decoration.OutlineNode
import decoration.ViewHost

import detailnav.IpDetailBundleBuilder

import dispatchers.HandlerScheduler

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import entities.StoredEntity

import events.CategoryEvents
import app.analytics.events.SignInEvents
import events.TermsEvents

import featurecontrol.FeatureControlScreen

import graphics.ScaleScope

import kotlin.jvm.internal.Ref.FloatRef

import lambdas.IndexedFunction
import lambdas.ScaleBlock

import launchflow.KeyedState
import launchflow.LaunchReadyState
import launchflow.LaunchWaiter

import layouts.LayoutRef

import listeners.ChangeListenerAdapter

import navgraph.GraphSearch

import navhelpers.NavHelper

import navhost.ControllerFinder

import navigation.BackStackItem
import navigation.NavControllerRef
import navigation.NavNode
import navigation.NavNodeGraph
import androidx.navigation.NavOptionsDsl
import navigation.NavigationOptions
import navigation.NodeNavigator

import prefs.PrefReader

import roomutil.ColumnLookup

import runtime.EffectScope

import scrolling.ScrollOffset

import sessions.SessionEvent

import androidx.sqlite.SQLiteConnection as DbConnection

import statestore.StateEntry
import statestore.StateStore

import tasks.PendingTask

import termslist.ExtraTermsViewHolder

import termsnav.TermsDetailDirection

/**
 * One-argument function whose behaviour is picked by kind, with first and second bound when it is
 * built and value supplied on each call. The casts are unchecked, so a kind paired with arguments
 * of other types fails with ClassCastException only when invoke runs, not at construction.
 */
class DispatchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Copies both captured arguments into locals and switches on kind. Side-effect branches return
     * Unit; branches 9 and 4 return a DisposeDispatcher, 10 returns a new KeyedState, 0 returns
     * ContentValues or null, and 12, 14, 16 and 20 return an entity, a back-stack item or null.
     */
    override fun invoke(value: Any?): Any? {
        // Fallback text shared by branch 5 for a missing image URL and branch 6 for an unknown
        // terms type.
        val empty = ""
        val secondArg = second
        val firstArg = first
        when (kind) {
            // Branch 0 converts one old row, given as a column-name to text map, into
            // ContentValues for insertion, and also records play time into a map shared across
            // calls.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val total = firstArg as LinkedHashMap<String, Long>
                @Suppress("UNCHECKED_CAST")
                val columnMap = secondArg as Map<String, Any?>
                @Suppress("UNCHECKED_CAST")
                val row = value as LinkedHashMap<String, String?>
                // A row without a packageName entry yields null, so the caller gets no
                // ContentValues and no play time is recorded for it.
                return row.let { oldRowInfoMap ->
                    oldRowInfoMap["packageName"]?.let { packageName ->
                        ContentValues().apply {
                            // Only itemType "0" or "1" records play time. For example, packageName
                            // "p", itemType "1", totalPlayTime "120" stores total["p"] = 120. A
                            // null totalPlayTime stores 0, while non-numeric text makes toLong
                            // throw NumberFormatException.
                            if (oldRowInfoMap["itemType"] == "0" ||
                                oldRowInfoMap["itemType"] == "1"
                            ) {
                                total[packageName] = oldRowInfoMap["totalPlayTime"]?.toLong() ?: 0L
                            }
                            // Copies every row entry whose key is a known column, null values
                            // included; keys the new table lacks are dropped, so rows of any
                            // itemType still produce ContentValues.
                            for ((key, value) in oldRowInfoMap) {
                                if (columnMap.containsKey(key)) {
                                    put(key, value)
                                }
                            }
                        }
                    }
                }
            }
            // Branch 1 removes the pending task from the scheduler's handler queue. The throwable
            // argument is not read, so completion with or without an error cancels the same way.
            1 -> {
                val handler = firstArg as HandlerScheduler
                val runnable = secondArg as PendingTask
                val cause = value as Throwable?
                handler.handler.removeCallbacks(runnable)
                return Unit
            }
            // Branch 2 paints the outline node onto the target, picking the inverted or normal
            // painter by the node's flag. Size and spacing are converted from dp to pixels through
            // the scope on every call, so they follow that scope's density.
            2 -> {
                val shot = firstArg as OutlineNode
                val board = secondArg as PaintTarget
                val calc = value as PaintScope
                if (shot.inverted) {
                    PaintScope.paintInverted(calc, board, calc.toPx(shot.sizeDp), calc.toPx(shot.spacingDp))
                } else {
                    PaintScope.paintNormal(calc, board, calc.toPx(shot.sizeDp), calc.toPx(shot.spacingDp))
                }
                return Unit
            }
            // Branch 3 repeats branch 2 for a framed outline node, reading the same inverted, size
            // and spacing fields.
            3 -> {
                val odd = firstArg as FramedOutlineNode
                val board = secondArg as PaintTarget
                val calc = value as PaintScope
                if (odd.inverted) {
                    PaintScope.paintInverted(calc, board, calc.toPx(odd.sizeDp), calc.toPx(odd.spacingDp))
                } else {
                    PaintScope.paintNormal(calc, board, calc.toPx(odd.sizeDp), calc.toPx(odd.spacingDp))
                }
                return Unit
            }
            // Branch 4 attaches the view to the host right away and returns a DisposeDispatcher
            // built from the same host and view, so the caller can keep it for later disposal. The
            // effect scope argument is not used.
            4 -> {
                val contextIcon = firstArg as ViewHost
                val layout = secondArg as View
                val parentW = value as EffectScope
                contextIcon.attach(layout)
                return DisposeDispatcher(4, contextIcon, layout)
            }
            // Branch 5 handles a click on a category game item. It navigates according to the game
            // type's ordinal and then always sends a click analytics event.
            5 -> {
                val categoryClickListener = firstArg as CategoryClickListener
                val item = secondArg as CategoryGameItem
                val packageName = item.packageName
                val it = value as View
                // The listener's host fragment must be a CategoryFragment; any other fragment type
                // throws here before any navigation happens.
                val fragment = categoryClickListener.host.fragment as CategoryFragment
                val bundle: Bundle
                val name = item.id
                val thumbnailUrl = item.thumbnailUrl
                val iconUrl = item.iconUrl
                val gameType = item.gameType
                // Only ordinals 2, 5 and 1 navigate. Any other ordinal skips navigation, but the
                // analytics event below is still sent.
                when (gameType.ordinal) {
                    // Opens the detail screen with an IP2 bundle built from package name and id,
                    // leaving both trailing string fields empty.
                    2 -> {
                        bundle = IpDetailBundleBuilder(
                            InstantGameType.IP2,
                            packageName,
                            item.id,
                            "",
                            "",
                        ).build()

                        ControllerFinder.find(fragment).navigate(
                            R.id.DetailActivity,
                            bundle,
                            null,
                        )
                    }

                    5 -> {
                        // Both URLs must be non-blank to be combined. Icon "a" and thumbnail "b"
                        // give "a&b"; if either is blank the bundle gets the empty fallback.
                        val imageUrl = if (iconUrl.isNotBlank() && thumbnailUrl.isNotBlank()) {
                            "$iconUrl&$thumbnailUrl"
                        } else {
                            empty
                        }
                        // Same detail destination as ordinal 2, but with the NATIVE type and the
                        // combined image string as the last field.
                        bundle = IpDetailBundleBuilder(
                            InstantGameType.NATIVE,
                            packageName,
                            item.id,
                            "",
                            imageUrl,
                        ).build()

                        ControllerFinder.find(fragment).navigate(
                            R.id.DetailActivity,
                            bundle,
                            null,
                        )
                    }

                    // Instant detail needs only the item id, passed under the "id" key.
                    1 -> {
                        bundle = bundleOf("id" to name)
                        ControllerFinder.find(fragment).navigate(
                            R.id.InstantDetailActivity,
                            bundle,
                            null,
                        )
                    }

                    else -> {}
                }
                // Runs after whichever navigation branch was taken, so every click is logged
                // exactly once, including clicks with no matching ordinal.
                fragment.ipCategoriesLogger.bigData.event(CategoryEvents.gameClicked).apply {
                    // Position is logged one-based: an item at position 0 is reported as 1.
                    put(item.position + 1, "Position")
                    put(item.category, "Category")
                    // IP2 games are logged by package name and all other types by item id.
                    put(if (gameType == GameType.IP2) packageName else name, "PackageName")
                }.send()
                return Unit
            }
            // Branch 6 opens the detail page of one extra terms item, using the terms type from
            // the fragment's arguments and the item's URL, and then logs a view event.
            6 -> {
                val extraTermsViewHolder = firstArg as ExtraTermsViewHolder
                val termsItem = secondArg as ServiceAgreement
                val it = value as View
                val fragment = extraTermsViewHolder.fragment as TermsListFragment
                val termsType = fragment.args.value.termsType
                val termsUrl = termsItem.url
                NavHelper.open(
                    fragment,
                    TermsDetailDirection(termsType, termsUrl),
                )
                // Maps the terms type ordinal to an analytics label: 0 gives "TNC", 1 gives "PP",
                // and any other ordinal logs the empty fallback.
                val termsTypeGa = when (fragment.args.value.termsType.ordinal) {
                    0 -> "TNC"
                    1 -> "PP"
                    else -> empty
                }
                fragment.bigData.event(TermsEvents.termsViewed).apply {
                    put(termsTypeGa, "Type")
                    put(termsItem.version, "Version")
                }.send()
                return Unit
            }
            // Branch 7 handles the sign-in tap. It logs the tap and then hands an intent, or null,
            // to the fragment's sign-in launcher.
            7 -> {
                val fragment = firstArg as SignInAccountFragment
                val logoutButton = secondArg as TextView
                val it = value as View
                // Logged before the signed-in check, so the tap is counted even when the user is
                // already signed in.
                fragment.viewModel.value.logEvent(SignInEvents.signInTapped)
                val context = logoutButton.context
                val intent: Intent?
                if (AccountSignInUtil.isSignedIn(context)) {
                    AppLog.warn("Do not call this when signed in")
                    intent = null
                } else {
                    intent = Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP")
                    intent.putExtra("client_id", "CLIENT_ID_PLACEHOLDER")
                    // By Android's rule for this flag, an existing instance of the target activity
                    // in the task has the activities above it cleared instead of a new instance
                    // being stacked.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                // Receives the intent from whichever branch ran, which is null when the user was
                // already signed in.
                fragment.signInLauncher.start(intent)
                return Unit
            }
            // Branch 8 tears down a launch wait when a session event arrives. It disposes the
            // ready-state subscription and completes the waiter's completion, clearing each
            // reference after use.
            8 -> {
                val readyAction = firstArg as LaunchReadyState
                val launchGameException = secondArg as LaunchWaiter
                val cause = value as SessionEvent
                // Clearing the field after disposing makes a repeated call find null and skip
                // disposal, so the subscription is disposed at most once.
                readyAction.subscription?.dispose()
                readyAction.subscription = null
                // Completing with Unit resumes whatever awaits this completion; clearing it
                // afterwards stops a second event from completing it again.
                launchGameException.completion?.complete(Unit)
                launchGameException.completion = null
                return Unit
            }
            // Branch 9 registers the captured key with the keyed state at once. It returns a
            // DisposeDispatcher holding the same state and key; the effect scope argument is not
            // used.
            9 -> {
                val readyAction = firstArg as KeyedState
                val mountAction = secondArg
                val cause = value as EffectScope
                readyAction.keys.register(mountAction)
                return DisposeDispatcher(5, readyAction, mountAction)
            }
            // Branch 10 builds a KeyedState from the captured store and entry and the map passed
            // at call time. The call argument goes in the middle of the constructor's arguments.
            10 -> {
                val targetDevice = firstArg as StateStore
                val enclosed = secondArg as StateEntry
                val device = value as Map<*, *>
                return KeyedState(targetDevice, device, enclosed)
            }
            // Branch 11 fills in navigation options: enter and exit animations are set to 0, and
            // the pop animations to -1. Non-graph destinations get only these animation values.
            11 -> {
                val destination = firstArg as NavNode
                val controller = (secondArg as NavControllerRef).core
                val builder = value as NavOptionsDsl
                builder.apply {
                    options.enterAnim = 0
                    options.exitAnim = 0
                    options.popEnterAnim = -1
                    options.popExitAnim = -1
                    if (destination is NavNodeGraph) {
                        // Pops up to the graph's start destination (inclusive) unless the current
                        // destination's parent already lies in this destination's hierarchy.
                        val parentOf = IndexedFunction(7)
                        // Lazy walk from the destination graph upward: each step asks parentOf for
                        // the next node and ends when it returns null.
                        val hierarchy = generateSequence<NavNode>(destination) { node ->
                            parentOf.invoke(node) as NavNode?
                        }.iterator()
                        // The early return leaves invoke itself, not just the loop. For example,
                        // with destination graph G and current node inside G, the first step
                        // matches and breaks, leaving popUpTo unset. If the current node sits
                        // elsewhere, the walk runs out and popUpTo targets the start of the
                        // controller's graph, inclusive.
                        while (true) {
                            if (!hierarchy.hasNext()) {
                                popUpToId = GraphSearch.startOf(controller.graph()).node.id
                                popUpToInclusive = true
                                return Unit
                            }
                            val node = hierarchy.next()
                            // With no current node the compared parent is null, which never equals
                            // a node from the walk, so the loop always runs out and popUpTo is
                            // set.
                            if (node == controller.currentNode()?.parent) {
                                break
                            }
                        }
                    }
                }
                return Unit
            }
            // Branch 12 asks the navigator to navigate for one back-stack item and maps the result
            // to an item. A missing node, or a null result from navigateTo, makes the whole branch
            // return null.
            12 -> {
                val navigator = firstArg as NodeNavigator
                val activityNavigator = secondArg as NavigationOptions
                val backStackEntry = value as BackStackItem
                val entryCore = backStackEntry.core
                val navDestination = backStackEntry.node
                return navDestination?.let { currentDestination ->
                    val nextDestination = navigator.navigateTo(
                        currentDestination,
                        entryCore.arguments(),
                        activityNavigator,
                    )
                    // The same destination keeps the entry; another one gets a new entry.
                    nextDestination?.let {
                        if (nextDestination == currentDestination) {
                            backStackEntry
                        } else {
                            // The new item gets the original arguments merged with the next
                            // destination's defaults.
                            navigator.state().createEntry(
                                nextDestination,
                                nextDestination.withDefaults(entryCore.arguments()),
                            )
                        }
                    }
                }
            }
            // Branch 13 inserts one stored entity through the DAO's insert adapter on the
            // connection passed in; opening and committing that connection is left to the caller.
            13 -> {
                val dao = firstArg as StoredEntityDao
                val entity = secondArg as StoredEntity
                val db = value as DbConnection
                dao.insertAdapter.insert(db, entity)
                return Unit
            }
            // Branch 14 loads the category games row for one key, or returns null when none
            // matches.
            14 -> {
                val key = firstArg as String
                val dao = secondArg as CategoryGamesDao
                val jsonBodies = value as DbConnection
                // A statement is prepared on each call and closed in the finally block, even if
                // binding, column lookup or JSON decoding throws.
                val _stmt = jsonBodies.prepare(
                    """
        SELECT * FROM CategoryGamesEntity WHERE `key`=?
        """.trimIndent(),
                )
                val _result: CategoryGamesEntity?
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, key)
                    // Every column index is resolved by name before stepping, so a missing column
                    // throws before any row is read.
                    val _cursorIndexOfKey = ColumnLookup.indexOrThrow(_stmt, "key")
                    val _cursorIndexOfCategoryGamesList = ColumnLookup.indexOrThrow(_stmt, "categoryGamesList")
                    val _cursorIndexOfLocale = ColumnLookup.indexOrThrow(_stmt, "locale")
                    val _cursorIndexOfCreateTime = ColumnLookup.indexOrThrow(_stmt, "createTime")
                    // A single step reads only the first matching row; if no row matches, the
                    // result is null.
                    if (_stmt.step()) {
                        val _tmpKey: String
                        _tmpKey = _stmt.getText(_cursorIndexOfKey)
                        val _tmpCategoryGamesList: List<CategoryGames>
                        val _tmp: String?
                        _tmp = _stmt.getText(_cursorIndexOfCategoryGamesList)
                        // The game list is stored as JSON text and decoded as an array through the
                        // DAO converter's Gson, then turned into a list.
                        _tmpCategoryGamesList = dao.converter.gson.value
                            .fromJson(_tmp, Array<CategoryGames>::class.java)
                            .toList()
                        val _tmpLocale: String
                        _tmpLocale = _stmt.getText(_cursorIndexOfLocale)
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime)
                        // The constructor order differs from the column order, with createTime
                        // first and the list last.
                        _result = CategoryGamesEntity(
                            _tmpCreateTime,
                            _tmpKey,
                            _tmpLocale,
                            _tmpCategoryGamesList,
                        )
                    } else {
                        _result = null
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            // Branch 15 inserts a category games entity through the DAO's insert adapter on the
            // given connection.
            15 -> {
                val dao = firstArg as CategoryGamesDao
                val entity = secondArg as CategoryGamesEntity
                val db = value as DbConnection
                dao.insertAdapter.insert(db, entity)
                return Unit
            }
            // Branch 16 loads the curated result for one rcuId, matching only rows whose
            // primaryKey is 0 and reading at most one row.
            16 -> {
                val rcuId = firstArg as String
                val dao = secondArg as CuratedResultDao
                val jsonBodies = value as DbConnection
                val _stmt = jsonBodies.prepare(
                    """
        SELECT * FROM CuratedResult WHERE primaryKey = 0 AND rcuId = ? LIMIT 1
        """.trimIndent(),
                )
                val _result: CuratedResult?
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, rcuId)
                    val _cursorIndexOfTestId = ColumnLookup.indexOrThrow(_stmt, "testId")
                    val _cursorIndexOfSegmentId = ColumnLookup.indexOrThrow(_stmt, "segmentId")
                    val _cursorIndexOfCloudYn = ColumnLookup.indexOrThrow(_stmt, "cloudYn")
                    val _cursorIndexOfSlotList = ColumnLookup.indexOrThrow(_stmt, "slotList")
                    val _cursorIndexOfCategoryList = ColumnLookup.indexOrThrow(_stmt, "categoryList")
                    val _cursorIndexOfVideoList = ColumnLookup.indexOrThrow(_stmt, "videoList")
                    val _cursorIndexOfPrimaryKey = ColumnLookup.indexOrThrow(_stmt, "primaryKey")
                    val _cursorIndexOfRcuId = ColumnLookup.indexOrThrow(_stmt, "rcuId")
                    val _cursorIndexOfTimeStamp = ColumnLookup.indexOrThrow(_stmt, "timeStamp")
                    val _cursorIndexOfLocale = ColumnLookup.indexOrThrow(_stmt, "locale")
                    if (_stmt.step()) {
                        val _tmpTestId: String
                        _tmpTestId = _stmt.getText(_cursorIndexOfTestId)
                        val _tmpSegmentId: String
                        _tmpSegmentId = _stmt.getText(_cursorIndexOfSegmentId)
                        val _tmpCloudYn: String
                        _tmpCloudYn = _stmt.getText(_cursorIndexOfCloudYn)
                        val _tmp: String?
                        _tmp = _stmt.getText(_cursorIndexOfSlotList)
                        val _tmp_1: String?
                        _tmp_1 = _stmt.getText(_cursorIndexOfCategoryList)
                        val _tmp_2: String?
                        _tmp_2 = _stmt.getText(_cursorIndexOfVideoList)
                        val _tmpPrimaryKey: Int
                        // Integer columns come back as Long and are narrowed to Int, so values
                        // beyond Int's range wrap.
                        _tmpPrimaryKey = _stmt.getLong(_cursorIndexOfPrimaryKey).toInt()
                        val _tmpRcuId: String
                        _tmpRcuId = _stmt.getText(_cursorIndexOfRcuId)
                        val _tmpTimeStamp: Long
                        _tmpTimeStamp = _stmt.getLong(_cursorIndexOfTimeStamp)
                        val _tmpLocale: String
                        _tmpLocale = _stmt.getText(_cursorIndexOfLocale)
                        // Empty or missing JSON columns map to empty lists
                        _result = CuratedResult(
                            _tmpTestId,
                            _tmpSegmentId,
                            _tmpCloudYn,
                            if (_tmp.isNullOrEmpty()) {
                                emptyList()
                            } else {
                                // Each list column is decoded with its own converter's Type, so
                                // Gson can build the generic list element type.
                                dao.slotConverter.gson.value.fromJson(_tmp, dao.slotConverter.type)
                            },
                            if (_tmp_1.isNullOrEmpty()) {
                                emptyList()
                            } else {
                                dao.categoryConverter.gson.value.fromJson(_tmp_1, dao.categoryConverter.type)
                            },
                            if (_tmp_2.isNullOrEmpty()) {
                                emptyList()
                            } else {
                                dao.videoConverter.gson.value.fromJson(_tmp_2, dao.videoConverter.type)
                            },
                            _tmpPrimaryKey,
                            _tmpRcuId,
                            _tmpTimeStamp,
                            _tmpLocale,
                        )
                    } else {
                        _result = null
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            // Branch 17 inserts one curated result through the DAO's insert adapter on the given
            // connection.
            17 -> {
                val dao = firstArg as CuratedResultDao
                val result = secondArg as CuratedResult
                val jsonBodies = value as DbConnection
                dao.insertAdapter.insert(jsonBodies, result)
                return Unit
            }
            // Branch 18 inserts a whole list in one call. Its elements are not type-checked here;
            // the adapter receives them as they are.
            18 -> {
                val dao = firstArg as EntryListDao
                val entity = secondArg as List<*>
                val response = value as DbConnection
                dao.insertAdapter.insertAll(response, entity)
                return Unit
            }
            // Branch 19 inserts one game detail through the DAO's insert adapter on the given
            // connection.
            19 -> {
                val dao = firstArg as GameDetailDao
                val detail = secondArg as GameDetail
                val info = value as DbConnection
                dao.insertAdapter.insert(info, detail)
                return Unit
            }
            // Branch 20 loads the game detail row whose packageName equals the captured id, or
            // returns null when none matches.
            20 -> {
                val baseGameId = firstArg as String
                val dao = secondArg as GameDetailDao
                val info = value as DbConnection
                val _stmt = info.prepare(
                    """
        SELECT * FROM GameDetail WHERE packageName = ?
        """.trimIndent(),
                )
                val _result: GameDetail?
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, baseGameId)
                    val _cursorIndexOfGameGenre = ColumnLookup.indexOrThrow(_stmt, "gameGenre")
                    val _cursorIndexOfPackageName = ColumnLookup.indexOrThrow(_stmt, "packageName")
                    val _cursorIndexOfStrategyPackageName = ColumnLookup.indexOrThrow(_stmt, "strategyPackageName")
                    val _cursorIndexOfLink = ColumnLookup.indexOrThrow(_stmt, "link")
                    val _cursorIndexOfStatsInfo = ColumnLookup.indexOrThrow(_stmt, "statsInfo2")
                    val _cursorIndexOfTitle = ColumnLookup.indexOrThrow(_stmt, "title")
                    val _cursorIndexOfContentId = ColumnLookup.indexOrThrow(_stmt, "contentId")
                    val _cursorIndexOfOrientation = ColumnLookup.indexOrThrow(_stmt, "orientation")
                    val _cursorIndexOfCompanyName = ColumnLookup.indexOrThrow(_stmt, "companyName")
                    val _cursorIndexOfSellerPrivatePolicy = ColumnLookup.indexOrThrow(_stmt, "sellerPrivatePolicy")
                    val _cursorIndexOfGameType = ColumnLookup.indexOrThrow(_stmt, "gameType")
                    val _cursorIndexOfIsIapSupported = ColumnLookup.indexOrThrow(_stmt, "iapSupport")
                    val _cursorIndexOfIsFree = ColumnLookup.indexOrThrow(_stmt, "isFree")
                    val _cursorIndexOfRestrictedAge = ColumnLookup.indexOrThrow(_stmt, "restrictedAge")
                    val _cursorIndexOfGradeDescription = ColumnLookup.indexOrThrow(_stmt, "gameGradeDescription")
                    val _cursorIndexOfGradeIconUrl = ColumnLookup.indexOrThrow(_stmt, "gameGradeImageUrl")
                    val _cursorIndexOfStoreId = ColumnLookup.indexOrThrow(_stmt, "storeId")
                    val _cursorIndexOfIconUrl = ColumnLookup.indexOrThrow(_stmt, "iconUrl")
                    val _cursorIndexOfDescription = ColumnLookup.indexOrThrow(_stmt, "description")
                    val _cursorIndexOfScreenShotImageUrls = ColumnLookup.indexOrThrow(_stmt, "screenShotImageUrls")
                    val _cursorIndexOfYoutubeId = ColumnLookup.indexOrThrow(_stmt, "youtubeId")
                    val _cursorIndexOfYoutubeScreenShotUrl =
                        ColumnLookup.indexOrThrow(_stmt, "youtubeScreenShotUrl")
                    val _cursorIndexOfRankInfos = ColumnLookup.indexOrThrow(_stmt, "rankInfos")
                    val _cursorIndexOfType = ColumnLookup.indexOrThrow(_stmt, "linkType")
                    val _cursorIndexOfIsEmptyObject = ColumnLookup.indexOrThrow(_stmt, "isEmptyObject")
                    val _cursorIndexOfTimeStamp = ColumnLookup.indexOrThrow(_stmt, "timeStamp")
                    val _cursorIndexOfLocale = ColumnLookup.indexOrThrow(_stmt, "locale")
                    if (_stmt.step()) {
                        val _tmpGameGenre: String
                        _tmpGameGenre = _stmt.getText(_cursorIndexOfGameGenre)
                        val _tmpBaseGameId: String
                        _tmpBaseGameId = _stmt.getText(_cursorIndexOfPackageName)
                        val _tmpStrategyGameId: String
                        _tmpStrategyGameId = _stmt.getText(_cursorIndexOfStrategyPackageName)
                        val _tmpDeeplink: String
                        _tmpDeeplink = _stmt.getText(_cursorIndexOfLink)
                        val _tmpStatsInfo: StatsInfo2
                        val _tmp: String?
                        _tmp = _stmt.getText(_cursorIndexOfStatsInfo)
                        val _tmp_1: StatsInfo2?
                        _tmp_1 = if (_tmp.isNullOrEmpty()) {
                            null
                        } else {
                            dao.statsConverter.gson.value.fromJson(_tmp, dao.statsConverter.type)
                        }
                        // Stats are mandatory. Null, empty or null-decoding JSON throws
                        // IllegalStateException, which fails the whole lookup, while the finally
                        // block still closes the statement.
                        if (_tmp_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2', but it was NULL.")
                        } else {
                            _tmpStatsInfo = _tmp_1
                        }
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                        val _tmpContentId: String
                        _tmpContentId = _stmt.getText(_cursorIndexOfContentId)
                        val _tmpOrientation: String
                        _tmpOrientation = _stmt.getText(_cursorIndexOfOrientation)
                        val _tmpCompanyName: String
                        _tmpCompanyName = _stmt.getText(_cursorIndexOfCompanyName)
                        val _tmpSellerPrivatePolicyUrl: String
                        _tmpSellerPrivatePolicyUrl = _stmt.getText(_cursorIndexOfSellerPrivatePolicy)
                        val _tmpNativeGameCode: MainGameType
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(_cursorIndexOfGameType)
                        // The stored game type text is turned into the main GameType through the
                        // DAO's companion helper.
                        _tmpNativeGameCode = GameDetailDao.stringToGameType(_tmp_2)
                        val _tmpIsIapSupported: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsIapSupported).toInt()
                        // Booleans are stored as integers, and any non-zero value reads as true,
                        // so both 1 and 2 give true.
                        _tmpIsIapSupported = _tmp_3 != 0
                        val _tmpIsFree: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfIsFree).toInt()
                        _tmpIsFree = _tmp_4 != 0
                        val _tmpRestrictedAge: Int
                        _tmpRestrictedAge = _stmt.getLong(_cursorIndexOfRestrictedAge).toInt()
                        val _tmpGradeDescription: String
                        _tmpGradeDescription = _stmt.getText(_cursorIndexOfGradeDescription)
                        val _tmpGradeIconUrl: String
                        _tmpGradeIconUrl = _stmt.getText(_cursorIndexOfGradeIconUrl)
                        val _tmpStoreId: Int
                        _tmpStoreId = _stmt.getLong(_cursorIndexOfStoreId).toInt()
                        val _tmpIconUrl: String
                        _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                        val _tmpScreenShotImageUrls: List<String>
                        val _tmp_5: String?
                        _tmp_5 = _stmt.getText(_cursorIndexOfScreenShotImageUrls)
                        // Unlike stats, a missing screenshot list is tolerated and becomes an
                        // empty list.
                        _tmpScreenShotImageUrls = if (_tmp_5.isNullOrEmpty()) {
                            emptyList()
                        } else {
                            dao.screenshotConverter.gson.value.fromJson(_tmp_5, dao.screenshotConverter.type)
                        }
                        val _tmpBackgroundYoutubeId: String
                        _tmpBackgroundYoutubeId = _stmt.getText(_cursorIndexOfYoutubeId)
                        val _tmpYoutubeScreenShotImgUrl: String
                        _tmpYoutubeScreenShotImgUrl = _stmt.getText(_cursorIndexOfYoutubeScreenShotUrl)
                        val _tmpRankInfos: List<RankInfo>
                        val _tmp_6: String?
                        _tmp_6 = _stmt.getText(_cursorIndexOfRankInfos)
                        // Rank infos are decoded as an array without the empty check used for
                        // screenshots, then turned into a list.
                        _tmpRankInfos = dao.rankConverter.gson.value
                            .fromJson(_tmp_6, Array<RankInfo>::class.java)
                            .toList()
                        val _tmpLinkType: String
                        _tmpLinkType = _stmt.getText(_cursorIndexOfType)
                        val _tmpIsEmptyObject: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_cursorIndexOfIsEmptyObject).toInt()
                        _tmpIsEmptyObject = _tmp_7 != 0
                        val _tmpTimeStamp: Long
                        _tmpTimeStamp = _stmt.getLong(_cursorIndexOfTimeStamp)
                        val _tmpLocale: String
                        _tmpLocale = _stmt.getText(_cursorIndexOfLocale)
                        // Arguments follow the column lookup order above, with the stats and list
                        // columns already decoded.
                        _result = GameDetail(
                            _tmpGameGenre,
                            _tmpBaseGameId,
                            _tmpStrategyGameId,
                            _tmpDeeplink,
                            _tmpStatsInfo,
                            _tmpTitle,
                            _tmpContentId,
                            _tmpOrientation,
                            _tmpCompanyName,
                            _tmpSellerPrivatePolicyUrl,
                            _tmpNativeGameCode,
                            _tmpIsIapSupported,
                            _tmpIsFree,
                            _tmpRestrictedAge,
                            _tmpGradeDescription,
                            _tmpGradeIconUrl,
                            _tmpStoreId,
                            _tmpIconUrl,
                            _tmpDescription,
                            _tmpScreenShotImageUrls,
                            _tmpBackgroundYoutubeId,
                            _tmpYoutubeScreenShotImgUrl,
                            _tmpRankInfos,
                            _tmpLinkType,
                            _tmpIsEmptyObject,
                            _tmpTimeStamp,
                            _tmpLocale,
                        )
                    } else {
                        _result = null
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            // Branch 21 inserts every element of the captured list through the record list DAO's
            // adapter.
            21 -> {
                val dao = firstArg as RecordListDao
                val database = secondArg as List<*>
                val response = value as DbConnection
                dao.insertAdapter.insertAll(response, database)
                return Unit
            }
            // This and the next four branches each insert one network response object through its
            // own DAO's insert adapter on the given connection, returning Unit.
            22 -> {
                val dao = firstArg as PromotionBannerDao
                val responses = secondArg as PromotionBannerV2Response
                val info = value as DbConnection
                dao.insertAdapter.insert(info, responses)
                return Unit
            }
            23 -> {
                val dao = firstArg as ReleasedPpsDao
                val responses = secondArg as ReleasedPpsResponse
                val info = value as DbConnection
                dao.insertAdapter.insert(info, responses)
                return Unit
            }
            24 -> {
                val dao = firstArg as ReleasedTncsDao
                val responses = secondArg as ReleasedTncsResponse
                val info = value as DbConnection
                dao.insertAdapter.insert(info, responses)
                return Unit
            }
            25 -> {
                val dao = firstArg as UserAgeInvalidationDao
                val responses = secondArg as UserAgeInvalidationResponse
                val info = value as DbConnection
                dao.insertAdapter.insert(info, responses)
                return Unit
            }
            26 -> {
                val dao = firstArg as UserProfileDao
                val responses = secondArg as UserProfileResponse
                val info = value as DbConnection
                dao.insertAdapter.insert(info, responses)
                return Unit
            }
            // Branch 27 refreshes the layout reference before running the scale block, so the
            // block runs against the refreshed layout.
            27 -> {
                val decay = firstArg as LayoutRef
                val recur = secondArg as ScaleBlock
                val it = value as ScaleScope
                decay.refresh()
                recur.invoke(it)
                return Unit
            }
            // Branch 28 runs once per decay animation frame, moving the scroll offset by how far
            // the animated value advanced since the previous frame.
            28 -> {
                val started = firstArg as FloatRef
                val idle = secondArg as ScrollOffset
                val it = value as DecayScope
                val state = it.valueState
                // Applies the decay step; stops once the offset no longer follows it
                val delta = state.value - started.element
                val before = idle.position.current()
                idle.applyOffset(before + delta)
                // Consumption is measured by reading the position back. If the offset was clamped
                // from 100 plus 20 down to 115, only 15 counts as consumed.
                val consumed = idle.position.current() - before
                // Updated every frame, so the next delta is measured from this frame's value
                // rather than from the start.
                started.element = state.value
                // In the example above, 20 minus 15 gives a gap of 5, which is above 0.5, so the
                // decay is cancelled; small rounding gaps let it continue.
                if (Math.abs(delta - consumed) > 0.5f) {
                    it.cancel()
                }
                return Unit
            }
            else -> {
                // Any kind without its own branch lands here. It sets up the feature-control
                // switch and the category it governs.
                val featureControl = firstArg as FeatureControlScreen
                val categoryPresenter = secondArg as PreferenceCategory
                val it = value as SwitchPreferenceCompat
                val context: Context = it.context
                // Initialises the switch from the boolean preference stored under the test
                // feature-control key.
                it.I(
                    PrefReader.readBoolean(
                        context,
                        R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE,
                    ),
                )
                // The category is updated only after the switch has been set from the preference,
                // and the screen's state is synced after that.
                featureControl.updateCategory(categoryPresenter, it.t0)
                FeatureControlScreen.syncState(context)
                // Installs a change listener wrapping an IndexedAction bound to the same screen
                // and category, so later switch changes reach them.
                it.e = ChangeListenerAdapter(IndexedAction(14, featureControl, categoryPresenter), 29)
                return Unit
            }
        }
    }
}
