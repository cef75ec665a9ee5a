/*
 * Runs one of many unrelated deferred actions, chosen by kind, by casting the three stored
 * references target, argument and extra to the types that branch expects. Callers pick the kind
 * when they build the runnable, so a wrong kind or mismatched objects only fail at a cast once run
 * is called, not at construction. The branches hand metric messages to a transport, finish view
 * and fragment transition steps, deliver network callbacks, log experiment assignments, lay out
 * surfaces and popups, finish background work, share text through a chooser, and post a storage
 * size back to the main looper. Branches share no state beyond the objects passed in.
 */
package app.dispatch2

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.storage.StorageManager
import android.util.Log
import android.util.Pair
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.account.SamsungAccountEventReceiverHelper
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.checks.StateChecks
import app.collector.EventCollector
import app.consent3.MultiHandler
import app.consent3.NavigationHelper
import app.consent3.ScheduleHolder
import app.core.ConfigEntry
import app.core.SettingsCallback
import app.engine.ConsentHolder
import app.engine.ServiceEngine
import app.engine.SettingsHolder
import app.flow.DropdownHelper
import app.futures.ListenableResult
import app.logging.Forest
import app.metrics.CounterMetric
import app.metrics.NetworkMetric
import app.metrics.ProcessMessage
import app.metrics.ResultCallback
import app.migration.ExecutionListener
import app.migration.IdHolder
import app.net.NetCall
import app.net.NetCallback
import app.net.RetrofitResponse
import app.playback.DataInfoLayoutBinding
import app.provider.AnalyticsProvider
import app.registry.ExperimentRegistry
import app.remoteconfig.ExperimentPayload
import app.session.SessionConfig
import app.source.ItemSource
import app.state.TransactionState
import app.support.LazyProvider
import app.task.TaggedHandler
import app.tasks.ResultEmitter
import com.samsung.android.game.gamehome.databinding.ProfileMyPlayLogItemBinding
import app.util2.CommonUtils
import app.util8.ResumeWithResultTask
import app.worklog.Logger
import com.google.common.collect.ImmutableList
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionPopup
import com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog.MyPlayLogViewHolder
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebBridge
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.BannerHtmlAdLoader
import com.samsung.android.mas.ads.newsWeb.HtmlImageAd300250JsInterface
import com.samsung.android.mas.internal.dns.ui.DelayedTaskRunnable
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The four values are fixed at construction, and kind alone decides which branch of run reads them
 * and as what types; the nullable fields allow branches such as 0 to 2 to receive a null extra.
 */
