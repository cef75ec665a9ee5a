/*
 * Packs many small deferred actions into one Runnable: the integer kind picks a branch, and that
 * branch casts target and argument to the types it expects. Any value outside the listed kinds
 * falls through to the log sender check at the end. If the objects passed in don't match what the
 * kind expects, the cast throws ClassCastException when run is called, not at construction. The
 * instance keeps no state beyond its three constructor values, so running it again repeats the
 * same action on the same objects.
 */
package app.dispatch3

import android.animation.AnimatorInflater
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.s_2
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefFragment
import com.samsung.android.game.gamehome.app.ranking.RankingViewHolder
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebBridge
import app.common.Checks
import app.common.ValueConsumer
import app.concurrent.ResultFuture
import app.concurrent.ThreadSettings
import app.concurrent.ValueHolder
import app.consent3.ConsentManager
import app.core.MediaSourceHandler
import app.core.PeriodId
import app.deeplink.DeepLinkRouter
import app.engine.CompositeTimeline
import app.engine.EngineState
import app.engine.ServiceEngine
import app.engine.SourceHolder
import app.engine.SyncGate
import app.events.EventRecord
import app.fonts.FontCallback
import app.frame.FrameScheduler
import app.listeners.EventListener
import logging.LogUtil
import app.logsend.LogSenderState
import app.media.MediaEvent
import app.media.MediaUpdate
import app.migration.IdHolder
import app.model.recommend.RankingItem
import app.perf.AppStartMetric
import app.perf.AppStartMetricBuilder
import app.prefs.PrefsHolder
import app.service.ServiceClient
import app.service.ServiceHolder
import app.service.ServiceTask
import app.settings.MediaMetricsReporter
import app.settings.SettingsCallback
import app.support2.LogSender
import app.tabs.TabItemView
import app.text.TextChecks
import app.toast.showTextToast
import app.touch.MultiTouchDelegate
import app.touch.TouchInsets
import app.ui.binding2.RankingListItemBinding
import app.util2.CommonUtils
import org.json.JSONObject
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Holds the branch selector and its two operands, which run() reads on every call.
 */
class TaskDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                
                // Reports the job as finished with no reschedule, passed as false.
                service.jobFinished(params, false)
            }
            1 -> {
                val executor = target as ThreadSettings
                val task = argument as Runnable
                
                // Both settings apply to whichever thread calls run() and stay on that thread
                // after the task returns.
                android.os.Process.setThreadPriority(executor.priority)
                // The policy is only replaced when one is set, so a null threadPolicy leaves the
                // thread's current policy in place.
                executor.threadPolicy?.let { android.os.StrictMode.setThreadPolicy(it) }
                task.run()
            }
            2 -> {
                val callable = target as Callable<*>
                // This local shadows the target property. It is the future found inside the
                // ValueHolder, which the callable's outcome completes.
                val target = (argument as ValueHolder).value as ResultFuture
                
                try {
                    // The callable's return value completes the future, and an Exception it throws
                    // completes the future exceptionally instead.
                    target.set(callable.call())
                } catch (e: Exception) {
                    target.setException(e)
                }
            }
            3 -> {
                val lifecycle = target as s_2
                val observer = argument as FrameScheduler
                
                // Only when flag c is false is observer stored into d and then scheduled;
                // otherwise nothing happens.
                if (!lifecycle.c) {
                    lifecycle.d = observer
                    observer.schedule(lifecycle)
                }
            }
            4 -> {
                val engine = target as ServiceEngine
                val voteCycle = argument as q0_2
                
                // Each cycle subtracts its b count from the pending total. The new state is
                // applied only once that total reaches exactly zero.
                engine.pendingOperations -= voteCycle.b
                val remaining = engine.pendingOperations
                // Any cycle with d set records its reason and marks an update as pending. Both
                // carry over to the cycle that finally brings the count to zero.
                if (voteCycle.d) {
                    engine.pendingReason = voteCycle.e
                    engine.hasPendingUpdate = true
                }
                if (remaining == 0) {
                    val newState = voteCycle.f as EngineState
                    val timeline = newState.timeline
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!engine.state.timeline.isEmpty() && timeline.isEmpty()) {
                        engine.maskingIndex = -1
                        engine.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = (timeline as CompositeTimeline).timelines.asList()
                        // The combined timeline must hold exactly one child timeline per source
                        // holder, and each holder receives the child at its own index.
                        Checks.checkState(timelines.size == engine.holders.size)
                        for (i in timelines.indices) {
                            (engine.holders[i] as SourceHolder).timeline = timelines[i]
                        }
                    }
                    var discontinuity = true
                    // This initial value is passed on unchanged whenever no discontinuity is
                    // reported.
                    var positionMs = -9223372036854775807L
                    if (engine.hasPendingUpdate) {
                        // A pending update with the same period id, and a requested position equal
                        // to the stored discontinuity position, is treated as no discontinuity.
                        if (newState.periodId == engine.state.periodId &&
                            newState.requestedPosition == engine.state.discontinuityPosition
                        ) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            if (!timeline.isEmpty() && !newState.periodId.isSubPeriod()) {
                                val periodId = newState.periodId
                                val requested = newState.requestedPosition
                                val period = engine.period
                                timeline.getPeriod(periodId.uid, period)
                                // Example: a requested position of 5000 with a windowOffset of
                                // 2000 gives 7000. Sub-periods and empty timelines use the
                                // requested position as is.
                                positionMs = requested + period.windowOffset
                            } else {
                                positionMs = newState.requestedPosition
                            }
                        }
                    } else {
                        discontinuity = false
                    }
                    // The flag is cleared before updateState so that the next round of cycles
                    // starts without a pending update.
                    engine.hasPendingUpdate = false
                    engine.updateState(newState, 1, discontinuity, engine.pendingReason, positionMs, -1, false)
                }
            }
            5 -> {
                val measurement = target as com.google.android.gms.measurement.internal.q0_2
                val idHolder = argument as IdHolder
                val manager = measurement.c as ConsentManager
                // Hands the id holder to the consent manager kept in the measurement object's c
                // field, together with the value 3.
                manager.apply(idHolder, 3)
            }
            6 -> {
                // Kinds 6 to 10 each forward one event type to the reporter's playbackSession
                // through the matching report method.
                val lifecycle = this.target as MediaMetricsReporter
                val e = this.argument as TrackChangeEvent
                lifecycle.playbackSession.reportTrackChangeEvent(e)
            }
            7 -> {
                val lifecycle = this.target as MediaMetricsReporter
                val e = this.argument as NetworkEvent
                lifecycle.playbackSession.reportNetworkEvent(e)
            }
            8 -> {
                val lifecycle = this.target as MediaMetricsReporter
                val e = this.argument as PlaybackErrorEvent
                lifecycle.playbackSession.reportPlaybackErrorEvent(e)
            }
            9 -> {
                val lifecycle = this.target as MediaMetricsReporter
                val e = this.argument as PlaybackMetrics
                lifecycle.playbackSession.reportPlaybackMetrics(e)
            }
            10 -> {
                val lifecycle = this.target as MediaMetricsReporter
                val e = this.argument as PlaybackStateEvent
                lifecycle.playbackSession.reportPlaybackStateEvent(e)
            }
            11 -> {
                val view = target as androidx.compose.ui.contentcapture.b_2
                val values = argument as LongSparseArray<CharSequence>
                
                // Applies the translated texts, keyed by long id, through CommonUtils.
                CommonUtils.applyTranslations(view, values)
            }
            12 -> {
                val serviceHolder = target as ServiceHolder
                val gate = argument as SyncGate
                // The dispatch below cannot start until any thread holding the gate's monitor has
                // released it.
                synchronized(gate) {
                    // only waits for the gate's monitor
                }
                val dispatcher = serviceHolder.component.engine.eventDispatcher
                // Builds event info for the period queue's current period and dispatches it with
                // code 1013 and a SettingsCallback.
                dispatcher.dispatch(dispatcher.createEventInfo(dispatcher.periodQueue.currentPeriod as PeriodId), 1013, SettingsCallback(9))
            }
            13 -> {
                val holder = target as ValueHolder
                val event = argument as MediaEvent
                val serviceHolder = (holder.value as ServiceClient).serviceHolder
                
                val nHandler = serviceHolder.handler
                // When the service holder has no handler, the event is silently dropped.
                nHandler?.post(ServiceTask(serviceHolder, event, 2))
            }
            14 -> {
                val list = target as RecyclerView
                val fragment = argument as GamerProfileSettingsPrefFragment
                val childCount = list.childCount
                // Only rows that are attached to the list right now are recolored. Rows without an
                // android.R.id.title view are skipped by the safe call.
                for (i in 0 until childCount) {
                    val child = list.getChildAt(i)
                    val title = child.findViewById<TextView>(android.R.id.title)
                    val color = fragment.requireContext().getColor(R.color.gamer_profile_settings_text_color)
                    title?.setTextColor(color)
                }
            }
            15 -> {
                val list = target as List<EventListener>
                val event = argument as EventRecord
                for (callback in list) {
                    // Listeners receive the event's value in list order, and an exception from one
                    // listener stops delivery to the ones after it.
                    callback.onEvent(event.value)
                }
            }
            16 -> {
                (target as FontCallback).onTypefaceReady(argument as Typeface?)
            }
            17 -> {
                val view = target as TabLayout
                val adapter = argument as TabItemView
                adapter.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.context, R.animator.sesl_recoil_button_selector))
                // Jumping to the current state makes the new animator match the view's present
                // state without playing a transition.
                adapter.stateListAnimator.jumpToCurrentState()
            }
            18 -> {
                val prefsHolder = target as PrefsHolder
                val context = argument as Context?
                if (prefsHolder.preferences == null && context != null) {
                    // Mode 0 is the platform's private mode.
                    prefsHolder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            19 -> {
                // Widens the touch areas of the navigation button and the visible menu items.
                val toolbar = target as Toolbar
                val child = argument as ViewGroup
                
                val delegate = MultiTouchDelegate(child)
                val isRtl = toolbar.layoutDirection == 1
                var hasDelegates = false
                // The navigation button gets a delegate only when toolbar.u accepts toolbar.d. Its
                // top and bottom insets stretch its touch area to the full height of child.
                if (toolbar.u(toolbar.d)) {
                    val top = toolbar.d.top
                    val bottom = child.height - toolbar.d.bottom
                    val left: Int
                    val right: Int
                    // When z0 is false, the extra width goes on the right in left-to-right layouts
                    // and on the left in right-to-left layouts. Otherwise no horizontal extra is
                    // added.
                    if (!toolbar.z0) {
                        if (isRtl) {
                            left = toolbar.resources.getDimensionPixelOffset(R.dimen.sesl_navigation_up_touch_delegate_right)
                            right = 0
                        } else {
                            right = toolbar.resources.getDimensionPixelOffset(R.dimen.sesl_navigation_up_touch_delegate_right)
                            left = 0
                        }
                    } else {
                        left = 0
                        right = 0
                    }
                    delegate.addDelegate(toolbar.d, TouchInsets.of(left, top, right, bottom))
                    hasDelegates = true
                }
                var menuView: View? = null
                // Only the first ActionMenuView among the direct children is used.
                for (i in 0 until child.childCount) {
                    val childAt = child.getChildAt(i)
                    if (childAt is ActionMenuView) {
                        menuView = childAt
                        break
                    }
                }
                // Visibility 0 is View.VISIBLE, so a hidden menu view and hidden items get no
                // delegate.
                if (menuView != null && menuView.visibility == 0) {
                    val group = menuView as ViewGroup
                    for (i in 0 until group.childCount) {
                        val item = group.getChildAt(i)
                        if (item.visibility == 0) {
                            // Example: an item measured 96 px wide gets 48 px added above and
                            // below it.
                            val half = item.measuredWidth / 2
                            val isTextItem = item is ActionMenuItemView && item.h()
                            var left = 0
                            var right = 0
                            // The first item gets an extra half width on its leading side (left,
                            // or right in RTL), unless it is an ActionMenuItemView whose h() is
                            // true.
                            if (i == 0 && !isTextItem) {
                                if (isRtl) {
                                    right = half
                                } else {
                                    left = half
                                }
                            }
                            delegate.addDelegate(item, TouchInsets.of(left, half, right, half))
                            hasDelegates = true
                        }
                    }
                }
                // A delegate is installed on child only if at least one area was added, so an
                // existing touch delegate is kept otherwise.
                if (hasDelegates) {
                    child.touchDelegate = delegate
                }
            }
            20 -> (target as ValueConsumer).accept(argument)
            21 -> (target as MediaSourceHandler).handle(argument as MediaUpdate)
            22 -> {
                val holder = target as RankingViewHolder
                val item = argument as RankingItem
                val foreground = (holder.binding as RankingListItemBinding).getRootLayout().getForeground()
                if (foreground != null) {
                    // Setting pressed and then empty makes the foreground drawable show a press
                    // state and then clear it. Without a foreground this step is skipped.
                    foreground.setState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled))
                    foreground.setState(intArrayOf(android.R.attr.state_empty))
                }
                // The item's pending flag is cleared whether or not a foreground exists.
                item.pending = false
            }
            23 -> {
                val tag = target as String
                val e = argument as Violation
                android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", e)
                // Rethrowing after the log lets the violation end the thread that runs this task.
                throw e
            }
            24 -> {
                val db = target as androidx.work.impl.b_2
                // The UUID is turned into its string form before it is passed with the database to
                // a_2.a.
                val workSpecId = (argument as java.util.UUID).toString()
                androidx.work.impl.utils.a_2.a(db, workSpecId)
            }
            25 -> {
                val trace = target as AppStartTrace
                val counter = argument as AppStartMetricBuilder
                // The metric built by counter.g() goes to trace.b.c under the
                // FOREGROUND_BACKGROUND process state.
                trace.b.c(counter.g() as AppStartMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            26 -> {
                val activity = target as GmpWebActivity
                val msg = argument as String
                showTextToast(activity, msg)
            }
            27 -> {
                val bridge = target as GmpWebBridge
                val objectRef = argument as Ref.ObjectRef<*>
                val activity = bridge.callback as GmpWebActivity
                val url = objectRef.element as String
                // The raw URL is logged before any check, even when it is blank.
                LogUtil.log(url)
                if (!TextChecks.isBlank(url)) {
                    val viewModel = activity.getViewModel()
                    val uri = Uri.parse(url)
                    val resolved = DeepLinkRouter.resolveUrl(uri)
                    // A blank URL leaves targetUrl unchanged. Otherwise the routed URL is stored,
                    // or the original string when routing returns null.
                    viewModel.targetUrl = resolved ?: url
                }
                var intent: Intent? = null
                // Signed-in users get a warning and the already-signed-in callback; everyone else
                // gets the sign-in popup intent.
                if (AccountUtil.isSignedIn(activity)) {
                    LogUtil.warn("Do not call this when signed in")
                } else {
                    intent = Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP")
                    intent.putExtra("client_id", "YOUR_CLIENT_ID")
                    intent.flags = 67108864
                }
                if (intent != null) {
                    activity.signInLauncher.launch(intent)
                } else {
                    activity.onAlreadySignedIn(true)
                }
                // The sign-in-requested flag is set on both paths.
                activity.setSignInRequested(true)
            }
            28 -> {
                val bridge = target as GmpWebBridge
                val data = argument as JSONObject
                // Runs only when checkActivityAndUrl(true) returns false.
                if (!bridge.checkActivityAndUrl(true)) {
                    // JSONObject.quote turns the serialized data into one quoted string literal,
                    // so the page function receives text, not an object. The script's result is
                    // ignored.
                    bridge.webView.evaluateJavascript("refreshAuthorization(" + JSONObject.quote(data.toString()) + ");", null)
                }
            }
            else -> {
                val service = this.target as LogSender
                // Throws IllegalStateException when the sender state holds no result, and does
                // nothing otherwise.
                checkNotNull((service.state as LogSenderState).result)
            }
        }
    }
}
