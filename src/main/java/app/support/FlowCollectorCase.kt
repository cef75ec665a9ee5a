/*
 * Routes many flows through one FlowCollector implementation. Each instance holds a kind code and
 * two untyped slots, receiver and state, whose meaning depends on that kind. emit dispatches on
 * kind, casts the slots and the emitted value to the types that branch expects, and then does one
 * of two things. Most branches act as a map or filter step and pass the result to a downstream
 * collector held in receiver. The rest write the value into view-model fields, Compose state or
 * Android views. Kinds 0 and 20 use AbortFlowException to end a collection early; a slot that does
 * not match its kind fails with ClassCastException on the first emission.
 */
package app.support

import app.library.addapps.AppItem
import app.library.addapps.SearchViewModel
import adstate.AdError
import adstate.AdLoaded
import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.window.SplashScreenView
import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.Preferences
import androidx.paging.LoadType
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.main.MainViewModel
import com.samsung.android.game.gamehome.app.main.ad.MultiAdFeatureDelegate
import com.samsung.android.game.gamehome.app.main.promotion.PromotionFeatureDelegate
import com.samsung.android.game.gamehome.app.main.stella.viewbinder.StellaPlayOnCardViewBinder
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.app.notification.NotificationViewModel
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.setting.SettingsViewModel
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.CouponStatus
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.gmp.data.local.SmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetSmpNotificationsUseCase
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.FlowExtensionsKt
import common.CommonUtils
import comparison.SelectorComparator
import app.ui.binding2.MainContentsPlayOnBinding
import dates.DateFormatUtils
import app.game.model.GameItem
import app.game.model.NotiItem
import ui.events.PendingEventWrapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.gametype.RecentModelMappers
import logging.Log
import app.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import app.common.PackageUtilsKt
import preferences.PreferenceKeys
import profilestate.ComposeState
import promotion.BindableInfo
import promotion.PromotionError
import ranking.GalaxyRankingListViewModel
import app.model.recommend.RankingItem
import resource.CancelEvent
import resource.CancelEvent2
import resource.NoDisplayData
import app.bigdata.SmpNotificationData
import stellaprofile.ProfileOrderSelector
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