class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Fixes kind at 13, which run treats the same as 12, so callers of this form pass only the
     * flag, the completer and the supplier.
     */
    constructor(
        cancelled: AtomicBoolean,
        completer: androidx.concurrent.futures.b_2<*>,
        supplier: Function0<*>,
    ) : this(cancelled, completer, supplier, 13)

    /**
     * Kinds 12 and 13 share one branch, and any kind not listed, including negatives or values
     * above 20, falls through to the final storage branch.
     */
    override fun run() {
        when (kind) {
            // Kinds 0, 1 and 2 differ only in the setter used: each builds a fresh ProcessMessage,
            // stores one metric in its instance and passes the builder with the possibly null
            // process state to the transport.
            0 -> {
                val transport = target as ConnectionCallback
                val metric = argument as ResultCallback
                val state = extra as ApplicationProcessState?
                val builder = ProcessMessage.newBuilder()
                builder.copyOnWrite()
                ProcessMessage.setResultCallback(builder.instance as ProcessMessage, metric)
                transport.onEvent(builder, state)
            }
            // Same steps as kind 0, with a network metric in place of the result callback.
            1 -> {
                val transport = target as ConnectionCallback
                val metric = argument as NetworkMetric
                val state = extra as ApplicationProcessState?
                val builder = ProcessMessage.newBuilder()
                builder.copyOnWrite()
                ProcessMessage.setNetworkMetric(builder.instance as ProcessMessage, metric)
                transport.onEvent(builder, state)
            }
            // Same steps as kind 0, with a counter metric stored in the message.
            2 -> {
                val transport = target as ConnectionCallback
                val metric = argument as CounterMetric
                val state = extra as ApplicationProcessState?
                val builder = ProcessMessage.newBuilder()
                builder.copyOnWrite()
                ProcessMessage.setCounterMetric(builder.instance as ProcessMessage, metric)
                transport.onEvent(builder, state)
            }
            3 -> {
                val container = target as ViewGroup
                val child = argument as View
                val op = extra as androidx.fragment.app.e_2
                // endViewTransition lets the container finish removing a child it had kept for an
                // animation, and this happens before op is passed on below.
                container.endViewTransition(child)
                op.c.a.c(op)
            }
            4 -> {
                val from = target as androidx.fragment.app.q2_2
                val to = argument as androidx.fragment.app.q2_2
                val state = extra as androidx.fragment.app.n
                val inFragment = from.c
                val outFragment = to.c
                val isPop = state.o
                androidx.fragment.app.a2_2.a
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            5 -> {
                val target = target as com.google.firebase.messaging.g_2
                val intent = argument as Intent
                val callback = extra as ResultEmitter<kotlin.Unit?>
                // The finally block sets a null result even when handleIntent throws, so whoever
                // waits on callback is always released while the exception still leaves run.
                try {
                    target.handleIntent(intent)
                } finally {
                    callback.setResult(null)
                }
            }
            // Passes all three objects to a static helper with no extra logic here.
            6 -> HtmlImageAd300250JsInterface.startDispatchFor(target as HtmlImageAd300250JsInterface, argument as BannerHtmlAdLoader, extra as BannerHtmlAd.BannerHtmlAdListener)
            7 -> {
                val holder = target as MyPlayLogViewHolder
                val context = argument as Context
                val items = extra as Array<String?>
                // Fills the period spinner in the holder's binding with the given strings, using
                // the dimension resource for the dropdown gap and the layout resource for each
                // item.
                DropdownHelper.setupDropdown((holder.binding as ProfileMyPlayLogItemBinding).periodSpinner, context, items, R.dimen.basic_spinner_dropdown_gap, R.layout.dashboard_my_play_log_spinner_drop_down_item_view, null, LazyProvider(2), 80)
            }
            8 -> {
                val multiHandler = target as MultiHandler
                val callback = argument as NetCallback
                val response = extra as RetrofitResponse
                val netCall = multiHandler.secondary as NetCall
                // A cancelled call reports an IOException with the message Canceled in place of
                // the response, so a response arriving after cancellation never reaches
                // onResponse.
                if (netCall.delegate.getCanceled()) {
                    callback.onFailure(netCall, IOException("Canceled"))
                } else {
                    callback.onResponse(netCall, response)
                }
            }
            9 -> {
                val multiHandler = target as MultiHandler
                val callback = argument as NetCallback
                val throwable = extra as Throwable
                // Failure path: the throwable goes straight to the callback with the same NetCall
                // taken from multiHandler.secondary.
                callback.onFailure(multiHandler.secondary as NetCall, throwable)
            }
            10 -> {
                val exphub = target as ExperimentRegistry
                val event = argument as String
                val configs = extra as ExperimentPayload
                val engine = exphub.handler
                val provider = engine.primary as AnalyticsProvider
                val fp = provider.get() as Analytics?
                if (fp != null && configs.armMetadata.length() >= 1 && configs.values.length() >= 1) {
                    val entry = configs.armMetadata.optJSONObject(event)
                    if (entry != null) {
                        val choiceId = entry.optString("choiceId")
                        if (!choiceId.isEmpty()) {
                            // Maps each key to the last choiceId reported and acts as the dedupe
                            // record shared by every run that uses this engine.
                            val knownChoices = engine.secondary as MutableMap<String, String>
                            // Each choice is reported only once per key
                            synchronized(knownChoices) {
                                // Checking and storing happen under one lock, so two concurrent
                                // runs cannot both log the same choice. For example, choice a
                                // followed by a logs once, while a followed by b logs twice
                                // because b replaces the stored a.
                                if (choiceId == knownChoices[event]) {
                                    return
                                }
                                knownChoices[event] = choiceId
                            }
                            val logger = fp as AnalyticsLogger
                            logger.logEvent("fp", "personalization_assignment", Bundle().apply {
                                putString("arm_key", event)
                                putString("arm_value", configs.values.optString(event))
                                putString("personalization_id", entry.optString("personalizationId"))
                                // armIndex falls back to -1 when the metadata entry lacks it.
                                putInt("arm_index", entry.optInt("armIndex", -1))
                                putString("group", entry.optString("group"))
                            })
                            // A second event carries only the choiceId under _fpid and is sent
                            // after the assignment event.
                            logger.logEvent("fp", "_fpc", Bundle().apply { putString("_fpid", choiceId) })
                        }
                    }
                }
            }
            11 -> {
                val folder = target as TaggedHandler
                val surfaceView = argument as SurfaceView
                val onDrawRunnable = extra as androidx.activity.d_2
                val hostSurface = surfaceView.rootSurfaceControl
                // Nothing runs when the view returns no root surface control. Otherwise a new host
                // is recorded on folder.target, its add call with the root surface must pass
                // StateChecks.check, and only then do the draw callback and the transaction run.
                if (hostSurface != null) {
                    val host = com.google.android.gms.internal.ads.a_2.m()
                    folder.target = host
                    StateChecks.check(host.add(hostSurface, DelayedTaskRunnable(1)))
                    onDrawRunnable.run()
                    // Ties an empty transaction to the root surface's next draw, after
                    // onDrawRunnable has already run.
                    hostSurface.applyTransactionOnDraw(SurfaceControl.Transaction())
                }
            }
            12, 13 -> {
                val disposed = target as AtomicBoolean
                val completer = argument as androidx.concurrent.futures.b_2<Any?>
                val supplier = extra as Function0<*>
                // Once disposed is set, the completer is left untouched. Otherwise it is completed
                // with the supplier's value, or with anything the supplier throws, errors
                // included.
                if (!disposed.get()) {
                    try {
                        completer.a(supplier.invoke())
                    } catch (ex: Throwable) {
                        completer.b(ex)
                    }
                }
            }
            14 -> {
                val callback = target as QuickOptionPopup
                val target = argument as View
                val anchorView = extra as View
                val popupView = callback.contentView
                val popupWidth = target.measuredWidth
                val coords0 = IntArray(2)
                popupView.getLocationOnScreen(coords0)
                val popupX = coords0[0]
                val popupW = popupView.measuredWidth
                val coords = IntArray(2)
                anchorView.getLocationOnScreen(coords)
                val anchorX = coords[0]
                // 20 dp converted to pixels, rounded by adding 0.5 before truncating; at density 3
                // this gives 60.5, which becomes 60.
                val dp20 = (anchorView.context.resources.displayMetrics.density * 20 + 0.5f).toInt()
                // The anchor centre's offset from the popup's left edge, minus half of target's
                // width, is passed to clamp with dp20 and popupW minus popupWidth minus dp20. For
                // example, anchor at 500 with width 100, popup at 100 and target width 40 give 500
                // + 50 - 100 - 20 = 430.
                val margin = NavigationHelper.clamp((anchorX + anchorView.width / 2 - popupX) - popupWidth / 2, dp20, popupW - popupWidth - dp20)
                val isRtl = anchorView.getContext().getResources().getConfiguration().getLayoutDirection() == 1
                val params = target.getLayoutParams() as ViewGroup.MarginLayoutParams
                // One side gets the margin and the other is zeroed, so a margin left by an earlier
                // layout in the opposite direction does not persist.
                if (isRtl) {
                    params.setMarginEnd(margin)
                    params.setMarginStart(0)
                } else {
                    params.setMarginStart(margin)
                    params.setMarginEnd(0)
                }
                // Setting the params again makes the view lay out with the new margins.
                target.setLayoutParams(params)
            }
            15 -> {
                val driver = target as androidx.work.impl.a_2
                val future = argument as ListenableResult<Boolean?>
                val record = extra as androidx.work.impl.d_2
                // Starts as true, so an interrupted or failed future still reports that a
                // reschedule is needed.
                var needsReschedule = true
                try {
                    needsReschedule = future.future.get() as Boolean
                } catch (exception: InterruptedException) {
                    // keeps the default of rescheduling
                } catch (exception: ExecutionException) {
                    // keeps the default of rescheduling
                }
                // Lookup, removal and listener calls all happen while holding driver.k. Removal
                // via driver.b runs only when driver.c returns this same record by identity, so a
                // different record stored under the same id is kept.
                synchronized(driver.k) {
                    val now = CommonUtils.toSimpleModel(record.a)
                    val taskKey = now.id
                    if (driver.c(taskKey) === record) {
                        driver.b(taskKey)
                    }
                    Logger.get().debug(androidx.work.impl.a_2.l, androidx.work.impl.a_2::class.java.simpleName + " " + taskKey + " executed; reschedule = " + needsReschedule)
                    // Listeners are called in list order while the lock is still held.
                    for (listener in driver.j as ArrayList<ExecutionListener>) {
                        listener.onExecuted(now, needsReschedule)
                    }
                }
            }
            16 -> {
                val scheduleHolder = target as ScheduleHolder
                val scheduleRequest = argument as IdHolder
                val requestUuid = extra as SamsungAccountEventReceiverHelper
                val requestSubject = scheduleHolder.scheduler as androidx.work.impl.a_2
                // Casts the holder's scheduler and forwards the request and the helper unchanged.
                requestSubject.h(scheduleRequest, requestUuid)
            }
            17 -> {
                val holder = target as SettingsHolder
                val source = argument as ItemSource
                val readingEntry = extra as ConfigEntry
                val collector = holder.entry
                val items = source.listItems()
                val state = collector.state
                val player = collector.player
                // The queue is always replaced. head and latest change only when the list is
                // non-empty, so an empty list keeps the previous head and latest.
                state.queue = ImmutableList.r(items)
                if (!items.isEmpty()) {
                    state.head = items[0] as ConfigEntry
                    state.latest = readingEntry
                }
                // current is resolved only when it is unset, from the new queue and head, so an
                // existing current entry survives a queue change.
                if (state.current as ConfigEntry? == null) {
                    state.current = TransactionState.resolveCurrent(player, state.queue as ImmutableList<*>, state.head as ConfigEntry?, state.info as DataInfoLayoutBinding?)
                }
                // Runs last, so the refresh sees the queue, head and current set above.
                state.refresh((player as ServiceEngine).currentSnapshot())
            }
            18 -> {
                val preferences = target as ConsentHolder
                val response = argument as Pair<*, *>
                val prefValues = extra as SettingsCallback
                // Either half of the pair may be null and is passed on as is with the callback.
                val codeKey = response.first as Int?
                val keyValue = response.second as ConfigEntry?
                (preferences.entry.service as EventCollector).process(codeKey, keyValue, prefValues)
            }
            19 -> {
                val promo = target as GmpWebBridge
                val message = argument as String
                val payload = extra as String
                val activity = promo.callback as GmpWebActivity
                // Builds a plain-text send intent with message as subject and payload as body,
                // then wraps it in a chooser titled with the detail_share string.
                val intent = Intent()
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.SUBJECT", message)
                intent.putExtra("android.intent.extra.TEXT", payload)
                intent.setFlags(536870912)
                intent.setAction("android.intent.action.SEND")
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.detail_share)))
            }
            // Delegates to a static method on SessionManager with the context and config.
            20 -> SessionManager.b(target as SessionManager, argument as Context, extra as SessionConfig)
            else -> {
                val storageManager = target as Context
                val uid = argument as String
                val action = extra as com.google.android.gms.measurement.internal.h0_2
                val stats = storageManager.getSystemService("storagestats") as StorageStatsManager
                // Stays -1 when the query throws any of the three caught exceptions, so the
                // receiver of the posted task sees -1 as a failed lookup.
                var bytes: Long = -1
                try {
                    // Stats are read for the package named by uid, on the default storage volume
                    // and for the current user.
                    val userBytes = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, uid, android.os.Process.myUserHandle())
                    Forest.debug("StorageStats(UUID_DEFAULT):\n\tAppBytes(): " + userBytes.getAppBytes() + "\n\tDataBytes(): " + userBytes.getDataBytes() + "\n\tCacheBytes(): " + userBytes.getCacheBytes())
                    // The total is app + data bytes, where data bytes already include cache bytes.
                    // For example, 10 + 4 MB gives 14 MB.
                    bytes = userBytes.getAppBytes() + userBytes.getDataBytes()
                } catch (error: SecurityException) {
                    Forest.error(Log.getStackTraceString(error))
                } catch (error: PackageManager.NameNotFoundException) {
                    Forest.error(Log.getStackTraceString(error))
                } catch (error: IOException) {
                    Forest.error(Log.getStackTraceString(error))
                }
                // The result is posted to the main looper in every case, success or caught
                // failure, so action always runs on the main thread after the query.
                Handler(Looper.getMainLooper()).post(ResumeWithResultTask(action, bytes))
            }
        }
    }
}
