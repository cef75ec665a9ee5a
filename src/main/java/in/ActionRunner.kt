/*
 * Packs a payload and an integer kind into one no-argument function, so a single class can stand
 * in for many small callbacks. Invoking it casts the payload to the type that kind expects and
 * runs that kind's action. The kinds are numbered 0 to 28 and cover unrelated jobs: returning
 * iterators and view-model handles, invalidating text nodes, resetting scheduled work, and
 * building a NavController for a host fragment. ActionRunner itself holds only its two fields and
 * never changes them, and only kind 10 uses a synchronized block. A payload whose type doesn't
 * match its kind fails with a cast exception.
 */
package `in`

import a5.StateProvider
import android.app.job.JobScheduler
import android.os.Build
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkDatabase_Impl
import ax.DebugLocals
import b10.ViewModelProviders
import com.google.android.gms.measurement.internal.m1_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.notification.NotificationViewModel
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.app_domain.usecase.RecentPagingSource
import com.samsung.android.game.gamehome.service.VolumeControlService
import com.samsung.sesl.compose.component.SeslScrollController
import com.samsung.sesl.compose.foundation.interaction.SeslInteractionAwareModifierNode
import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import app.logging.Forest
import app.bigdata.logger.LoggerOwner
import ui.unit.PackedValue
import ui.unit.ValueSource
import app.games.list.RecentGamesPagingUseCase
import iy.EntryDeque
import app.util2.NavControllerViewModels
import j1.BundleProvider
import j1.ScopeHolder
import jz.AdSlot
import app.handlers.ScopeMap
import l2.NodeSupport
import l7.BackStackEntryState
import l7.DeepLinkPattern
import l7.GraphInflater
import l7.NavBackStackEntryHolder
import androidx.navigation.NavController
import app.migration.WorkSchedulers
import app.migration.WorkTask
import m2.WindowInfoState
import n7.ChildFragmentNavigator
import n7.ContainerFragmentNavigator
import o7.SavedStateHandleViewModel
import o8.OwnerObserver
import o8.StateRegistryOwner
import o9.JobSchedulerHelper
import o9.JobSchedulerProvider
import q0.StyledTextNode
import q0.TextNode
import app.util4.AppHelper
import sg.AppUtils
import app.mapper.LayerHandle
import app.consent3.Opener
import app.work.WorkRunner
import kotlin.jvm.functions.Function0 as Supplier2
import x0.ItemVector
import y4.ViewModelFactory
import app.analytics.events.GameNotificationsEvents
import app.util8.NetworkHelper

/**
 * kind selects the branch and fixes the payload's required type. Only kind 0 accepts a null
 * payload, and any kind outside 0 to 28 falls through to the click-logging branch at the end.
 */
