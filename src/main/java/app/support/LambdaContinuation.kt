/*
 * Routes each value emitted into a flow to one of many unrelated handlers, chosen by the integer
 * label fixed at construction. The untyped receiver is cast to the type that branch expects, and
 * the value is cast to the shape that branch assumes, so a label paired with the wrong receiver or
 * value fails with a ClassCastException at the first emission. Both fields are read-only, so one
 * instance always runs the same branch for every value it collects. Most branches write the value
 * into observable holders or views on the receiver. The fallback branch ends collection by
 * throwing AbortFlowException once a final result arrives.
 */
package app.support

import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.n2_2
import androidx.preference.EditTextPreference
import appbar.AppBarHelper
import backpreview.BackPreviewAnimation
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel
import com.samsung.android.game.gamehome.app.detail.adapter.DetailBadgeViewHolder
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.main.MainViewModel
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesCardViewModel
import com.samsung.android.game.gamehome.app.main.stella.StellaPlayOnViewModel
import com.samsung.android.game.gamehome.app.main.tutorial.ListViewModel
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate.Cycle
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment
import com.samsung.android.game.gamehome.app.notification.NotificationCountViewModel
import com.samsung.android.game.gamehome.app.notification.NotificationListViewModel
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragment
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsCouponsAdapterVM
import com.samsung.android.game.gamehome.secret.SecretCharacterRepository
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import compositionlocal.readLocal
import databinding.ItemDetailBadgeBinding
import debugflags.LocalSeslDebugLog
import floating.FloatingAddButtonManager
import inlinecue.PrimaryCue
import inlinecue.QuaternaryCue
import inlinecue.SecondaryCue
import inlinecue.TertiaryCue
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugLog
import mainstate.Idle
import navigation.navigateSafely
import playlognav.NoNetworkDirections
import playlogitem.NoPlayLogItem
import playon.PlayOnCharacterItem
import playon.PlayOnMoreItem
import recent.RecentGamesViewModel
import schedule.NotificationSchedule
import secretcharacter.SecretCharacterItem
import sessiondata.SessionData
import taskresult.Failure
import taskresult.Loading
import taskresult.Success
import taskresult.TaskResult
import timeformat.formatTime
import touchinteraction.InteractionState
import touchinteraction.TouchCancel
import touchinteraction.TouchExit
import touchinteraction.TouchRelease
import touchinteraction.TouchStart

// FlowCollector whose emit dispatches on the collector id.
class LambdaContinuation(val _receiver: Any?, val _label: Int) : FlowCollector<Any?> {

