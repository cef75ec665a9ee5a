/*
 * A single flow collector whose behavior is picked by the integer case. The three untyped fields
 * owner, state and source are cast to different types in each branch. Some branches turn each
 * upstream value into a new value and pass it to a downstream FlowCollector held in owner: cases
 * 2, 3, 5, 6 and 8. The others write the value straight into Compose state, a view model, views or
 * a scroll bridge. A caller must pair each case with constructor arguments of the types that
 * branch casts to, or emit throws ClassCastException on the first value.
 */
package app.state.flow

import android.net.Uri
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.analytics.events.AddBookmarkEvents
import app.foryou.ForYouPage
import app.game.model.BookmarkItem
import app.game.model.GameItem
import app.gamehome.callbacks.StateSnapshot
import app.gamehome.support.StringUtils
import app.logging.Forest
import app.model.profile.CommonPlayLogInfo
import app.model.profile.DashboardData
import app.model.profile.MyPlayLogSummaryInfo
import app.playtime.PlayTimeInfo
import app.recommend.RecommendationInfo
import app.repository.fetch.RemoteQueryTask
import app.runtime.ComposeState
import app.runtime.MutableStateHolder
import app.scaffold.ScrollOffsetParams
import com.samsung.android.game.gamehome.databinding.MainContentsMyGamesCardBinding
import app.ui.runnable.ToastHideRunnable
import app.util3.AppUtils
import app.util4.AppHelper
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel
import com.samsung.android.game.gamehome.app.main.foryou.viewbinder.ForYouCardViewBinder
import com.samsung.android.game.gamehome.app.main.mygames.viewbinder.MyGamesCardViewBinder
import com.samsung.android.game.gamehome.app_domain.model.profile.GenreType
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUrlUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamedetail.ObserveGameDetailUseCase
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import com.samsung.android.game.gamehome.utility.extension.unwrapData
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.ViewBinderAdapter
import legal.model.UrlCollection
import me.relex.circleindicator.CircleIndicator3
import androidx.compose.ui.unit.Density
/**
 * An instance is fixed to one branch for its lifetime, because case is read on every emit and
 * never changes. Any case outside 0 through 8 falls into the scroll-range branch.
 */
