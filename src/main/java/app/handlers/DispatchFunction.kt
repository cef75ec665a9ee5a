/*
 * Packs many unrelated one-argument callbacks into a single function object: the constructor fixes
 * a target and an integer kind, and each call to invoke casts the target and the argument to the
 * types that kind expects, then runs the matching branch. Kinds 7 to 14 take a SQLiteConnection,
 * run a fixed SELECT, and map the rows into cached entities through the DAO's JSON converters. The
 * other kinds drive fragments, navigation, paging, lazy-layout lookups, drawing, autofill
 * semantics, a WebView factory and test-setting preferences. Each branch uses only its own target
 * and argument, so the kind must match the target's real type or the first cast throws
 * ClassCastException. Branches with no explicit return fall through to Unit.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.ui.semantics.d_2
import androidx.compose.ui.state.ToggleableState
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import autofill.PlatformAutofillValue
import callbacks.DisposeCallback
import collection.ReadTokenMap
import com.google.android.gms.measurement.internal.m1_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment
import com.samsung.android.game.gamehome.app.notice.NoticeMarkAllReadHandler
import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import com.samsung.android.game.gamehome.app.oobe.TermsActivity
import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataDialogFragment
import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment
import com.samsung.android.game.gamehome.app.test.debug.BigDataLogOverlay
import com.samsung.android.game.gamehome.app.welcome.WelcomeAdDetailsFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.PromotionBannerV2Response
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CategoryGames
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.mas.ads.MobileAdService

import dao.CategoriesDao
import dao.CategoryGamesDao
import dao.CuratedResultDao
import dao.GroupInfoDao
import dao.PromotionBannerV2Dao
import dao.ReleasedPpsDao
import dao.ReleasedTncsDao
import dao.UserProfileDao
import drawing.ContentDrawer
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import graphics.DrawingScope
import input.EventFilter
import lambdas.EntryDisposeCallback
import lazyitems.LazyItemProvider
import lazylayout.LazyItemProviderOwner
import lazylayout.PinnedGridItem
import lazylayout.PinnedItem
import listeners.LogCountChangeListener
import logging.ActionLogEvents
import navigation.ActionDirections
import navigation.BackStackEntry
import navstate.EntryStateOwner
import navutil.FragmentNavigation
import androidx.paging.CombinedLoadStates
import rendering.DrawDelegateNode
import scrolling.ScrollDeltaHandler
import semantics.SemanticsReceiver
import app.welcome.ActionWelcomeAdDetailsToTerms
import test.TestServerActions
import test.TestServerReceiver
import testsettings.TncVersionChangeListener
import textlinks.AnnotationRange
import textlinks.ClickableLink
import textlinks.LinkStyles
import textlinks.TextAnnotation
import textlinks.UrlLink
import waiter.LockWaiter
import app.notice.NoticeWebViewClient

import kotlinx.coroutines.sync.a_2

import kotlin.Pair
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Holds the receiver for one branch in target and the branch selector in kind, and is a plain
 * (Any?) -> Any? so it can be passed wherever such a callback is accepted. Any kind outside 0 to
 * 28 reaches the else branch, which requires target to be LinkStyles.
 */