    /**
     * Binds label 15, so every emitted value is forwarded unchanged into the channel. send
     * suspends the collecting coroutine whenever the channel cannot accept the element yet.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 15)

    /**
     * Generic casts such as List<*> or Pair<*, *> check only the outer type, so element types are
     * trusted until a later cast reads them.
     */
    override suspend fun emit(value: Any?) {
        when (_label) {
            0 -> {
                val viewModel = _receiver as MainViewModel
                // Loading starts only from the Idle state, so repeated emissions while contents
                // are loading or already loaded do not start another load.
                if (viewModel.contentState.value == Idle) {
                    viewModel.loadContents()
                }
            }
            1 -> {
                val isMyGamesTab = value as Boolean
                val fragment = _receiver as MainFragment
                // Floating mode needs both conditions: on the My Games tab it is false whatever
                // AppBarHelper reports.
                val useFloatingToolbar = !isMyGamesTab && AppBarHelper.isFloatingToolbarSupported()

                fragment.binding.appbarLayout.setUseFloatingToolbar(useFloatingToolbar)

                // The new insets listener is installed before insets are requested, so the
                // dispatch that requestApplyInsets triggers reaches the listener that matches the
                // current mode.
                ViewCompat.setOnApplyWindowInsetsListener(
                    fragment.binding.content,
                    ContainerInsetsListener(useFloatingToolbar, 0)
                )
                ViewCompat.requestApplyInsets(fragment.binding.content)

                // With floating mode the scrolling behavior is removed, so the content no longer
                // follows the app bar. Otherwise a fresh ScrollingViewBehavior is attached.
                val containerParams = fragment.binding.content.layoutParams as CoordinatorLayout.LayoutParams
                if (useFloatingToolbar) {
                    containerParams.behavior = null
                } else {
                    containerParams.behavior = AppBarLayout.ScrollingViewBehavior()
                }
                // Reassigning the same params object through the setter is what makes the view
                // apply the behavior change.
                fragment.binding.content.layoutParams = containerParams
                // Leaving floating mode brings the app bar back and makes the ribbon fully opaque
                // again.
                if (!useFloatingToolbar) {
                    fragment.restoreAppBar()
                    fragment.binding.layoutRibbonContainer.root.alpha = 1.0f
                }

                // The toolbar and insets setup above runs on every emission. Only the fragment
                // swap is skipped when the container already holds the right fragment type, which
                // avoids recreating it and losing its state.
                val current = fragment.childFragmentManager.findFragmentById(R.id.fragment_container)
                val targetFragment: Fragment = if (isMyGamesTab) {
                    if (current is MyGamesFragment) return
                    MyGamesFragment().apply {
                        arguments = fragment.args.toBundle()
                    }
                } else {
                    if (current is MainContentsFragment) return
                    MainContentsFragment().apply {
                        arguments = fragment.args.toBundle()
                    }
                }

                // commit schedules the replace asynchronously rather than running it immediately.
                fragment.childFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, targetFragment, null)
                    commit()
                }
            }
            2 -> {
                // A value that is not a list is ignored without touching the screen.
                val list = value as? List<*> ?: return
                val fragment = _receiver as EachLordeBexFragment
                // The app navigates to the no-network page only when the list is empty and the
                // network is unavailable. An empty list while online shows a single NoPlayLogItem
                // placeholder instead.
                if (list.isEmpty() && fragment.viewModel.isNetworkUnavailable) {
                    val pageType = NoNetworkPageType.FROM_PROFILE_DASHBOARD
                    val type = fragment.args.type
                    fragment.navigateSafely(NoNetworkDirections(type))
                } else {
                    val adapter = fragment.adapter
                    // ifEmpty replaces an empty list with a one-element placeholder list, so the
                    // adapter never receives an empty list here.
                    adapter.e(list.ifEmpty { listOf(NoPlayLogItem) })

                    AppBarHelper.bindScrollingView(
                        fragment.binding.appBar,
                        fragment.binding.eachPlayLogDetailRecyclerview
                    )
                }
            }
            3 -> {
                val recentlyGames = value as List<*>?
                val session = _receiver as RecentGamesViewModel
                // The loading flag is cleared before the list is posted. A null value is passed
                // through as the list.
                session.isLoading.postValue(false)
                session.recentGames.postValue(recentlyGames)
            }
            4 -> {
                (_receiver as com.google.firebase.sessions.c_2).c.set(value as SessionData)
            }
            5 -> {
                val query = value as String
                val fragment = _receiver as BookmarkSelectAppFragment
                // The query is only written when it differs from the shown text, so an emission
                // that echoes the current search leaves the view's query alone.
                if (fragment.binding.searchView.query.toString() != query) {
                    fragment.binding.searchView.setQuery(query)
                }
                // The list is scrolled to the top before it is redrawn for the new query.
                fragment.binding.recyclerView.scrollToPosition(0)
                fragment.appAdapter.notifyDataSetChanged()
            }
            6 -> {
                val launchInfoList = value as List<*>
                val adapter = _receiver as BookmarkSelectAppViewModel
                // The loading flag is cleared before the new app list is published.
                adapter.isLoading.value = false
                adapter.appList.value = launchInfoList
            }
            7 -> {
                (_receiver as androidx.compose.animation.core.a_2).e((value as Number).toFloat())
            }
            8 -> {
                (_receiver as evvevex.lib.recyclerview.k_2).e(value as List<*>?)
            }
            9 -> {
                // A null schedule still produces text: the dates print as null and both times are
                // formatted from 0L.
                val question = value as NotificationSchedule?
                val text = """
                    lastNotificationDate: ${question?.lastNotificationDate}
                    nextTargetDate: ${question?.nextTargetDate}
                    nextServerCallTime: ${formatTime(question?.nextServerCallTime ?: 0L)}
                    nextNotificationTime: ${formatTime(question?.nextNotificationTime ?: 0L)}
                """.trimIndent()
                (_receiver as EditTextPreference).C(text)
            }
            10 -> {
                val collector = _receiver as androidx.compose.ui.platform.o_2
                collector.c.h((value as Number).toFloat())
            }
            11 -> {
                val liveData = _receiver as MyGamesCardViewModel
                // A Success stores the cards and marks them loaded. A Loading result changes
                // nothing, so isLoaded keeps its previous value. A Failure marks loading finished
                // without touching the cards and logs the error.
                when (val result = value as TaskResult) {
                    is Success -> {
                        liveData.cards.value = result.data
                        // The recommendation flag is computed only while it is still null, from
                        // the first successful card count (for example shouldShowRecommend(3) for
                        // three cards), and later results keep that first answer.
                        if (liveData.showRecommend.value == null) {
                            val myGameRecommend = liveData.shouldShowRecommend((result.data as List<*>).size)
                            liveData.showRecommend.value = myGameRecommend
                        }
                        liveData.isLoaded.value = true
                    }
                    is Loading -> {
                    }
                    is Failure -> {
                        liveData.isLoaded.value = true
                        DebugLog.error("GetMyGamesCardInfoTask Error : ${result.error}")
                    }
                }
            }
            12 -> {
                // The pair holds whether adding is possible and whether monitored info changed.
                // The cases are (false, any) hide and reset, (true, true) show only if the manager
                // allows it, and (true, false) hide and reset.
                val states = value as Pair<*, *>
                val manager = _receiver as FloatingAddButtonManager
                val showFloatingAddButton = manager.showFloatingAddButton
                val isAddable = states.first as Boolean
                val isMonitoredInfoChanged = states.second as Boolean
                if (!isAddable) {
                    showFloatingAddButton.value = false
                    manager.setExpanded(false)
                    manager.isVisible = false
                    manager.reset()
                    // Any pending hide job is cancelled so it cannot act on the button after the
                    // reset.
                    manager.hideJob?.cancel(null)
                } else if (isMonitoredInfoChanged) {
                    // When the manager does not allow showing, the button's current visibility is
                    // left untouched.
                    if (manager.shouldShowFloatingAddButton) {
                        showFloatingAddButton.value = true
                    }
                } else {
                    showFloatingAddButton.value = false
                    manager.setExpanded(false)
                    manager.isVisible = false
                    manager.reset()
                    manager.hideJob?.cancel(null)
                }
            }
            13 -> {
                val uiState = value as androidx.activity.b_2
                // The receiver is a State whose current value is the animation. A null animation
                // means the emission is dropped.
                val animation = (_receiver as State<*>).value as BackPreviewAnimation?
                if (animation != null) {
                    val backProgress = uiState.c
                    animation.progress = n2_2.d(backProgress)
                    val enterProgress = animation.progress
                    animation.enterAnimatorSet?.let {
                        // Each animator set is moved to the same fraction of its own length. For
                        // example a 300 ms set at progress 0.5 is placed at 150 ms.
                        it.currentPlayTime = (it.totalDuration * enterProgress).toLong()
                    }
                    val exitAnimatorSet = animation.exitAnimatorSet
                    val exitProgress = n2_2.d(backProgress)
                    if (exitAnimatorSet != null) {
                        exitAnimatorSet.currentPlayTime = (exitAnimatorSet.totalDuration * exitProgress).toLong()
                    }
                    // The scrim fades as progress grows. For example maxAlpha 0.6 at progress 0.25
                    // gives 0.45, and progress 1 gives 0.
                    val alpha = animation.maxAlpha * (1.0f - animation.progress)
                    val scrimView = animation.scrimView
                    // Any running alpha animation is cancelled first so it cannot overwrite the
                    // alpha set by hand.
                    animation.alphaAnimator?.cancel()
                    scrimView.alpha = alpha
                    scrimView.visibility = View.VISIBLE
                }
            }
            14 -> {
                // Start events add themselves to the matching collection. End and cancel events
                // remove the start event they refer to. Other interaction types change no
                // collection, but the state below is still recomputed.
                val event = value as Interaction
                val tracker = _receiver as com.samsung.sesl.compose.foundation.interaction.b_2
                val focusedInteractions = tracker.w
                val hoveredInteractions = tracker.v
                val draggedInteractions = tracker.u
                val pressInteractions = tracker.s
                val touchInteractions = tracker.t
                when (event) {
                    is TouchStart -> touchInteractions.add(event)
                    is PressInteraction.Press -> pressInteractions.add(event)
                    is DragInteraction.Start -> draggedInteractions.add(event)
                    is HoverInteraction.Enter -> hoveredInteractions.add(event)
                    is FocusInteraction.Focus -> focusedInteractions.add(event)
                    is TouchRelease -> touchInteractions.remove(event.start)
                    is TouchCancel -> touchInteractions.remove(event.start)
                    is TouchExit -> touchInteractions.remove(event.start)
                    is PressInteraction.Release -> pressInteractions.remove(event.press)
                    is PressInteraction.Cancel -> pressInteractions.remove(event.press)
                    is DragInteraction.Stop -> draggedInteractions.remove(event.start)
                    is DragInteraction.Cancel -> draggedInteractions.remove(event.start)
                    is HoverInteraction.Exit -> hoveredInteractions.remove(event.enter)
                    is FocusInteraction.Unfocus -> focusedInteractions.remove(event.focus)
                }
                // A press or touch hides the hover state.
                if (pressInteractions.isNotEmpty() or touchInteractions.isNotEmpty()) {
                    hoveredInteractions.clear()
                }
                // A touch counts as pressed just like a press interaction.
                val isPressed = pressInteractions.isNotEmpty() or touchInteractions.isNotEmpty()
                val isDragged = draggedInteractions.isNotEmpty()
                val isHovered = hoveredInteractions.isNotEmpty()
                val isFocused = focusedInteractions.isNotEmpty()
                val newState = InteractionState(isPressed, isFocused, isHovered, isDragged)
                // Logging and the callback run only when the computed state differs from the one
                // stored on the tracker. The stored state is updated before the callback is
                // invoked.
                if (tracker.r != newState) {
                    // Output appears only when both the tracker's flag and the composition-local
                    // debug setting are true. The joined strings are still built before each call
                    // even when nothing is logged.
                    fun debugLog(message: String) {
                        if (tracker.a_4.n_2 && readLocal(tracker, LocalSeslDebugLog) as Boolean) {
                            Log.d("SeslInteractionAware", message)
                        }
                    }
                    debugLog("[collectInteractionEvents] newState = $newState")
                    debugLog("[collectInteractionEvents] press = [" +
                            pressInteractions.joinToString(",") { it.javaClass.simpleName } + "]")
                    debugLog("[collectInteractionEvents] touch = [" +
                            touchInteractions.joinToString(",") { it.javaClass.simpleName } + "]")
                    debugLog("[collectInteractionEvents] hovered = [" +
                            hoveredInteractions.joinToString(",") { it.javaClass.simpleName } + "]")
                    debugLog("[collectInteractionEvents] focused = [" +
                            focusedInteractions.joinToString(",") { it.javaClass.simpleName } + "]")
                    debugLog("[collectInteractionEvents] dragged = [" +
                            draggedInteractions.joinToString(",") { it.javaClass.simpleName } + "]")
                    tracker.r = newState
                    tracker.o.invoke(newState)
                }
            }
            15 -> {
                // The channel's element type is unchecked, so any value is sent as-is.
                @Suppress("UNCHECKED_CAST")
                (_receiver as SendChannel<Any?>).send(value)
            }
            16 -> {
                (_receiver as kotlinx.coroutines.channels.a_2).k(value as Unit)
            }
            17 -> {
                val isShow = value as Boolean
                val binding = (_receiver as DetailBadgeViewHolder).binding
                (binding as ItemDetailBadgeBinding).badge.visibility = if (isShow) 0 else 8
            }
            18 -> {
                (_receiver as NotificationCountViewModel).badgeCount.value = (value as Number).toInt()
            }
            19 -> {
                (_receiver as NotificationListViewModel).refreshNotifications()
            }
            20 -> {
                // The list is logged in full before it replaces the coupons.
                val message = value as List<*>
                DebugLog.debug("collect $message")
                val adapter = _receiver as PromotionsCouponsAdapterVM
                adapter.coupons.value = message
            }
            21 -> {
                // The triple carries the recent characters, whether an item already exists, and
                // whether to append the more item. A null character list exits before the view
                // model is touched.
                val triple = value as Triple<*, *, *>
                @Suppress("UNCHECKED_CAST")
                val recentlyPlayedCharacter = triple.first as List<GameCharacterInfo>?
                val isItemExist = triple.second as Boolean
                val shouldSkipExistence = triple.third as Boolean
                if (recentlyPlayedCharacter == null) return
                val viewModel = _receiver as StellaPlayOnViewModel

                // Characters are kept unless activation is explicitly false or the id is blank. A
                // null activation flag is kept.
                val filteredList = recentlyPlayedCharacter
                    .filter { it.isActivationEnabled != false && !it.id.isBlank() }

                fun logOrder(label: String) {
                    val joinedString = filteredList.joinToString(" -> ") { it.name }
                    // An empty filtered list logs the word empty instead of a blank order.
                    DebugLog.info("[Stella] PlayOn card order by $label: ".plus(if (joinedString.length == 0) "empty" else joinedString))
                }

                logOrder("recent views and links")

                val mutableList = ArrayList<Any>(filteredList.size)
                val iterator = filteredList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Blank parts are dropped before joining, so gameId g1 with id c1 gives g1:c1,
                    // and an empty gameId with id c1 gives c1.
                    val lastPlayedCharId = listOf(
                        next.gameId,
                        next.id
                    ).filter { s -> !s.isBlank() }.joinToString(":")

                    mutableList.add(
                        PlayOnCharacterItem(
                            lastPlayedCharId,
                            next.gameId,
                            next.companyId,
                            next.id,
                            next.gameName,
                            next.gameBiUrl,
                            next.name,
                            next.thumbnailUrl,
                            next.propertyInfoList.filter { !it.value.isBlank() }.map { it.value }.take(2)
                        )
                    )
                }