// One collector class shared by many flows; [kind] selects what each emitted value is used for.
class FlowCollectorCase(
    private val kind: Int,
    private val receiver: Any?,
    private val state: Any?
) : FlowCollector<Any?> {

    /**
     * Builds a kind 12 collector. The arguments arrive in the opposite order to the slots: the
     * downstream collector becomes receiver and the use case becomes state.
     */
    constructor(useCase: GetSmpNotificationsUseCase, collector: FlowCollector<Any?>) : this(12, collector, useCase)

    /**
     * Builds a kind 3 collector. The suspending emitter is kept as receiver, and on every emission
     * it is called with the held scope value and the emitted value.
     */
    constructor(emitter: suspend (gz.w_2, Any?) -> Unit, scope: gz.w_2) : this(3, emitter, scope)

    /**
     * The type of value depends on kind, and a mismatch fails at the first cast. Any kind outside
     * 0 to 24, negative ones included, falls through to the final branch, which treats value as a
     * Boolean.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 adds the emitted list of items with mode argument 2, drains the flow that
            // returns, and only then signals downstream with Unit.
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val list = value as List<*>
                val mainViewModel = state as MainViewModel
                val flow = AddGameItemTask.addGameItems(mainViewModel.addGameItemTask, list, 2)
                // The handler may throw AbortFlowException to stop the inner collection before it
                // finishes.
                val abortHandler = FlowAbortHandler(5)
                try {
                    flow.collect(abortHandler)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this handler is swallowed; an abort from any other
                    // owner propagates. In both the finished and the aborted case, execution
                    // reaches the Unit emission below.
                    FlowExtensionsKt.rethrowIfNotOwner(e, abortHandler)
                }
                collector.emit(Unit)
            }
            // Kind 1 handles ad load results. CancelEvent2 carries a result in a, CancelEvent
            // carries an error, NoDisplayData is ignored, and any other type throws.
            1 -> {
                val event = value
                val callback = state as () -> Unit
                val delegate = receiver as MultiAdFeatureDelegate
                val adState = delegate.adState
                if (event is CancelEvent2) {
                    val ad = event.a
                    if (ad is AdLoaded) {
                        val current = adState.value
                        // A loaded marker replaces the state only when some non-error value is
                        // already present; a null or an AdError stays as it is.
                        if (current != null && current !is AdError) {
                            adState.value = AdLoaded
                        }
                    } else {
                        // The callback fires only when the error status flips. For example, a
                        // previous AdError followed by a loaded ad gives true xor false, so it
                        // fires; error followed by error gives false and does not.
                        delegate.initialized = true
                        val wasError = adState.value is AdError
                        val isError = ad is AdError
                        adState.value = ad
                        if (wasError xor isError) {
                            callback()
                        }
                    }
                } else if (event !is NoDisplayData) {
                    if (event !is CancelEvent) {
                        // Any event that is none of the three known types is rejected here.
                        throw NoWhenBranchMatchedException()
                    }
                    val error = event.a
                    Log.e("LoadMultiAdContents Error : $error")
                    // An error always overwrites the state and always runs the callback, even if
                    // the state was already an error.
                    adState.value = AdError(error)
                    callback()
                }
            }
            // Kind 2 shows or hides profile UI from a Boolean.
            2 -> {
                val flag = value as Boolean
                val viewModelHolder = state as ComposeState
                val fragment = receiver as GamerProfileFragment
                // skipNext consumes exactly one emission: the flag is cleared and that value is
                // ignored, so only the following value takes effect.
                if (fragment.viewModel.skipNext) {
                    fragment.viewModel.skipNext = false
                } else if (flag) {
                    viewModelHolder.show()
                } else {
                    viewModelHolder.hide(3)
                }
            }
            3 -> {
                (receiver as suspend (gz.w_2, Any?) -> Unit).invoke(state as gz.w_2, value)
            }
            // Kind 4 drops one list while isLoaded is set and clears the flag. Otherwise the list
            // goes to l on the state object.
            4 -> {
                val list = value as List<*>
                val viewModel = receiver as MyGamesViewModel
                if (!viewModel.isLoaded) {
                    (state as y4.d0_2).l(list)
                } else {
                    viewModel.isLoaded = false
                }
            }
            // Kind 5 converts RecentModel entries into MyGamesItemInfo and emits the new list in
            // the same order.
            5 -> {
                val collector = receiver as FlowCollector<Any?>
                val list = value as List<*>
                // Positions are 1-based, so the first model gets 1 and the third gets 3.
                val mapped = list.mapIndexed { index, item ->
                    val i2 = index + 1
                    val model = item as RecentModel
                    val context: Context = (state as MyGamesViewModel).context
                    val iconUrl = model.iconUrl
                    val packageName = model.packageName
                    val title = model.title
                    val lastPlayTime = model.lastPlayTime
                    // Whole minutes are truncated: a totalPlayTime of 150,000 ms becomes 2.
                    val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(model.totalPlayTime).toInt()
                    val status = CouponStatus.COUPON_NOT_EXIST
                    // Install status is queried again for every item on every emission, so it
                    // tracks changes between emissions.
                    val installed = CommonUtils.isPackageInstalled(context, model.packageName)
                    val galaxyStoreApp = model.isGalaxyStoreApp
                    val launchModel = RecentModelMappers.toLaunchInstantGameModel(model)
                    val itemId = model.itemId
                    val gameType: GameType = model.gameType
                    MyGamesItemInfo(
                        iconUrl, packageName, title, lastPlayTime, totalMinutes,
                        installed, galaxyStoreApp, launchModel, itemId, gameType, i2
                    )
                }
                collector.emit(mapped)
            }
            // Kind 6 decodes a JSON string into a list, using the Gson instance and list type held
            // as lazy values on the data source.
            6 -> {
                val source = state as SmpLocalDataSource
                val collector = receiver as FlowCollector<Any?>
                val json = value as String
                val parsed = (source.gson.value as Gson).fromJson<List<*>>(json, source.listType.value as Type)
                // A null parse result is replaced with an empty list, so downstream always
                // receives a list.
                collector.emit(parsed ?: emptyList<Any?>())
            }
            // Kind 7 turns (package name, label) pairs into AppItem objects that are cached in the
            // view model's map.
            7 -> {
                val collector = receiver as FlowCollector<Any?>
                val pairs = value as List<Pair<String, String>>
                val result = ArrayList<AppItem>()
                for (pair in pairs) {
                    val packageName = pair.first
                    val label = pair.second
                    val map = (state as SearchViewModel).appItems
                    // An existing item is reused and only its label is refreshed, so object
                    // identity stays stable across emissions. A package that repeats in the input
                    // appears twice in the result as the same object.
                    var item = map.get(packageName)
                    if (item == null) {
                        item = AppItem(packageName, label)
                        map.set(packageName, item)
                    }
                    item.label = label
                    result.add(item)
                }
                collector.emit(result)
            }
            // Kind 8 reads an ordered name list and the cached profiles from one Preferences
            // snapshot. It emits the profiles sorted by that order, or null when
            // readCachedProfiles returns null.
            8 -> {
                val source = state as StellaSettingsCacheStore
                val collector = receiver as FlowCollector<Any?>
                val prefs = value as Preferences
                val names = StellaSettingsCacheStore.readStringList(source, prefs[StellaSettingsCacheStore.cachedProfileListKey] as String?)
                // Maps each name to its position. A duplicate keeps its last index: ["a","b","a"]
                // gives a→2, b→1.
                val indexed = names.withIndex().associate { it.value to it.index }
                val list = StellaSettingsCacheStore.readCachedProfiles(source, prefs[StellaSettingsCacheStore.recentViewedGamesKey] as String?)
                    ?.sortedWith(SelectorComparator(ProfileOrderSelector(indexed, source), 1))
                collector.emit(list)
            }
            // Kind 9 sets the layout to GONE (8) when the value is false and VISIBLE (0) when
            // true. Only when it is shown does it also call c on the animation view.
            9 -> {
                val visible = value as Boolean
                (receiver as ConstraintLayout).visibility = if (!visible) 8 else 0
                if (visible) {
                    (state as LottieAnimationView).c()
                }
            }
            // Kind 10 keeps the state strings that do not appear in the emitted list, in the
            // state's original order. Each element must be a String or the cast fails.
            10 -> {
                val collector = receiver as FlowCollector<Any?>
                val excluded = value as List<*>
                val items = state as List<*>
                val result = ArrayList<Any?>()
                for (item in items) {
                    if (!excluded.contains(item as String)) {
                        result.add(item)
                    }
                }
                collector.emit(result)
            }
            // Kind 11 passes on only the GameItems whose package the package manager reports as
            // installed, checking again on each emission.
            11 -> {
                val collector = receiver as FlowCollector<Any?>
                val items = value as List<*>
                val result = ArrayList<Any?>()
                for (item in items) {
                    val gameItem = item as GameItem
                    val app = state as AppUseCase
                    if (PackageUtilsKt.isPackageInstalled(app.packageManager as PackageManager, gameItem.packageName)) {
                        result.add(item)
                    }
                }
                collector.emit(result)
            }
            // Kind 12 enforces notification expiry before publishing anything.
            12 -> {
                val list = value as List<*>
                Log.d("current list size = ${list.size}")
                val now = System.currentTimeMillis()
                val toRemove = ArrayList<Any?>()
                for (item in list) {
                    // The comparison is strict, so an item whose age equals EXPIRATION_MILLIS
                    // exactly is kept.
                    if (now - (item as SmpNotificationData).createTime > GetSmpNotificationsUseCase.EXPIRATION_MILLIS) {
                        toRemove.add(item)
                    }
                }
                Log.d("to remove list size = ${toRemove.size}")
                // When any item has expired, the items are removed from the data source and
                // nothing is emitted on this call. A sorted list goes downstream only when nothing
                // has expired.
                if (toRemove.isNotEmpty()) {
                    (state as GetSmpNotificationsUseCase).smpProvider.dataSource.removeItems(list, toRemove)
                } else {
                    (receiver as FlowCollector<Any?>).emit(list.sortedWith(SortComparator(22)))
                }
            }
            // Kind 13 copies the emitted number into the int state only while the Boolean flag is
            // false; while the flag is true, values are dropped.
            13 -> {
                val intValue = (value as Number).toInt()
                val flag = receiver as MutableState<Boolean>
                if (!flag.value) {
                    (state as MutableIntState).intValue = intValue
                }
            }
            // Kind 14 keeps a list of interactions that are still active and turns it into a bit
            // mask.
            14 -> {
                val event = value as Interaction
                val holder = state as PendingEventWrapper
                val target = receiver as MutableObjectList<Interaction>
                // Start events are added. Each end event below removes the start event it refers
                // to, so an Exit clears its matching Enter.
                if (event is HoverInteraction.Enter || event is FocusInteraction.Focus || event is PressInteraction.Press) {
                    target.add(event)
                } else {
                    // Any other Interaction type leaves the list unchanged, but the mask is still
                    // recomputed.
                    when (event) {
                        is HoverInteraction.Exit -> target.remove(event.enter)
                        is FocusInteraction.Unfocus -> target.remove(event.focus)
                        is PressInteraction.Release -> target.remove(event.press)
                        is PressInteraction.Cancel -> target.remove(event.press)
                    }
                }
                // The mask is rebuilt from the whole list every time, so it stays consistent after
                // removals. Focus is 1, hover is 2 and press is 4; hovering while pressed gives 6.
                var flags = 0
                target.forEach { item ->
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                holder.interactionState.intValue = flags
            }
            // Kind 15 passes each hint, together with the LoadType held in state, to the static b
            // for the receiver.
            15 -> {
                val hint = value as p7.c_2
                androidx.paging.p_2.b(receiver as androidx.paging.p_2, state as LoadType, hint)
            }
            16 -> {
                // Kind 16 passes each value to a on the receiver, along with the state object.
                val data = value as p9.c_2
                (receiver as p9.e_2).a(state as t9.q_2, data)
            }
            // Kind 17 receives a pair of (header, items) groups and a mode number, and builds the
            // notification sections from them.
            17 -> {
                val viewModel = state as NotificationViewModel
                val flowHolder = viewModel.notificationListState
                val pairs = value as Pair<*, *>
                val groups = pairs.first as List<Pair<*, *>>
                val intValue = (pairs.second as Number).toInt()
                Log.d("noti list ${groups.size}")
                val empty = groups.isEmpty()
                viewModel.emptyState.value = empty
                // selectedCount is reset here and then built up in the loop below, so it ends as
                // the total number of items in all groups.
                viewModel.selectedCount = 0
                (flowHolder.value as MutableList<Any?>).clear()
                // The view model's flat list is cleared and refilled with every item from every
                // group, in group order.
                for (group in groups) {
                    (flowHolder.value as MutableList<Any?>).addAll(group.second as Collection<Any?>)
                }
                val result = ArrayList<Any?>(groups.size)
                for (group in groups) {
                    val i2 = viewModel.selectedCount
                    val items = group.second as List<Any?>
                    val header = group.first
                    // i2 holds the total before this group, so after three groups of 2, 3 and 1
                    // items the count is 6.
                    viewModel.selectedCount = items.size + i2
                    val list = ArrayList<Any?>()
                    // In mode 1 the header is the first item's gameName, falling back to the group
                    // key when the group has no items.
                    if (intValue == 1) {
                        val title = if (items.isNotEmpty()) (items[0] as NotiItem).gameName else header as String
                        list.add(NotiHeaderInfo(title))
                        list.addAll(items.map { CommonUtils.toNotiItem(it as NotiItem) })
                    } else {
                        val context = viewModel.context
                        // In any other mode the group key must be a number string of epoch
                        // milliseconds; anything else makes toLong throw.
                        val timeMillis = (header as String).toLong()
                        // A time from yesterday becomes today once 86,400,000 ms (one day) is
                        // added, so it gets the yesterday label. Older times are formatted as
                        // dates.
                        val label = if (DateUtils.isToday(timeMillis)) {
                            context.getString(R.string.main_recent_total_playtime_today)
                        } else if (DateUtils.isToday(timeMillis + 86400000L)) {
                            context.getString(R.string.main_recent_last_played_yesterday)
                        } else {
                            DateFormatUtils.formatDate(timeMillis)
                        }
                        list.add(NotiHeaderInfo(label))
                        list.addAll(items.map { CommonUtils.toNotiItem(it as NotiItem) })
                    }
                    result.add(list)
                }
                (receiver as FlowCollector<Any?>).emit(result)
            }
            // Kind 18 stores the promotion result and runs the callback. A success stores the
            // BindableInfo, an error is wrapped in PromotionError, and NoDisplayData does nothing.
            18 -> {
                val event = value
                val promo = receiver as PromotionFeatureDelegate
                if (event is CancelEvent2) {
                    promo.pendingCount = event.a as BindableInfo
                    (state as () -> Unit).invoke()
                } else if (event is CancelEvent) {
                    val error = event.a
                    promo.pendingCount = PromotionError(error)
                    (state as () -> Unit).invoke()
                } else if (event !is NoDisplayData) {
                    // Any event type other than the three known ones throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            // Kind 19 publishes the group's title and description through k, then emits one
            // RankingItem for each game, each tagged with the group title.
            19 -> {
                val viewModel = state as GalaxyRankingListViewModel
                val info = value as GroupInfo
                viewModel.title.k(info.title)
                viewModel.description.k(info.description)
                val gameList = info.gameList
                val title = info.title
                val list = ArrayList<RankingItem>(gameList.size)
                for (info in gameList as List<*>) {
                    list.add(RankingItem(info as GroupGameInfo, title))
                }
                // Install status is filled in after the items are built, so each emission rechecks
                // it.
                for (rank in list) {
                    val packageName = rank.packageName
                    rank.installed = CommonUtils.isPackageInstalled(viewModel.context, packageName)
                }
                (receiver as FlowCollector<Any?>).emit(list)
            }
            // Kind 20 waits for a PlayOn profile result. NoDisplayData returns and collection
            // continues; a success or an error is handled and then collection is aborted.
            20 -> {
                val stella = state as StellaProfileWebController
                val flow = receiver as MutableStateFlow<Any?>
                val event = value
                // Traced through the branches below: a CancelEvent logs the error and passes it to
                // the controller, a CancelEvent2 sets the flow to true, and any other type apart
                // from NoDisplayData throws.
                val isError = event is CancelEvent
                if (!isError) {
                    val isCancel = event is CancelEvent2
                    if (!isCancel) {
                        if (event !is NoDisplayData) {
                            if (isCancel) {
                                flow.value = true
                            } else {
                                if (!isError) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val error = (event as CancelEvent).a
                                Log.e("[Stella] Failed to load PlayOn profile data: $error")
                                stella.invoke(error)
                            }
                        }
                        // This return is reached only for NoDisplayData, which leaves collection
                        // running.
                        return
                    }
                }
                if (event !is NoDisplayData) {
                    if (event !is CancelEvent2) {
                        if (!isError) {
                            throw NoWhenBranchMatchedException()
                        }
                        val error = (event as CancelEvent).a
                        Log.e("[Stella] Failed to load PlayOn profile data: $error")
                        stella.invoke(error)
                    } else {
                        flow.value = true
                    }
                }
                // Reached after a success or an error, so at most one result is handled. The abort
                // names this instance as its owner, which lets a handler like the one in kind 0
                // tell its own abort apart from others.
                throw AbortFlowException(this)
            }
            21 -> {
                val collector = receiver as FlowCollector<Any?>
                val prefs = value as Preferences
                // Kind 21 builds the key from the name held in state on each emission and emits
                // the stored value, which is null when the key is absent.
                collector.emit(prefs[PreferenceKeys.keyOf(state as String)])
            }
            22 -> {
                val collector = receiver as FlowCollector<Any?>
                val text = value as String
                // Kind 22 parses the emitted text with the account provider and forwards whatever
                // parseBirthday returns.
                val birthday = (state as SamsungAccountSettingProvider).parseBirthday(text)
                collector.emit(birthday)
            }
            // Kind 23 updates the PlayOn card from a pair of items and a loading flag.
            23 -> {
                val pair = value as Pair<*, *>
                val t = state as evvevex.lib.recyclerview.t_2
                val items = pair.first as List<*>
                val loading = pair.second as Boolean
                val adapter = (receiver as StellaPlayOnCardViewBinder).itemAdapter
                // When the binder has no adapter yet, the items are skipped, but the visibility
                // changes below still apply.
                adapter?.e(items)
                val binding = evvevex.lib.recyclerview.g_2.e(t) as MainContentsPlayOnBinding
                // The progress view is GONE when loading is true and VISIBLE when it is false. The
                // header is GONE whenever there are no items.
                binding.loadingProgress.visibility = if (loading) 8 else 0
                binding.header.visibility = if (items.isEmpty()) 8 else 0
                // The empty message is INVISIBLE (4) when loading is false. When loading is true,
                // it is shown for an empty list and GONE otherwise. For example, true with no
                // items shows the message and hides both the progress view and the header.
                binding.emptyStateMessage.visibility = if (!loading) 4 else if (items.isEmpty()) 0 else 8
            }
            24 -> {
                val collector = receiver as FlowCollector<Any?>
                val flag = value as Boolean
                // Kind 24 emits false whenever the value is true; only a false value asks the
                // settings view model to compute visibility.
                val result = if (flag) {
                    false
                } else {
                    val viewModel = state as SettingsViewModel
                    viewModel.computeHybridSettingVisible()
                }
                collector.emit(result)
            }
            else -> {
                // A true value removes the splash view and clears the activity's exit-animation
                // listener; false does nothing.
                if ((value as Boolean) != false) {
                    (receiver as SplashScreenView).remove()
                    (state as MainActivity).splashScreen.clearOnExitAnimationListener()
                    return
                }
            }
        }
    }
}
