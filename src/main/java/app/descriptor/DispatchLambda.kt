/*
 * Packs many unrelated one-argument callbacks into one function type, so a single object plus a
 * case number can serve as a UI listener, a completion handler, a state observer or a result
 * callback. The caller fixes both the captured object and the case when it builds the instance,
 * and each later call runs only that case's branch. Each branch casts the captured object and the
 * argument to its own types and then updates views, forwards the value or records it. Most
 * branches return Unit; cases 0, 1, 4 and 8 return a computed value.
 */
package app.descriptor

import android.view.View

import androidx.compose.runtime.Recomposer

import com.samsung.android.game.gamehome.app.event.list.EventFragment
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment
import com.samsung.android.game.gamehome.app.setting.about.UpdateState
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView
import com.samsung.android.game.gamehome.secret.compose.ChipState
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import com.samsung.android.game.gamehome.secret.weblink.ProfileWebLinkViewerActivity

import b.IndexedLambda

import logging.AppLogger

import d.LaunchResult

import d4.InsetsSnapshot

import app.gamehome.support.StringUtils
import app.gamehome.support.TextUtils2

import ui.unit.PackedSize

import java.util.concurrent.CancellationException

import kotlin.NoWhenBranchMatchedException

import app.dispatch5.DispatchingLambda

import q0.HashCombiner

import app.consent3.NavigationHelper


import vz.DataInfoLayoutBinding
import vz.VoiceRecognitionLaunchers

import w0.ActionModeViewBinding
import w0.Preconditions
import w0.ResultCallback
import w0.SingleSubscriptionManager
import w0.SizeHolder

import w2.ResolveRequest
import w2.StateResolver

import app.ui2.WindowInsetUtils

import app.weltevel.WebViewRef

import util.scatter.ScatterSets
import util.scatter.WatchSet

import app.settings.about.UpdateStateSwitchMap

/**
 * The pairing of captured and caseIndex must match what the chosen branch casts to, otherwise
 * invoke throws ClassCastException; any caseIndex other than 0 through 16 runs the else branch.
 */