                // The more item is appended only after at least one character and only when the
                // third flag is set. The list keeps the filtered order.
                val shuffledList = buildList {
                    addAll(mutableList)
                    if (!isEmpty() && shouldSkipExistence) {
                        add(PlayOnMoreItem)
                    }
                }
                viewModel.playOnItems.value = shuffledList

                val stellaStandbyVisibility = viewModel.isPlayOnVisible
                // Visibility becomes false only if it was already false, no items were built and
                // no item exists. In every other case it becomes true, so once shown it stays true
                // here.
                stellaStandbyVisibility.value =
                    if (!stellaStandbyVisibility.value && shuffledList.isEmpty() && !isItemExist) false else true
            }
            22 -> {
                val resultList = value as List<*>
                val itemValue = resultList.firstNotNullOfOrNull { it as? SecretCharacterItem }
                if (itemValue != null) {
                    val propertyValue = itemValue.characterId
                }
                _receiver as SecretCharacterRepository
            }
            23 -> {
                (_receiver as Toolbar).n()
            }
            24 -> {
                val activity = _receiver as MainActivity
                // The launch source is derived from the activity's current intent each time a
                // value arrives.
                activity.appLogger.logLaunch(MainActivity.getLaunchSource(activity.intent))
            }
            else -> {
                // Every label not listed above, including numbers past 24, lands here.
                val viewModel = _receiver as ListViewModel
                val result = value as TaskResult
                // Loading results are ignored and collection continues. Success or Failure ends
                // collection, and only Success updates the cue and cycle first.
                if (result is Failure || result is Success) {
                    if (result is Success) {
                        val cueData = result.data as Pair<*, *>
                        // Ordinals 0 to 3 select the four cue objects in order. Any later enum
                        // constant clears the cue to null.
                        viewModel.inlineCue = when ((cueData.first as TutorialInlineCueType).ordinal) {
                            0 -> PrimaryCue
                            1 -> SecondaryCue
                            2 -> TertiaryCue
                            3 -> QuaternaryCue
                            else -> null
                        }
                        // The cycle is looked up from the integer form of the pair's second
                        // element.
                        viewModel.cycle = Cycle.fromValue((cueData.second as Number).toInt())
                    }
                    // Throwing from emit stops the upstream flow, and the exception carries this
                    // collector instance.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