class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Fixes kind 24, so invoking this instance only calls d(null) on the given a_2. The waiter
     * argument is not stored.
     */
    constructor(mutex: a_2, waiter: LockWaiter) : this(mutex, 24)

    /**
     * Fixes kind 28, which formats a Pair through this function. The cast throws
     * ClassCastException unless the lambda is a FunctionReferenceImpl, such as a Kotlin function
     * reference.
     */
    constructor(function: (Any?) -> Any?) : this(function as FunctionReferenceImpl, 28)

    /**
     * Dispatches on kind alone and never changes state on this instance, so one instance can be
     * invoked repeatedly. The value returned depends on the branch: a Boolean, an Int, an entity,
     * a list, a view or Unit.
     */
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                // Records a read of event for the scope that is currently observed
                val observer = target as m1_2
                // All reads go through the lock object in observer.h, so concurrent reads cannot
                // race while creating the per-scope map. The !! on j and on currentScope throws
                // NullPointerException if a read arrives while no scope is being observed.
                synchronized(observer.h) {
                    val scopeMap = (observer.j as ScopeReadMap?)!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The first read in a scope creates its ReadTokenMap and registers it in
                    // scopeToValues under that scope. Later reads in the same scope reuse the
                    // cached map instead of looking it up again.
                    if (reads == null) {
                        reads = ReadTokenMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.put(scope, reads)
                    }
                    scopeMap.recordRead(event, token, scope, reads)
                }
            }

            1 -> {
                val fragment = target as SignInAccountFragment
                // Navigates by action resource id with no arguments. The event value is ignored.
                FragmentNavigation.navigate(
                    fragment,
                    ActionDirections(R.id.action_sing_in_to_leaving_confirm_dialog)
                )
            }

            2 -> {
                val item = target as PinnedItem
                // Returns a new DisposeCallback bound to this item. The caller owns it and decides
                // when to run it.
                return DisposeCallback(item, 5)
            }

            3 -> {
                val item = target as PinnedGridItem
                return DisposeCallback(item, 7)
            }

            4 -> {
                // Index of the item whose key equals event, or -1
                val provider = (target as LazyItemProviderOwner).itemProvider.invoke() as LazyItemProvider
                // Scans keys in order, so the first matching index wins when keys repeat and the
                // cost grows linearly with count. For example, keys [a, b, c] with event b return
                // 1, and an absent key or an empty provider returns -1.
                val count = provider.count()
                var index = 0
                while (index < count) {
                    if (provider.keyAt(index) == event) {
                        return index
                    }
                    index++
                }
                return -1
            }

            5 -> {
                // A null filter accepts every event, so the result is true whenever no filter is
                // installed.
                return (target as EventFilter?)?.accept(event) ?: true
            }

            6 -> {
                val cp = target as ContinuousPlayFragment
                val state = event as CombinedLoadStates
                // Hides the spinner once prepend reaches its end, and clears the empty state only
                // when the adapter already holds items, so an empty list is not shown as filled.
                if (state.prepend.endOfPaginationReached) {
                    cp.binding.progressBar.visibility = View.GONE
                    if (cp.continuousPlayAdapter.itemCount > 0) {
                        cp.updateEmptyState(false)
                    }
                }
                // Both checks can run in the same call. When append is finished and the adapter
                // has zero items, the empty state is shown. For example, a load that finishes both
                // ends with no items hides the spinner and then shows the empty state.
                if (state.append.endOfPaginationReached) {
                    if (cp.continuousPlayAdapter.itemCount == 0) {
                        cp.updateEmptyState(true)
                    }
                }
                return Unit
            }

            7 -> {
                val dao = target as CategoriesDao
                val connection = event as SQLiteConnection
                // Reads at most the first row, so a table holding several rows still yields a
                // single entity, and an empty table returns null.
                val statement = connection.prepare("SELECT * FROM CategoriesEntity")
                var result: CategoriesEntity? = null
                try {
                    // getColumnIndexOrThrow fails when a column is missing, before any row is
                    // read. The finally block still closes the statement in that case.
                    val keyIndex = getColumnIndexOrThrow(statement, "key")
                    val totalCountIndex = getColumnIndexOrThrow(statement, "totalCount")
                    val categoryListIndex = getColumnIndexOrThrow(statement, "categoryList")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    if (statement.step()) {
                        val key = statement.getLong(keyIndex).toInt()
                        val totalCount = statement.getLong(totalCountIndex).toInt()
                        val categoryListJson = statement.getText(categoryListIndex)
                        // The categoryList column holds a JSON array that gson parses into
                        // Category objects and copies into a List. Unlike the nullable columns in
                        // later branches, this branch has no empty-string check before parsing.
                        val categoryList = dao.categoriesConverter.gson.value
                            .fromJson(categoryListJson, Array<Category>::class.java).toList()
                        val locale = statement.getText(localeIndex)
                        result = CategoriesEntity(key, totalCount, categoryList, locale)
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            8 -> {
                val dao = target as CategoryGamesDao
                val connection = event as SQLiteConnection
                // Collects every row, so an empty table yields an empty list, never null.
                val statement = connection.prepare("SELECT * FROM CategoryGamesEntity")
                val list = ArrayList<CategoryGamesEntity>()
                try {
                    val keyIndex = getColumnIndexOrThrow(statement, "key")
                    val categoryGamesListIndex = getColumnIndexOrThrow(statement, "categoryGamesList")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    while (statement.step()) {
                        val key = statement.getText(keyIndex)
                        val categoryGamesJson = statement.getText(categoryGamesListIndex)
                        val categoryGamesList = dao.categoryGamesConverter.gson.value
                            .fromJson(categoryGamesJson, Array<CategoryGames>::class.java).toList()
                        val locale = statement.getText(localeIndex)
                        val createTime = statement.getLong(createTimeIndex)
                        // The entity constructor takes createTime first, which differs from the
                        // column order used to read the row.
                        list.add(CategoryGamesEntity(createTime, key, locale, categoryGamesList))
                    }
                } finally {
                    statement.close()
                }
                return list
            }

            9 -> {
                val dao = target as CuratedResultDao
                val connection = event as SQLiteConnection
                val statement =
                    connection.prepare("SELECT * FROM CuratedResult WHERE primaryKey = 0 AND rcuId = '' LIMIT 1")
                var result: CuratedResult? = null
                try {
                    val testIdIndex = getColumnIndexOrThrow(statement, "testId")
                    val segmentIdIndex = getColumnIndexOrThrow(statement, "segmentId")
                    val cloudYnIndex = getColumnIndexOrThrow(statement, "cloudYn")
                    val slotListIndex = getColumnIndexOrThrow(statement, "slotList")
                    val categoryListIndex = getColumnIndexOrThrow(statement, "categoryList")
                    val videoListIndex = getColumnIndexOrThrow(statement, "videoList")
                    val primaryKeyIndex = getColumnIndexOrThrow(statement, "primaryKey")
                    val rcuIdIndex = getColumnIndexOrThrow(statement, "rcuId")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    if (statement.step()) {
                        val testId = statement.getText(testIdIndex)
                        val segmentId = statement.getText(segmentIdIndex)
                        val cloudYn = statement.getText(cloudYnIndex)
                        result = CuratedResult(
                            testId,
                            segmentId,
                            cloudYn,
                            statement.getText(slotListIndex).let { json ->
                                val converter = dao.slotListConverter
                                // Each JSON list column falls back to an empty list when it is
                                // null or empty, so the entity never gets a null list from a blank
                                // column.
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.value.fromJson(json, converter.type)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getText(categoryListIndex).let { json ->
                                val converter = dao.categoryListConverter
                                // Parsed with categoryListConverter's own gson and type,
                                // separately from the slot list.
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.value.fromJson(json, converter.type)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getText(videoListIndex).let { json ->
                                val converter = dao.videoListConverter
                                // Same null-or-empty fallback, applied to the video list column.
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.value.fromJson(json, converter.type)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getLong(primaryKeyIndex).toInt(),
                            statement.getText(rcuIdIndex),
                            statement.getLong(timeStampIndex),
                            statement.getText(localeIndex)
                        )
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            10 -> {
                val dao = target as GroupInfoDao
                val connection = event as SQLiteConnection
                // Returns every cached group as a list, so the list is empty when the table has no
                // rows.
                val statement = connection.prepare("SELECT * FROM GroupInfo")
                val list = ArrayList<GroupInfo>()
                try {
                    val groupTypeIndex = getColumnIndexOrThrow(statement, "groupType")
                    val groupIdIndex = getColumnIndexOrThrow(statement, "groupId")
                    val logKeyIndex = getColumnIndexOrThrow(statement, "logKey")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                    val totalNumIndex = getColumnIndexOrThrow(statement, "totalNum")
                    val pageIndexIndex = getColumnIndexOrThrow(statement, "pageIndex")
                    val gameListIndex = getColumnIndexOrThrow(statement, "gameList")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    while (statement.step()) {
                        val groupType = statement.getText(groupTypeIndex)
                        val groupId = statement.getText(groupIdIndex)
                        val logKey = statement.getText(logKeyIndex)
                        val title = statement.getText(titleIndex)
                        val description = statement.getText(descriptionIndex)
                        val totalNum = statement.getLong(totalNumIndex).toInt()
                        val pageIndex = statement.getLong(pageIndexIndex).toInt()
                        val gameListJson = statement.getText(gameListIndex)
                        // The game list goes through the converter's toGameList instead of a
                        // direct gson call, so its parsing rules live in that converter.
                        val gameList = dao.gameListConverter.toGameList(gameListJson)
                        val timeStamp = statement.getLong(timeStampIndex)
                        val locale = statement.getText(localeIndex)
                        list.add(
                            GroupInfo(
                                groupType, groupId, logKey, title, description,
                                totalNum, pageIndex, gameList, timeStamp, locale
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                return list
            }

            11 -> {
                val dao = target as PromotionBannerV2Dao
                val connection = event as SQLiteConnection
                // Returns only the first banner row, or null when the table is empty.
                val statement = connection.prepare("SELECT * FROM PromotionBannerV2")
                var result: PromotionBannerV2Response? = null
                try {
                    val resultCodeIndex = getColumnIndexOrThrow(statement, "resultCode")
                    val promotionBannersIndex = getColumnIndexOrThrow(statement, "promotionBanners")
                    val liveOpsPromotionsIndex = getColumnIndexOrThrow(statement, "liveOpsPromotions")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    if (statement.step()) {
                        val resultCode = statement.getText(resultCodeIndex)
                        result = PromotionBannerV2Response(
                            resultCode,
                            statement.getText(promotionBannersIndex).let { json ->
                                val converter = dao.bannerConverter
                                if (!json.isNullOrEmpty()) {
                                    // Both banner columns use the same bannerConverter. They
                                    // differ only by target type, bannerType or liveOpsType, and
                                    // each falls back to an empty list when blank.
                                    converter.gson.fromJson(json, converter.bannerType)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getText(liveOpsPromotionsIndex).let { json ->
                                val converter = dao.bannerConverter
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.fromJson(json, converter.liveOpsType)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getLong(idIndex).toInt(),
                            statement.getLong(timeStampIndex),
                            statement.getText(localeIndex)
                        )
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            12 -> {
                val dao = target as ReleasedPpsDao
                val connection = event as SQLiteConnection
                // Same single-row pattern as the other response tables: null when empty, first row
                // otherwise.
                val statement = connection.prepare("SELECT * FROM ReleasedPps")
                var result: ReleasedPpsResponse? = null
                try {
                    val resultCodeIndex = getColumnIndexOrThrow(statement, "resultCode")
                    val ppListIndex = getColumnIndexOrThrow(statement, "ppList")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    if (statement.step()) {
                        val resultCode = statement.getText(resultCodeIndex)
                        result = ReleasedPpsResponse(
                            resultCode,
                            statement.getText(ppListIndex).let { json ->
                                val converter = dao.ppListConverter
                                // A null or empty ppList column becomes an empty list instead of a
                                // parse error.
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.value.fromJson(json, converter.type)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getLong(idIndex).toInt(),
                            statement.getLong(timeStampIndex),
                            statement.getText(localeIndex)
                        )
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            13 -> {
                val dao = target as ReleasedTncsDao
                val connection = event as SQLiteConnection
                // Reads the first cached row of the terms table, or returns null when the table is
                // empty.
                val statement = connection.prepare("SELECT * FROM ReleasedTncs")
                var result: ReleasedTncsResponse? = null
                try {
                    val resultCodeIndex = getColumnIndexOrThrow(statement, "resultCode")
                    val tncListIndex = getColumnIndexOrThrow(statement, "tncList")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    if (statement.step()) {
                        val resultCode = statement.getText(resultCodeIndex)
                        result = ReleasedTncsResponse(
                            resultCode,
                            statement.getText(tncListIndex).let { json ->
                                val converter = dao.tncListConverter
                                // A blank tncList column becomes an empty list.
                                if (!json.isNullOrEmpty()) {
                                    converter.gson.value.fromJson(json, converter.type)
                                } else {
                                    emptyList()
                                }
                            },
                            statement.getLong(idIndex).toInt(),
                            statement.getLong(timeStampIndex),
                            statement.getText(localeIndex)
                        )
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            14 -> {
                val dao = target as UserProfileDao
                val connection = event as SQLiteConnection
                // A missing row yields null, but a row whose profile or image column is blank or
                // parses to null throws IllegalStateException instead of building a partial
                // entity.
                val statement = connection.prepare("SELECT * FROM UserProfile")
                var result: UserProfileResponse? = null
                try {
                    val resultCodeIndex = getColumnIndexOrThrow(statement, "resultCode")
                    val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
                    val localeIndex = getColumnIndexOrThrow(statement, "locale")
                    val profileIndex = getColumnIndexOrThrow(statement, "profile")
                    val imageIndex = getColumnIndexOrThrow(statement, "image")
                    val restrictedIndex = getColumnIndexOrThrow(statement, "restricted")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    if (statement.step()) {
                        val resultCode = statement.getText(resultCodeIndex)
                        val timeStamp = statement.getLong(timeStampIndex)
                        val locale = statement.getText(localeIndex)
                        val profileJson = statement.getText(profileIndex)
                        val profileConverter = dao.profileConverter
                        // Profile JSON goes through profileConverter. The explicit type argument
                        // keeps fromJson typed as the nullable Profile.
                        val profile: UserProfileResponse.Profile? = if (!profileJson.isNullOrEmpty()) {
                            profileConverter.gson.value
                                .fromJson<UserProfileResponse.Profile>(profileJson, profileConverter.type)
                        } else {
                            null
                        }
                        // A null profile aborts the whole read. The finally block still closes the
                        // statement.
                        if (profile == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse.Profile', but it was NULL.")
                        }
                        val imageJson = statement.getText(imageIndex)
                        val imageConverter = dao.imageConverter
                        val resource: UserResource? = if (!imageJson.isNullOrEmpty()) {
                            imageConverter.gson.value.fromJson<UserResource>(imageJson, imageConverter.type)
                        } else {
                            null
                        }
                        // Same rule for the image column: a missing resource throws instead of
                        // being defaulted.
                        if (resource == null) {
                            throw IllegalStateException("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource', but it was NULL.")
                        }
                        // The integer column is read as a boolean, so 0 gives false and any other
                        // value, such as 1 or -1, gives true.
                        val restricted = statement.getLong(restrictedIndex).toInt() != 0
                        // Truncates the stored long to Int, so values beyond the Int range wrap.
                        val id = statement.getLong(idIndex).toInt()
                        result = UserProfileResponse(resultCode, timeStamp, locale, profile, resource, restricted, id)
                    }
                } finally {
                    statement.close()
                }
                return result
            }

            15 -> {
                val t = target as ContentDrawer
                // Draws the target's content. The event value is ignored, and the branch returns
                // Unit.
                t.drawContent()
            }

            16 -> {
                val t = target as DrawDelegateNode
                // Forwards the drawing scope carried by event to the delegate, so event must be a
                // DrawingScope.
                t.delegate.draw(event as DrawingScope)
            }

            17 -> {
                // Applies an autofilled toggle value as the toggleable state
                val t = target as SemanticsReceiver
                val value = (event as PlatformAutofillValue).value
                // A non-toggle autofill value leaves toggleValue null, so nothing is set and the
                // branch returns false.
                var toggleValue: Boolean? = null
                if (value.isToggle) {
                    toggleValue = value.toggleValue
                }
                var handled = false
                if (toggleValue != null) {
                    // true maps to On and false to Off. The resulting state is stored under the
                    // key d_2.J.
                    val state = if (toggleValue) ToggleableState.On else ToggleableState.Off
                    t.set(d_2.J, state)
                    handled = true
                }
                return handled
            }

            18 -> {
                val owner = target as EntryStateOwner
                // Builds a disposal callback bound to this owner and the given back-stack entry.
                // The caller decides when it runs.
                return EntryDisposeCallback(1, owner, event as BackStackEntry)
            }

            19 -> {
                val vm = target as NoticeViewModel
                // Creates a new handler on every call. The event value is ignored.
                return NoticeMarkAllReadHandler(vm)
            }

            20 -> {
                val handler = target as ScrollDeltaHandler
                val delta = event as Float
                val state = handler.state
                // Adds the delta to the current offset and writes the sum back. For example, an
                // offset of 100 and a delta of -12.5 give 87.5.
                state.updateOffset(state.offsetState.currentValue() + delta)
            }

            21 -> {
                val client = target as NoticeWebViewClient
                val ctx = event as Context

                // Builds a new WebView on each call using the supplied context, so the caller owns
                // the returned view.
                val webView = WebView(ctx)
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A transparent background lets the container behind the view show through.
                webView.setBackgroundColor(Color.TRANSPARENT)

                val settings = webView.settings

                // Wide viewport plus overview mode makes the page lay out at its declared viewport
                // width and start zoomed out to fit the view.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.javaScriptEnabled = false

                webView.isVerticalScrollBarEnabled = false
                // Starts hidden. The view stays invisible until other code makes it visible.
                webView.visibility = View.GONE
                // The supplied client receives this view's page callbacks.
                webView.webViewClient = client

                return webView
            }

            22 -> {
                val manager = target as TestServerActions
                val listPreference = event as ListPreference
                // A null or non-numeric B0 falls back to 5.
                val selectedValue = listPreference.B0?.toIntOrNull() ?: 5

                // Only 1, 5 and 10 are kept. Anything else, such as 7, becomes 5, so maxLogCount
                // is always one of those three values.
                BigDataLogOverlay.maxLogCount = when (selectedValue) {
                    1, 5, 10 -> selectedValue
                    else -> 5
                }

                // Refreshes the overlay text right away so it reflects the new count.
                BigDataLogOverlay.refreshLogText()

                val index = listPreference.I(listPreference.B0)
                val logLevel = listPreference.z0.getOrNull(index) ?: listPreference.J()
                listPreference.C(logLevel)
                // Installs a LogCountChangeListener on the preference, bound to the manager.
                listPreference.e = LogCountChangeListener(manager)
                return Unit
            }

            23 -> {
                val testServerReceiver = target as TestServerReceiver
                val switchPreference = event as SwitchPreferenceCompat
                val savedVersion =
                    (testServerReceiver.viewModel as GameLauncherSettingRepositoryImpl).getTncReadVersion()
                switchPreference.I(savedVersion == 200625)
                // Passes a text showing the raw saved version to C, so the stored number is
                // visible whatever it is.
                switchPreference.C("current read version : $savedVersion")
                switchPreference.e = TncVersionChangeListener(testServerReceiver, 0)
                return Unit
            }

            24 -> {
                val mutex = target as a_2
                // This branch ignores event. It only calls d on the mutex with a null argument.
                mutex.d(null)
            }

            25 -> {
                val dialogFragment = target as DeletePlayLogDataDialogFragment
                val isAllDeleted = event as Boolean
                // Dismisses the dialog only after all play-log data is deleted. On failure it logs
                // an error and leaves the dialog open.
                if (isAllDeleted) {
                    ActionLogEvents.info("deleteAllPlayLogData is success")
                    dialogFragment.dismiss()
                } else {
                    ActionLogEvents.error("deleteAllPlayLogData is fail")
                }
                return Unit
            }

            26 -> {
                val fragment = target as WelcomeAdDetailsFragment
                val type = event as TermsType
                // The URL is fetched each time the branch runs, then passed along with the
                // selected terms type into the navigation action.
                val url = MobileAdService.getCmpPrivacyNoticeUrl()

                val action = ActionWelcomeAdDetailsToTerms(type, url)
                // Uses navigateSafe rather than a plain navigate call.
                FragmentNavigation.navigateSafe(fragment, action)
            }

            27 -> {
                val context = target as Context
                val type = event as String
                // Matching is exact and case-sensitive: "PP" opens the privacy policy and "TNC"
                // opens the terms of service. Any other string starts nothing and still returns
                // Unit.
                if (type == "PP") {
                    val termsType = TermsType.PrivacyPolicy
                    // The terms type travels to the activity as the "type" extra.
                    val intent = Intent(context, TermsActivity::class.java).apply {
                        putExtra("type", termsType)
                    }
                    context.startActivity(intent)
                } else if (type == "TNC") {
                    val termsType = TermsType.TermsOfService
                    val intent = Intent(context, TermsActivity::class.java).apply {
                        putExtra("type", termsType)
                    }
                    context.startActivity(intent)
                }
                return Unit
            }

            28 -> {
                val f = target as FunctionReferenceImpl
                val p = event as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val a = (f as (Any?) -> Any?).invoke(p.first)
                val b = p.second.toString()
                // Joins both parts with one space. For example, a function that returns "3" and a
                // second value of 5 give "3 5".
                return "$a $b"
            }

            else -> {
                // Fills in the link styles of a link annotation that has none
                val d = target as LinkStyles
                @Suppress("UNCHECKED_CAST")
                var arg = event as AnnotationRange<TextAnnotation>
                val hook = arg.item
                // A UrlLink without styles is rebuilt with the same url and these styles, then
                // returned at once.
                if (hook is UrlLink && hook.styles == null) return arg.copy(item = UrlLink(hook.url, d))
                // A ClickableLink without styles is rebuilt with the same tag and these styles.
                // Links that already have styles, and all other annotations, are returned
                // unchanged.
                if (hook is ClickableLink && hook.styles == null) arg = arg.copy(item = ClickableLink(hook.tag, d))
                return arg
            }
        }
        // Reached by each branch that has no explicit return, so those calls produce Unit.
        return Unit
    }
}