class DispatchLambda(
    val captured: Any,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Builds a "label: description" string for a list position; a position outside
                // labels or items throws an index exception.
                val adapter = captured as ConnectionCallback
                val position = arg as Int
                "${adapter.labels[position]}: ${adapter.items[position].describe()}"
            }
            1 -> {
                val actionMode = captured as androidx.compose.material3.d_2
                val data = arg as ActionModeViewBinding
                IndexedLambda(actionMode, 10)
            }
            2 -> {
                val fragment = captured as EventFragment
                val infos = arg as List<Nothing>
                // An empty list hides the recycler and shows the no-item layout, and the list is
                // still submitted so the adapter is cleared as well.
                val isEmpty = infos.isEmpty()
                val binding = fragment.binding

                binding.benefitRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                binding.noItem.root.visibility = if (!isEmpty) View.GONE else View.VISIBLE
                fragment.adapter.submitList(infos)
                Unit
            }
            3 -> {
                val binding = captured as DataInfoLayoutBinding
                val rowItem = arg as DashboardWorkManager
                // Replaces the row item's items with the binding's empty value each time a row
                // arrives.
                rowItem.items = binding.empty
                Unit
            }
            4 -> {
                val launchers = captured as VoiceRecognitionLaunchers
                // Same "label: description" format as case 0, but the description comes from
                // getItem.
                val position = arg as Int
                "${launchers.labels[position]}: ${launchers.getItem(position).describe()}"
            }
            5 -> {
                val callback = captured as ResultCallback
                // Passes the argument through unchanged and returns Unit whatever onResult
                // produces.
                callback.onResult(arg)
                Unit
            }
            6 -> {
                val recomposer = captured as androidx.compose.runtime.e_2
                val throwable = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(throwable)
                synchronized(recomposer.c) {
                    val childJob = recomposer.d
                    // With a job present, shutdown is two-step: state goes to ShuttingDown, the
                    // job is cancelled and a completion handler is registered to finish
                    // afterwards; without one, the cancellation is stored and state goes straight
                    // to ShutDown.
                    if (childJob != null) {
                        recomposer.u.m(null, Recomposer.State.ShuttingDown)
                        childJob.cancel(cancellation)
                        recomposer.r = null
                        childJob.invokeOnCompletion(DispatchingLambda(13, recomposer, throwable))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.m(null, Recomposer.State.ShutDown)
                    }
                }
                Unit
            }
            7 -> {
                val manager = captured as SingleSubscriptionManager
                val mode = manager.subscription!!
                if (manager.subscription != mode) {
                    Preconditions.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                // Watched objects move from a single slot to a set: the first arg fills
                // workingSoleWatchedObject, and the second moves both into a new WatchSet and
                // clears the slot, so at most one of the two fields is in use at a time.
                val subscriptionSet = manager.workingWatchSet
                val currentSubscription = manager.workingSoleWatchedObject
                if (subscriptionSet == null) {
                    if (currentSubscription == null) {
                        manager.workingSoleWatchedObject = arg
                    } else {
                        val emptySet = ScatterSets.EmptySet
                        val nextSubscriptionSet = WatchSet()
                        nextSubscriptionSet.add(currentSubscription)
                        nextSubscriptionSet.add(arg)
                        manager.workingWatchSet = nextSubscriptionSet
                        manager.workingSoleWatchedObject = null
                    }
                } else {
                    // Once the set exists, the single slot must stay null, and later arguments go
                    // only into the set.
                    if (currentSubscription != null) {
                        Preconditions.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    subscriptionSet.add(arg)
                }
                Unit
            }
            8 -> {
                val resolver = captured as StateResolver
                val request = arg as ResolveRequest
                // Resolves a copy of the request with its first field set to null and the other
                // fields kept, and returns the resolved value.
                resolver.resolve(
                    ResolveRequest(null, request.source, request.version, request.group, request.storageKey)
                ).value
            }
            9 -> {
                val api = captured as StellaApi
                val listener = arg as Function1<Any?, Any?>
                // Every failure path calls the listener with false, so a caller waiting on the
                // connection result still gets an answer when connect throws.
                try {
                    api.client.connect(listener)
                } catch (e: SecurityException) {
                    AppLogger.error("[Stella] Missing permission or security error $e")
                    listener.invoke(false)
                } catch (e: Exception) {
                    val message = HashCombiner.concat("[Stella] Unexpected error while connecting ", e)
                    AppLogger.error(message)
                    listener.invoke(false)
                }
                Unit
            }
            10 -> {
                val fragment = captured as InstantDetailFragment
                val windowInsets = arg as InsetsSnapshot
                val insetsCompat = windowInsets.impl
                // Nothing changes on unsupported platforms or when both insets are zero; otherwise
                // only the bottom padding of the scroll view is replaced with the bottom inset,
                // and the other sides are kept.
                if (WindowInsetUtils.isSupportedPlatform()) {
                    val bottomInset = insetsCompat.getInsets(2).bottom
                    val topInset = insetsCompat.getInsets(519).top
                    if (bottomInset != 0 || topInset != 0) {
                        val scrollView: View = fragment.getBinding().scrollview
                        scrollView.setPadding(
                            scrollView.paddingLeft,
                            scrollView.paddingTop,
                            scrollView.paddingRight,
                            bottomInset,
                        )
                    }
                }
                Unit
            }
            11 -> {
                val result = captured as HashSet<String>
                val text = arg as String
                // Only lines starting with name= are collected; a line of the form name='x' is
                // stored as x once the prefix and the quotes are removed.
                if (TextUtils2.startsWith(text, "name=", false)) {
                    result.add(StringUtils.replace(StringUtils.replace(text, "name='", ""), "'", ""))
                }
                Unit
            }
            12 -> {
                val consumerHeaderHeight = captured as SizeHolder
                val packedHeightAndPlaceable = arg as PackedSize
                // The low 32 bits of the packed value hold the height
                consumerHeaderHeight.setSize((packedHeightAndPlaceable.packedValue and 0xffffffffL).toInt())
                Unit
            }
            13 -> {
                val webViewRef = captured as WebViewRef
                val webView = arg as NestedScrollWebView?
                webViewRef.webView = webView
                Unit
            }
            14 -> {
                val controller = captured as ProfileWebLinkViewerController
                val result = arg as LaunchResult
                val data = result.data
                val bridge = controller.bridge
                val requestCode = ProfileWebLinkViewerActivity.REQUEST_CODE
                // The launch result's data is turned into JSON and sent to the bridge as the
                // notice that the in-app link has closed.
                val jsonData = NavigationHelper.toJson(data)
                bridge.notifyInAppLinkClosed(jsonData)
                Unit
            }
            15 -> {
                val chipState = captured as ChipState
                val result = arg as LaunchResult
                val data = result.data
                val bridge = chipState.bridge
                val requestCode = ProfileWebLinkViewerActivity.REQUEST_CODE
                // Same handling as case 14, reached through a ChipState's bridge instead of a
                // controller's.
                val jsonData = NavigationHelper.toJson(data)
                bridge.notifyInAppLinkClosed(jsonData)
                Unit
            }
            16 -> {
                val fragment = captured as SettingsPrefFragment
                val isChecked = arg as Boolean
                // Passes the switch's new checked state straight to the view model.
                fragment.getViewModel().setEnabled(isChecked)
                Unit
            }
            else -> {
                val fragment = captured as SettingsAboutFragment
                val state = arg as UpdateState?
                val ordinal = if (state == null) -1 else UpdateStateSwitchMap.updateStateOrdinals[state.ordinal]
                // Mapped value 1 marks the check done with isLatest false; 2 marks it done with
                // isLatest true; 3 logs an error and shows isLatest false without setting
                // isUpdateChecked; any other value, including the -1 from null, throws
                // NoWhenBranchMatchedException.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        fragment.isUpdateChecked = true
                        fragment.updateVersionInfo(isLatest = true)
                    } else if (ordinal == 3) {
                        AppLogger.error("settings check update error")
                        fragment.updateVersionInfo(isLatest = false)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    fragment.isUpdateChecked = true
                    fragment.updateVersionInfo(isLatest = false)
                }
                Unit
            }
        }
    }
}