class SuspendBranch(
    val owner: Any?,
    val state: Any?,
    val source: Any?,
    val case: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Every branch casts value itself, so the upstream flow must emit the type that case
        // expects.
        when (case) {
            0 -> {
                // A false value short-circuits to false without calling the stored predicate. A
                // true value defers to the predicate in source.
                val visible = value as Boolean
                val snapshot = this.state as StateSnapshot
                (this.owner as MutableStateHolder).value =
                    if (visible) {
                        ((this.source as ComposeState).value as Function2<Any?, Any?, Any?>)
                            .invoke(snapshot.currentState, snapshot.targetState.value) as Boolean
                    } else {
                        // Hidden always means false, whatever the predicate would return for the
                        // current and target states.
                        false
                    }
            }
            1 -> {
                val bookmarkItem = value as BookmarkItem
                // The incoming item is changed in place: name comes from state and url from the
                // Uri in source, before it is saved.
                bookmarkItem.name = this.state as String
                bookmarkItem.url = (this.source as Uri).toString()
                val bookmarkAddImageViewModel = this.owner as BookmarkAddImageViewModel
                bookmarkAddImageViewModel.saveBookmark(bookmarkItem)
                // imgBigData is read after saveBookmark returns, so the log records whatever the
                // view model holds at that point.
                val imgBigData = bookmarkAddImageViewModel.imgBigData
                AppUtils.logBookmarkEdit(bookmarkItem, imgBigData, AddBookmarkEvents.save)
            }
            2 -> {
                val collector = this.owner as FlowCollector<Any?>
                val urlCollection = value as UrlCollection
                val gameLauncherUrlUseCase = this.state as GameLauncherUrlUseCase
                // Only the enum's ordinal is compared. Ordinals 0 and any value not listed get
                // termsUrl, 1 gets a country-dependent privacy URL, and 6 gets privacyPolicyUrl.
                // Reordering the enum constants changes which URL each type gets.
                val ordinal = (this.source as TermsType).ordinal
                // Korea uses its own privacy policy page for the second terms type
                val url = if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 6) urlCollection.termsUrl else urlCollection.privacyPolicyUrl
                    } else if (AppHelper.getCountryCode(gameLauncherUrlUseCase.context) == "KR") {
                        urlCollection.koreanPrivacyPolicyUrl
                    } else {
                        urlCollection.privacyPolicyUrl
                    }
                } else {
                    urlCollection.termsUrl
                }
                collector.emit(url)
            }
            3 -> {
                val collector = this.owner as FlowCollector<Any?>
                // The emitted value is ignored. Each upstream emission only triggers a new run of
                // the function in source against the database in state, and that run's result is
                // what goes downstream.
                val result = performSuspending(this.state as RoomDatabase, this.source as Function1<Any?, Any?>, true, false)
                collector.emit(result)
            }
            4 -> {
                val list = value as List<Any?>
                val viewBinderAdapter = this.owner as ViewBinderAdapter
                val circleIndicator3 = this.state as CircleIndicator3
                // Pages of six items each, numbered from 1
                val pages = list.chunked(6).mapIndexed { index, chunk -> ForYouPage(index + 1, chunk) }
                // An empty list gives zero pages and lands here too, so an empty list is still
                // submitted, with infinite scroll off and the indicator GONE (8).
                if (pages.size <= 1) {
                    viewBinderAdapter.infiniteScroll = false
                    circleIndicator3.setVisibility(8)
                } else {
                    viewBinderAdapter.infiniteScroll = true
                    circleIndicator3.setVisibility(0)
                    // One indicator dot per page, with the first page (position 0) selected. The
                    // page descriptions are set up for the same count and starting position.
                    circleIndicator3.createIndicators(pages.size, 0)
                    (this.source as ForYouCardViewBinder).updatePageDescriptions(circleIndicator3, 0, pages.size)
                }
                // The list is submitted after the adapter's infiniteScroll flag is set, so the
                // adapter already has the flag for the new pages.
                viewBinderAdapter.submitList(pages)
            }
            5 -> {
                val collector = this.owner as FlowCollector<Any?>
                val getDashboardDataTask = this.state as GetDashboardDataTask
                val playLogInfo = value as CommonPlayLogInfo
                // The period enum goes to the remote query by name, not by ordinal.
                val periodType = (this.source as PeriodType).name
                val repository = getDashboardDataTask.repository as GameLauncherServiceRepositoryImpl
                val summaryFlow = RemoteQueryTask(repository.remoteDataSource, periodType, 1).asFlow()
                // Only the first unwrapped item of the query flow is taken. The cast assumes it is
                // a DashboardSummaryResponse.
                val response = summaryFlow.unwrapData().first() as DashboardSummaryResponse

                val userStatList: List<DashBoardItem> = response.userStatList
                val othersStatList: List<DashBoardItem> = response.othersStatList
                // Each statistic is looked up by its key in both the user's list and the others'
                // list. The genre and play-hour lookups are treated as possibly null further down.
                val userTotalPlayTime = GetDashboardDataTask.findStatValue("GAME_TOTAL_PLAYTIME", userStatList)
                val userTotalCount = GetDashboardDataTask.findStatValue("GAME_TOTAL_COUNT", userStatList)
                val userTopGenre = GetDashboardDataTask.findStatValue("GAME_TOP_PLAY_GENRE", userStatList)
                val userTopPlayHour = GetDashboardDataTask.findStatValue("GAME_TOP_PLAYHOUR_IN_DAY", userStatList)
                val userConsecutiveDays = GetDashboardDataTask.findStatValue("GAME_CONSECUTIVE_DAYS_PLAYED", userStatList)
                val userLongestInDay = GetDashboardDataTask.findStatValue("GAME_LONGEST_PLAYTIME_IN_DAY", userStatList)
                val userLongestInOnePlay = GetDashboardDataTask.findStatValue("GAME_LONGEST_PLAYTIME_IN_ONE_PLAY", userStatList)
                val othersTotalPlayTime = GetDashboardDataTask.findStatValue("GAME_TOTAL_PLAYTIME", othersStatList)
                val othersTotalCount = GetDashboardDataTask.findStatValue("GAME_TOTAL_COUNT", othersStatList)
                val othersTopGenre = GetDashboardDataTask.findStatValue("GAME_TOP_PLAY_GENRE", othersStatList)
                val othersTopPlayHour = GetDashboardDataTask.findStatValue("GAME_TOP_PLAYHOUR_IN_DAY", othersStatList)
                val othersConsecutiveDays = GetDashboardDataTask.findStatValue("GAME_CONSECUTIVE_DAYS_PLAYED", othersStatList)
                val othersLongestInDay = GetDashboardDataTask.findStatValue("GAME_LONGEST_PLAYTIME_IN_DAY", othersStatList)
                val othersLongestInOnePlay = GetDashboardDataTask.findStatValue("GAME_LONGEST_PLAYTIME_IN_ONE_PLAY", othersStatList)

                // Play hour values look like "HH:..."; a missing or unparsable hour becomes -1
                val userHour = userTopPlayHour?.substringBefore(":")?.toIntOrNull() ?: -1
                // fromHour receives -1 for a missing hour. For example, "21:00" gives 21, while
                // null or "x:00" gives -1.
                val userMostPlayedTime = MostPlayedTimeType.fromHour(userHour)
                val othersHour = othersTopPlayHour?.substringBefore(":")?.toIntOrNull() ?: -1
                val othersMostPlayedTime = MostPlayedTimeType.fromHour(othersHour)

                // Arguments alternate user value then others' value for each statistic. A missing
                // genre on either side becomes the name of GenreType.NONE.
                val summaryInfo = MyPlayLogSummaryInfo(
                    StringUtils.parseLong(userTotalPlayTime),
                    StringUtils.parseLong(othersTotalPlayTime),
                    StringUtils.parseInt(userTotalCount),
                    StringUtils.parseInt(othersTotalCount),
                    userTopGenre ?: GenreType.NONE.name,
                    othersTopGenre ?: GenreType.NONE.name,
                    userMostPlayedTime,
                    othersMostPlayedTime,
                    StringUtils.parseInt(userConsecutiveDays),
                    StringUtils.parseInt(othersConsecutiveDays),
                    StringUtils.parseLong(userLongestInDay),
                    StringUtils.parseLong(othersLongestInDay),
                    StringUtils.parseLong(userLongestInOnePlay),
                    StringUtils.parseLong(othersLongestInOnePlay)
                )
                // The play time part is built from the same response, so one remote call feeds
                // both the summary and the play time.
                val playTimeInfo = getDashboardDataTask.buildPlayTimeInfo(response)
                // The incoming play log info is passed through unchanged as the first part of the
                // result.
                collector.emit(DashboardData(playLogInfo, summaryInfo, playTimeInfo))
            }
            6 -> {
                val collector = this.owner as FlowCollector<Any?>
                // A null item is allowed. It skips the local path and is still handed to the
                // server fetch and emitted in the pair.
                val gameItem = value as GameItem?
                val observeGameDetailUseCase = this.state as ObserveGameDetailUseCase
                val packageName = this.source as String
                // Local play data is used unless it is stale or missing
                val playTime = if (gameItem != null && !gameItem.isPlayDataStale() && !gameItem.isPlayDataMissing()) {
                    val localPlayTime = PlayTimeInfo(gameItem.totalPlayTime, gameItem.lastPlayTime)
                    Forest.log("game play data get from local total " + gameItem.totalPlayTime + " last " + gameItem.lastPlayTime)
                    localPlayTime
                } else {
                    // The server path gets both the package name from source and the possibly null
                    // item.
                    observeGameDetailUseCase.fetchServerPlayTime(packageName, gameItem)
                }
                // The item is emitted alongside its play time so downstream code gets both from
                // one emission.
                collector.emit(Pair(gameItem, playTime))
            }
            7 -> {
                val triple = value as Triple<*, *, *>
                val bindable = this.state as Bindable
                val myGamesCardViewBinder = this.owner as MyGamesCardViewBinder
                val list4 = triple.first as List<Any?>
                // The triple carries the item list, a loaded flag and a possibly null enabled
                // flag, in that order.
                val isLoaded = triple.second as Boolean
                val isEnabled = triple.third as Boolean?
                if (!isLoaded) {
                    // While not loaded, both views are INVISIBLE (4), so they keep their layout
                    // space but show nothing.
                    val recyclerView: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).recyclerView
                    recyclerView.setVisibility(4)
                    val noItemText: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).noItemText
                    noItemText.setVisibility(4)
                } else if (list4.isEmpty()) {
                    val recyclerView: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).recyclerView
                    recyclerView.setVisibility(8)
                    val noItemText: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).noItemText
                    noItemText.setVisibility(0)
                } else if (isEnabled != null) {
                    val recommendationInfo = this.source as RecommendationInfo
                    myGamesCardViewBinder.bindContent(
                        bindable,
                        isEnabled,
                        recommendationInfo.itemClickAction,
                        recommendationInfo.itemLongClickAction,
                        recommendationInfo.moreClickAction,
                        recommendationInfo.addClickAction,
                        recommendationInfo.editClickAction,
                        recommendationInfo.settingsClickAction,
                        recommendationInfo.launchAction,
                        recommendationInfo.dismissAction
                    )
                    // The content and click actions are bound before the new list is submitted.
                    // After that the empty text is hidden and the list is shown.
                    myGamesCardViewBinder.adapter.submitList(list4)
                    val noItemText: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).noItemText
                    noItemText.setVisibility(8)
                    val recyclerView: View = (ItemViewBinder2.getBinding(bindable) as MainContentsMyGamesCardBinding).recyclerView
                    recyclerView.setVisibility(0)
                    // The runnable is posted so it runs on the view's message queue after this
                    // pass, not right away.
                    recyclerView.post(ToastHideRunnable(recyclerView, 12))
                }
            }
            8 -> {
                val collector = this.owner as FlowCollector<Any?>
                val preferences = value as Preferences
                val str0 = this.state as String
                val str1 = this.source as String
                // state holds the key name, turned into a preferences key. source holds the
                // default that is emitted when nothing is stored under that key.
                val stored = preferences[AppHelper.toPreferencesKey(str0)] as String?
                collector.emit(stored ?: str1)
            }
            else -> {
                val triple = value as Triple<*, *, *>
                // The first element is the top offset in pixels and the second is the total height
                // in pixels.
                val float1 = (triple.first as Number).toFloat()
                val height = (triple.second as Number).toInt()
                val density = this.owner as Density
                // The bottom padding is converted to pixels with the same density before it is
                // subtracted from the height.
                val visibleHeight = height - density.toPx((this.source as ScrollOffsetParams).bottomPadding)
                // The visible height is clamped at 0 so a padding taller than the view never gives
                // a negative bottom.
                val float2 = if (visibleHeight < 0.0f) 0.0f else visibleHeight
                val controller = this.state as ProfileWebLinkViewerController
                // Both values go from pixels back to density-independent units and are rounded.
                // For example, with density 2.0, a top of 120 gives 60. A height of 800 with
                // padding worth 100 pixels gives 700, which becomes 350.
                val top = (float1 / density.density).roundToInt()
                val bottom = (float2 / density.density).roundToInt()
                controller.bridge.updateScrollRange(top, bottom)
            }
        }
    }
}