class ActionRunner(@JvmField val payload: Any?, @JvmField val kind: Int) : Supplier2<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // A null payload makes this a no-op; otherwise the wrapped function's own result is
            // discarded and Unit is returned.
            0 -> {
                (payload as Supplier2<*>?)?.invoke()
                return Unit
            }
            1 -> {
                // The use case's repository is cast to Context, so this branch only works when the
                // repository object is a Context.
                return NetworkHelper.isNetworkConnected((payload as GameHomeUseCases).repository as Context)
            }
            2 -> {
                return RecentPagingSource(payload as RecentGamesPagingUseCase)
            }
            3 -> {
                // Kinds 3 and 4 expose an iterator over an array or a list payload, so either can
                // be consumed through the same function type.
                return (payload as Array<*>).iterator()
            }
            4 -> {
                return (payload as List<*>).iterator()
            }
            5 -> {
                val holder = payload as ScopeHolder
                val saver = holder.saver
                // A holder whose value was never set fails here, before the saver is called, so
                // null is never saved.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                return saver.save(holder, value)
            }
            6 -> {
                val bp = payload as BundleProvider
                val provider = bp.provider
                if (provider != null) {
                    kotlin.collections.a_2.Q()
                    val bundle = bundleOf()
                    provider.provide(bundle)
                    // An empty bundle is reported as null, so callers get null both when there is
                    // no provider and when the provider wrote nothing.
                    if (!bundle.isEmpty()) {
                        return bundle
                    }
                }
                return null
            }
            7 -> {
                return (payload as ScrollStateWrapper).base.value
            }
            8 -> {
                // The stored number goes through Float before Int, so a fractional value is
                // truncated toward zero: 3.7 becomes 3 and -2.5 becomes -2.
                return ((payload as androidx.compose.animation.core.a_2).c.b.value as Number).toFloat().toInt()
            }
            9 -> {
                val self = payload as SeslScrollController
                val trackLength = self.trackLength
                val scrollState = self.scrollState
                val offset = (scrollState.getScrollFraction() * trackLength).toInt()
                val minLength = self.minLength
                // The offset is raised to at least minLength before it is subtracted. Example:
                // trackLength 100 and fraction 0.3 give offset 30; with minLength 40 the range is
                // 100 - 40 = 60, and a ratio of 0.5 returns 30.
                val slideableRange = (trackLength - (if (offset < minLength) minLength else offset)).toFloat()
                return scrollState.getScrollRatio() * slideableRange
            }
            10 -> {
                val holder = payload as m1_2
                // Runs a full pass over every registered entry and repeats while holder.b()
                // returns true. The body is skipped when holder.a is already set, so a callback
                // that re-enters this action on the same thread does not start a nested pass.
                do {
                    synchronized(holder.h) {
                        if (!holder.a) {
                            holder.a = true
                            try {
                                val indexed = holder.g as ItemVector
                                val content = indexed.content
                                val size = indexed.size
                                for (index in 0 until size) {
                                    val entry = content[index] as ScopeMap
                                    val invalidated = entry.invalidated
                                    val onChanged = entry.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // lastGroup is the index of the final metadata word scanned,
                                    // so a metadata array shorter than two words is not scanned at
                                    // all.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // each metadata word holds 8 one-byte slots; a byte below 0x80 marks a filled slot
                                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                                // count is 8 for every group before lastGroup and 7
                                                // for lastGroup itself. With group 3 and lastGroup
                                                // 5, (-2).inv() is 1 and 1 ushr 31 is 0; with group
                                                // 5, 0.inv() is -1 and -1 ushr 31 is 1.
                                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until count) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // Slot s of group g maps to element g*8+s, so group
                                                        // 2, slot 3 reads elements[19]. Slots are read from
                                                        // the low byte upward, shifting 8 bits each step.
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    slots = slots shr 8
                                                }
                                                // A count other than 8 occurs only on lastGroup, so
                                                // this break ends the scan there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The set is emptied after its callbacks run, so the same
                                    // elements are not delivered again on the next pass of the
                                    // do-while loop.
                                    invalidated.clear()
                                }
                            } finally {
                                // Reset in finally so that an exception from a callback doesn't
                                // leave the flag set and cause every later pass to be skipped.
                                holder.a = false
                            }
                        }
                    }
                } while (holder.b())
                return Unit
            }
            11 -> {
                // Passes the name ":memory:", which SQLite reserves for an in-memory database
                // rather than a file.
                return (payload as Opener).open(":memory:")
            }
            12 -> {
                val factory = payload as androidx.room.coroutines.c_2
                return factory.a.open(factory.b)
            }
            13 -> {
                val service = payload as VolumeControlService
                // Logged at error level, then the service stops itself.
                Forest.e("Toast is disappeared")
                service.stopSelf()
                return Unit
            }
            14 -> {
                val entry = (payload as NavBackStackEntryHolder).impl
                // The SavedStateHandle is only available while the entry is on the back stack. An
                // entry not yet attached, or one whose lifecycle is DESTROYED, throws instead of
                // returning a handle.
                if (!entry.attached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entry.lifecycleRegistry.state == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = ViewModelProviders.create(entry.owner, entry.defaultFactory.value as ViewModelFactory)
                val viewModelClass = SavedStateHandleViewModel::class
                val providerImpl = provider.impl as com.google.firebase.messaging.r_2
                // The lookup key ends with the class's qualified name, so a local or anonymous
                // class, which has none, is rejected before the lookup.
                val className = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return (providerImpl.g("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", viewModelClass) as SavedStateHandleViewModel).handle
            }
            15 -> {
                WorkRunner.run(payload as WorkTask)
                return Unit
            }
            16 -> {
                val workManager = payload as androidx.work.impl.b_2
                val db = workManager.i
                val context = workManager.g
                // On API 34 and above, every job from JobSchedulerProvider's scheduler is
                // cancelled first. On all levels, the pending jobs of the system job scheduler are
                // then cancelled one by one by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulerProvider.get(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        JobSchedulerHelper.cancelJob(jobScheduler, info.id)
                    }
                }
                // The reset statement runs between database.c() and database.h(), and database.v()
                // is reached only if execute() returns normally. Both finally blocks run even when
                // it throws, so h() and the statement's release through d() always happen.
                val workSpecDao = db.C()
                val database = workSpecDao.database as WorkDatabase_Impl
                database.b()
                val resetStatement = workSpecDao.resetStatement
                val stmt = resetStatement.a()
                try {
                    database.c()
                    try {
                        stmt.execute()
                        database.v()
                    } finally {
                        database.h()
                    }
                } finally {
                    resetStatement.d(stmt)
                }
                // Scheduling runs last, after the job cancellations and the reset statement.
                WorkSchedulers.schedule(workManager.h, db, workManager.k)
                return Unit
            }
            17 -> {
                (payload as ContinuousPlayFragment).dialog = null
                return Unit
            }
            18 -> {
                return AdSlot((payload as MyLordeBexViewModel).lazyPeriodType)
            }
            19 -> {
                val fragment = payload as NavHostFragment
                // Must run after the fragment is attached; before that, context is null and this
                // throws.
                val context = fragment.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = NavController(context)
                val impl = navController.impl
                val lifecycleObserver = impl.lifecycleObserver
                val navigatorProvider = impl.navigatorProvider
                // The shared lifecycle observer is moved from any previous owner to the fragment,
                // so it is never on two lifecycles at once. Repeating this with the same fragment
                // changes nothing.
                if (fragment != impl.lifecycleOwner) {
                    val previousOwner = impl.lifecycleOwner
                    previousOwner?.lifecycle?.removeObserver(lifecycleObserver)
                    impl.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                // The view model can only be switched while the back queue is empty; once entries
                // exist, a different store throws.
                if (impl.viewModel != NavControllerViewModels.getInstance(viewModelStore)) {
                    if (!impl.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    impl.viewModel = NavControllerViewModels.getInstance(viewModelStore)
                }
                // Both navigators added here work inside the fragment's child fragment manager.
                val childFragmentNavigator = ChildFragmentNavigator(fragment.requireContext(), fragment.childFragmentManager)
                navigatorProvider.addNavigator(childFragmentNavigator)
                val containerContext = fragment.requireContext()
                val containerManager = fragment.childFragmentManager
                val id = fragment.id
                // A fragment id of 0 or -1 falls back to the default container id. A host with id
                // 42 uses 42; one with id 0 uses R.id.nav_host_fragment_container.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                val containerFragmentNavigator = ContainerFragmentNavigator(containerContext, containerManager, containerId)
                navigatorProvider.addNavigator(containerFragmentNavigator)
                // Restored state is applied before any graph is set, so the restore fields are
                // already in place when setGraph runs below.
                val state = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (state != null) {
                    state.classLoader = context.classLoader
                    val backStackStates = impl.backStackStates
                    impl.navigatorStateToRestore = if (state.containsKey("android-support-nav:controller:navigatorState")) AppHelper.requireBundle(state, "android-support-nav:controller:navigatorState") else null
                    impl.backStackToRestore = if (state.containsKey("android-support-nav:controller:backStack")) AppHelper.requireBundleList(state, "android-support-nav:controller:backStack").toTypedArray() else null
                    // backStackStates is cleared before restoring, so no earlier entries remain
                    // alongside the saved ones.
                    backStackStates.clear()
                    if (state.containsKey("android-support-nav:controller:backStackDestIds") && state.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = state.getIntArray("android-support-nav:controller:backStackDestIds") ?: run { AppUtils.keyNotFound("android-support-nav:controller:backStackDestIds"); throw NullPointerException() }
                        val backStackIds = state.getStringArrayList("android-support-nav:controller:backStackIds") ?: run { AppUtils.keyNotFound("android-support-nav:controller:backStackIds"); throw NullPointerException() }
                        // Pairs destIds[i] with backStackIds[i] and maps an empty string to null:
                        // destIds [5, 7] with ids ["a", ""] puts 5→"a" and 7→null. backStackIds
                        // needs at least one entry per destId, or the index goes out of bounds.
                        var index = 0
                        for (destId in destIds) {
                            val next = index + 1
                            impl.backStackMap.put(destId, if (backStackIds[index] != "") backStackIds[index] else null)
                            index = next
                        }
                    }
                    if (state.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = state.getStringArrayList("android-support-nav:controller:backStackStates") ?: run { AppUtils.keyNotFound("android-support-nav:controller:backStackStates"); throw NullPointerException() }
                        for (k in stateIds) {
                            // Each listed id has its own key with the id appended, and ids without
                            // such a key are skipped. Each list that is found becomes a deque of
                            // BackStackEntryState in its saved order.
                            if (state.containsKey("android-support-nav:controller:backStackStates:$k")) {
                                val entryStates = AppHelper.requireBundleList(state, "android-support-nav:controller:backStackStates:$k")
                                val stack = EntryDeque<BackStackEntryState>(entryStates.size)
                                for (entryState in entryStates) {
                                    stack.addLast(BackStackEntryState(entryState))
                                }
                                backStackStates.put(k, stack)
                            }
                        }
                    }
                    val handled = state.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // The two reads with opposite defaults tell a stored false apart from a
                    // missing key. A missing key gives false then true, so null, which becomes
                    // false; either way the controller gets the stored value or false.
                    val deepLinkHandled: Boolean? = if (!handled && state.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }
                // Registered after the old state is consumed, so later saves come from this new
                // controller; graphId follows the same consume-then-register order.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", StateProvider(navController, 3))
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.p = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", StateProvider(fragment, 4))
                val node = fragment.p
                // A restored graph id in fragment.p takes precedence over the arguments. If both
                // are 0, no graph is set and the controller is returned without one.
                if (node != 0) {
                    impl.setGraph((navController.navInflater.value as GraphInflater).inflate(node), null)
                } else {
                    val arguments = fragment.arguments
                    val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        navController.setGraph(argumentsGraphId, startDestinationArgs)
                    }
                }
                return navController
            }
            20 -> {
                return DeepLinkPattern(payload as String, null, null)
            }
            21 -> {
                val owner = payload as StateRegistryOwner
                owner.lifecycle.addObserver(OwnerObserver(owner, 0))
                return Unit
            }
            22 -> {
                return DetailActions(payload as DetailFragment)
            }
            23 -> {
                val self = payload as SeslInteractionAwareModifierNode
                // The log line includes the window info's identity hash, so separate instances can
                // be told apart.
                val windowInfo = NodeSupport.currentValueOf(self, androidx.compose.ui.platform.k_2.u)
                val identityHashCode = System.identityHashCode(windowInfo)
                val windowState = windowInfo as WindowInfoState
                val logMessage = "[observeReads] windowInfo=" + identityHashCode + " / " + (windowState.focusState.value as Boolean)
                // Logs only when self.a_4.n_2 is true and the DebugLocals.enabled local reads
                // true.
                if (self.a_4.n_2 && (NodeSupport.currentValueOf(self, DebugLocals.enabled) as Boolean)) {
                    Log.d("SeslInteractionAware", logMessage)
                }
                if (!(windowState.focusState.value as Boolean)) {
                    self.clear()
                }
                return Unit
            }
            24 -> {
                return payload as LayerHandle
            }
            25 -> {
                return PackedValue((payload as ValueSource).read())
            }
            26 -> {
                val node = payload as TextNode
                // Both text node kinds drop the cached layout first, then invalidate semantics,
                // measurement and draw in that order, and return true.
                node.cachedLayout = null
                NodeSupport.invalidateSemantics(node)
                NodeSupport.invalidateMeasurement(node)
                NodeSupport.invalidateDraw(node)
                return true
            }
            27 -> {
                val node = payload as StyledTextNode
                node.cachedLayout = null
                NodeSupport.invalidateSemantics(node)
                NodeSupport.invalidateMeasurement(node)
                NodeSupport.invalidateDraw(node)
                return true
            }
            28 -> {
                val listState = (payload as NotificationViewModel).notificationListState.value as kotlinx.coroutines.flow.m_2
                listState.m(null, false)
                return Unit
            }
            else -> {
                (payload as LoggerOwner).logger.log(GameNotificationsEvents.CLICK_EVENT)
                // The fallback branch above serves every kind outside 0 to 28; its payload must be
                // a LoggerOwner, or the cast throws.
                return Unit
            }
        }
    }
}
